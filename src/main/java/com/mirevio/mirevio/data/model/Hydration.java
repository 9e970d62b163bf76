/*
 * Profile details for a user, stored in Realm and also parsed by Gson from API JSON. All access
 * follows the Realm pattern: a proxy subclass overrides the realmGet$/realmSet$ accessors to reach
 * the database, while a plain instance uses its fields. Equality and hashing use userId, name,
 * mongoId, subtitle, profileLogoSmall and trustAllLinks. They leave out addedVia, isLive and
 * livenessContext, so a change to one of those alone does not change equality or the hash.
 */
package com.mirevio.mirevio.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

import io.realm.HydrationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class Hydration extends RealmObject implements HydrationRealmProxyInterface {

    @SerializedName(value = "userId")
    public String userId;

    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "profileLogoSmall")
    public String profileLogoSmall;

    /**
     * Parsing accepts both "mongoId" and "mongoid", while serialising writes "mongoId".
     */
    @SerializedName(value = "mongoId", alternate = "mongoid")
    public String mongoId;

    @SerializedName(value = "subtitle")
    public String subtitle;

    /**
     * A name that begins with a dot is one literal JSON key. Gson does not follow the dots as a
     * path into nested objects, so this field fills only when the JSON has exactly that key; the
     * same holds for the two liveness fields.
     */
    @SerializedName(value = ".friend.addedVia")
    public String addedVia;

    @SerializedName(value = ".liveness.isLive")
    public boolean isLive;

    @SerializedName(value = ".liveness.context")
    public String livenessContext;

    @SerializedName(value = "trustAllLinks")
    public boolean trustAllLinks;

    public Hydration() {
        // Realm proxy subclasses need their internal state initialised
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$profileLogoSmall() {
        return profileLogoSmall;
    }

    @Override
    public void realmSet$profileLogoSmall(String profileLogoSmall) {
        this.profileLogoSmall = profileLogoSmall;
    }

    @Override
    public String realmGet$mongoId() {
        return mongoId;
    }

    @Override
    public void realmSet$mongoId(String mongoId) {
        this.mongoId = mongoId;
    }

    @Override
    public String realmGet$subtitle() {
        return subtitle;
    }

    @Override
    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String realmGet$addedVia() {
        return addedVia;
    }

    @Override
    public void realmSet$addedVia(String addedVia) {
        this.addedVia = addedVia;
    }

    @Override
    public boolean realmGet$trustAllLinks() {
        return trustAllLinks;
    }

    @Override
    public void realmSet$trustAllLinks(boolean trustAllLinks) {
        this.trustAllLinks = trustAllLinks;
    }

    @Override
    public boolean realmGet$isLive() {
        return isLive;
    }

    @Override
    public void realmSet$isLive(boolean isLive) {
        this.isLive = isLive;
    }

    @Override
    public String realmGet$livenessContext() {
        return livenessContext;
    }

    @Override
    public void realmSet$livenessContext(String context) {
        livenessContext = context;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares through the accessors, so managed proxies compare their stored values.
        // TextUtils.equals treats two nulls as equal, so hydrations whose compared strings are all
        // null and whose trustAllLinks match are equal.
        return obj instanceof Hydration
            && TextUtils.equals(realmGet$userId(), ((Hydration) obj).realmGet$userId())
            && TextUtils.equals(realmGet$name(), ((Hydration) obj).realmGet$name())
            && TextUtils.equals(realmGet$mongoId(), ((Hydration) obj).realmGet$mongoId())
            && TextUtils.equals(realmGet$subtitle(), ((Hydration) obj).realmGet$subtitle())
            && TextUtils.equals(realmGet$profileLogoSmall(), ((Hydration) obj).realmGet$profileLogoSmall())
            && realmGet$trustAllLinks() == ((Hydration) obj).realmGet$trustAllLinks();
    }

    /**
     * Hashes the same fields that equals compares.
     */
    @Override
    public int hashCode() {
        // Arrays.hashCode gives a null entry the value 0, which matches equals treating two nulls
        // as equal. The boolean is boxed, so equal trustAllLinks values hash alike.
        return Arrays.hashCode(new Object[] {
            realmGet$userId(),
            realmGet$name(),
            realmGet$mongoId(),
            realmGet$subtitle(),
            realmGet$profileLogoSmall(),
            realmGet$trustAllLinks()
        });
    }
}
