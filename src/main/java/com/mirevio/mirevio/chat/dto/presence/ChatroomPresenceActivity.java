/*
 * Wraps one presence activity data object; string concatenation prints a null wrapped object as
 * "null" instead of throwing.
 */
package com.mirevio.mirevio.chat.dto.presence;

public class ChatroomPresenceActivity {
    public ChatroomPresenceActivityData chatroomPresenceActivity;

    public ChatroomPresenceActivity() {
    }

    @Override
    public String toString() {
        return "{ chatroomPresenceActivityData : " + this.chatroomPresenceActivity + " }";
    }
}
