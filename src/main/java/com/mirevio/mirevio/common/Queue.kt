/*
 * Holds items in a list in insertion order; enqueue appends at the end, while dequeue and peek
 * read index 0 and return null when empty.
 */
package com.mirevio.mirevio.common

/** Simple FIFO queue implementation */

class Queue<T> {
    /**
     * The front of the queue is index 0, so each dequeue shifts the remaining elements down.
     */
    private val elements = mutableListOf<T>()

    val isEmpty: Boolean
        get() = elements.isEmpty()

    fun count(): Int = elements.size

    /** push, insert */
    fun enqueue(o: T) = elements.add(o)

    /** pop, remove */
    fun dequeue(): T? = if (!isEmpty) elements.removeAt(0) else null

    fun peek(): T? = if (!isEmpty) elements[0] else null

    override fun toString(): String = elements.toString()
}
