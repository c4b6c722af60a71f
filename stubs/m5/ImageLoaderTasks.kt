// Stand-in for Universal-Image-Loader internals under their renamed names: a_2 is the pool's thread factory
// (priority, name prefix), g_2 the load task that copyStream asks whether to stop (q: loading synchronously,
// f(): interrupted, g(): no longer wanted).
package m5

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class a_2(private val threadPriority: Int, private val prefix: String) : ThreadFactory {
    private val number = AtomicInteger(1)

    override fun newThread(r: Runnable) = Thread(r, prefix + number.getAndIncrement()).apply { priority = threadPriority }
}

abstract class g_2 {
    @JvmField var q = false
    abstract fun f(): Boolean
    abstract fun g(): Boolean
}
