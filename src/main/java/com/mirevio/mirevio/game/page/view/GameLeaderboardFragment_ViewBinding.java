/*
 * Binds a GameLeaderboardFragment to its inflated view. The constructor assigns five view fields:
 * the progress bar, the refresh layout, the empty-state group, its subtitle and the list. It also
 * reads five color resources. unbind() runs once after the constructor and nulls only the views;
 * the color ints stay set on the fragment.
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
 * Sets the view fields of a GameLeaderboardFragment from fragment_leaderboard and reads the row and
 * action colors. unbind clears the views; the colors stay.
 */
public class GameLeaderboardFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); once it is null, any further unbind() throws.
   */
  private GameLeaderboardFragment target;

  public GameLeaderboardFragment_ViewBinding(GameLeaderboardFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyStateViewGroup = Utils.findRequiredViewAsType(source, R.id.emptyStateViewGroup, "field 'emptyStateViewGroup'", ViewGroup.class);
    target.emptyStateSubtitle = Utils.findRequiredViewAsType(source, R.id.emptyStateSubtitle, "field 'emptyStateSubtitle'", TextView.class);
    // The ids match those of the broadcasts binding except the list, which is leaderboardRecycler
    // here, so both fragment layouts must provide progress, refresh and the empty-state ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.leaderboardRecycler, "field 'recyclerView'", RecyclerView.class);

    // All five colors are resolved once through the source view's context and copied into int
    // fields on the fragment.
    Context context = source.getContext();
    target.defaultItemColor = ContextCompat.getColor(context, R.color.default_leaderboard_item);
    // firstItemColor, secondItemColor and thirdItemColor take gold, silver and bronze, separate
    // from defaultItemColor.
    target.firstItemColor = ContextCompat.getColor(context, R.color.gold);
    target.secondItemColor = ContextCompat.getColor(context, R.color.silver);
    target.thirdItemColor = ContextCompat.getColor(context, R.color.bronze);
    target.colorTryAgainText = ContextCompat.getColor(context, R.color.magenta_normal);
  }

  @Override
  public void unbind() {
    GameLeaderboardFragment target = this.target;
    // Guards against a second unbind() by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The five color fields are ints holding no view, so they are not cleared.
    target.progressBar = null;
    target.refreshLayout = null;
    target.emptyStateViewGroup = null;
    target.emptyStateSubtitle = null;
    target.recyclerView = null;
  }
}
