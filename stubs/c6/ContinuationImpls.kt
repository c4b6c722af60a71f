// Stand-in for kotlin-stdlib's suspend-lambda internals under their renamed names (BaseContinuationImpl.create as
// a_2, ContinuationImpl with its context d and cached intercepted continuation e as c_2).
package c6

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

abstract class a_2 {
    abstract fun a(completion: Continuation<*>): Continuation<*>
}

abstract class c_2(var d: CoroutineContext?) : Continuation<Any?> {
    var e: Continuation<*>? = null
    override val context: CoroutineContext get() = d!!
}
