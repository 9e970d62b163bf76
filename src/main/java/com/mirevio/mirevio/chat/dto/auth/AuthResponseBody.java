/*
 * Generic wrapper that holds its payload in a response field.
 */
package com.mirevio.mirevio.chat.dto.auth;

public class AuthResponseBody<T> {
    public T response;

    @Override
    public String toString() {
        return "response: " + response.toString();
    }
}
