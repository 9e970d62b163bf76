/*
 * Lists the parameter names used when sending a report; toString returns the wire name, so
 * ABUSER_ID prints as abuserId rather than the constant name.
 */
package com.mirevio.mirevio.network.dto.misc;

public enum ReportParameters {

    USERNAME("username"),
    ABUSER_ID("abuserId"),
    CATEGORY("category"),
    ORIGIN("origin"),
    IS_LIVE("isLive"),
    MESSAGE_ID("messageId"),
    CHANNEL_ID("channelId"),
    CHATROOM_ID("chatroomId"),
    BROADCAST_ID("broadcastId"),
    VIDEO_TIMESTAMP("videoTimestamp");

    private final String type;

    ReportParameters(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
