/*
 * Records which onboarding screen is showing, the login credentials entered so far and whether a
 * request is in progress, and is Parcelable through Parceler so it can be saved and restored. The
 * shorter constructors default credentials to null and isLoading to false.
 */
package com.mirevio.mirevio.onboarding.model;

import android.support.annotation.Nullable;

import com.google.common.base.MoreObjects;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class OnboardingState {
    public enum View {
        SPLASH,
        LOGIN,
        FORGOT_PASSWORD,
        SIGNUP_USERNAME,
        SIGNUP_PASSWORD,
        SIGNUP_EMAIL,
        POST_SIGNUP_EMAIL,
        POST_SIGNUP_PHOTO_UPLOAD,
        POST_SIGNUP_PHOTO_SUCCESS
    }

    @Nullable public LoginCredentials credentials;
    public View form;
    public boolean isLoading;

    /**
     * Leaves form and credentials null and isLoading false.
     */
    public OnboardingState() {}

    public OnboardingState(View form) {
        this(null, form);
    }

    public OnboardingState(LoginCredentials credentials, View form) {
        this(credentials, form, false);
    }

    @ParcelConstructor
    public OnboardingState(LoginCredentials credentials, View form, boolean isLoading) {
        this.credentials = credentials;
        this.form = form;
        this.isLoading = isLoading;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("credentials", credentials)
                .add("form", form)
                .add("isLoading", isLoading)
                .toString();
    }
}
