// Stand-in name for kotlin's synchronized lazy value; the served lazy() does the work.
package lazy

class LazyValue(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)
