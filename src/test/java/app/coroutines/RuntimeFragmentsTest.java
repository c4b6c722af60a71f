/*
 * Tests CombinedContext, a coroutine context chaining two parts, and LambdaContinuation, the base
 * a suspend lambda extends. The context test covers lookup, removal, replacement, folding,
 * printing and order-insensitive equality; the lambda tests use a minimal subclass and a
 * completion stub whose context decides what releaseIntercepted finds.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.continuation.CompletedContinuation;
import app.continuation.LambdaContinuation;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.NonCancellable;

import org.junit.Test;

public class RuntimeFragmentsTest {
    private final CoroutineName x = new CoroutineName("x");
    private final CombinedContext chain = new CombinedContext(x, NonCancellable.INSTANCE);

    @Test
    public void combinedContextActsAsAContextChain() {
        // fold and toString visit NonCancellable before x, the reverse of constructor order.
        assertEquals("NonCancellableCoroutineName(x)", chain.fold("", (acc, element) -> acc + element));
        assertEquals("[NonCancellable, CoroutineName(x)]", chain.toString());
        CoroutineName y = new CoroutineName("y");
        // Lookup prefers the outer element, so y wins over the x inside chain.
        assertSame(y, new CombinedContext(y, chain).get(CoroutineName.Key));
        assertSame(NonCancellable.INSTANCE, chain.get(Job.Key));

        // Removing one of two elements returns the remaining element itself, and removing an
        // absent key returns the same chain.
        assertSame(NonCancellable.INSTANCE, chain.minusKey(CoroutineName.Key));
        assertSame(x, chain.minusKey(Job.Key));
        assertSame(chain, chain.minusKey(kotlin.coroutines.ContinuationInterceptor.Key));
        assertSame(y, chain.plus(y).get(CoroutineName.Key));

        CombinedContext reversed = new CombinedContext(NonCancellable.INSTANCE, x);
        // Equality and hashing ignore element order.
        assertEquals(chain, reversed);
        assertEquals(chain.hashCode(), reversed.hashCode());
        assertNotEquals(chain, new CombinedContext(y, chain));
    }

    /**
     * Minimal subclass with no-op invoke and resumeWith, enough to test the inherited arity,
     * toString and releaseIntercepted.
     */
    static class Lambda extends LambdaContinuation implements Function2<Object, Object, Object> {
        Lambda(Continuation completion) {
            super(completion);
        }

        @Override
        public Object invoke(Object first, Object second) {
            return null;
        }

        @Override
        public void resumeWith(Object result) {
        }
    }

    /**
     * Continuation that only reports the given context and ignores every result.
     */
    private static Continuation<Object> completion(CoroutineContext context) {
        return new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return context;
            }

            @Override
            public void resumeWith(Object result) {
            }
        };
    }

    @Test
    public void lambdaContinuationRendersAsALambdaUntilItHasACompletion() {
        Lambda lambda = new Lambda(null);
        assertEquals(2, lambda.getArity());
        // With no completion toString renders the Function2 signature; once a completion exists it
        // prints a continuation location instead.
        assertEquals("Function2<java.lang.Object, java.lang.Object, java.lang.Object>", lambda.toString());
        assertTrue(new Lambda(completion(EmptyCoroutineContext.INSTANCE)).toString().startsWith("Continuation at "));
    }

    @Test(expected = NullPointerException.class)
    public void releaseInterceptedMarksCompletedAndNeedsTheInterceptor() {
        Continuation<Object> withInterceptor = completion(Dispatchers.getUnconfined());
        Lambda lambda = new Lambda(withInterceptor);
        // With an interceptor in the completion's context, releaseIntercepted leaves intercepted
        // set to CompletedContinuation.
        lambda.releaseIntercepted();
        assertSame(CompletedContinuation.INSTANCE, lambda.intercepted);

        Lambda bare = new Lambda(completion(EmptyCoroutineContext.INSTANCE));
        bare.intercepted = withInterceptor;
        // Here intercepted is set but the context holds no interceptor, and this call is expected
        // to throw NullPointerException.
        bare.releaseIntercepted();
    }
}
