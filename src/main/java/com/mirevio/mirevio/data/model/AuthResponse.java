package com.mirevio.mirevio.data.model;

import com.google.gson.a.c;

public class AuthResponse {

    /**
     * Holds the token and the key that comes with it.
     */
    @c(a = "authorization")
    public Authorization authorization;
}
