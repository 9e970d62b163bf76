/*
 * Describes a game that arrives as JSON through Gson and is passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must read and write the same fields in the
 * same order, so a new field has to be added to both together. Equality and hashing rest on the id
 * alone. Because Game extends BaseResponse it also carries status and message, but neither is
 * written to the Parcel.
 */
package com.mirevio.mirevio.network.dto.game;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirevio.mirevio.network.dto.response.BaseResponse;

public class Game extends BaseResponse implements Parcelable {

    /**
     * Evaluates to "Game.key", a name derived from the class name, so renaming the class changes
     * the key.
     */
    public static final String KEY = Game.class.getSimpleName() + ".key";

    @SerializedName(value = "_id")
    @Expose
    public String id;

    @SerializedName(value = "name")
    @Expose
    public String name;

    @SerializedName(value = "icon")
    @Expose
    public String icon;

    @SerializedName(value = "itunesUrl")
    @Expose
    public String itunesUrl;

    @SerializedName(value = "sort")
    @Expose
    public int sort;

    @SerializedName(value = "enabled")
    @Expose
    public boolean enabled;

    @SerializedName(value = "slug")
    @Expose
    public String slug;

    @SerializedName(value = "bundle")
    @Expose
    public String bundle;

    @SerializedName(value = "broadcastCount")
    @Expose
    public Integer broadcastCount;

    @SerializedName(value = "posterImage")
    @Expose
    public String posterImage;

    @SerializedName(value = "url")
    @Expose
    public String url;

    @SerializedName(value = "updatedAt")
    @Expose
    public String updatedAt;

    @SerializedName(value = "lowerUrl")
    @Expose
    public String lowerUrl;

    @SerializedName(value = "createdAt")
    @Expose
    public String createdAt;

    @SerializedName(value = "lowerName")
    @Expose
    public String lowerName;

    @SerializedName(value = "androidPackageName")
    public String packageName;

    /**
     * Sets only six fields; sort stays 0 and every other string stays null.
     */
    public Game(String id, String name, String icon, boolean enabled, Integer broadcastCount, String posterImage) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.enabled = enabled;
        this.broadcastCount = broadcastCount;
        this.posterImage = posterImage;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every later
     * value.
     */
    protected Game(Parcel in) {
        id = in.readString();
        name = in.readString();
        icon = in.readString();
        itunesUrl = in.readString();
        sort = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        enabled = in.readByte() != 0;
        slug = in.readString();
        bundle = in.readString();
        // readValue keeps a null broadcastCount null, which readInt could not; it pairs with
        // writeValue in writeToParcel.
        broadcastCount = (Integer) in.readValue(Integer.class.getClassLoader());
        posterImage = in.readString();
        url = in.readString();
        updatedAt = in.readString();
        lowerUrl = in.readString();
        createdAt = in.readString();
        lowerName = in.readString();
        packageName = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        // A Game with a null or empty id equals no object, itself included.
        if (o == null || !(o instanceof Game) || TextUtils.isEmpty(id)) {
            return false;
        }
        Game game = (Game) o;
        // Example: ids "a" and "a" are equal, while "a" and "" are not, because an empty id on
        // either side fails.
        return !(TextUtils.isEmpty(game.id)) && TextUtils.equals(id, game.id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0; equal Games share the same non-empty id and so the same hash.
        return id == null ? 0 : id.hashCode();
    }

    public static final Creator<Game> CREATOR = new Creator<Game>() {
        @Override
        public Game createFromParcel(Parcel in) {
            return new Game(in);
        }

        @Override
        public Game[] newArray(int size) {
            return new Game[size];
        }
    };

    /**
     * Leaves every field at its default for Gson or the caller to fill.
     */
    public Game() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Status and message from BaseResponse are not written here, so a Game read back from a Parcel
     * has both null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(itunesUrl);
        dest.writeInt(sort);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(slug);
        dest.writeString(bundle);
        dest.writeValue(broadcastCount);
        dest.writeString(posterImage);
        dest.writeString(url);
        dest.writeString(updatedAt);
        dest.writeString(lowerUrl);
        dest.writeString(createdAt);
        dest.writeString(lowerName);
        dest.writeString(packageName);
    }
}
