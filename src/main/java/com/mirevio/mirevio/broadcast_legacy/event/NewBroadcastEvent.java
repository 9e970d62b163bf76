package com.mirevio.mirevio.broadcast_legacy.event;

import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

/**
 * Event for the start of a new broadcast
 */
public class NewBroadcastEvent extends BroadcastEvent<Broadcast> {

    public NewBroadcastEvent(Broadcast data) {
        this.data = data;
    }

    /**
     * Returns the field typed as Broadcast, so listeners need no cast.
     */
    @Override
    public Broadcast getData() {
        return data;
    }
}
