package com.mirevio.mirevio.event;

import com.mirevio.mirevio.data.model.User;

/**
 * Notify that an updated avatar is available
 */
public class ImageUpdateEvent extends BaseEvent<User> {

    /**
     * The user is stored unchanged in the inherited data field. Null is not rejected.
     */
    public ImageUpdateEvent(User user) {
        this.data = user;
    }

    @Override
    public User getData() {
        return data;
    }
}
