package com.mirevio.mirevio.data.model;

import com.google.common.base.f;
import com.google.gson.a.c;

import org.parceler.Parcel;

/**
 * Equality and hash depend only on id, so the other fields may differ between equal games.
 */
@Deprecated
@Parcel
public class Game {

    @c(a = "_id")
    public String id;

    @c(a = "androidPackageName")
    public String packageName;

    @c(a = "bundle")
    public String authority;

    @c(a = "broadcastCount")
    public int broadcastCount;

    @c(a = "position")
    public int position;

    @c(a = "icon")
    public String icon;

    @c(a = "posterImage")
    public String posterImage;

    @c(a = "name")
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
        return f.a(this.id, other.id);
    }

    /**
     * Uses id alone to match equals, and a null id is allowed.
     */
    @Override
    public int hashCode() {
        return f.a(id);
    }
}
