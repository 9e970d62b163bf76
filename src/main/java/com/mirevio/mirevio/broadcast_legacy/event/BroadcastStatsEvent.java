/*
 * Wraps a Broadcast carrying statistics as an event payload; the constructor stores it in the
 * inherited data field and getData returns it unchanged.
 */
package com.mirevio.mirevio.broadcast_legacy.event;

import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

/**
 * Carries broadcast statistics
 */
public class BroadcastStatsEvent extends BroadcastEvent<Broadcast> {

    public BroadcastStatsEvent(Broadcast data) {
        this.data = data;
    }

    @Override
    public Broadcast getData() {
        return data;
    }
}
