// Stand-in for the Firebase/Dagger value provider interface (not served).
package providers;

public interface ValueProvider {
    Object get();
}
