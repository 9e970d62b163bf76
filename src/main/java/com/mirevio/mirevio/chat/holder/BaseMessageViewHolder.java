/*
 * Chat rows share this RecyclerView holder base: the constructor finds the title, source-icon and
 * avatar views and builds one rounded-corner transformation, while subclasses assign the message
 * text view. bind installs a row click listener and sets the platform icon from the message realm,
 * and subclasses call super.bind first. addMentions wraps text in a SpannableString and marks each
 * match of the current user's mention pattern, recursing from the end of the previous match.
 * setMessageImage loads an avatar URL or a default drawable through that shared transformation.
 */
package com.mirevio.mirevio.chat.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.chat.ChatAdapter;
import com.mirevio.mirevio.chat.Chatroom;
import com.mirevio.mirevio.chat.aggregation.ChatroomEventAggregator;
import com.mirevio.mirevio.chat.dto.message.ChatMessage;
import com.mirevio.mirevio.chat.moderation.Action;
import com.mirevio.mirevio.data.model.Hydration;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.ui.text.MentionSpan;
import com.mirevio.mirevio.util.image.ImageUtil;

import java.util.Set;
import java.util.regex.Matcher;

public abstract class BaseMessageViewHolder extends RecyclerView.ViewHolder {

    static final String TAG = "Chat";
    final Chatroom mChatroom;
    final ChatroomEventAggregator mEvents;
    private final Transformation<Bitmap>[] mIconTransformation;
    /**
     * The base never assigns message; each subclass sets it in its constructor, so code here
     * checks it for null.
     */
    TextView title, message;
    private User me;
    private MentionSpan mentionSpan;
    private ChatAdapter.OnMessageClickListener mOnClickListener;
    private AppCompatImageView source;
    private ImageView icon;

    BaseMessageViewHolder(View itemView, Chatroom chatroom, User me) {
        super(itemView);
        Context context = itemView.getContext();
        mChatroom = chatroom;
        this.me = me;
        mEvents = mChatroom.getEvents();
        // Built once per holder and reused for every avatar load in setMessageImage.
        mIconTransformation = ImageUtil.getRoundedCornerTransformation(context, R.dimen.chat_avatar_corner_radius);
        title = (TextView) itemView.findViewById(R.id.message_title_text);
        source = (AppCompatImageView) itemView.findViewById(R.id.message_source_icon);
        icon = (ImageView) itemView.findViewById(R.id.message_icon);
        mentionSpan = new MentionSpan(context);
    }

    /**
     * Returns this so it can be chained after construction; while no listener is set, row clicks
     * do nothing.
     */
    public BaseMessageViewHolder withClickListener(ChatAdapter.OnMessageClickListener listener) {
        mOnClickListener = listener;
        return this;
    }

    /**
     * Removes row padding and limits the text to one line, but only when a subclass has set
     * message.
     */
    public void setHUDMode() {
        itemView.setPadding(0, 0, 0, 0);
        if (message != null) {
            message.setLines(1);
            message.setSingleLine();
        }
    }

    public void setPrioritizedMode() {

    }

    void setMessageImage(Hydration hydration) {
        setMessageImage(hydration.realmGet$profileLogoSmall());
    }

    /**
     * A null URL shows the default profile picture; both branches apply the same rounded-corner
     * transformation.
     */
    void setMessageImage(String url) {
        if (url == null) {
            ImageUtil.loadDrawable(icon.getContext(), R.drawable.default_profile_pic).transform(mIconTransformation).into(icon);
        } else {
            ImageUtil.loadUserIcon(icon.getContext(), url).transform(mIconTransformation).into(icon);
        }
    }

    /**
     * Only a signed-in user who is not a guest gets mention spans; otherwise the plain string is
     * returned with no spans.
     */
    CharSequence addMentions(String original) {
        if (me != null && !me.isGuest()) {
            Matcher matcher = me.getMentionRegexp().matcher(original);
            Spannable message = new SpannableString(original);
            message = addMentions(matcher, message, 0);
            return message;
        } else {
            return original;
        }
    }

    private Spannable addMentions(Matcher routingMatcher, Spannable message, int from) {
        // find(from) resets the matcher and searches from the given index. Each mention found adds
        // one level of recursion, continuing at the previous mention's end, so the boundary char
        // after it can lead the next match.
        if (routingMatcher.find(from)) {
            // Groups 1 and 3 are trimmed off the match so the span covers only what lies between
            // them; e.g. a match from 4 to 10 with one-character groups 1 and 3 gives a span from
            // 5 to 9.
            int start = routingMatcher.start() + routingMatcher.group(1).length();
            int end = routingMatcher.end() - routingMatcher.group(3).length();
            // When the mention fills the whole text (length 4, start 0, end 4), a space is
            // appended; the matcher's indices still hold because text is only added at the end.
            if (message.length() == end - start) {
                message = new SpannableString(message + " ");
            }
            message.setSpan(mentionSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            addMentions(routingMatcher, message, end);
        }
        return message;
    }

    /**
     * The update set is fetched once per bind and captured by the listener, which passes whether
     * it holds HIDE.
     */
    public void bind(ChatMessage message) {
        Set<Action> actions = mEvents.getMessages().getUpdates(message.messageId);
        itemView.setOnClickListener(v -> {
            if (mOnClickListener == null)
                return;
            mOnClickListener.onClick(message, actions.contains(Action.HIDE));
        });
        setSource(message);
    }

    private void setSource(ChatMessage message) {
        Integer resId;
        switch (message.getRealm()) {
            case FACEBOOK:
                resId = R.drawable.ic_facebook_sm;
                break;
            case PERISCOPE:
                resId = R.drawable.ic_periscope_sm;
                break;
            case YOUTUBE:
                resId = R.drawable.ic_youtube_sm;
                break;
            case TWITCH:
                resId = R.drawable.ic_twitch_sm;
                break;
            case MIXER:
                resId = R.drawable.ic_mixer;
                break;
            // Unknown realms clear the icon and return early without setting an image resource.
            default:
                // Both drawables are cleared so a recycled holder does not keep the previous row's
                // platform icon.
                source.setBackgroundDrawable(null);
                source.setImageDrawable(null);
                return;
        }
        source.setImageResource(resId);
    }
}
