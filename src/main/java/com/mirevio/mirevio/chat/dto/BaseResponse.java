package com.mirevio.mirevio.chat.dto;

import com.google.gson.g;

public class BaseResponse<T> {
    public String message;
    public T result;
    public g errors;

    @Override
    public String toString() {
        // Throws when result is null; errors is not printed.
        return "message: " + message + ", result: " + result.toString();
    }
}
