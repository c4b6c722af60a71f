/*
 * Immutable holder for one AppHandle, set at construction.
 */
package app.support;

public final class ComponentHolder {
    public final AppHandle component;

    public ComponentHolder(AppHandle component) {
        this.component = component;
    }
}
