/*
 * Pairs one user presence record with its activity type string.
 */
package com.mirevio.mirevio.chat.dto.presence;

public class ChatroomPresenceActivityData {

    public UserPresence chatroomPresenceActivityData;
    public String chatroomPresenceActivityType;

    public ChatroomPresenceActivityData() {
    }

    @Override
    public String toString() {
        // The type is printed after the closing brace, e.g. presence X and type Enter give "{X },
        // chatroomPresenceActivityType: Enter".
        return "{" + this.chatroomPresenceActivityData +
                " }, chatroomPresenceActivityType: " + this.chatroomPresenceActivityType;
    }
}
