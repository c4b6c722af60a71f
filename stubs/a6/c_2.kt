// Stand-in for kotlin-stdlib's context-plus folding step under its renamed name; hands on to CoroutineContext.plus.
package a6

import kotlin.coroutines.CoroutineContext

object c_2 {
    @JvmField val f: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext = { acc, element -> acc + element }
}
