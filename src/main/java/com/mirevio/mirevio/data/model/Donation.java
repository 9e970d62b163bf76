package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;

public class Donation extends Message {

    @Override
    public Message.Type getType() {
        return Message.Type.DONATION;
    }

    @SerializedName(a = "donorUserId")
    public String donorUserId;

    @SerializedName(a = "donorUserObjectId")
    public String donorUserObjectId;

    @SerializedName(a = "donorUsername")
    public String donorUsername;

    @SerializedName(a = "beneficiaryUserId")
    public String beneficiaryUserId;

    @SerializedName(a = "beneficiaryUserObjectId")
    public String beneficiaryUserObjectId;

    @SerializedName(a = "beneficiaryUsername")
    public String beneficiaryUsername;

    @SerializedName(a = "amount")
    public long amount;

    /**
     * This String field hides Message's long eventId, and compareTo uses the inherited long field.
     */
    @SerializedName(a = "eventId")
    public String eventId;

    @SerializedName(a = "message")
    public String message;

    /**
     * This hides Message's timestamp, so the value read depends on the reference type.
     */
    @SerializedName(a = "timestamp")
    public long timestamp;
}
