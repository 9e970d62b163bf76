/*
 * Event that carries a Broadcast, stored in the inherited data field and returned unchanged by
 * getData.
 */
package com.mirevio.mirevio.broadcast.event;

import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

public class BroadcastStatsEvent extends BroadcastEvent<Broadcast> {

    public BroadcastStatsEvent(Broadcast data) {
        this.data = data;
    }

    @Override
    public Broadcast getData() {
        return data;
    }
}
