// Stand-in for kotlin-stdlib's lambda reflection factory (private in the served Reflection) under the name the
// continuation classes use.
package functions

import kotlin.jvm.internal.ReflectionFactory

object ReflectionSupport {
    @JvmField val factory = ReflectionFactory()
}
