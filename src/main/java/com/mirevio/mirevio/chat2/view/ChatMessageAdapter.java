/*
 * Feeds chat messages from ChatPresenter into a RecyclerView without keeping a list of its own:
 * the count, the view type and each row's content are all fetched from the presenter by position.
 * getItemViewType turns the message type's ordinal into a view type. onCreateViewHolder picks the
 * donation card or the standard card from it, and onBindViewHolder casts the holder back by the
 * same type, so the two must agree. Plain-text messages get web links filtered by a domain filter
 * chosen per sender. Other content types are passed to a renderer.
 */
package com.mirevio.mirevio.chat2.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mirevio.mirevio.drc.Renderer;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.chat2.presenter.ChatPresenter;
import com.mirevio.mirevio.data.model.Hydration;
import com.mirevio.mirevio.data.model.Message;
import com.mirevio.mirevio.url.DomainMatchFilter;
import com.mirevio.mirevio.url.UrlTransformFilter;

import javax.inject.Inject;

public class ChatMessageAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ChatPresenter presenter;
    private Linkify.MatchFilter whitelistFilter;
    private Linkify.MatchFilter bypassedFilter;
    private Linkify.TransformFilter transformFilter;

    @Inject
    public ChatMessageAdapter(ChatPresenter presenter) {
        this.presenter = presenter;
        // Both filters are built once and shared by every row; bindMessageData picks
        // bypassedFilter only when the sender's hydration reports trustAllLinks.
        this.whitelistFilter = new DomainMatchFilter(false);
        this.bypassedFilter = new DomainMatchFilter(true);
        this.transformFilter = new UrlTransformFilter();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        View view;
        // Any type other than DONATION, NORMAL included, gets the standard card layout.
        if (viewType == Message.Type.DONATION.ordinal()) {
            view = inflater.inflate(R.layout.card_donation_chat_message, parent, false);
            holder = new DonationMessageViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.card_chat_message, parent, false);
            holder = new MessageViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The Hydration half supplies the sender's name, avatar and link trust. The casts below
        // assume that getType matches what getItemViewType reported for this position, since that
        // decided which holder was created.
        final Pair<Message, Hydration> data = presenter.onMessageDataRequested(position);
        switch (data.first.getType()) {

            case NORMAL:
                bindMessageData((MessageViewHolder) holder, data);
                break;
            case DONATION:
                bindDonationData((DonationMessageViewHolder) holder, data);
                break;
            default:
                break;
        }
    }

    private void bindMessageData(final MessageViewHolder holder,
                                 final Pair<Message, Hydration> data) {
        final Context context = holder.itemView.getContext();

        // The lambda captures this row's data, so rebinding a recycled holder replaces the
        // listener instead of keeping the earlier message.
        holder.itemView.setOnClickListener((view) -> presenter.onMessageClicked(data.first));

        final int bgResID;
        if (data.first.isWhisper) {
            bgResID = R.color.old_whisper_background;
        } else {
            bgResID = android.R.color.transparent;
        }
        // The background is set on every bind, the transparent case included, because a recycled
        // holder may still carry the whisper colour from an earlier row.
        holder.itemView.setBackgroundResource(bgResID);

        if (data.second.realmGet$profileLogoSmall() != null) {
            Glide.with(context)
                    .load(data.second.realmGet$profileLogoSmall())
                    .placeholder(R.drawable.default_profile_pic)
                    .fallback(R.drawable.default_profile_pic)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(holder.icon);
        } else {
            // Clearing first cancels any Glide load still pending on this recycled ImageView, so
            // an older avatar cannot arrive after the default picture is set.
            Glide.clear(holder.icon);
            holder.icon.setImageResource(R.drawable.default_profile_pic);
        }
        holder.username.setText(data.second.realmGet$name());
        holder.username.setVisibility(View.VISIBLE);

        // A null or empty contentType counts as plain text, as does text/plain. Any other value is
        // treated as rich content.
        if (TextUtils.isEmpty(data.first.contentType)
            || "text/plain".equals(data.first.contentType)) {

            holder.richContentContainer.setVisibility(View.GONE);
            // The text goes through the presenter's mention handling first, and Linkify then adds
            // URL spans to that result.
            holder.message.setText(presenter.onUserMentionRequested(data.first.text));
            holder.message.setTextColor(Color.WHITE);
            final Linkify.MatchFilter filter = data.second.realmGet$trustAllLinks()
                    ? bypassedFilter : whitelistFilter;
            // Each WEB_URL match becomes a link only if the chosen filter accepts it, and
            // transformFilter rewrites the URL that the link opens.
            Linkify.addLinks(holder.message, Patterns.WEB_URL, null,
                    filter, transformFilter);
            holder.message.setVisibility(View.VISIBLE);
        } else {

            // The message view and the rich container are toggled in both branches, so a reused
            // holder never shows both.
            holder.message.setVisibility(View.GONE);
            holder.richContentContainer.setVisibility(View.VISIBLE);
            Renderer.render(data.first.contentType).with(data.first.text).into(holder.richContentContainer);
        }
    }

    private void bindDonationData(final DonationMessageViewHolder holder,
                                  final Pair<Message, Hydration> data) {
    }

    @Override
    public int getItemCount() {
        // A null presenter yields an empty list.
        return presenter == null ? 0 : presenter.onMessageCountRequested();
    }

    @Override
    public int getItemViewType(int position) {
        // Fetches the whole pair just to read its type. The enum ordinal serves as the view type
        // key that onCreateViewHolder compares against DONATION.
        return presenter.onMessageDataRequested(position).first.getType().ordinal();
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor and are non-null until the
     * binding is unbound.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_name_text)
        TextView username;
        @BindView(R.id.subtitle_text)
        TextView subtitle;
        @BindView(R.id.message_text)
        TextView message;
        @BindView(R.id.moderation_text)
        TextView moderatedMessage;
        @BindView(R.id.message_icon)
        ImageView icon;
        @BindView(R.id.rich_content)
        FrameLayout richContentContainer;

        MessageViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    class DonationMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.donation_amount)
        TextView amount;
        @BindView(R.id.donation_title)
        TextView title;
        @BindView(R.id.donation_message)
        TextView message;

        DonationMessageViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    class DynamicMessageViewHolder extends RecyclerView.ViewHolder {

        public DynamicMessageViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
