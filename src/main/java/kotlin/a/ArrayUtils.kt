package kotlin.a

import java.util.ArrayList

/**
 * Returns `true` if [element] is found in the array.
 */
public fun <T> Array<out T>.contains(element: T): Boolean {
    return indexOf(element) >= 0
}

/**
 * Returns first index of [element], or -1 if the array does not contain element.
 */
@PublishedApi
internal fun <T> Array<out T>.indexOf(element: T): Int {
    // Null is searched for separately, so equals is only called on a non-null argument.
    if (element == null) {
        for (index in indices) {
            if (this[index] == null) {
                return index
            }
        }
    } else {
        for (index in indices) {
            if (element == this[index]) {
                return index
            }
        }
    }
    return -1
}

public fun <T> Array<out T>.toList(): List<T> {
    // Sizes 0 and 1 give the shared empty list or a single-element list. Larger arrays are copied,
    // so later writes to the array don't show in the list.
    return when (size) {
        0 -> emptyList()
        1 -> listOf(this[0])
        else -> this.toMutableList()
    }
}

/**
 * Returns a new [MutableList] filled with all elements of this array.
 */
@PublishedApi
internal fun <T> Array<out T>.toMutableList() : MutableList<T> {
    return ArrayList(this.asCollection())
}
