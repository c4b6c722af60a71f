/*
 * Supplies one of three objects on get(), chosen by kind. Kind 0 builds a StorageHandle from an
 * AppHandle's key and a Context. Kind 1 runs a component definition through its container's
 * initializer. Any other kind builds a PersistenceHandle from a Context and a string key. The
 * (Context, String) constructor fixes kind 2 and stores the key in first and the context in
 * second, the order the default branch casts them in.
 */
package app.support;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentDefinition;
import components.ComponentInitTask;
import persistence.PersistenceHandle;
import providers.ValueProvider;
import services.ComponentService;
import storage.StorageHandle;

public final class ProviderFactory implements ValueProvider {
    public final int kind;
    public final Object first;
    public final Object second;

    public ProviderFactory(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Creates the value selected by kind from the two held arguments.
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                AppHandle appHandle = (AppHandle) this.first;
                Context context = (Context) this.second;
                String key = appHandle.getKey();
                ComponentService service = (ComponentService) appHandle.registry.get(ComponentService.class);
                return new StorageHandle(context, key);
            case 1:
                ComponentDefinition definition = (ComponentDefinition) this.first;
                ComponentContainer container = (ComponentContainer) this.second;
                // getClass() forces a NullPointerException here if the definition is null, before
                // the initializer runs.
                definition.getClass();
                return container.initializer.initialize(new ComponentInitTask(container, definition));
            default:
                Context context2 = (Context) this.second;
                return new PersistenceHandle(context2, (String) this.first);
        }
    }

    public ProviderFactory(Context context, String key) {
        this.kind = 2;
        this.second = context;
        this.first = key;
    }
}
