/*
 * List update event for a membership change, adding the affected user's id and the User.ListType
 * of the list that the position refers to.
 */
package com.mirevio.mirevio.chat.event;

import com.mirevio.mirevio.chat.aggregation.EventType;
import com.mirevio.mirevio.data.model.User;

public class MembershipEvent extends ListUpdateEvent {

    private final User.ListType listType;
    private final String userId;

    /**
     * The argument order differs from the parent's: list type comes before event type, and the
     * user id comes last.
     */
    public MembershipEvent(int position, User.ListType listType, EventType eventType, String userId) {
        super(position, eventType);
        this.userId = userId;
        this.listType = listType;
    }

    public User.ListType getListType() {
        return listType;
    }

    public String getUserId() {
        return userId;
    }
}
