/*
 * Keeps two id-keyed lists of users and maps them onto one flat run of adapter positions: the
 * featured title, the featured users, the top title, then the top users. The add methods merge new
 * users by id and redraw the whole list, while updateUser swaps one entry and redraws only its
 * row. getItemCount, getItemViewType, getUser and updateUser all rely on the section-size helpers,
 * so a layout change must go through them together. For example, two featured and three top users
 * give seven positions: titles at 0 and 3, featured users at 1–2, top users at 4–6.
 */
package com.mirevio.mirevio.ui.recycler.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.ui.button.friend.FriendButton;
import com.mirevio.mirevio.ui.image.UserImageView;
import com.mirevio.mirevio.ui.image.UserImageViewTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Two sections of broadcasters, each under its title: the featured ones, then the top ones. A
 * section without users has no title. A user already listed as featured is not listed again among
 * the top ones. Taps on a row and on its follow button go to the {@link OnUserClick} callback.
 */
public class FeaturedBroadcastersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Titles and user rows are inflated from different layouts, so the two view types keep
     * RecyclerView from reusing one as the other.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_USER = 1;

    /**
     * Glide.with(fragment) ties image loads to the fragment passed to the constructor.
     */
    private final RequestManager glide;
    private final List<User> featuredUsers = new ArrayList<>();
    private final List<User> topUsers = new ArrayList<>();
    /**
     * Read when a row is tapped, not when it is bound, so a callback set after binding still gets
     * the taps; with none set, taps do nothing.
     */
    private OnUserClick callback;

    public interface OnUserClick {
        /**
         * The follow button was tapped; the user's currentFollowed is still the old state.
         */
        void onUserFollowed(User user);

        void onUserSelected(User user);
    }

    public FeaturedBroadcastersAdapter(Fragment fragment) {
        glide = Glide.with(fragment);
    }

    public FeaturedBroadcastersAdapter setCallback(OnUserClick callback) {
        this.callback = callback;
        return this;
    }

    public void addFeaturedUsers(List<User> users) {
        if (users == null) return;
        for (User user : users) {
            // Matching is by id, so a user repeated in the same batch or already featured is added
            // once; null entries are skipped.
            if (user != null && indexOf(featuredUsers, user) < 0) {
                featuredUsers.add(user);
                // promoted to featured: it leaves the top list
                int top = indexOf(topUsers, user);
                if (top >= 0) {
                    topUsers.remove(top);
                }
            }
        }
        // Notifies even when the batch added nothing; only a null list returns before this.
        notifyDataSetChanged();
    }

    public void addUsers(List<User> users) {
        if (users == null) return;
        for (User user : users) {
            // A user already featured is refused here, and addFeaturedUsers removes one featured
            // later, so no id is in both lists.
            if (user != null && indexOf(featuredUsers, user) < 0 && indexOf(topUsers, user) < 0) {
                topUsers.add(user);
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        featuredUsers.clear();
        topUsers.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the listed user with the same id by this one and redraws its row.
     */
    public void updateUser(User user) {
        // A user found among the featured is not looked for among the top users; an id in neither
        // list changes nothing.
        int index = indexOf(featuredUsers, user);
        if (index >= 0) {
            featuredUsers.set(index, user);
            notifyItemChanged(featuredStart() + index);
            return;
        }
        index = indexOf(topUsers, user);
        if (index >= 0) {
            topUsers.set(index, user);
            notifyItemChanged(topStart() + index);
        }
    }

    private static int indexOf(List<User> users, User user) {
        for (int i = 0; i < users.size(); i++) {
            // TextUtils.equals treats two null ids as equal, so users without an id all match one
            // another.
            if (TextUtils.equals(users.get(i).id, user.id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A section counts its title plus its users, or nothing when it has no users, which is what
     * drops an empty section's title.
     */
    private int featuredSectionSize() {
        return featuredUsers.isEmpty() ? 0 : featuredUsers.size() + 1;
    }

    private int topSectionSize() {
        return topUsers.isEmpty() ? 0 : topUsers.size() + 1;
    }

    /** Adapter position of the first featured user. */
    private int featuredStart() {
        return 1;
    }

    /** Adapter position of the first top user. */
    private int topStart() {
        // One past the top title, which follows the featured section; with no featured users this
        // gives 1, as the top title is then at 0.
        return featuredSectionSize() + 1;
    }

    @Override
    public int getItemCount() {
        return featuredSectionSize() + topSectionSize();
    }

    @Override
    public int getItemViewType(int position) {
        // With no featured users both checks point at 0, the top title; with no top users the
        // second check is one past getItemCount and never reached.
        if (position == 0 || position == featuredSectionSize()) {
            return TYPE_TITLE;
        }
        return TYPE_USER;
    }

    private User getUser(int position) {
        // Titles never reach here, so each index subtracts the title before its section: position
        // 4 with two featured users gives top index 0.
        if (position < featuredSectionSize()) {
            return featuredUsers.get(position - featuredStart());
        }
        return topUsers.get(position - topStart());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TITLE) {
            return new TitleViewHolder(inflater.inflate(R.layout.list_item_friends_section_title, parent, false));
        }
        return new UserViewHolder(inflater.inflate(R.layout.list_item_user_broadcaster, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            // Position 0 is the top title when there are no featured users, so the empty check
            // tells the two titles apart.
            boolean featured = position == 0 && !featuredUsers.isEmpty();
            ((TitleViewHolder) holder).title.setText(featured
                    ? R.string.featured_broadcasters_title_featured
                    : R.string.featured_broadcasters_title_top);
            return;
        }
        final UserViewHolder userHolder = (UserViewHolder) holder;
        final User user = getUser(position);

        glide.load(user.getProfileLogoSmall())
                .asBitmap()
                .dontAnimate()
                .into(new UserImageViewTarget(userHolder.userImage));
        userHolder.usernameText.setText(user.username);
        // Visibility is set both ways because a recycled row may have hidden it for an earlier
        // user.
        if (TextUtils.isEmpty(user.subtitle)) {
            userHolder.descriptionText.setVisibility(View.GONE);
        } else {
            userHolder.descriptionText.setVisibility(View.VISIBLE);
            userHolder.descriptionText.setText(user.subtitle);
        }
        userHolder.friendButton.setIsFriend(user.currentFollowed);

        // Rebound on every bind, so a recycled row reports the user it shows now.
        userHolder.itemView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onUserSelected(user);
            }
        });
        // The button's argument is not passed on; the callback gets the user captured at bind, so
        // a changed follow state shows only after updateUser rebinds the row.
        userHolder.friendButton.setOnFriendClickedListener(isRequestToSetAsFriend -> {
            if (callback != null) {
                callback.onUserFollowed(user);
            }
        });
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.section_title);
        }
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        final UserImageView userImage;
        final TextView usernameText;
        final TextView descriptionText;
        final FriendButton friendButton;

        UserViewHolder(View itemView) {
            super(itemView);
            userImage = (UserImageView) itemView.findViewById(R.id.icon);
            usernameText = (TextView) itemView.findViewById(R.id.user_name_text);
            descriptionText = (TextView) itemView.findViewById(R.id.description_text);
            friendButton = (FriendButton) itemView.findViewById(R.id.follow);
        }
    }
}
