package com.mirevio.mirevio.event;

import com.mirevio.mirevio.data.model.User;

/**
 * Notifies that a fresh user profile is available.
 *
 * Posted when a user profile is refreshed.
 */
public class UserUpdateEvent extends BaseEvent<User> {

    public UserUpdateEvent(User user) {
        this.data = user;
    }

    @Override
    public User getData() {
        return data;
    }
}
