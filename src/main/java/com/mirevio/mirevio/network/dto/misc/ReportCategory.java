/*
 * Holds one report category as a key with its display text, plus an enum of report types whose
 * toString gives the labels Channel, Chat and Profile.
 */
package com.mirevio.mirevio.network.dto.misc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirevio.mirevio.network.dto.response.BaseResponse;

public class ReportCategory {

    @Expose
    @SerializedName(value = "key")
    public String key;

    @Expose
    @SerializedName(value = "text")
    public String text;

    @Override
    public String toString() {
        // Uses the shared Gson in BaseResponse; with default settings null fields are left out of
        // the JSON.
        return BaseResponse.gson.toJson(this, ReportCategory.class);
    }

    public enum Type {
        CHANNEL("Channel"),
        CHAT("Chat"),
        PROFILE("Profile");

        private final String type;

        Type(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return type;
        }
    }
}
