// Stand-in for a Firebase component declaration (not served); no members are called.
package components;

public class ComponentDefinition {
}
