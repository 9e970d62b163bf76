package com.mirevio.mirevio.chat;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.chat.aggregation.ChatroomEventAggregator;
import com.mirevio.mirevio.data.model.Hydration;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.legacy.SafeRecyclerViewAdapter;
import com.mirevio.mirevio.ui.image.UserImageView;
import com.mirevio.mirevio.ui.image.UserImageViewTarget;

/**
 * The users of one of the chatroom's lists (recent viewers, ignored, moderators, muted or
 * banned), read straight from the chatroom's aggregator. The owning fragment keeps it in step
 * through the safe notify calls when membership, ignore or presence events arrive.
 */
public class ChatUserAdapter extends SafeRecyclerViewAdapter<ChatUserAdapter.ChatUserViewHolder> {

    public interface OnUserClickListener {
        void onClick(String userId);
    }

    private final RequestManager mGlide;
    private final ChatroomEventAggregator mEvents;
    private final User.ListType mListType;
    private OnUserClickListener mOnClickListener;

    public ChatUserAdapter(ChatUserFragment fragment, Chatroom chatroom, User.ListType listType) {
        mGlide = Glide.with(fragment);
        mEvents = chatroom.getEvents();
        mListType = listType;
    }

    public void setOnClickListener(OnUserClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mEvents.getUserListSize(mListType);
    }

    @Override
    public ChatUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_default, parent, false);
        return new ChatUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatUserViewHolder holder, int position) {
        final String userId = mEvents.getUser(position, mListType);
        // Users are listed only once hydrated, but a missing hydration still shows an empty row.
        Hydration hydration = mEvents.getHydration(userId);
        String name = hydration == null ? null : hydration.realmGet$name();
        String subtitle = hydration == null ? null : hydration.realmGet$subtitle();

        holder.usernameText.setText(name);
        if (holder.descriptionText != null) {
            holder.descriptionText.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
            holder.descriptionText.setText(subtitle);
        }
        if (holder.userImage != null) {
            mGlide.load(hydration == null ? null : hydration.realmGet$profileLogoSmall())
                    .asBitmap()
                    .dontAnimate()
                    .into(new UserImageViewTarget(holder.userImage));
        }

        // Set on every bind, so a recycled row reports the user it shows now.
        holder.itemView.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(userId);
            }
        });
    }

    static class ChatUserViewHolder extends RecyclerView.ViewHolder {
        final UserImageView userImage;
        final TextView usernameText;
        final TextView descriptionText;

        ChatUserViewHolder(View itemView) {
            super(itemView);
            userImage = (UserImageView) itemView.findViewById(R.id.icon);
            usernameText = (TextView) itemView.findViewById(R.id.user_name_text);
            descriptionText = (TextView) itemView.findViewById(R.id.description_text);
            // The chat lists act through the user menu, so the row has no follow button.
            View follow = itemView.findViewById(R.id.follow);
            if (follow != null) {
                follow.setVisibility(View.GONE);
            }
        }
    }
}
