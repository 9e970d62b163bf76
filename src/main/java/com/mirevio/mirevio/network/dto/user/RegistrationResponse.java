/*
 * Maps the status codes of a registration reply onto enum constants; each constant keeps its own
 * code string in mName, and fromString turns a code string back into its constant.
 */
package com.mirevio.mirevio.network.dto.user;

public enum RegistrationResponse {
    INVALID_USERNAME("USR_INVALID_USERNAME"),
    INVALID_EMAIL("USR_INVALID_EMAIL"),
    MIN_LENGTH_USERNAME("USR_LENGTH_MIN"),
    MAX_LENGTH_USERNAME("USR_LENGTH_MAX"),
    MIN_LENGTH_PASSWORD("USR_PASSWORD_MIN"),
    MAX_LENGTH_PASSWORD("USR_PASSWORD_MAX"),
    DUPLICATE_USERNAME("USR_DUP_USERNAME"),
    DUPLICATE_EMAIL("USR_DUP_EMAIL"),
    OK("OK"),
    ERROR("ERROR");

    /**
     * The code string given to each constant; for example DUPLICATE_EMAIL holds "USR_DUP_EMAIL".
     */
    private final String mName;

    /**
     * Matches exact, case-sensitive code strings, and anything unlisted becomes ERROR. For
     * example, "USR_LENGTH_MIN" gives MIN_LENGTH_USERNAME, while "usr_length_min" gives ERROR. A
     * null value throws NullPointerException from the string switch.
     */
    public static RegistrationResponse fromString(String value) {
        switch(value) {
            case "OK":
                return OK;
            case "USR_INVALID_USERNAME":
                return INVALID_USERNAME;
            case "USR_INVALID_EMAIL":
                return INVALID_EMAIL;
            case "USR_LENGTH_MIN":
                return MIN_LENGTH_USERNAME;
            case "USR_LENGTH_MAX":
                return MAX_LENGTH_USERNAME;
            case "USR_PASSWORD_MIN":
                return MIN_LENGTH_PASSWORD;
            case "USR_PASSWORD_MAX":
                return MAX_LENGTH_PASSWORD;
            case "USR_DUP_USERNAME":
                return DUPLICATE_USERNAME;
            case "USR_DUP_EMAIL":
                return DUPLICATE_EMAIL;
            default:
                return ERROR;
        }
    }

    RegistrationResponse(String mName) {
        this.mName = mName;
    }
}
