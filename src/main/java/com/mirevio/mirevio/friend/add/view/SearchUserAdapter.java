/*
 * Feeds the username search results into a RecyclerView by asking the presenter for the count and
 * for each row's user, so the adapter keeps no list of its own. Each bound row loads the user's
 * small profile image through Glide, shows the username, opens the profile when tapped, and sets
 * the friend button from whether the user is currently followed. A button tap logs a follow event
 * and then asks the presenter to add or remove the friend.
 */
package com.mirevio.mirevio.friend.add.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.analytics.Screen;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.add.presenter.AddByUsernamePresenter;
import com.mirevio.mirevio.ui.button.friend.BlueFriendButton;
import com.mirevio.mirevio.ui.image.UserImageView;
import com.mirevio.mirevio.ui.image.UserImageViewTarget;

class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.SearchUserViewHolder> {

    private AddByUsernamePresenter presenter;
    private RequestManager glide;

    SearchUserAdapter(AddByUsernamePresenter presenter, RequestManager glide) {
        this.presenter = presenter;
        this.glide = glide;
    }

    @Override
    public SearchUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_user_default, parent, false);
        return new SearchUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchUserViewHolder holder, int position) {
        // Called for every position below getItemCount, so the presenter must return a user for
        // each index under the size it reports.
        final User user = presenter.onSearchResultDataNeededAt(position);
        glide.load(user.profileLogoSmall)
                .asBitmap()
                .fitCenter()
                .into(new UserImageViewTarget(holder.userIcon));
        holder.username.setText(user.username);
        // Listeners are set again on every bind, replacing the ones left by the previous user when
        // a holder is recycled.
        holder.root.setOnClickListener((v) -> presenter.onUserItemClicked(user));
        // Followed users get the friend state and a remove action logged with false; all other
        // users get the add action logged with true.
        if (user.currentFollowed) {
            holder.acceptButton.setIsFriend(true);
            holder.acceptButton.setOnClickListener((v) -> {
                AnalyticsHelper.getInstance(v.getContext()).generateFollowEvent(user, Screen.Id.FRIENDS_SEARCH, false);
                presenter.onRemoveFriendButtonClicked(user);
            });
        } else {
            holder.acceptButton.setIsFriend(false);
            holder.acceptButton.setOnClickListener((v) -> {
                AnalyticsHelper.getInstance(v.getContext()).generateFollowEvent(user, Screen.Id.FRIENDS_SEARCH, true);
                presenter.onAddFriendButtonClicked(user);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Asked by the RecyclerView on each layout pass and after notifyDataSetChanged, so the
        // count follows the presenter's data without any copy here.
        return presenter.onSearchResultSizeNeeded();
    }

    static class SearchUserViewHolder extends RecyclerView.ViewHolder {

        View root;
        @BindView(R.id.icon)
        UserImageView userIcon;
        @BindView(R.id.user_name_text)
        TextView username;
        @BindView(R.id.follow)
        BlueFriendButton acceptButton;
        @BindView(R.id.description_text)
        TextView description;

        SearchUserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row view is kept as root, so onBindViewHolder can make the entire row open
            // the user's profile.
            root = itemView;
            // Hidden once when the holder is created; onBindViewHolder never shows it again, so
            // search rows never display a description.
            description.setVisibility(View.GONE);
        }
    }
}
