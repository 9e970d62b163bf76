/*
 * Declares Realm accessor pairs for a friend record: its id, a linked Hydration object,
 * last-online timestamp text and an online flag, each as realmGet$ and realmSet$.
 */
package io.realm;

import com.mirevio.mirevio.data.model.Hydration;

public interface FriendRealmProxyInterface {

    public String realmGet$id();
    public void realmSet$id(String value);
    public Hydration realmGet$hydration();
    public void realmSet$hydration(Hydration value);
    public String realmGet$lastOnlineTimestamp();
    public void realmSet$lastOnlineTimestamp(String value);
    public boolean realmGet$isOnline();
    public void realmSet$isOnline(boolean value);
}
