package com.mirevio.mirevio.event;

import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

/**
 * Notify that a fresh broadcast state is available
 */
public class BroadcastUpdateEvent extends BaseEvent<Broadcast> {

    /**
     * The broadcast is stored as given. Null is not rejected.
     */
    public BroadcastUpdateEvent(Broadcast broadcast) {
        this.data = broadcast;
    }

    public Broadcast getData() {
        return data;
    }
}
