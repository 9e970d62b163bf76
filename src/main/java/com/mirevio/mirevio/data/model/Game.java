/*
 * Describes a game read from JSON. It is marked deprecated and annotated for Parceler, with
 * Game$$Parcelable doing the parcel work. Equality and hashing depend only on id, so two games
 * with the same id match even when their other fields differ.
 */
package com.mirevio.mirevio.data.model;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Deprecated
@Parcel
public class Game {

    @SerializedName(value = "_id")
    public String id;

    @SerializedName(value = "androidPackageName")
    public String packageName;

    /**
     * The JSON key "bundle" is stored in the authority field.
     */
    @SerializedName(value = "bundle")
    public String authority;

    @SerializedName(value = "broadcastCount")
    public int broadcastCount;

    @SerializedName(value = "position")
    public int position;

    @SerializedName(value = "icon")
    public String icon;

    @SerializedName(value = "posterImage")
    public String posterImage;

    @SerializedName(value = "name")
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
        // Guava's equal treats two null ids as equal, and hashCode uses the same id, so equal
        // games share a hash.
        return Objects.equal(this.id, other.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
