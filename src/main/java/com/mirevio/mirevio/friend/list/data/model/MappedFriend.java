/*
 * Pairs a friendship Type with a friend value of any type T in public final fields, and prints
 * both through toString for log lines.
 */
package com.mirevio.mirevio.friend.list.data.model;

import com.google.common.base.MoreObjects;

/**
 * Object representing a friend, along with the type of the friendship.
 */
public class MappedFriend<T> {

    /**
     * FriendListPresenterImpl puts FRIEND items in its friends list and ADDED_THEM items in its
     * requests list, and drops ADDED_ME items.
     */
    public enum Type {
        FRIEND, ADDED_THEM, ADDED_ME
    }

    public final Type type;
    public final T friendObject;

    public MappedFriend(Type type, T friendObject) {
        this.type = type;
        this.friendObject = friendObject;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("type", type)
                .add("friend", friendObject)
                .toString();
    }

}
