/*
 * Connects FriendRequestListFragment's fields to the views of its inflated layout and routes taps
 * on the reset button to onResetFriendsButtonClicked. The constructor finds each required view by
 * ID and checks its type. It keeps the reset button's view so unbind can detach its listener.
 * Unbind clears every field and may be called only once.
 */
package com.mirevio.mirevio.friend.list.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

public class FriendRequestListFragment_ViewBinding implements Unbinder {
  private FriendRequestListFragment target;

  private View resetButtonView;

  public FriendRequestListFragment_ViewBinding(final FriendRequestListFragment target,
      View source) {
    this.target = target;

    target.emptyStateContainer = Utils.findRequiredViewAsType(source, R.id.friend_request_list_container_empty, "field 'emptyStateContainer'", ViewGroup.class);
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.friend_request_list_container, "field 'listContainer'", ViewGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.friend_request_list_progress, "field 'progressBar'", ProgressBar.class);
    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.friend_request_list_refresh, "field 'pullRefreshView'", SwipeRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.friend_request_list, "field 'list'", RecyclerView.class);
    View view;
    // The reset button serves both a field and a click handler, so it is looked up once and then
    // cast, and the description names both for the error raised if the ID is missing.
    view = Utils.findRequiredView(source, R.id.reset_friends, "field 'resetButton' and method 'onResetFriendsButtonClicked'");
    target.resetButton = Utils.castView(view, R.id.reset_friends, "field 'resetButton'", Button.class);
    resetButtonView = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a quick
    // double tap triggers one reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetFriendsButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FriendRequestListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyStateContainer = null;
    target.listContainer = null;
    target.progressBar = null;
    target.pullRefreshView = null;
    target.list = null;
    target.resetButton = null;

    // Detaching the listener stops a tap that arrives after unbind from calling into the cleared
    // fragment.
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
  }
}
