// Stand-in for kotlin-stdlib's BaseContinuationImpl and CompletedContinuation (both internal to the stdlib) under
// the names the continuation classes use: a continuation that keeps the one it completes into.
package app.continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

abstract class BaseContinuation(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    open fun releaseIntercepted() {}

    override fun toString() = "Continuation at " + javaClass.name
}

object CompletedContinuation : Continuation<Any?> {
    override val context: CoroutineContext get() = error("This continuation is already complete")

    override fun resumeWith(result: Result<Any?>) = error("This continuation is already complete")
}
