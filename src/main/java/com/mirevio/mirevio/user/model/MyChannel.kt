/*
 * A Gson model that pairs a chatroom id and a stream key with the channel fields read from the
 * nested "channel" JSON object.
 */
package com.mirevio.mirevio.user.model

import com.google.gson.annotations.SerializedName

class MyChannel {

    @SerializedName("chatroomObjectId") var chatroomId: String = ""

    @SerializedName("streamKey") var streamKey: String = ""

    /**
     * Starts as an empty ChannelData, so when the key is absent the fields read as empty strings.
     */
    @SerializedName("channel") var channelData: ChannelData = ChannelData()

    class ChannelData {

        @SerializedName("_id") var id: String = ""

        @SerializedName("name") var ownerName: String = ""

        @SerializedName("type") var type: String = ""

        @SerializedName("url") var url: String = ""

    }

}
