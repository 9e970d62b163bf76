/*
 * Rich messages are drawn by passing the message's content type and raw text to the Renderer,
 * which draws into a frame inflated once from a stub in the constructor. The same frame is reused
 * on every bind.
 */
package com.mirevio.mirevio.chat.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.chat.Chatroom;
import com.mirevio.mirevio.chat.dto.message.ChatMessage;
import com.mirevio.mirevio.data.model.Hydration;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.drc.Renderer;

public class RichMessageViewHolder extends MessageViewHolder {

    private FrameLayout richContent;

    public RichMessageViewHolder(View itemView, Chatroom chatroom, User me) {
        super(itemView, chatroom, me);
        ViewStub stub = (ViewStub) itemView.findViewById(R.id.message_rich_content_stub);
        // The stub can be inflated only once, so this happens in the constructor rather than in
        // configMessage.
        richContent = (FrameLayout) stub.inflate();
    }

    @Override
    protected void configMessage(ChatMessage chat, Hydration hydration) {
        Renderer.render(chat.contentType)
                .with(chat.text)
                .into(richContent);
    }
}
