/*
 * Records one user entering or leaving a chatroom, with event, user and chatroom ids and a boxed
 * timestamp that may be null.
 */
package com.mirevio.mirevio.chat.dto.presence;

public class UserPresence {

    public static final String ENTER_EVENT = "Enter";
    public static final String LEAVE_EVENT = "Leave";

    public boolean isEnterEvent;
    public String eventId;
    public String userId;
    public String chatroomId;
    public Long timestamp;

    public UserPresence() {
    }

    @Override
    public String toString() {
        // isEnterEvent is not part of the printed form.
        return "{ eventId: " + this.eventId + ", userId: " + this.userId +
                ", chatroomId: " + this.chatroomId + ", timestamp: " + this.timestamp + " }";
    }

}
