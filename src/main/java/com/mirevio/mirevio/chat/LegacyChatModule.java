/*
 * Dagger module that builds a ChatApiService around the injected ChatApi, and a Chatroom from the
 * HTTP client and the current-user preference. Only the Chatroom binding is scoped; each
 * ChatApiService request runs the method again and gets a new instance.
 */
package com.mirevio.mirevio.chat;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.channel2.ChannelScope2;
import com.mirevio.mirevio.chat2.ChatApiService;
import com.mirevio.mirevio.data.api.ChatApi;
import com.mirevio.mirevio.data.model.User;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

@Module()
public class LegacyChatModule {

    @Provides
    ChatApiService providesChatApiService(ChatApi chatApi) {
        return new ChatApiService(chatApi);
    }

    /**
     * One Chatroom per ChannelScope2 component, so every injection within that scope shares the
     * same room.
     */
    @Provides
    @ChannelScope2
    Chatroom providesChatroom(OkHttpClient okHttpClient, Preference<User> myUserPref) {
        return new Chatroom(okHttpClient, myUserPref);
    }

}
