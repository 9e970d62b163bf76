package com.mirevio.mirevio.broadcast_legacy;

import com.b.a.a.c;
import com.mirevio.mirevio.chat.Chatroom;
import com.mirevio.mirevio.data.model.User;

import okhttp3.OkHttpClient;

public class BroadcastModule {
    @BroadcastScope
    Chatroom providesChatroom(OkHttpClient okHttpClient, c<User> myUserPref) {
        return new Chatroom(okHttpClient, myUserPref);
    }
}
