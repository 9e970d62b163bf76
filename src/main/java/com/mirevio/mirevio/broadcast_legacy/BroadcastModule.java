/*
 * Supplies a Chatroom built from the HTTP client and the stored current-user preference, marked
 * with the broadcast package's BroadcastScope annotation.
 */
package com.mirevio.mirevio.broadcast_legacy;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.broadcast.BroadcastScope;
import com.mirevio.mirevio.chat.Chatroom;
import com.mirevio.mirevio.data.model.User;

import okhttp3.OkHttpClient;

public class BroadcastModule {
    @BroadcastScope
    Chatroom providesChatroom(OkHttpClient okHttpClient, Preference<User> myUserPref) {
        return new Chatroom(okHttpClient, myUserPref);
    }
}
