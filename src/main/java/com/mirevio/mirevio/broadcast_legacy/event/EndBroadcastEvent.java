package com.mirevio.mirevio.broadcast_legacy.event;

import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

/**
 * Event for the end of a broadcast
 */
public class EndBroadcastEvent extends BroadcastEvent<Broadcast> {

    /**
     * Keeps the ended broadcast in the inherited data field, unchecked for null.
     */
    public EndBroadcastEvent(Broadcast data) {
        this.data = data;
    }

    @Override
    public Broadcast getData() {
        return data;
    }
}
