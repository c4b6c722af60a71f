// Stand-in for kotlin-stdlib's BaseContinuationImpl and CompletedContinuation under the names the continuation
// classes use: a continuation that keeps the one it completes into.
package app.continuation

import coroutines.Continuation

abstract class BaseContinuation(@JvmField val completion: Continuation?) : Continuation {
    open fun releaseIntercepted() {}

    override fun toString() = "Continuation at " + javaClass.name
}

object CompletedContinuation : Continuation {
    override fun getContext(): app.coroutines.CoroutineContext? = error("This continuation is already complete")
}
