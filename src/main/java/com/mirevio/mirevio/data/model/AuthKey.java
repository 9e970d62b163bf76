package com.mirevio.mirevio.data.model;

import com.google.gson.a.c;

public class AuthKey {

    public enum Type {
        @c(a = "refresh")
        REFRESH,
        @c(a = "bearer")
        BEARER
    }

    /**
     * Which kind of key this is.
     */
    @c(a = "authType")
    public Type type;

    @c(a = "scope")
    public String scope;
}
