package com.mirevio.mirevio.legacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.analytics.Screen;
import com.mirevio.mirevio.analytics.Source;
import com.mirevio.mirevio.auth.view.AuthActivity;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.ui.button.friend.FriendButton;
import com.mirevio.mirevio.ui.image.UserImageView;
import com.mirevio.mirevio.ui.image.UserImageViewTarget;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A list of users in one of two modes.
 * <p>
 * Normally a tap opens the user's channel and the follow button follows or unfollows the user
 * (a guest is sent to sign in first). {@link #enableTrackFollow(Screen.Id)} and
 * {@link #setSearchTermToTrack(String)} add analytics for those taps.
 * <p>
 * In selecting mode ({@link #enableSelectingMode(Handler.Callback)}) a tap selects or unselects
 * the user instead, and each change is reported to the callback. The item layout shows the
 * selection with the view {@code select_check}; {@code follow} is optional in both modes.
 */
public class UsersAdapter extends SafeRecyclerViewAdapter<UsersAdapter.UserViewHolder> {

  private final RequestManager mGlide;
  private final int mItemLayout;
  private final User me;
  private final List<User> mUsers = new ArrayList<>();
  /** Ids of the selected users, in the order they were selected. */
  private final Set<String> mSelectedIds = new LinkedHashSet<>();

  private Screen.Id mTrackFollowScreen;
  private String mSearchTerm;
  private Handler.Callback mSelectionCallback;

  public UsersAdapter(Fragment fragment, @LayoutRes int itemLayout, User me) {
    mGlide = Glide.with(fragment);
    mItemLayout = itemLayout;
    this.me = me;
  }

  public UsersAdapter(FragmentActivity activity, @LayoutRes int itemLayout, User me) {
    mGlide = Glide.with(activity);
    mItemLayout = itemLayout;
    this.me = me;
  }

  /**
   * Follow and unfollow taps are sent to analytics as coming from this screen.
   */
  public void enableTrackFollow(Screen.Id screen) {
    mTrackFollowScreen = screen;
  }

  /**
   * A tap on a user is sent to analytics as the result picked for this search term.
   */
  public void setSearchTermToTrack(String searchTerm) {
    mSearchTerm = searchTerm;
  }

  /**
   * Taps now select users. After every change of the selection the callback gets a message whose
   * {@code what} is the number of selected users and whose {@code obj} is the user tapped (null
   * for select all).
   */
  public void enableSelectingMode(Handler.Callback callback) {
    mSelectionCallback = callback;
    safeNotifyDataSetChanged();
  }

  private boolean isSelectingMode() {
    return mSelectionCallback != null;
  }

  public void addUsers(List<User> users) {
    if (users == null || users.isEmpty()) return;
    for (User user : users) {
      if (user != null) {
        mUsers.add(user);
      }
    }
    safeNotifyDataSetChanged();
  }

  /**
   * Empties the list. The selection is kept, so users found again by a later search are still
   * selected.
   */
  public void clear() {
    mUsers.clear();
    safeNotifyDataSetChanged();
  }

  /**
   * Selects every listed user, or unselects them all when all are selected already.
   */
  public void selectAllUsers() {
    boolean allSelected = !mUsers.isEmpty();
    for (User user : mUsers) {
      if (!mSelectedIds.contains(user.id)) {
        allSelected = false;
        break;
      }
    }
    for (User user : mUsers) {
      if (allSelected) {
        mSelectedIds.remove(user.id);
      } else if (user.id != null) {
        mSelectedIds.add(user.id);
      }
    }
    safeNotifyDataSetChanged();
    notifySelectionChanged(null);
  }

  public int getCountOfSelectedUsers() {
    return mSelectedIds.size();
  }

  /**
   * @return the ids of the selected users separated by commas, e.g. "id1,id2", as the share
   *         request takes them; empty when none is selected
   */
  public String getListOfSelectedUsers() {
    return TextUtils.join(",", mSelectedIds);
  }

  private void notifySelectionChanged(User user) {
    if (mSelectionCallback != null) {
      Message message = Message.obtain();
      message.what = mSelectedIds.size();
      message.obj = user;
      mSelectionCallback.handleMessage(message);
    }
  }

  @Override
  public int getItemCount() {
    return mUsers.size();
  }

  @Override
  public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(mItemLayout, parent, false);
    return new UserViewHolder(view);
  }

  @Override
  public void onBindViewHolder(UserViewHolder holder, int position) {
    final User user = mUsers.get(position);

    if (holder.userImage != null) {
      mGlide.load(user.getProfileLogoSmall())
          .asBitmap()
          .dontAnimate()
          .into(new UserImageViewTarget(holder.userImage));
    }
    if (holder.usernameText != null) {
      holder.usernameText.setText(user.username);
    }
    if (holder.descriptionText != null) {
      holder.descriptionText.setVisibility(TextUtils.isEmpty(user.subtitle) ? View.GONE : View.VISIBLE);
      holder.descriptionText.setText(user.subtitle);
    }

    if (holder.selectCheck != null) {
      holder.selectCheck.setVisibility(isSelectingMode() && mSelectedIds.contains(user.id) ? View.VISIBLE : View.GONE);
    }

    if (holder.friendButton != null) {
      // No follow button in selecting mode, nor on the signed-in user's own row.
      boolean isMe = me != null && TextUtils.equals(me.id, user.id);
      holder.friendButton.setVisibility(isSelectingMode() || isMe ? View.GONE : View.VISIBLE);
      holder.friendButton.setIsFriend(user.currentFollowed);
      holder.friendButton.setOnFriendClickedListener(follow -> onFollowClicked(holder.itemView.getContext(), user));
    }

    // Listeners are set on every bind, so a recycled row acts on the user it shows now.
    holder.itemView.setOnClickListener(v -> {
      if (isSelectingMode()) {
        toggleSelection(user);
      } else {
        openChannel(v.getContext(), user);
      }
    });
  }

  private void toggleSelection(User user) {
    if (user.id == null) return;
    if (!mSelectedIds.remove(user.id)) {
      mSelectedIds.add(user.id);
    }
    int position = mUsers.indexOf(user);
    if (position >= 0) {
      safeNotifyItemChanged(position);
    }
    notifySelectionChanged(user);
  }

  private void openChannel(Context context, User user) {
    if (!TextUtils.isEmpty(mSearchTerm)) {
      AnalyticsHelper.getInstance(context)
          .generateSearchEvent(mSearchTerm, user.username, SearchListFragment.SearchType.USERS);
    }
    context.startActivity(ChannelActivity2.getIntent(context, user, Source.USER));
  }

  /**
   * A guest is sent to sign in, and an account without a verified email cannot follow. Otherwise
   * the opposite of the current state is requested, and the row changes once the server agrees.
   */
  private void onFollowClicked(Context context, final User user) {
    if (me == null || me.isGuest()) {
      Intent intent = new Intent(context, AuthActivity.class);
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
      return;
    }
    if (TextUtils.isEmpty(me.verifiedAt)) {
      return;
    }
    final boolean follow = !user.currentFollowed;
    if (mTrackFollowScreen != null) {
      AnalyticsHelper.getInstance(context).generateFollowEvent(user, mTrackFollowScreen, follow);
    }
    final Context appContext = context.getApplicationContext();
    MirevioNetwork.getInstance().toggleFollow(user.id, "user", follow, response -> {
      if (response != null && response.isSuccess()) {
        user.currentFollowed = follow;
        int position = mUsers.indexOf(user);
        if (position >= 0) {
          safeNotifyItemChanged(position);
        }
      } else {
        Toast.makeText(appContext, R.string.error_oops, Toast.LENGTH_LONG).show();
      }
    });
  }

  static class UserViewHolder extends RecyclerView.ViewHolder {
    final UserImageView userImage;
    final TextView usernameText;
    final TextView descriptionText;
    final FriendButton friendButton;
    final View selectCheck;

    UserViewHolder(View itemView) {
      super(itemView);
      // Each view is optional: the item layouts differ in what they show.
      userImage = (UserImageView) itemView.findViewById(R.id.icon);
      usernameText = (TextView) itemView.findViewById(R.id.user_name_text);
      descriptionText = (TextView) itemView.findViewById(R.id.description_text);
      friendButton = (FriendButton) itemView.findViewById(R.id.follow);
      selectCheck = itemView.findViewById(R.id.select_check);
    }
  }
}
