package com.mirevio.mirevio.data.model;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Equality and hash depend only on id, so the other fields may differ between equal games.
 */
@Deprecated
@Parcel
public class Game {

    @SerializedName(a = "_id")
    public String id;

    @SerializedName(a = "androidPackageName")
    public String packageName;

    @SerializedName(a = "bundle")
    public String authority;

    @SerializedName(a = "broadcastCount")
    public int broadcastCount;

    @SerializedName(a = "position")
    public int position;

    @SerializedName(a = "icon")
    public String icon;

    @SerializedName(a = "posterImage")
    public String posterImage;

    @SerializedName(a = "name")
    public String name;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        else if (!(obj instanceof Game)) {
            return false;
        }

        Game other = (Game) obj;
        return Objects.a(this.id, other.id);
    }

    /**
     * Uses id alone to match equals, and a null id is allowed.
     */
    @Override
    public int hashCode() {
        return Objects.a(id);
    }
}
