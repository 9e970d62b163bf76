package com.mirevio.mirevio.broadcast.event;

import com.mirevio.mirevio.event.BaseEvent;

/**
 * Event related to a broadcast, like BroadcastStatsEvent.
 */
public abstract class BroadcastEvent<T> extends BaseEvent<T> {

}
