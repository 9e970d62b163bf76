/*
 * Declares the Realm accessor pair for the one stored field, the user id, of a seen friend
 * request.
 */
package io.realm;

public interface SeenFriendRequestRealmProxyInterface {

    public String realmGet$userId();
    public void realmSet$userId(String value);
}
