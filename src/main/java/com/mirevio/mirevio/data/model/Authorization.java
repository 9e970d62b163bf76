package com.mirevio.mirevio.data.model;

import com.google.gson.a.c;

public class Authorization {

    @c(a = "authToken")
    public String token;

    /**
     * Tells what kind of token this is and its scope.
     */
    @c(a = "authKey")
    public AuthKey key;
}
