// Stand-in for kotlinx-coroutines' DispatchedContinuation under its renamed name: resumes the continuation
// through the dispatcher.
package kotlinx.coroutines.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.Continuation

open class c_2(private val dispatcher: CoroutineDispatcher, private val continuation: Continuation<Any?>) :
    Continuation<Any?> {
    override val context get() = continuation.context

    override fun resumeWith(result: Result<Any?>) =
        dispatcher.dispatch(context, Runnable { continuation.resumeWith(result) })
}
