/*
 * User chat messages share this abstract holder's binding, which runs after the base bind in a
 * fixed order. It sets the whisper or transparent background, then fills the title and subtitle
 * from the sender's hydration held by the event aggregator. It then lets the subclass fill the
 * body through configMessage, and last applies moderation updates for the message. Because
 * moderation runs after configMessage, a HIDE update overwrites the body text the subclass just
 * set.
 */
package com.mirevio.mirevio.chat.holder;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.chat.Chatroom;
import com.mirevio.mirevio.chat.dto.message.ChatMessage;
import com.mirevio.mirevio.chat.moderation.Action;
import com.mirevio.mirevio.chat.moderation.ModerationHelper;
import com.mirevio.mirevio.data.model.Hydration;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.util.log.LogUtil;

import java.util.Set;

abstract class MessageViewHolder extends BaseMessageViewHolder {

    private TextView subtitle;
    private TextView moderationText;

    MessageViewHolder(View itemView, Chatroom chatroom, User me) {
        super(itemView, chatroom, me);
        subtitle = (TextView) itemView.findViewById(R.id.message_subtitle_text);
    }

    @Override
    public void bind(ChatMessage chat) {
        super.bind(chat);

        boolean isWhisper = mChatroom.isWhisper(chat);
        Hydration hydration = mEvents.getHydration(chat.senderId);

        // The background is set on every bind because holders are recycled between whisper and
        // normal rows.
        int background;
        if (isWhisper) {
            background = ContextCompat.getColor(itemView.getContext(), R.color.old_whisper_background);
        } else {
            background = Color.TRANSPARENT;
        }

        itemView.setBackgroundColor(background);
        if (hydration != null) {
            setMessageImage(hydration);
            if (isWhisper) {
                Hydration target;
                // If the current user sent the whisper, the target is looked up by parentEventId;
                // otherwise the target is the current user, and a missing target name becomes an
                // empty string in the title.
                if (TextUtils.equals(chat.senderId, mChatroom.getUserId())) {
                    target = mEvents.getHydration(chat.parentEventId);
                } else {
                    target = mEvents.getHydration(mChatroom.getUserId());
                }
                title.setText(title.getContext().getString(R.string.whisper_title_text, hydration.realmGet$name(), target == null ? "" : target.realmGet$name()));
                title.setTextColor(ContextCompat.getColor(title.getContext(), R.color.old_whisper_title_text));
                subtitle.setVisibility(View.GONE);
            } else {
                title.setText(hydration.realmGet$name());
                // The name colour comes from the sender's roles in the moderation state.
                title.setTextColor(ContextCompat.getColor(title.getContext(), ModerationHelper.getRoleColor(mEvents.getModeration().getUserRoles(chat.senderId))));
                subtitle.setVisibility(View.VISIBLE);
                // A subtitle such as "Pro" is shown as " / Pro"; an empty one clears the text but
                // leaves the view visible.
                subtitle.setText(!TextUtils.isEmpty(hydration.realmGet$subtitle()) ? String.format(" / %s", hydration.realmGet$subtitle()) : null);
            }
        } else {
            // Without hydration, the title and subtitle are cleared, but the avatar and background
            // still change.
            title.setText(null);
            subtitle.setText(null);
        }
        configMessage(chat, hydration);
        moderate(mEvents.getMessages().getUpdates(chat.messageId));
    }

    private void moderate(Set<Action> updates) {
        // Any notice from a previous bind is hidden first, so a recycled holder shows none unless
        // this message has MUTE.
        if (moderationText != null) {
            moderationText.setVisibility(View.GONE);
        }
        if (updates == null) {
            return;
        }
        for (Action update : updates) {
            switch (update) {
                case MUTE:
                    if (moderationText == null) {
                        // The stub is inflated once and the result is cached, since the stub is
                        // gone from the hierarchy after inflate; a layout without it logs and
                        // stops processing the remaining updates.
                        ViewStub stub = (ViewStub) itemView.findViewById(R.id.message_moderation_text_stub);
                        if (stub == null) {
                            LogUtil.loge(TAG, "'MUTE' was called for " + getClass().getSimpleName());
                            return;
                        }
                        moderationText = (TextView) stub.inflate();
                    }
                    moderationText.setText(R.string.user_was_muted_for_this_message);
                    moderationText.setVisibility(View.VISIBLE);
                    break;
                case HIDE:
                    // HIDE replaces the body with the removed-message string in dark grey.
                    if (message != null) {
                        message.setText(R.string.message_removed);
                        message.setTextColor(Color.DKGRAY);
                    }
                    break;
            }
        }

    }

    /**
     * Subclasses fill the body here; it is called after the title is set and before moderation is
     * applied.
     */
    protected abstract void configMessage(ChatMessage chat, Hydration hydration);

}
