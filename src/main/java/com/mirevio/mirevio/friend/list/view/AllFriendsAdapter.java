package com.mirevio.mirevio.friend.list.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.analytics.Screen;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.presenter.FriendListPresenter;
import com.mirevio.mirevio.friend.list.view.model.FriendItemModel;
import com.mirevio.mirevio.friend.list.view.model.NoFriendsModel;
import com.mirevio.mirevio.friend.list.view.model.RequestedFriendModel;
import com.mirevio.mirevio.friend.list.view.model.SectionTitleModel;
import com.mirevio.mirevio.internal.BaseViewHolder;
import com.mirevio.mirevio.ui.image.UserImageViewTarget;
import com.mirevio.mirevio.ui.recycler.Sectionable;

/**
 * Flat list of two sections: "friends" header at 0, then friends, or a single zero-state cell when
 * there are none; then, if requests exist, a "requests" header and the requests. Counts come from
 * the presenter on every call and are never cached.
 */
public class AllFriendsAdapter extends RecyclerView.Adapter<BaseViewHolder> implements Sectionable{
  private static final int HEADER = 0;
  private static final int FRIEND = 1;
  private static final int REQUESTED_FRIEND = 2;
  private static final int NO_FRIENDS = 3;

  private final FriendListPresenter presenter;
  private final RequestManager glideRequestManager;

  AllFriendsAdapter(FriendListPresenter presenter, RequestManager glideRequestManager){
    this.presenter = presenter;
    this.glideRequestManager = glideRequestManager;
  }

  @Override
  public int getItemCount() {
    int friendCount = presenter.getFriendCount();
    int requestedFriendCount = presenter.getRequestedFriendCount();

    // Example: 3 friends and 2 requests give 2 + 3 + 2 = 7 rows; no friends and 2 requests give 3
    // + 2 = 5.
    switch(getState()) {
      default:
      case EMPTY:
        // One for "friends" header. One for zero state (find friends).
        return 2;
      case ONLY_FRIENDS:
        // One for "friends" header (1), then # of friends
        return 1 + friendCount;
      case ONLY_REQUESTS:
        // One for "friends" header and one for zero state (2), one for "requests" header (1),
        //    then # of requested friends
        return 2 + 1 + requestedFriendCount;
      case FRIENDS_AND_REQUESTS:
        // One for "friends" header (1), # of friends, one for "requests" header (1),
        //    #of requests
        return 2 + friendCount  + requestedFriendCount;
    }
  }

  private enum State{
    FRIENDS_AND_REQUESTS,
    ONLY_FRIENDS,
    ONLY_REQUESTS,
    /* No User friendship relationships exist */
    EMPTY
  }

  /**
   * A count of zero or below counts as "none", so a negative count falls into the same branch as
   * zero.
   */
  private AllFriendsAdapter.State getState(){
    int friendCount = presenter.getFriendCount();
    int requestedFriendCount = presenter.getRequestedFriendCount();

    if(friendCount > 0 && requestedFriendCount > 0){
      return AllFriendsAdapter.State.FRIENDS_AND_REQUESTS;
    }else if(friendCount > 0  && requestedFriendCount <= 0){
      return AllFriendsAdapter.State.ONLY_FRIENDS;
    }else if(friendCount <= 0  && requestedFriendCount > 0) {
      return AllFriendsAdapter.State.ONLY_REQUESTS;
    }else{
      return AllFriendsAdapter.State.EMPTY;
    }
  }

  @Override
  public int getItemViewType(int position) {
    int friendCount = presenter.getFriendCount();

    if(position == 0){
      // Both "friends" and "requests" sections have a header
      return HEADER;
    }

    switch(getState()){
      default:
      case EMPTY:
        // position (0) was checked by the time we're in this switch statement
        return NO_FRIENDS;
      case ONLY_FRIENDS:
        // Position 0 is Header. Position 1 represents FriendItemModel 0.
          return FRIEND;
      case ONLY_REQUESTS:
        if(position == 1){
          return NO_FRIENDS;
        }
        // position (0) was checked for header above, position 1 is the zero state.
        //  Position 2 is the "requests" header, requested friend views start at 3.
        if(position == 2){
          return HEADER;
        }else {
          return REQUESTED_FRIEND;
        }
      case FRIENDS_AND_REQUESTS:
        // Example with 3 friends: positions 1 to 3 are friends, 4 is the requests header, and 5
        // onward are requests.
        if(position == friendCount + 1){
          // This is the "friend requests" (hasAddedMe) header
          return HEADER;
        }else if(position <= friendCount){
          // Position 0 was taken care of above and represents the friend header.
          // Friend views after this point and until the hasAddedMe header represent friend item views
          return FRIEND;
        }else{
          // Every view holder after the hasAddedMe section occupies a requested friendship user cell
          return REQUESTED_FRIEND;
        }
    }
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // An unknown view type falls through to the zero-state cell rather than failing.
    switch(viewType){
      case HEADER:
        return SectionTitleModel.create(parent);
      case FRIEND:
        return FriendItemModel.create(parent);
      case REQUESTED_FRIEND:
        return RequestedFriendModel.create(parent);
      default:
      case NO_FRIENDS:
        return NoFriendsModel.create(parent);
    }

  }

  @Override
  public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
      // Dispatches on the holder's class, not on the view type. Any other holder type is cast to
      // NoFriendsModel and throws ClassCastException.
      if(viewHolder instanceof FriendItemModel) {
        bindFriendHolder((FriendItemModel)viewHolder, position);
      }else if( viewHolder instanceof RequestedFriendModel){
        bindRequestedFriendHolder((RequestedFriendModel) viewHolder, position);
      } else if( viewHolder instanceof SectionTitleModel){
        bindSectionTitleHolder((SectionTitleModel) viewHolder, position);
      } else{
        /* Implicitly NoFriendsModel here */
        bindNoFriendsHolder((NoFriendsModel) viewHolder);
      }
  }

  @Override
  public void onViewRecycled(BaseViewHolder holder) {
    // Clearing the row listener drops the lambda holding the previous user until the next bind
    // sets a new one.
    super.onViewRecycled(holder);
    holder.itemView.setOnClickListener(null);
  }

  private void bindFriendHolder(FriendItemModel holder, int position){
    // Shifts by 1 for the header at position 0, so position 1 reads friend 0.
    final User user = presenter.onGetFriend(position - 1);

    // Glide
    glideRequestManager
        .load(user.getProfileLogoSmall())
        .asBitmap()
        .fitCenter()
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
        .into(new UserImageViewTarget(holder.userImage));

    holder.usernameText.setText(user.username);
    holder.descriptionText.setText(user.subtitle);

    holder.itemView.setOnClickListener(view ->presenter.onUserItemClicked(user));
  }

  private void bindRequestedFriendHolder(RequestedFriendModel holder, int position){
    int dataPresenterPosition;

    int friendCount = presenter.getFriendCount();
    // With no friends, rows 0 to 2 are the header, the zero state and the requests header, so
    // position 3 is request 0. Otherwise, with 3 friends, position 5 becomes 5 - (2 + 3) = 0.
    if(friendCount <= 0){
      dataPresenterPosition = position - 3;
    } else{
      dataPresenterPosition = position -  (2 + friendCount);
    }

    User user = presenter.onGetRequestedFriend(dataPresenterPosition);

    // Glide
    glideRequestManager
        .load(user.getProfileLogoSmall())
        .asBitmap()
        .fitCenter()
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
        .into(new UserImageViewTarget(holder.userImage));

    holder.usernameText.setText(user.username);
    holder.descriptionText.setText(user.subtitle);
      holder.itemView.setOnClickListener(view ->  presenter.onUserItemClicked(user));

    // The user is captured when the row is bound. The button acts on the state seen at bind time
    // until the list is notified and bound again.
    if(user.currentFollowed){
      holder.friendButton.setIsFriend(true);
      holder.friendButton.setOnClickListener(view -> {
        // The analytics event is logged before the presenter call. Its last argument is false here
        // and true in the add branch.
        AnalyticsHelper.getInstance(view.getContext()).generateFollowEvent(user, Screen.Id.FRIEND_LIST, false);
        presenter.onRemoveFriendRequestClicked(user);
      });
    }else{
      holder.friendButton.setIsFriend(false);
      holder.friendButton.setOnClickListener(view -> {
        AnalyticsHelper.getInstance(view.getContext()).generateFollowEvent(user, Screen.Id.FRIEND_LIST, true);
        presenter.onAddFriendRequestClicked(user);
      });
    }
  }

  private void bindSectionTitleHolder(SectionTitleModel holder, int position){
    int subheaderText;
    // Only the header at position 0 is the friends header, so any header at a later position gets
    // the "added" text.
    if(position > 0){
      // Only the header at position 0 is for friends. Every later header is for requests.
      subheaderText = R.string.friend_list_subheader_added;
    }else{
      subheaderText = R.string.friend_list_subheader_friends;
    }

    holder.sectionTitle.setText(subheaderText);
  }

  private void bindNoFriendsHolder(NoFriendsModel holder){
    holder.findFriendsButton.setOnClickListener(view -> presenter.onFindFriendsClicked());
  }

   @Override
   public int customSectionDividerDrawableRes() {
    return -1;
   }

   @Override
   public boolean isHeaderPosition(int position) {
    int friendCount = presenter.getFriendCount();
     /*
     Assume list is of the following format:
      (header) Friends,
      (friends model),
      (friends model),
      (friends model),
      (header) Added Me,
      (requested friend model),
      (requested friend model)

      We want to return true if the position of the header views are passed.
      */

      return getItemViewType(position) == HEADER;
    }
}
