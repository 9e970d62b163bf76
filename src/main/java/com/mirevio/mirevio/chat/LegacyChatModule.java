package com.mirevio.mirevio.chat;

import com.mirevio.mirevio.channel2.ChannelScope2;
import com.mirevio.mirevio.chat2.ChatApiService;
import com.mirevio.mirevio.data.api.ChatApi;
import com.mirevio.mirevio.data.pubsub.PubsubService;

import dagger.Module;
import dagger.Provides;

@Module()
public class LegacyChatModule {

    @Provides
    ChatApiService providesChatApiService(ChatApi chatApi) {
        return new ChatApiService(chatApi);
    }

    /**
     * One Chatroom per ChannelScope2 component, so every injection within that scope shares the
     * same pubsub-backed room.
     */
    @Provides
    @ChannelScope2
    Chatroom providesChatroom(PubsubService pubsubService) {
        return new Chatroom(pubsubService);
    }

}
