/*
 * Package-private base for chat events that exposes the data field inherited from BaseEvent
 * through getData.
 */
package com.mirevio.mirevio.chat.event;

import com.mirevio.mirevio.event.BaseEvent;

abstract class ChatEvent<T> extends BaseEvent<T> {

    @Override
    public T getData() {
        return data;
    }
}
