/*
 * Stores a coroutine context as a left-leaning linked list. Each node holds one element plus
 * everything added before it in left, and the innermost left is a single element. Lookups walk
 * from the newest element toward the oldest, fold visits the oldest first, and equality compares
 * element sets regardless of order.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public class CombinedContext(
    public val element: CoroutineContext.Element,
    public val left: CoroutineContext
) : CoroutineContext, Serializable {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        // Folding left before applying operation to element gives oldest-to-newest order; e.g. a
        // chain built as A then B folds A and then B.
        return operation(left.fold(initial, operation), element)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        // Loops instead of recursing, so long chains do not deepen the stack; the first match from
        // the newest end wins.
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

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // If this node's element has the key, left is returned as is. Otherwise identity is
        // preserved: an unchanged left returns this, and a left that became empty collapses to the
        // lone element.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(
                element,
                newLeft
            )
        }
    }

    private fun size(): Int {
        var cur = this
        // Starts at 2 because the last node holds its own element plus a non-combined left
        // element.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: CoroutineContext.Element): Boolean = get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The chain ends in a plain element, which is what this cast relies on.
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String = "[${
        fold(
            ""
        ) { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
    }]"

    /**
     * Adding the empty context returns this unchanged. Otherwise each element of the added context
     * is folded onto this with ContextFolds.PLUS.
     */
    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else
            context.fold(this, ContextFolds.PLUS)
}
