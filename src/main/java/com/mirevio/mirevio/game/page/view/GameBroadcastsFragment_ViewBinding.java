/*
 * Binds a GameBroadcastsFragment to its inflated view. The constructor assigns five views to the
 * fragment: the progress bar, the refresh layout, the empty-state group, its subtitle and the
 * list. It then reads one color resource into the fragment. unbind() must follow the constructor
 * and may run only once; it nulls those five view fields so the fragment no longer holds its
 * views.
 */
package com.mirevio.mirevio.game.page.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

/**
 * Sets the view fields of a GameBroadcastsFragment from fragment_game_broadcast and reads its
 * background color. unbind clears the views; the color stays.
 */
public class GameBroadcastsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null here marks the binding as released.
   */
  private GameBroadcastsFragment target;

  public GameBroadcastsFragment_ViewBinding(GameBroadcastsFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyStateViewGroup = Utils.findRequiredViewAsType(source, R.id.emptyStateViewGroup, "field 'emptyStateViewGroup'", ViewGroup.class);
    target.emptyStateSubtitle = Utils.findRequiredViewAsType(source, R.id.emptyStateSubtitle, "field 'emptyStateSubtitle'", TextView.class);
    // The list is looked up under broadcastRecycler, so the fragment's layout must contain that id
    // or binding throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.broadcastRecycler, "field 'recyclerView'", RecyclerView.class);

    // The color is resolved through the source view's context, once, at bind time.
    Context context = source.getContext();
    target.backgroundColor = ContextCompat.getColor(context, R.color.background_super_dark);
  }

  @Override
  public void unbind() {
    GameBroadcastsFragment target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // backgroundColor is an int and holds no view, so unbind() leaves it set.
    target.progressBar = null;
    target.refreshLayout = null;
    target.emptyStateViewGroup = null;
    target.emptyStateSubtitle = null;
    target.recyclerView = null;
  }
}
