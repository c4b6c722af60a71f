/*
 * Base for coroutine lambdas that report a fixed arity of 2 and take their context from the
 * completion continuation. toString renders the lambda through Kotlin reflection when there is no
 * completion, and otherwise defers to the parent.
 */
package app.continuation;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;
import functions.ReflectionSupport;
import app.util.AndroidUtils;

public abstract class LambdaContinuation extends ContinuationWrapper implements FunctionBase<Object> {
    public final int arity;

    public LambdaContinuation(Continuation continuation) {
        // A null completion leaves the context null, so a later getContext hits the not-null check
        // in ContinuationWrapper.
        super(continuation, continuation != null ? continuation.getContext() : null);
        this.arity = 2;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        String text;
        // Without a completion, the lambda itself is rendered; with one, the parent's text is
        // used.
        if (this.completion == null) {
            ReflectionSupport.factory.getClass();
            text = Reflection.renderLambdaToString(this);
            AndroidUtils.checkNotNullWithMessage(text, "renderLambdaToString(this)");
        } else {
            text = super.toString();
        }
        return text;
    }
}
