package com.mirevio.mirevio.network.dto.broadcast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirevio.mirevio.network.dto.response.BaseResponse;

/**
 * Carries only the identifiers of a broadcast and its chat room, with no stream or viewer data.
 */
public class BasicBroadcast extends BaseResponse {
    @Expose
    @SerializedName(a = "broadcastId")
    public String id;
    @Expose
    @SerializedName(a = "chatRoomId")
    public String firebaseChatroomId;
    @Expose
    @SerializedName(a = "channelUserId")
    public String channelId;
    @Expose
    @SerializedName(a = "chatroomObjectId")
    public String chatroomObjectId;
}
