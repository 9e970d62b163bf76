/*
 * Extends the login credentials with an email, its confirmation copy and a per-field error for
 * each; the analyze attribute names LoginCredentials for Parceler to include its fields.
 */
package com.mirevio.mirevio.onboarding.model;

import org.parceler.Parcel;

@Parcel(analyze = { LoginCredentials.class })
public class SignupCredentials extends LoginCredentials {
    public String email;
    public String validationEmail;

    public String emailError;
    public String validationEmailError;
}
