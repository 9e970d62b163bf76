package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;

public class Authorization {

    @SerializedName(a = "authToken")
    public String token;

    /**
     * Tells what kind of token this is and its scope.
     */
    @SerializedName(a = "authKey")
    public AuthKey key;
}
