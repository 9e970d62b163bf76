package kotlin.a

/**
 * Returns the size of this iterable if it is a [Collection],
 * otherwise returns [default] value.
 */
internal fun <T> Iterable<T>.sizeOrDefault(`default`: Int): Int = if (this is Collection<*>) this.size else `default`

private fun <T> Collection<T>.isSizeAboveTwoArrayList(): Boolean = size > 2 && this is java.util.ArrayList<*>

/**
 * Returns this iterable as a collection. It is copied when it isn't a collection, or when it is
 * an ArrayList of more than two elements and [source] isn't a collection of fewer than two elements.
 */
internal fun <T> Iterable<T>.plusCollections(source: Iterable<T>): Collection<T> {
    // Sets are used as they are, and so is any collection when the source has fewer than two
    // elements. Larger ArrayLists and plain iterables are copied with toList.
    return when (this) {
        is Set -> this
        is Collection -> if (source is Collection && source.size < 2) this else if (this.isSizeAboveTwoArrayList()) this.toList() else this
        else -> this.toList()
    }
}
