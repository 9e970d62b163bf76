package com.mirevio.mirevio.data.model;

import com.google.gson.a.c;

public class ChatActivityData {

    /**
     * Message and presence activities sit side by side in one holder.
     */
    @c(a = "chatroomMessageActivity")
    public MessageActivity messageActivity;

    @c(a = "chatroomPresenceActivity")
    public PresenceActivity presenceActivity;
}
