/*
 * Shows the friends tab. It builds an AllFriendsAdapter over the presenter, wires pull-to-refresh,
 * binds itself as the presenter's FriendListView and asks for all friends and requests. The
 * presenter then calls back through the FriendListView methods to toggle loading states, redraw
 * the list, open profiles or the add-friends screen, report errors and set the tab badge.
 * releaseView in onDestroyView pairs with bindView in onViewCreated.
 */
package com.mirevio.mirevio.friend.list.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import timber.log.Timber;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.analytics.Source;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.add.view.AddFriendActivity;
import com.mirevio.mirevio.friend.list.presenter.FriendListPresenter;
import com.mirevio.mirevio.internal.MirevioFragment_old;

import rx.Subscription;

public class FriendListFragment extends MirevioFragment_old implements FriendListView {

  private AllFriendsAdapter adapter;
  private Subscription onScrollSubscription;

  /**
   * Injected by FriendListFragment_MembersInjector; it must already be set when onCreate runs,
   * because the adapter keeps this reference for its whole life.
   */
  FriendListPresenter presenter;

  @BindView(R.id.refresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.recycler)
  RecyclerView recyclerView;
  @BindView(R.id.loading)
  View loadingView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    adapter = new AllFriendsAdapter(presenter, Glide.with(this));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initRecycler();
    swipeRefreshLayout.setOnRefreshListener(() -> presenter.onRefresh());
    swipeRefreshLayout.setColorSchemeResources(R.color.light_black);
    swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.yellow);
    // The fragment is bound as the presenter's view before the first load is requested.
    presenter.bindView(this);

    presenter.onGetAllFriendsAndRequests();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      AnalyticsHelper.getInstance(getContext()).generateViewFriendsEvent();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (onScrollSubscription != null && !onScrollSubscription.isUnsubscribed()) {
      onScrollSubscription.unsubscribe();
    }

    // Pairs with bindView in onViewCreated, so the presenter drops this fragment along with its
    // destroyed views.
    presenter.releaseView();
  }

  private void initRecycler() {
    recyclerView.setAdapter(adapter);
    recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    // Change animations run with zero duration, so rebound rows update at once.
    recyclerView.getItemAnimator().setChangeDuration(0);
  }

  /**
   * True when the last visible row reaches the end of a list of at least 20 items; for example, 10
   * children from first position 12 in 22 items gives 22 >= 22. A first position of -1, meaning no
   * visible item, gives false.
   */
  private boolean shouldLoadMore(LinearLayoutManager layoutManager) {
    int childCount = layoutManager.getChildCount();
    int itemCount = layoutManager.getItemCount();

    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

    return (childCount + firstVisibleItem) >= itemCount && firstVisibleItem >= 0 && itemCount >= 20;
  }

  @Override
  protected int getFragmentLayout() {
    return R.layout.fragment_friends_list;
  }

  @Override
  public void showInitialLoadingState(boolean show) {
    Timber.d("showInitialLoadingState(%b)", show);

    // The list and the loading view are always shown one at a time, never together.
    recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showLoadingMore(boolean show) {
    Timber.d("showLoadingMore(%b)", show);
  }

  @Override
  public void showRefreshState(boolean show) {
    Timber.d("showRefreshState(%b)", show);
    swipeRefreshLayout.setRefreshing(show);
  }

  @Override
  public void refreshLists() {
    // A full redraw works here because the adapter reads its counts and users from the presenter
    // on every call.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showUserProfile(User user){
    startActivity(ChannelActivity2.getIntent(getContext(), user, Source.FRIENDS));
  }

  @Override
  public void showRemoveRequestedFriendError(User user) {
    if(getView() != null){
      // Nothing is shown once the view is gone. A duration of -1 is Snackbar's short length.
      Snackbar.make(getView(),getString(R.string.friends_remove_sent_request_error, user.username),-1).show();
    }
  }

  @Override
  public void startAddFriendsScreen() {
    Context context = getContext();
    // This entry logs its source as the zero state, while the activity's menu logs the nav bar.
    AnalyticsHelper.getInstance(context).generateViewAddFriends(Source.FRIEND_ZERO_STATE);
    startActivity(new Intent(context.getApplicationContext(), AddFriendActivity.class));
  }

  /**
   * The host activity must be a FriendListActivity, since the call is cast and forwarded to its
   * tab badge.
   */
  @Override
  public void showNewFriendBadge(boolean show) {
    ((FriendListActivity)getActivity()).showNewFriendBadge(show);
  }
}
