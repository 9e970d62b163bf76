/*
 * Defines the calls between the chat view and its presenter. bindView ties a ChatView to a
 * chatroom name and channel id, and unbindView releases it. The view pulls list data through the
 * count and per-position Message and Hydration methods, and the other methods forward lifecycle
 * changes and clicks.
 */
package com.mirevio.mirevio.chat2.presenter;

import android.support.v4.util.Pair;

import com.mirevio.mirevio.chat2.view.ChatView;
import com.mirevio.mirevio.data.model.Hydration;
import com.mirevio.mirevio.data.model.Message;

public interface ChatPresenter {
    void bindView(ChatView view, String chatroomName, String channelId);

    void unbindView();

    void onViewResumes();

    void onViewPauses();

    int onMessageCountRequested();

    Pair<Message, Hydration> onMessageDataRequested(int position);

    void onMessageClicked(Message message);

    CharSequence onUserMentionRequested(String username);

    void onBackButtonClicked();

    void onChatOptionsButtonClicked();

    void onSlowModeButtonClicked();

    void onChatBoxClicked();

    void onCloseButtonClicked();

    void onDonateButtonClicked();

    void onSendButtonClicked();
}
