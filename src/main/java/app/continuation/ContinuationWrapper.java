/*
 * Holds a coroutine's context and a cached intercepted continuation for the continuation chain
 * built on BaseContinuation. getContext hands back the stored context and insists it is not null.
 * releaseIntercepted checks the cached value against the context's interceptor and then parks
 * CompletedContinuation.INSTANCE in the cache.
 */
package app.continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlinx.coroutines.internal.c_2;
import app.util.AndroidUtils;

public abstract class ContinuationWrapper extends BaseContinuation {
    public final CoroutineContext context;
    /**
     * After a release this holds CompletedContinuation.INSTANCE. That value is neither null nor
     * this, so a second release runs the context checks again.
     */
    public transient Continuation intercepted;

    public ContinuationWrapper(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation);
        this.context = coroutineContext;
    }

    @Override
    public final void releaseIntercepted() {
        Continuation continuation = this.intercepted;
        // Null or this means nothing was intercepted. Only otherwise must the context exist and
        // carry a ContinuationInterceptor element.
        if (!(continuation == null || continuation == this)) {
            CoroutineContext coroutineContext = this.context;
            AndroidUtils.requireNotNullValue(coroutineContext);
            Element element = coroutineContext.get(ContinuationInterceptor.Key);
            AndroidUtils.requireNotNullValue(element);
            // the casts only check the types
            ContinuationInterceptor interceptor = (ContinuationInterceptor) element;
            c_2 dispatched = (c_2) continuation;
        }
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    @Override
    public final CoroutineContext getContext() {
        CoroutineContext coroutineContext = this.context;
        AndroidUtils.requireNotNullValue(coroutineContext);
        return coroutineContext;
    }
}
