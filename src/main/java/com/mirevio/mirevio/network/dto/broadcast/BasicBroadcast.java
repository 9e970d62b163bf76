/*
 * Gson-mapped response carrying a broadcast id plus its chat room and channel identifiers; JSON
 * keys differ from field names, so the SerializedName values must stay as they are.
 */
package com.mirevio.mirevio.network.dto.broadcast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirevio.mirevio.network.dto.response.BaseResponse;

public class BasicBroadcast extends BaseResponse {
    @Expose
    @SerializedName("broadcastId")
    public String id;
    @Expose
    @SerializedName("chatRoomId")
    public String firebaseChatroomId;
    @Expose
    @SerializedName("channelUserId")
    public String channelId;
    @Expose
    @SerializedName("chatroomObjectId")
    public String chatroomObjectId;
}
