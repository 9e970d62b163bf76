/*
 * Extends the shared array response with a string-keyed map of hydrations, and renders total,
 * version, entries and hydrations as one text string.
 */
package com.mirevio.mirevio.chat.dto.message.array;

import com.mirevio.mirevio.chat.dto.ArrayResponse;
import com.mirevio.mirevio.data.model.Hydration;

import java.util.Map;

public class ChatArrayResponse<T>
        extends ArrayResponse<T> {
    public Map<String, Hydration> hydrations;

    public ChatArrayResponse() {
    }

    @Override
    public String toString() {
        String s = "{ total : " + this.total +
                ", version : " + this.version + ", entries : [ ";
        if (this.entries != null) {
            for (Object o : this.entries) {
                // Calls toString on each element, so a null element in entries throws here.
                s += o.toString() + ", ";
            }
        }
        s += " }, hydrations: { ";

        if (this.hydrations != null) {
            for (Map.Entry<String, Hydration> entry : this.hydrations.entrySet()) {
                // Each map entry prints as " { key : value },", with a trailing comma even after
                // the last entry.
                s += " { " + entry.getKey() + " : " + entry.getValue().toString() + " },";
            }
        }
        s += " }";

        return s;
    }
}
