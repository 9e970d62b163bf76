/*
 * Generic response wrapper with a message, a typed result and a raw Gson JSON array of errors.
 */
package com.mirevio.mirevio.chat.dto;

import com.google.gson.JsonArray;

public class BaseResponse<T> {
    public String message;
    public T result;
    public JsonArray errors;

    @Override
    public String toString() {
        return "message: " + message + ", result: " + result.toString();
    }
}
