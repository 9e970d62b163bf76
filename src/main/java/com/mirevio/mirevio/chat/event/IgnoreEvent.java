/*
 * List update event with only a position and an event type; it is set apart from other list
 * updates by its class alone.
 */
package com.mirevio.mirevio.chat.event;

import com.mirevio.mirevio.chat.aggregation.EventType;

public class IgnoreEvent extends ListUpdateEvent {

    public IgnoreEvent(int position, EventType eventType) {
        super(position, eventType);
    }
}
