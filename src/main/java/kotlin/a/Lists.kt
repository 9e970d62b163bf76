package kotlin.a

internal fun <T> Array<out T>.asCollection(): Collection<T> = ArrayAsCollection(this, isVarargs = false)

/**
 * Returns an empty read-only list.
 */
public fun <T> emptyList(): List<T> = EmptyList as List<T>

/**
 * Returns a new read-only list of given elements.
 */
public fun <T> listOf(vararg elements: T): List<T> = if (elements.size > 0) elements.asList() else emptyList()

/**
 * Returns the shared empty list or a single-element list for lists of size 0 or 1,
 * otherwise this list itself.
 */
@PublishedApi
internal fun <T> List<T>.normalizeList(): List<T> {
    // Gives the shared empty list instead of an empty copy. Lists of two or more are returned as
    // they are, not copied.
    return when (this.size) {
        0 -> emptyList()
        1 -> listOf(this[0])
        else -> this
    }
}
