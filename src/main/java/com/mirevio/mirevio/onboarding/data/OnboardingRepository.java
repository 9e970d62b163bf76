/*
 * Declares the asynchronous onboarding operations, each returning an RxJava 1 Observable:
 * validating one form field, logging in, signing up, requesting a password reset and uploading a
 * photo. It also declares the checked exceptions that carry the failing field or credentials back
 * to callers. These exceptions keep their context in public final fields rather than only in a
 * message, so a subscriber's error handler can read exactly which field or credentials were
 * rejected.
 */
package com.mirevio.mirevio.onboarding.data;

import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.onboarding.model.LoginCredentials;
import com.mirevio.mirevio.onboarding.model.OnboardingField;
import com.mirevio.mirevio.onboarding.model.SignupCredentials;

import java.io.File;
import java.util.Locale;

import rx.Observable;

public interface OnboardingRepository {
    Observable<Boolean> validateField(OnboardingField field, Locale locale);

    Observable<User> attemptLogin(LoginCredentials credentials);

    Observable<User> attemptSignup(SignupCredentials credentials);

    Observable<Boolean> requestPasswordReset(String emailAddress);

    Observable<Boolean> uploadPhoto(File photo);

    /**
     * Carries the OnboardingField that failed, which itself holds the field type, the entered
     * value and any error text.
     */
    class InvalidOnboardingFieldException extends Exception {
        public final OnboardingField field;

        public InvalidOnboardingFieldException(OnboardingField field) {
            this.field = field;
        }
    }

    /**
     * Subclass of InvalidOnboardingFieldException, so a handler catching the parent type also
     * receives email-format failures; it adds no fields of its own.
     */
    class InvalidEmailFormatException extends InvalidOnboardingFieldException {
        public InvalidEmailFormatException(OnboardingField field) {
            super(field);
        }
    }

    class BadCredentialsException extends Exception {
        public final LoginCredentials credentials;

        public BadCredentialsException(LoginCredentials credentials) {
            this.credentials = credentials;
        }
    }

    /**
     * Unlike BadCredentialsException, also carries an errorMessage string alongside the
     * credentials.
     */
    class LoginException extends Exception {
        public final LoginCredentials credentials;
        public final String errorMessage;

        public LoginException(LoginCredentials credentials, String errorMessage) {
            this.credentials = credentials;
            this.errorMessage = errorMessage;
        }
    }

    class SignupException extends Exception {
        public final SignupCredentials credentials;
        public final String errorMessage;

        public SignupException(SignupCredentials credentials, String errorMessage) {
            this.credentials = credentials;
            this.errorMessage = errorMessage;
        }
    }
}
