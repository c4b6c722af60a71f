// Stand-in for the Firebase component runtime (not served): it hands each init task to its initializer.
package components;

public class ComponentContainer {
    public interface Initializer {
        Object initialize(ComponentInitTask task);
    }

    public final Initializer initializer;

    public ComponentContainer(Initializer initializer) {
        this.initializer = initializer;
    }
}
