/*
 * Implements CoroutineContext as a left-leaning chain in which each link holds one element plus
 * the context to its left, with the newest element outermost. Lookups walk from the outermost link
 * inward, while fold visits elements innermost first. minusKey rebuilds only the links outside the
 * removed element. equals compares element count and membership, so chains holding the same
 * elements in a different order are equal.
 */
package app.coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
    val element: CoroutineContext.Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * The walk is a loop, not recursion, and the first link whose element matches the key wins;
     * the non-chain left end is checked last.
     */
    override fun <E : Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * Example: removing B from C(C, C(B, A)) finds B in the inner link, which returns A, so the
     * result is C(C, A); an unchanged left returns this without allocating.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    // Number of elements in the chain; the innermost link holds two.
    private fun size(): Int {
        // For C(C, C(B, A)) the count starts at 2, becomes 3 after stepping inward once, and
        // returns 3 when the left end A is not a chain.
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: CoroutineContext.Element): Boolean =
        this[element.key] == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The innermost left end is expected to be a single Element here.
                return contains(next as Element)
            }
        }
    }


    override fun equals(other: Any?): Boolean =
        this === other ||
                other is CombinedContext &&
                other.size() == size() &&
                other.containsAll(this)

    /**
     * Summing the hashes makes the result independent of order, which matches the order-free
     * equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"

    /**
     * This delegates to the interface default, which drops existing elements that share a key with
     * the added ones before chaining.
     */
    override operator fun plus(context: CoroutineContext): CoroutineContext =
        super.plus(context)

}
