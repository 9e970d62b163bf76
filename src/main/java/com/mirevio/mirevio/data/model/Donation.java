/*
 * A chat message that reports a donation, adding donor, beneficiary, amount, event id, message
 * text and timestamp fields to Message.
 */
package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;

public class Donation extends Message {

    /**
     * Lets code that holds a plain Message reference tell a donation apart by its type instead of
     * by its class.
     */
    @Override
    public Message.Type getType() {
        return Message.Type.DONATION;
    }

    /**
     * The donor and the beneficiary are each given by an id, an object id and a username, read
     * from the matching JSON keys.
     */
    @SerializedName(value = "donorUserId")
    public String donorUserId;

    @SerializedName(value = "donorUserObjectId")
    public String donorUserObjectId;

    @SerializedName(value = "donorUsername")
    public String donorUsername;

    @SerializedName(value = "beneficiaryUserId")
    public String beneficiaryUserId;

    @SerializedName(value = "beneficiaryUserObjectId")
    public String beneficiaryUserObjectId;

    @SerializedName(value = "beneficiaryUsername")
    public String beneficiaryUsername;

    @SerializedName(value = "amount")
    public long amount;

    @SerializedName(value = "eventId")
    public String eventId;

    @SerializedName(value = "message")
    public String message;

    @SerializedName(value = "timestamp")
    public long timestamp;
}
