package com.mirevio.mirevio.network;

import android.text.TextUtils;

import com.mirevio.mirevio.common.PreferenceUtility;
import com.mirevio.mirevio.data.model.User;

/**
 * Sign-in state of the stored user, as the old screens check it before a request that needs an
 * account.
 */
public final class BaseNetwork {

    private BaseNetwork() {
    }

    /**
     * True when a user is stored and it is not the guest user.
     */
    public static boolean isLoggedIn() {
        User user = PreferenceUtility.getUser();
        return user != null && !user.isGuest();
    }

    /**
     * True when the stored preference says the email is verified, or the stored user has a
     * non-empty verifiedAt.
     */
    public static boolean isVerified() {
        User user = PreferenceUtility.getUser();
        return PreferenceUtility.isEmailVerified() || user != null && !TextUtils.isEmpty(user.verifiedAt);
    }
}
