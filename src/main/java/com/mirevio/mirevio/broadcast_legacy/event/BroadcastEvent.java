package com.mirevio.mirevio.broadcast_legacy.event;

import com.mirevio.mirevio.event.BaseEvent;

/**
 * Abstract broadcast event
 */
public abstract class BroadcastEvent<T> extends BaseEvent<T> {
}
