package kotlin.a

/**
 * Sorts the specified list according to the order specified by the given
 * [comparator].
 */
public fun <T> MutableList<T>.sortWith(comparator: Comparator<in T>): Unit {
    // Skips the sort for 0 or 1 elements, which are already in order.
    if (size > 1) java.util.Collections.sort(this, comparator)
}
