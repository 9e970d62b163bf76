/*
 * Holds token fields that Gson reads and writes through the shared BaseResponse.gson, plus string
 * constants for grant types and the Authorization header. Only the @Expose fields map to the
 * listed JSON keys. getBearerToken formats the stored access token into a header value using
 * AUTH_HEADER_VALUE.
 */
package com.mirevio.mirevio.data.model;

import com.crashlytics.android.Crashlytics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirevio.mirevio.network.dto.response.BaseResponse;

@Deprecated
public class AccessToken {

    public static final String GRANT_REFRESH = "refresh_token";
    public static final String GRANT_PASSWORD = "password";
    public static final String CLIENT_SECRET = "CLIENT_SECRET_PLACEHOLDER";
    public static final String BASIC_AUTH_STRING = "Basic NmVmMWY0YjUtZDE5Yy00OWYyLTllZjktZWRkMDE5M2E0OWM0OmE=";
    public static final String AUTH_HEADER_KEY = "Authorization";
    public static final String AUTH_HEADER_VALUE = "Bearer %s";

    @SerializedName(value = "access_token") @Expose public String accessToken;
    @SerializedName(value = "refresh_token") @Expose public String refreshToken;
    @SerializedName(value = "expires_in")   @Expose public Long expiresIn;
    @SerializedName(value = "token_type") @Expose public String tokenType;

    /**
     * Sets three fields to null explicitly; tokenType is set by neither constructor and also stays
     * null.
     */
    public AccessToken() {
        this.accessToken = null;
        this.refreshToken = null;
        this.expiresIn = null;
    }

    /**
     * The primitive expiresIn is boxed into the Long field, so this path never yields a null
     * expiry.
     */
    public AccessToken(String accessToken, String refreshToken, long expiresIn) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
    }

    /**
     * Get the Access Token.
     * @return An {@link String} representing the Access Token.
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Returns the expiration time of the token
     *
     * @return The token's expires_in value.
     */
    public Long getExpiresIn() {
        return expiresIn;
    }

    /**
     * Returns the refresh token
     * @return String representing the refresh token
     */
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String toString() {
        // Serialization failures are reported to Crashlytics and swallowed, so toString returns
        // the literal "NULL" instead of throwing.
        String log = "NULL";
        try {
            log = BaseResponse.gson.toJson(this);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return log;
    }

    /**
     * An accessToken of "abc" yields "Bearer abc". A null token string gives "Bearer null", and a
     * null argument throws NullPointerException.
     */
    public static final String getBearerToken(final AccessToken accessToken) {
        return String.format(AUTH_HEADER_VALUE, accessToken.accessToken);
    }
}
