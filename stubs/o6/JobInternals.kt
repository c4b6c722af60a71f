// Stand-in for kotlinx-coroutines' job-state internals under their renamed names (Job, JobSupport, job nodes, node
// lists, Empty, Finishing, CompletedExceptionally): only what AndroidUtils.invokeOnCompletion reads.
package o6

import kotlinx.coroutines.DisposableHandle
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext

interface f0_2

interface c0_2 {
    fun e(): p0_2?
}

class p0_2 : ConcurrentLinkedQueue<j0_2>()

class b0_2(private val list: p0_2) : c0_2 {
    override fun e() = list
}

class w_2(@JvmField val c: Boolean) : c0_2 {
    override fun e(): p0_2? = null
}

abstract class j0_2 : DisposableHandle, c0_2 {
    lateinit var f: n0_2
    abstract fun c(cause: Throwable?)
    override fun e(): p0_2? = null
    /**
     * This stub's dispose does nothing; in kotlinx-coroutines a job node's dispose removes the
     * node from its job.
     */
    override fun dispose() {}
}

abstract class h0_2 : j0_2()

abstract class d_2 : j0_2()

class e0_2(private val handler: j0_2) : h0_2() {
    override fun c(cause: Throwable?) = handler.c(cause)
}

class f_2(@JvmField val a: Throwable)

class l0_2(private val list: p0_2, private val rootCause: Throwable?, private val completing: Boolean) : c0_2 {
    fun c() = rootCause
    fun f() = completing
    override fun e() = list
}

open class n0_2(active: Boolean) : f0_2 {
    @Volatile @JvmField var state: Any? = w_2(active)

    fun r(): Any? = state

    fun e(expect: Any, list: p0_2, node: j0_2): Boolean = state === expect && list.add(node)

    fun C(node: j0_2) {
        c.compareAndSet(this, node, p0_2().also { it.add(node) })
    }

    companion object {
        @JvmField val c: AtomicReferenceFieldUpdater<n0_2, Any> =
            AtomicReferenceFieldUpdater.newUpdater(n0_2::class.java, Any::class.java, "state")
    }
}

object l_2 {
    fun a(context: CoroutineContext, exception: Throwable) {
        val thread = Thread.currentThread()
        // This stub ignores the context; kotlinx-coroutines first hands the exception to any
        // CoroutineExceptionHandler in the context.
        thread.uncaughtExceptionHandler?.uncaughtException(thread, exception)
    }
}
