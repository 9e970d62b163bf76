/*
 * Dagger bindings for the chat screen. ChatApiService wraps ChatApi. ChatPresenterImpl is fed by
 * that service, PubsubService and a user Observable, and ChatMessageAdapter is wired to the
 * presenter. A Chatroom is also bound. The presenter, adapter and Chatroom are ChatScope
 * singletons, so everything injected from one component shares the same presenter.
 */
package com.mirevio.mirevio.chat2;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.chat.Chatroom;
import com.mirevio.mirevio.chat2.presenter.ChatPresenter;
import com.mirevio.mirevio.chat2.presenter.ChatPresenterImpl;
import com.mirevio.mirevio.chat2.view.ChatMessageAdapter;
import com.mirevio.mirevio.data.api.ChatApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.data.pubsub.PubsubService;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

import rx.Observable;

@Module
public class ChatModule {

    @Provides
    ChatApiService providesChatApiService(ChatApi chatApi) {
        return new ChatApiService(chatApi);
    }

    @Provides
    @ChatScope
    ChatPresenter providesChatPresenter(ChatApiService chatApiService, PubsubService pubsubService, Observable<User> userObservable) {
        return new ChatPresenterImpl(chatApiService, pubsubService, userObservable);
    }

    @Provides
    @ChatScope
    ChatMessageAdapter providesChatAdapter(ChatPresenter chatPresenter) {
        return new ChatMessageAdapter(chatPresenter);
    }

    @Provides
    @ChatScope
    Chatroom providesChatroom(OkHttpClient okHttpClient, Preference<User> myUserPref) {
        return new Chatroom(okHttpClient, myUserPref);
    }

}
