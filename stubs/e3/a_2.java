// Stand-in for AndroidX core's accessibility command arguments base (not served); no members are called.
package e3;

public abstract class a_2 {
}
