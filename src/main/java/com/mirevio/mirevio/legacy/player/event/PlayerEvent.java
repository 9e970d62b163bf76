/*
 * Common base for player events; it adds no members to BaseEvent.
 */
package com.mirevio.mirevio.legacy.player.event;

import com.mirevio.mirevio.event.BaseEvent;

public abstract class PlayerEvent<T> extends BaseEvent<T> {
}
