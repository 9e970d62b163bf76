/*
 * Keeps items in a hash set for membership and in a list held in comparator order for indexed
 * access, using natural order by default. add and remove check the set first, then binary-search
 * the list. Membership follows equals and hashCode, while position follows the comparator. Every
 * public method locks on the instance.
 */
package com.mirevio.mirevio.collection;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A thread-safe sorted set with indexed access.
 */
public class SortedSet<T extends Comparable<T>> implements IndexedSet<T> {
    private static final String TAG = SortedSet.class.getSimpleName();

    private final Set<T> mSet = new HashSet<>();
    private final Comparator<T> mComparator;
    private final List<T> mSortedList = new ArrayList<>();

    public SortedSet() {
        this(null);
    }

    public SortedSet(Comparator<T> comparator) {
        if (comparator == null) {
            mComparator = new DefaultComparator();
        } else {
            mComparator = comparator;
        }
    }

    public synchronized int add(T item) {
        // Adding an item already present changes nothing and returns its current position.
        if (contains(item)) return findPosition(item);

        mSet.add(item);

        // For a new item findPosition gives -(insertion point) - 1, so -3 turns into index 2. If
        // an equal-comparing item sits at index 4, binarySearch returns 4, this yields -5, and the
        // branch below maps it back to 4.
        int position = -findPosition(item) - 1;
        if (position < 0) {
            // An element comparing equal already exists; insert beside it.
            position = -position - 1;
        }
        mSortedList.add(position, item);
        return position;
    }

    public synchronized T get(int index) {
        return mSortedList.get(index);
    }

    public synchronized int remove(T item) {
        if (!contains(item)) return -1;

        // Found before mSet.remove, because findPosition returns -1 for items not in the set.
        int position = findPosition(item);
        mSet.remove(item);
        if (position < 0) {
            Log.e(TAG, "Couldn't find item: " + item + " ... Did the comparator change?");
            for (int i = 0; i < mSortedList.size(); i++) {
                if (mSortedList.get(i).equals(item)) {
                    mSortedList.remove(i);
                    position = i;
                }
            }
        } else {
            mSortedList.remove(position);
        }

        return position;
    }

    public synchronized void remove(final int index) {
        T item = mSortedList.get(index);
        // Reached only when a null item was stored; an out-of-range index already throws in get.
        if (item == null) return;
        mSet.remove(item);
        mSortedList.remove(index);
    }

    public synchronized int size() {
        return mSortedList.size();
    }

    public synchronized boolean isEmpty() {
        return mSortedList.isEmpty();
    }

    public synchronized void clear() {
        mSet.clear();
        mSortedList.clear();
    }

    public synchronized boolean contains(T broadcast) {
        return mSet.contains(broadcast);
    }

    public synchronized int findPosition(T item) {
        if (!contains(item)) return -1;
        return Collections.binarySearch(mSortedList, item, mComparator);
    }

    private class DefaultComparator implements Comparator<T> {
        @Override
        public int compare(T lhs, T rhs) {
            return lhs.compareTo(rhs);
        }
    }

}
