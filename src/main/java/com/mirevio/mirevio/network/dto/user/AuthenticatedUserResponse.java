package com.mirevio.mirevio.network.dto.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.dto.response.BaseResponse;

/**
 * The answer to a sign up, log in or token refresh: the OAuth tokens and the signed-in user.
 * expiresIn is 0 when the key is absent.
 */
public class AuthenticatedUserResponse extends BaseResponse {

    @SerializedName(value = "access_token")
    @Expose
    public String accessToken;

    @SerializedName(value = "refresh_token")
    @Expose
    public String refreshToken;

    /**
     * Seconds until the access token expires.
     */
    @SerializedName(value = "expires_in")
    @Expose
    public long expiresIn;

    @SerializedName(value = "user")
    @Expose
    public User user;
}
