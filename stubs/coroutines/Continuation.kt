// Stand-in for kotlin-stdlib's Continuation and ContinuationInterceptor under the names the continuation classes use.
package coroutines

import app.coroutines.CoroutineContext
import app.coroutines.Element

interface Continuation {
    fun getContext(): CoroutineContext?
}

interface ContinuationInterceptor : Element
