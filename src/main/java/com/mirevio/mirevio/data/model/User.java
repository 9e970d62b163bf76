/*
 * Holds a user account record that Gson fills from JSON through the @SerializedName keys and that
 * Android can pass between components as a Parcelable. Besides JSON and a parcel, an instance can
 * come from a Hydration record through from(), or be made as a throwaway guest through
 * getGuestUser(). The accessors give null-safe readings of the boxed counters and fall back
 * between the two logo URLs. Equality rests on the id alone. The nested ListType enum converts
 * moderation list kinds to and from Role.
 */
package com.mirevio.mirevio.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirevio.mirevio.chat.moderation.Role;
import com.mirevio.mirevio.network.dto.channel.Channel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

@Deprecated
public class User implements Parcelable {
    private static final String TAG = User.class.getSimpleName();
    /**
     * These keys are built from the class's simple name, so KEY is "User.key" and KEY_LIST_TYPE is
     * "User.key-list-type".
     */
    public static final String KEY = TAG + ".key";
    public static final String KEY_ARRAY_LIST = TAG + ".key-array";
    public static final String KEY_STREAM_KEY = TAG + ".stream-key";
    public static final String KEY_LIST_TYPE = TAG + ".key-list-type";
    /**
     * A static cache shared by every User instance. It holds only the most recently compiled
     * mention pattern, so it is rebuilt whenever a user with a different username asks for one.
     */
    private static transient Pattern mentionExpression;

    @SerializedName(value = "_id")
    @Expose
    public String id;
    @SerializedName(value = "username")
    @Expose
    public String username;
    @SerializedName(value = "email")
    @Expose
    public String email;
    @SerializedName(value = "birthdate")
    @Expose
    public String birthdate;
    @SerializedName(value = "likeCount")
    @Expose
    public int likeCount;
    @SerializedName(value = "broadcastCount")
    @Expose
    public Integer broadcastCount;
    @SerializedName(value = "followingCount")
    @Expose
    public Integer followingCount;
    @SerializedName(value = "followerCount")
    @Expose
    public Integer followerCount;
    @SerializedName(value = "verifiedAt")
    @Expose
    public String verifiedAt;
    @SerializedName(value = "profileLogo")
    @Expose
    public String profileLogo;
    @SerializedName(value = "profileLogoSmall")
    @Expose
    public String profileLogoSmall;
    @SerializedName(value = "objevId")
    @Expose
    public String objevId;
    @SerializedName(value = "age")
    @Expose
    public int age;
    @SerializedName(value = "accountCreation")
    @Expose
    public String accountCreation;
    @SerializedName(value = "fb_connect")
    @Expose
    public boolean fbConnect;
    @SerializedName(value = "twitter_connect")
    @Expose
    public boolean twitterConnect;
    @SerializedName(value = "trustAllLinks")
    @Expose
    public boolean trustAllLinks;
    @SerializedName(value = "isPartner")
    @Expose
    public boolean isPartner;
    /**
     * Gson accepts either "currentFollowed" or "exists" as the JSON key for this flag.
     */
    @SerializedName(value = "currentFollowed", alternate = "exists")
    @Expose
    public boolean currentFollowed;
    @SerializedName(value = "notifyEnabled")
    @Expose
    public boolean notifyEnabled;
    @SerializedName(value = "hideMature")
    @Expose
    public boolean hideMature;
    /**
     * This is boxed so that an absent value stays null. Read it through enableDonations(), which
     * treats null as false.
     */
    @SerializedName(value = "enableDonations")
    @Expose
    private Boolean enableDonations;
    @SerializedName(value = "viewCount")
    @Expose
    public int viewCount;
    @SerializedName(value = "hlsKey")
    @Expose
    public String hlsKey;
    @SerializedName(value = "streamKey")
    @Expose
    public String streamKey;
    @SerializedName(value = "broadcastDuration")
    public int broadcastDuration;
    @SerializedName(value = "url")
    @Expose
    public String url;
    @SerializedName(value = "subtitle")
    @Expose
    public String subtitle;
    @SerializedName(value = "permissions")
    @Expose
    public List<Object> permissions = new ArrayList<>();
    @SerializedName(value = "primaryChannel")
    @Expose
    public Channel primaryChannel;
    @SerializedName(value = "whisperChatroomObjectId")
    @Expose
    public String whisperChatroomObjectId;

    /**
     * Copies only the id, user id, name, subtitle, small logo and link-trust flag. Every other
     * field keeps its default of null, zero or false.
     */
    public static User from(Hydration hydration) {
        User user = new User();
        user.id = hydration.realmGet$mongoId();
        user.objevId = hydration.realmGet$userId();
        user.username = hydration.realmGet$name();
        user.subtitle = hydration.realmGet$subtitle();
        user.profileLogoSmall = hydration.realmGet$profileLogoSmall();
        user.trustAllLinks = hydration.realmGet$trustAllLinks();
        return user;
    }

    private static final String GUEST_USERNAME = "guest";
    private static final String GUEST_ID_PREPEND = "guest-";

    @SerializedName(value = "isGuest")
    @Expose
    private transient boolean isGuest;

    public User() {
    }

    public static User getGuestUser() {
        User user = new User();
        // The random UUID suffix gives each guest a distinct id, for example "guest-<uuid>", so
        // two guests are never equal under equals().
        user.id = GUEST_ID_PREPEND + UUID.randomUUID();
        user.username = GUEST_USERNAME;
        user.isGuest = true;
        return user;
    }

    public boolean isGuest() {
        // TextUtils.equals is null-safe. A user counts as a guest if the flag is set or if the
        // username is exactly "guest", including users parsed from JSON.
        return isGuest || TextUtils.equals(GUEST_USERNAME, username);
    }

    public Pattern getMentionRegexp() {
        // Pattern.quote wraps the username in \Q...\E so that its characters match literally. The
        // pattern accepts an optional "@" and requires a non-alphanumeric character or a string
        // edge on each side. For username "bob", "hi @Bob!" matches because the check ignores
        // case, while "bobby" does not because "b" follows. The username must be non-null, because
        // Pattern.quote cannot take null.
        String regex = "(^|[^a-zA-Z0-9])(@?" + Pattern.quote(username).replace("/[\\-\\[\\]\\/\\{\\}\\(\\)\\*\\+\\?\\.\\\\\\^\\$\\|]/g", "\\$&") + ")([^a-zA-Z0-9]|$)";
        // The pattern is recompiled only when the cached pattern text differs from the one just
        // built, so repeated calls for the same username reuse it.
        if (mentionExpression == null || !mentionExpression.pattern().equals(regex)) {
            mentionExpression = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        }
        return mentionExpression;
    }

    /**
     * Prefers the full-size logo and falls back to the small one. Null and empty strings both
     * count as missing, and the method returns null if neither is set.
     */
    public String getProfileLogoLarge() {
        String url = null;
        if (!TextUtils.isEmpty(profileLogo)) {
            url = profileLogo;
        } else {
            if (!TextUtils.isEmpty(profileLogoSmall)) {
                url = profileLogoSmall;
            }
        }
        return url;
    }

    /**
     * This mirrors getProfileLogoLarge with the preference reversed, so the small logo is
     * preferred and the full-size one is the fallback.
     */
    public String getProfileLogoSmall() {
        String url = null;
        if (!TextUtils.isEmpty(profileLogoSmall)) {
            url = profileLogoSmall;
        } else {
            if (!TextUtils.isEmpty(profileLogo)) {
                url = profileLogo;
            }
        }
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof User)) return false;
        User user = (User) o;
        // Only the id is compared, so two records with the same id are equal even if their other
        // fields differ. Two users with null ids are also equal.
        return Objects.equal(id, user.id);
    }

    @Override
    public int hashCode() {
        // This hashes the id alone, which keeps it consistent with equals.
        return Objects.hashCode(id);
    }

    public boolean hasFollowers() {
        // A null count reads as having no followers.
        return followerCount != null && followerCount > 0;
    }

    public boolean hasFollowing() {
        return followingCount != null && followingCount > 0;
    }

    public int getFollowingCount() {
        // A null count becomes 0, so callers always get a plain int.
        return followingCount == null ? 0 : followingCount;
    }

    public int getFollowerCount() {
        return followerCount == null ? 0 : followerCount;
    }

    public boolean hasBroadcasts() {
        return broadcastCount != null && broadcastCount > 0;
    }

    public boolean enableDonations() {
        return enableDonations != null && enableDonations;
    }



    @Override
    public String toString() {
        // Lists every field, including the email, key fields and guest flag, so printing a User
        // exposes all of them.
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("username", username)
                .add("email", email)
                .add("birthdate", birthdate)
                .add("likeCount", likeCount)
                .add("broadcastCount", broadcastCount)
                .add("followingCount", followingCount)
                .add("followerCount", followerCount)
                .add("verifiedAt", verifiedAt)
                .add("profileLogo", profileLogo)
                .add("profileLogoSmall", profileLogoSmall)
                .add("objevId", objevId)
                .add("age", age)
                .add("accountCreation", accountCreation)
                .add("fbConnect", fbConnect)
                .add("twitterConnect", twitterConnect)
                .add("trustAllLinks", trustAllLinks)
                .add("isPartner", isPartner)
                .add("currentFollowed", currentFollowed)
                .add("notifyEnabled", notifyEnabled)
                .add("hideMature", hideMature)
                .add("viewCount", viewCount)
                .add("hlsKey", hlsKey)
                .add("streamKey", streamKey)
                .add("url", url)
                .add("subtitle", subtitle)
                .add("permissions", permissions)
                .add("primaryChannel", primaryChannel)
                .add("whisperChatroomObjectId", whisperChatroomObjectId)
                .add("enableDonations", enableDonations)
                .add("isGuest", isGuest)
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in User(Parcel) exactly, because a Parcel
        // has no field names. Adding, removing or reordering a field on only one side shifts every
        // read that follows it.
        dest.writeString(id);
        dest.writeString(username);
        dest.writeString(email);
        dest.writeString(birthdate);
        dest.writeInt(likeCount);
        // writeValue is used for the boxed fields so that null survives the round trip. writeInt
        // would fail on null.
        dest.writeValue(broadcastCount);
        dest.writeValue(followingCount);
        dest.writeValue(followerCount);
        dest.writeString(verifiedAt);
        dest.writeString(profileLogo);
        dest.writeString(profileLogoSmall);
        dest.writeString(objevId);
        dest.writeInt(age);
        dest.writeString(accountCreation);
        // Each boolean travels as one byte, 1 or 0, and is read back with a != 0 test.
        dest.writeByte(fbConnect ? (byte) 1 : (byte) 0);
        dest.writeByte(twitterConnect ? (byte) 1 : (byte) 0);
        dest.writeByte(trustAllLinks ? (byte) 1 : (byte) 0);
        dest.writeByte(isPartner ? (byte) 1 : (byte) 0);
        dest.writeByte(currentFollowed ? (byte) 1 : (byte) 0);
        dest.writeByte(notifyEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(hideMature ? (byte) 1 : (byte) 0);
        dest.writeValue(enableDonations);
        dest.writeInt(viewCount);
        dest.writeString(hlsKey);
        dest.writeString(streamKey);
        dest.writeString(url);
        dest.writeString(subtitle);
        dest.writeList(permissions);
        // The channel is written as a Parcelable, so Channel must itself be Parcelable. A null
        // channel is read back as null.
        dest.writeParcelable(primaryChannel, flags);
        dest.writeString(whisperChatroomObjectId);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. Fields that are not parceled,
     * broadcastDuration and isGuest, keep their defaults.
     */
    protected User(Parcel in) {
        id = in.readString();
        username = in.readString();
        email = in.readString();
        birthdate = in.readString();
        likeCount = in.readInt();
        broadcastCount = (Integer) in.readValue(Integer.class.getClassLoader());
        followingCount = (Integer) in.readValue(Integer.class.getClassLoader());
        followerCount = (Integer) in.readValue(Integer.class.getClassLoader());
        verifiedAt = in.readString();
        profileLogo = in.readString();
        profileLogoSmall = in.readString();
        objevId = in.readString();
        age = in.readInt();
        accountCreation = in.readString();
        fbConnect = in.readByte() != 0;
        twitterConnect = in.readByte() != 0;
        trustAllLinks = in.readByte() != 0;
        isPartner = in.readByte() != 0;
        currentFollowed = in.readByte() != 0;
        notifyEnabled = in.readByte() != 0;
        hideMature = in.readByte() != 0;
        enableDonations = (Boolean) in.readValue(Boolean.class.getClassLoader());
        viewCount = in.readInt();
        hlsKey = in.readString();
        streamKey = in.readString();
        url = in.readString();
        subtitle = in.readString();
        // A fresh list is created before readList, because readList adds to an existing list
        // rather than creating one.
        permissions = new ArrayList<>();
        in.readList(permissions, Object.class.getClassLoader());
        primaryChannel = in.readParcelable(Channel.class.getClassLoader());
        whisperChatroomObjectId = in.readString();
    }

    /**
     * Android requires this static CREATOR field to rebuild User objects and arrays from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * RECENT and IGNORED have no matching Role, so they map to null in both directions.
     */
    public enum ListType {
        RECENT, IGNORED, MODS, MUTED, BANNED;

        public static ListType fromRole(Role role) {
            // Only MODERATOR, MUTED and BANNED have a matching list, and any other role falls
            // through to null. Switching on a null role throws a NullPointerException.
            switch (role) {
                case MODERATOR:
                    return MODS;
                case MUTED:
                    return MUTED;
                case BANNED:
                    return BANNED;
            }
            return null;
        }

        public Role toRole() {
            switch (this) {
                case MODS:
                    return Role.MODERATOR;
                case MUTED:
                    return Role.MUTED;
                case BANNED:
                    return Role.BANNED;
            }
            return null;
        }
    }
}
