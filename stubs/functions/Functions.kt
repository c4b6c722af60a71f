// Stand-in for kotlin-stdlib's lambda reflection factory (private in the served Reflection) under the name the
// continuation classes use, and the DI factories' create interface.
package functions

import kotlin.jvm.internal.ReflectionFactory

object ReflectionSupport {
    @JvmField val factory = ReflectionFactory()
}

interface Creator {
    fun create(): Any?
}
