/*
 * Declares a set whose items can also be reached, located and removed by integer index.
 */
package com.mirevio.mirevio.collection;

public interface IndexedSet<T> {
    int add(T item);

    T get(int index);

    int remove(T item);

    void remove(final int index);

    int size();

    boolean isEmpty();

    void clear();

    boolean contains(T item);

    int findPosition(T item);
}
