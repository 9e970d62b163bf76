/*
 * Keeps key-value pairs in a hash map for lookup, plus a list of keys held in comparator order for
 * indexed access. By default keys are ordered by their values, so the comparator reads values out
 * of the map. A key therefore has to be stored there before it is searched for or placed in the
 * list. put, remove and findPosition locate keys by binary search over the list, and every public
 * method locks on the instance.
 */
package com.mirevio.mirevio.collection;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Similar to SortedSet but for key value pairs. {@code V} must implement {@link Comparable} but
 * that the keys will be compared by the values.
 */
public class SortedMap<K, V extends Comparable<V>> {
    private static final String TAG = SortedMap.class.getSimpleName();
    /**
     * Orders mSortedList; every binary search here assumes the list is still sorted by it.
     */
    private final Comparator<K> mComparator;
    private final Map<K, V> mMap = new HashMap<>();
    private final List<K> mSortedList = new ArrayList<>();

    public SortedMap() {
        this(null);
    }

    public SortedMap(Comparator<K> comparator) {
        if (comparator == null) {
            mComparator = new DefaultComparator();
        } else {
            mComparator = comparator;
        }
    }

    public synchronized int put(K key, V value) {
        // An existing key keeps its old value; the new value is dropped and the key's current
        // search result is returned.
        if (mMap.containsKey(key)) {
            return findPosition(key);
        }

        // Must come before findPosition, which returns -1 for keys not in the map and whose
        // default comparator reads this value.
        mMap.put(key, value);

        // binarySearch returns -(insertion point) - 1 for a missing key, e.g. -3 becomes index 2.
        // A value equal to an existing one yields that entry's index, which is used as is.
        final int found = findPosition(key);
        final int position = found < 0 ? -found - 1 : found;
        mSortedList.add(position, key);

        return position;
    }

    public synchronized V get(int index) {
        K key = mSortedList.get(index);
        if (key == null) return null;
        return mMap.get(key);
    }

    public synchronized V get(K key) {
        return mMap.get(key);
    }

    public synchronized K getKey(int index) {
        return mSortedList.get(index);
    }


    public synchronized int remove(K key) {
        if (!mMap.containsKey(key)) return -1;

        // Searched before the map entry is removed, because the default comparator looks up the
        // key's value in mMap.
        int position = findPosition(key);
        mMap.remove(key);
        if (position < 0) {
            Log.e(TAG, "Couldn't find key: " + key + " ... Did the comparator change?");
            for (int i = 0; i < mSortedList.size(); i++) {
                if (mSortedList.get(i).equals(key)) {
                    mSortedList.remove(i);
                    position = i;
                }
            }
        } else {
            mSortedList.remove(position);
        }
        return position;
    }


    public synchronized int size() {
        return mSortedList.size();
    }

    public synchronized boolean isEmpty() {
        return mSortedList.isEmpty();
    }

    public synchronized void clear() {
        mMap.clear();
        mSortedList.clear();
    }

    public synchronized boolean containsKey(K key) {
        return mMap.containsKey(key);
    }

    public synchronized int findPosition(K key) {
        if (!mMap.containsKey(key)) return -1;
        return Collections.binarySearch(mSortedList, key, mComparator);
    }

    /**
     * Compares two keys by their mapped values, so both keys must be present in mMap.
     */
    private class DefaultComparator implements Comparator<K> {
        @Override
        public int compare(K lhs, K rhs) {
            return mMap.get(lhs).compareTo(mMap.get(rhs));
        }
    }
}
