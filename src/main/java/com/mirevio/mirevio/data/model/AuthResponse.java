/*
 * Wraps the authorization object found under the "authorization" key of an authentication reply.
 */
package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;

public class AuthResponse {

    @SerializedName(value = "authorization")
    public Authorization authorization;
}
