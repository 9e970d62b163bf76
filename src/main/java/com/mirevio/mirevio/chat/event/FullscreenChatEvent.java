/*
 * Event carrying a single boolean flag, autoboxed into the inherited data field.
 */
package com.mirevio.mirevio.chat.event;

@SuppressWarnings("unused")
public class FullscreenChatEvent extends ChatEvent<Boolean> {

    public FullscreenChatEvent(boolean data) {
        super.data = data;
    }
}
