/*
 * Base event for list changes, storing the list position and event type together as an Android
 * Pair in the inherited data field.
 */
package com.mirevio.mirevio.chat.event;

import android.util.Pair;

import com.mirevio.mirevio.chat.aggregation.EventType;

public class ListUpdateEvent extends ChatEvent<Pair<Integer, EventType>> {

    public ListUpdateEvent(int position, EventType eventType) {
        this.data = new Pair<>(position, eventType);
    }


    public int getPosition() {
        // Unboxes the stored Integer, which the constructor set from a primitive int.
        return data.first;
    }

    public EventType getEventType() {
        return data.second;
    }
}
