package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;

public class ChatActivityData {

    /**
     * Message and presence activities sit side by side in one holder.
     */
    @SerializedName(a = "chatroomMessageActivity")
    public MessageActivity messageActivity;

    @SerializedName(a = "chatroomPresenceActivity")
    public PresenceActivity presenceActivity;
}
