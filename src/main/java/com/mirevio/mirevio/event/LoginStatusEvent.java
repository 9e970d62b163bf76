package com.mirevio.mirevio.event;

/**
 * Notify that a user has logged in or out
 *
 * Includes the old token
 */
public class LoginStatusEvent extends BaseEvent<Boolean> {

    private String mAccessToken;

    /**
     * Construct a login status event
     *
     * @param oldToken the previous access token
     * @param hasLoggedIn True if the user has logged in, false if they've logged out
     */
    public LoginStatusEvent(String oldToken, boolean hasLoggedIn) {
        // The boolean is autoboxed here, so getData never returns null.
        this.data = hasLoggedIn;
        mAccessToken = oldToken;
    }

    @Override
    public Boolean getData() {
        return data;
    }

    public String getOldToken() {
        // Never returns null. A missing old token becomes an empty string, so callers can use it
        // directly.
        return mAccessToken != null ? mAccessToken : "";
    }
}
