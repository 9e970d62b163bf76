/*
 * List update event for a presence change at a list position; it adds nothing beyond its own type.
 */
package com.mirevio.mirevio.chat.event;

import com.mirevio.mirevio.chat.aggregation.EventType;

public class PresenceEvent extends ListUpdateEvent {

    public PresenceEvent(int position, EventType eventType) {
        super(position, eventType);
    }
}
