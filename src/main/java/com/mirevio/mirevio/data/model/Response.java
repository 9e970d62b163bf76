package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonArray;

/**
 * Wraps a typed result alongside a message and errors.
 */
public class Response<T> {

    @SerializedName(a = "message")
    public String message;

    @SerializedName(a = "result")
    public T result;

    @SerializedName(a = "errors")
    public JsonArray errors;
}
