/*
 * Generic reply envelope holding a message string, a result of type T and an errors array kept as
 * raw JSON. T is bound by the declared type that the caller passes to the parser.
 */
package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonArray;

public class Response<T> {

    @SerializedName(value = "message")
    public String message;

    @SerializedName(value = "result")
    public T result;

    @SerializedName(value = "errors")
    public JsonArray errors;
}
