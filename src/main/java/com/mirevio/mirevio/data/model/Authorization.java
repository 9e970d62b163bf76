/*
 * Pairs the token string read from "authToken" with its key description read from "authKey".
 */
package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;

public class Authorization {

    @SerializedName(value = "authToken")
    public String token;

    @SerializedName(value = "authKey")
    public AuthKey key;
}
