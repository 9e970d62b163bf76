package com.mirevio.mirevio.data.model;

import com.google.gson.a.c;

public class Donation extends Message {

    @Override
    public Message.Type getType() {
        return Message.Type.DONATION;
    }

    @c(a = "donorUserId")
    public String donorUserId;

    @c(a = "donorUserObjectId")
    public String donorUserObjectId;

    @c(a = "donorUsername")
    public String donorUsername;

    @c(a = "beneficiaryUserId")
    public String beneficiaryUserId;

    @c(a = "beneficiaryUserObjectId")
    public String beneficiaryUserObjectId;

    @c(a = "beneficiaryUsername")
    public String beneficiaryUsername;

    @c(a = "amount")
    public long amount;

    /**
     * This String field hides Message's long eventId, and compareTo uses the inherited long field.
     */
    @c(a = "eventId")
    public String eventId;

    @c(a = "message")
    public String message;

    /**
     * This hides Message's timestamp, so the value read depends on the reference type.
     */
    @c(a = "timestamp")
    public long timestamp;
}
