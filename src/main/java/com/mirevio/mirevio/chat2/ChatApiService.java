/*
 * Exposes the ChatApi endpoints for one chatroom as RxJava Observables: presence listing, join,
 * leave, paged message history and sending. Each call unwraps the result from its response
 * envelope. Every call but sendMessage is resubscribed on error. All five deliver values and
 * errors on the Android main thread, so subscribers can update views directly.
 */
package com.mirevio.mirevio.chat2;

import android.support.v4.util.Pair;

import com.mirevio.mirevio.AppScope;
import com.mirevio.mirevio.data.api.ChatApi;
import com.mirevio.mirevio.data.model.ChatActivities;
import com.mirevio.mirevio.data.model.ChatActivity;
import com.mirevio.mirevio.data.model.Hydration;
import com.mirevio.mirevio.data.model.Message;
import com.mirevio.mirevio.data.model.MessageActivity;
import com.mirevio.mirevio.data.model.Presence;
import com.mirevio.mirevio.data.model.PresenceActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

@AppScope
public class ChatApiService {

    /**
     * Passed to retry, so a failing call is resubscribed up to three more times, four attempts in
     * all, before the error reaches the subscriber.
     */
    private static final long API_RETRY_COUNT = 3L;

    private ChatApi chatApi;

    @Inject
    public ChatApiService(ChatApi chatApi) {
        this.chatApi = chatApi;
    }

    public Observable<Pair<List<PresenceActivity>, Map<String, Hydration>>> getPresences(String chatroomId, int fromPage, int pageSize) {
        // retry sits before map, so only errors from the API call are retried; a null entries
        // array throws inside map and is not retried. Each entry adds its presenceActivity, in
        // response order.
        return chatApi.getPresences(chatroomId, fromPage, pageSize).retry(API_RETRY_COUNT).map(response -> {
            List<PresenceActivity> presences = new ArrayList<>(response.result.entries.length);
            for (ChatActivity chatActivity : response.result.entries) {
                presences.add(chatActivity.data.presenceActivity);
            }
            // The hydrations map is passed through as received, paired with the list.
            Map<String, Hydration> hydrations = response.result.hydrations;
            return Pair.create(presences, hydrations);
        }).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Presence> join(String chatroomId) {
        return chatApi.join(chatroomId).retry(API_RETRY_COUNT).map(response -> response.result).observeOn(AndroidSchedulers
                .mainThread());
    }

    public Observable<Presence> leave(String chatroomId) {
        return chatApi.leave(chatroomId).retry(API_RETRY_COUNT).map(response -> response.result).observeOn(AndroidSchedulers
                .mainThread());
    }

    /**
     * Parameter order differs from getPresences: the page size comes before the page index here.
     */
    public Observable<Pair<List<MessageActivity>, Map<String, Hydration>>> getMessages(String chatroomId, int pageSize,
                                                                              int pageIndex) {
        return chatApi.getMessages(chatroomId, pageSize, pageIndex)
                .retry(API_RETRY_COUNT)
                .map(response -> {
                    List<MessageActivity> messages = new ArrayList<>(response.result.entries.length);
                    for (ChatActivity messageActivity : response.result.entries) {
                        messages.add(messageActivity.data.messageActivity);
                    }
                    Map<String, Hydration> hydrations = response.result.hydrations;
                    return Pair.create(messages, hydrations);
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Message> sendMessage(String chatroomId, String message, String parentEventId) {
        // Sending has no retry, so a failed send errors once and is not posted again.
        return chatApi.sendMessage(chatroomId, message, parentEventId)
                .map(response -> response.result)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
