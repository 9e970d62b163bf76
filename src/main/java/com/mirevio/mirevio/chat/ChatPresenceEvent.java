/*
 * Carries one presence change: whether a user is present, plus a numeric event id and timestamp
 * that stay 0 when built from the flag alone.
 */
package com.mirevio.mirevio.chat;

import com.mirevio.mirevio.chat.dto.presence.UserPresence;

public class ChatPresenceEvent {

    public Long eventId = 0L;
    public Long timestamp = 0L;
    public boolean isPresent;


    public ChatPresenceEvent(boolean isPresent) {
        this.isPresent = isPresent;
    }

    public ChatPresenceEvent(UserPresence event, boolean isPresent) {
        // Non-digit characters are stripped before parsing, so an id like "ev-12x3" becomes 123.
        String strId = event.eventId.replaceAll("[^0-9]","");
        this.eventId = Long.parseLong(strId);
        this.timestamp = event.timestamp;
        this.isPresent = isPresent;
    }
}
