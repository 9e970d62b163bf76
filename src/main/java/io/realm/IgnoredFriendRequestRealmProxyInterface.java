/*
 * Declares the Realm accessor pair for the one stored field, the user id, of an ignored friend
 * request.
 */
package io.realm;

public interface IgnoredFriendRequestRealmProxyInterface {

    public String realmGet$userId();
    public void realmSet$userId(String value);
}
