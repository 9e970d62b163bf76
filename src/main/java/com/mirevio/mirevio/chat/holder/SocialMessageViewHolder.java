/*
 * Social rows show the inline message's text with mention spans, the sender name and the avatar.
 * Because this holder extends the base directly, it has no whisper styling and no moderation
 * handling.
 */
package com.mirevio.mirevio.chat.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.chat.Chatroom;
import com.mirevio.mirevio.chat.dto.message.ChatMessage;
import com.mirevio.mirevio.chat.dto.message.InlineMessage;
import com.mirevio.mirevio.data.model.User;

public class SocialMessageViewHolder extends BaseMessageViewHolder {

    public SocialMessageViewHolder(View itemView, Chatroom chatroom, User me) {
        super(itemView, chatroom, me);
        ViewStub stub = (ViewStub) itemView.findViewById(R.id.message_text_stub);
        // The text view is inflated from its stub once per holder.
        message = (TextView) stub.inflate();
    }

    @Override
    public void bind(ChatMessage chat) {
        super.bind(chat);
        // The text view is made visible again on every bind.
        message.setVisibility(View.VISIBLE);
        InlineMessage inlineMessage = chat.getInlineMessage();
        if (inlineMessage != null) {
            message.setText(addMentions(inlineMessage.text));
            title.setText(inlineMessage.senderName);
            setMessageImage(inlineMessage.profileLogoSmall);
        }
    }
}
