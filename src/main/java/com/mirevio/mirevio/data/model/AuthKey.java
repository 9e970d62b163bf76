/*
 * Describes an authorization key by its type and scope. Gson reads the type from the strings
 * "refresh" and "bearer".
 */
package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;

public class AuthKey {

    /**
     * Gson matches each constant by its SerializedName, and any other string leaves type null.
     */
    public enum Type {
        @SerializedName(value = "refresh")
        REFRESH,
        @SerializedName(value = "bearer")
        BEARER
    }

    @SerializedName(value = "authType")
    public Type type;

    @SerializedName(value = "scope")
    public String scope;
}
