/*
 * Declares Realm getter and setter pairs for the stored fields of a hydration record, one pair per
 * field, named with realmGet$ and realmSet$ prefixes. Seven fields are strings, including the
 * mongo id and the user id; isLive and trustAllLinks are booleans.
 */
package io.realm;

public interface HydrationRealmProxyInterface {

    public String realmGet$mongoId();
    public void realmSet$mongoId(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$addedVia();
    public void realmSet$addedVia(String value);
    public String realmGet$subtitle();
    public void realmSet$subtitle(String value);
    public String realmGet$livenessContext();
    public void realmSet$livenessContext(String value);
    public boolean realmGet$isLive();
    public void realmSet$isLive(boolean value);
    public String realmGet$profileLogoSmall();
    public void realmSet$profileLogoSmall(String value);
    public boolean realmGet$trustAllLinks();
    public void realmSet$trustAllLinks(boolean value);
}
