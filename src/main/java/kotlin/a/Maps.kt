package kotlin.a

import java.util.LinkedHashMap

/**
 * Returns an empty read-only [Map].
 */
public fun <K, V> emptyMap(): Map<K, V> = EmptyMap as Map<K, V>

/**
 * Returns a new read-only map with the specified contents, given as a list of pairs
 * where the first value is the key and the second is the value.
 */
public fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = if (pairs.size > 0) pairs.pairsTo(LinkedHashMap<K, V>(mapCapacity(pairs.size))) else emptyMap()

/**
 * Returns a new [LinkedHashMap] with the specified contents.
 */
public fun <K, V> linkedMapOf(vararg pairs: Pair<K, V>): LinkedHashMap<K, V> = pairs.pairsTo(LinkedHashMap<K, V>(mapCapacity(pairs.size)))

/**
 * Calculate the initial capacity of a map for the expected number of entries.
 */
@PublishedApi
internal fun mapCapacity(expectedSize: Int): Int = when {
    // Small maps get one spare slot, so 2 entries give capacity 3.
    expectedSize < 3 -> expectedSize + 1
    // Keeps the expected entries under the default 0.75 load factor, so 12 entries give 16. The
    // bound stops the sum from overflowing Int.
    expectedSize < 1073741824 -> expectedSize + expectedSize / 3
    else -> Int.MAX_VALUE // any large value
}

/**
 * Puts all the given [pairs] into this map.
 *
 * @param pairs the pairs to be put into this map.
 */
public fun <K, V> MutableMap<in K, in V>.putPairs(pairs: Array<out Pair<K, V>>) {
    // A later pair with a repeated key overwrites the earlier value.
    for ((key, value) in pairs) {
        put(key, value)
    }
}

/**
 * Puts all pairs of this array into the given [destination] map and returns it.
 */
public fun <K, V, M : MutableMap<in K, in V>> Array<out Pair<K, V>>.pairsTo(destination: M): M {
    destination.putPairs(this)
    return destination
}
