/*
 * Enumerates four outcomes: success, generic error, authentication failure, bad syntax.
 */
package com.mirevio.mirevio.chat.network;

public enum ChatResponse {
    SUCCESS,
    ERROR,
    AUTH_FAILURE,
    BAD_SYNTAX
}
