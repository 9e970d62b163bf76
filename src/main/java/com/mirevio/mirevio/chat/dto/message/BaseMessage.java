/*
 * Abstract base for chat payloads that carry a timestamp and a Type tag, which each subclass
 * reports through getMessageType. toString serialises the object to JSON with the shared Gson from
 * BaseResponse.
 */
package com.mirevio.mirevio.chat.dto.message;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirevio.mirevio.network.dto.response.BaseResponse;

public abstract class BaseMessage implements Comparable<BaseMessage> {

    public enum Type {
        MESSAGE,
        DONATION
    }

    /**
     * Boxed, so it stays null when the JSON omits it; DonationMessage.compareTo checks for that
     * before comparing.
     */
    @Expose
    @SerializedName("timestamp")
    public Long timestamp;

    public abstract Type getMessageType();

    @Override
    public String toString() {
        String json = "";
        try {
            json = BaseResponse.gson.toJson(this);
        } catch (Throwable throwable) {
            Crashlytics.log(Log.getStackTraceString(throwable));
        }
        return json;
    }
}
