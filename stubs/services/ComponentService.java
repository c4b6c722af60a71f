// Stand-in for a Firebase component type looked up in an app's registry (not served); no members are called.
package services;

public interface ComponentService {
}
