package kotlin.a

/** Returns a [List] that wraps the original array. */
public fun <T> Array<out T>.asList(): List<T> {
    return ArraysUtilJVM.asList(this)
}

/**
 * Sorts an array of objects according to the order specified by the given [comparator].
 */
public fun <T> Array<out T>.sortWith(comparator: Comparator<in T>): Unit {
    // Arrays of 0 or 1 elements are already sorted, so the sort is skipped.
    if (size > 1) java.util.Arrays.sort(this, comparator)
}
