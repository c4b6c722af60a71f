// Stand-in for the Firebase task that creates one component in a container (not served).
package components;

public final class ComponentInitTask {
    public final ComponentContainer container;
    public final ComponentDefinition definition;

    public ComponentInitTask(ComponentContainer container, ComponentDefinition definition) {
        this.container = container;
        this.definition = definition;
    }
}
