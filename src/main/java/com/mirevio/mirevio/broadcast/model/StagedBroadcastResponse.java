/*
 * Gson model that maps the JSON key broadcastId onto a string field.
 */
package com.mirevio.mirevio.broadcast.model;

import com.google.gson.annotations.SerializedName;

public class StagedBroadcastResponse {

    @SerializedName(value = "broadcastId")
    public String broadcastId;
}
