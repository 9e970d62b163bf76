package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;

public class AuthKey {

    public enum Type {
        @SerializedName(a = "refresh")
        REFRESH,
        @SerializedName(a = "bearer")
        BEARER
    }

    /**
     * Which kind of key this is.
     */
    @SerializedName(a = "authType")
    public Type type;

    @SerializedName(a = "scope")
    public String scope;
}
