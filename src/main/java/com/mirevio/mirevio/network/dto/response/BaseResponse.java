/*
 * Base for server replies that carry a status and message, and holder of one Gson instance shared
 * by other classes.
 */
package com.mirevio.mirevio.network.dto.response;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    private static final String OK = "OK";
    /**
     * Gson skips static fields anyway, so transient changes nothing here.
     */
    public static transient Gson gson = new Gson();

    @SerializedName(value = "status")
    @Expose
    public String status;

    @SerializedName(value = "message")
    @Expose
    public String message;

    public boolean isSuccess() {
        // A missing status counts as success; otherwise only the exact, case-sensitive string OK
        // does, so "ok" fails.
        return status == null || TextUtils.equals(status, OK);
    }

    @Override
    public String toString() {
        return gson.toJson(this);
    }
}
