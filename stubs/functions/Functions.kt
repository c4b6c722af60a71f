// Stand-in for kotlin-stdlib's lambda reflection support under the names the continuation classes use (the
// served kotlin.jvm.internal classes do the rendering), and the DI factories' create interface.
package functions

import kotlin.jvm.internal.Reflection
import kotlin.jvm.internal.ReflectionFactory

interface FunctionBase : kotlin.jvm.internal.FunctionBase<Any?>

object LambdaRenderer {
    @JvmStatic fun renderLambdaToString(lambda: FunctionBase): String = Reflection.renderLambdaToString(lambda)
}

object ReflectionSupport {
    @JvmField val factory = ReflectionFactory()
}

interface Creator {
    fun create(): Any?
}
