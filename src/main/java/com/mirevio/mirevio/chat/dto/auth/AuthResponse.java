/*
 * Generic wrapper that holds its payload in a data field.
 */
package com.mirevio.mirevio.chat.dto.auth;

public class AuthResponse<T> {
    public T data;

    @Override
    public String toString() {
        return "data: " + data.toString();
    }
}
