/*
 * Tracks a friend request from a user through the pending, transitional and accepted states.
 */
package com.mirevio.mirevio.data.model;

public class FriendRequest {

    public enum RequestState {
        PENDING,
        TRANSITIONAL,
        ACCEPTED
    }

    public User requester;

    public RequestState state;

    /**
     * Every request made here starts in PENDING with the given user as requester.
     */
    public static FriendRequest create(User user) {
        FriendRequest f = new FriendRequest();
        f.requester = user;
        f.state = RequestState.PENDING;
        return f;
    }
}
