/*
 * Generic response holding a total, a version string and an array of entries, with a toString that
 * lists each entry.
 */
package com.mirevio.mirevio.chat.dto;

public class ArrayResponse<T> {
    public int total;
    public String version;
    public T[] entries;

    @Override
    public String toString() {
        String aggregate = "{ total : " + total + ", version : " + version + ", entries : [ ";
        for (T entry : entries)
            aggregate += entry.toString() + ", ";
        aggregate += " ] }";
        return aggregate;
    }
}
