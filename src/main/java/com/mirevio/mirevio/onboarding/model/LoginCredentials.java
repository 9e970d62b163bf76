/*
 * Parceler-annotated holder for a login form's username and password, plus a per-field error
 * message for each.
 */
package com.mirevio.mirevio.onboarding.model;

import org.parceler.Parcel;

@Parcel
public class LoginCredentials {
    public String username;
    public String password;

    public String usernameError;
    public String passwordError;
}
