/*
 * Describes one onboarding form field to validate: its type, the entered value and an optional
 * error message, with constructors that default the latter two to null.
 */
package com.mirevio.mirevio.onboarding.model;

import com.google.common.base.MoreObjects;

public class OnboardingField {
    public enum Type {
        USERNAME("username"),
        PASSWORD("password"),
        EMAIL("email"),
        /**
         * EMAIL and EMAIL_VERIFICATION share the string "email", so toString() cannot tell them
         * apart; compare the enum constants instead.
         */
        EMAIL_VERIFICATION("email");

        private String data;
        Type(String data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return data;
        }
    }

    public Type type;
    public String data;
    public String fieldError;

    public OnboardingField(Type type) {
        this(type, null);
    }

    public OnboardingField(Type type, String data) {
        this(type, data, null);
    }

    public OnboardingField(Type type, String data, String fieldError) {
        this.type = type;
        this.data = data;
        this.fieldError = fieldError;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("type", type)
                .add("data", data)
                .add("fieldError", fieldError)
                .toString();
    }
}
