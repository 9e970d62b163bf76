package com.mirevio.mirevio.network.dto.broadcast;

import com.google.gson.a.a_2;
import com.google.gson.a.c;
import com.mirevio.mirevio.network.dto.response.BaseResponse;

/**
 * Carries only the identifiers of a broadcast and its chat room, with no stream or viewer data.
 */
public class BasicBroadcast extends BaseResponse {
    @a_2
    @c(a = "broadcastId")
    public String id;
    @a_2
    @c(a = "chatRoomId")
    public String firebaseChatroomId;
    @a_2
    @c(a = "channelUserId")
    public String channelId;
    @a_2
    @c(a = "chatroomObjectId")
    public String chatroomObjectId;
}
