/*
 * Exercises ProviderFactory, whose get() builds a different object depending on the constructor
 * used. Kind 0 yields a StorageHandle, kind 1 a ComponentInitTask, and the context-and-name form a
 * PersistenceHandle. Each case checks that the product holds the constructor's arguments, by
 * identity for objects and by value for names. A separate test checks InvalidInputException's
 * argument rule.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import components.ComponentContainer;
import components.ComponentDefinition;
import components.ComponentInitTask;
import persistence.PersistenceHandle;
import storage.StorageHandle;

@RunWith(RobolectricTestRunner.class)
public class ProviderFactoryTest {

    @Test
    public void eachKindCreatesItsValueFromTheHeldArguments() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentHolder holder = new ComponentHolder(new AppHandle("app-key"));
        // Kind 0 takes its name from the holder's component, which was built from the "app-key"
        // handle, and pairs that name with the context given here.
        StorageHandle storage = (StorageHandle) new ProviderFactory(0, holder.component, context).get();
        assertEquals("app-key", storage.name);
        assertSame(context, storage.context);

        ComponentDefinition definition = new ComponentDefinition();
        ComponentContainer container = new ComponentContainer(task -> task);
        // Kind 1 passes the definition and the container through unchanged, so both are checked
        // with assertSame rather than equality.
        ComponentInitTask task = (ComponentInitTask) new ProviderFactory(1, definition, container).get();
        assertSame(container, task.container);
        assertSame(definition, task.definition);

        PersistenceHandle persistence = (PersistenceHandle) new ProviderFactory(context, "prefs").get();
        assertEquals("prefs", persistence.name);
        assertSame(context, persistence.context);
    }

    @Test
    public void missingDefinitionFailsBeforeTheInitializerRuns() {
        // This initializer fails the test with an AssertionError if it is ever reached. The
        // expected NullPointerException therefore proves the null definition is rejected before
        // the task reaches the container.
        ComponentContainer container = new ComponentContainer(task -> {
            throw new AssertionError("initializer reached");
        });
        assertThrows(NullPointerException.class, () -> new ProviderFactory(1, null, container).get());
    }

    @Test
    public void invalidInputRejectsAnEmptyStatusAndKeepsOnlyTheMessage() {
        // An empty status string is refused. A non-empty status does not appear in getMessage,
        // which returns only the message argument.
        assertThrows(IllegalArgumentException.class, () -> new InvalidInputException("", "message"));
        assertEquals("message", new InvalidInputException("ERROR_X", "message").getMessage());
    }
}
