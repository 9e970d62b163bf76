package kotlin.a

/**
 * Adds all elements of the given collection to this collection.
 *
 * @return `true` if the collection has changed as the result of the call.
 */
public fun <T> MutableCollection<in T>.addAll(elements: Iterable<T>): Boolean {
    // A Collection goes to the member addAll in one call. Other iterables are added one by one,
    // and the result is true if any add succeeded.
    if (elements is Collection<T>) return this.addAll(elements)
    var result = false
    for (item in elements)
        if (this.add(item))
            result = true
    return result
}

/**
 * Retains only the elements of this collection that are contained in the given [elements].
 *
 * @return `true` if the collection has changed as the result of the call.
 */
public fun <T> MutableCollection<in T>.retainAll(elements: Iterable<T>): Boolean {
    // Turned into a Collection because the member retainAll takes one.
    val collection = elements.plusCollections(this)
    return (this as MutableCollection<Any?>).retainAll(collection)
}
