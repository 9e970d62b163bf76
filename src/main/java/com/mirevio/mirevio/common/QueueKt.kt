/*
 * Enqueues every item of a collection onto a Queue, in the collection's iteration order.
 */
@file:JvmName("QueueKt")

package com.mirevio.mirevio.common

fun <T> Queue<T>.push(items: Collection<T>) = items.forEach { enqueue(it) }
