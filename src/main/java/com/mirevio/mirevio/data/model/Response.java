package com.mirevio.mirevio.data.model;

import com.google.gson.a.c;
import com.google.gson.g;

/**
 * Wraps a typed result alongside a message and errors.
 */
public class Response<T> {

    @c(a = "message")
    public String message;

    @c(a = "result")
    public T result;

    @c(a = "errors")
    public g errors;
}
