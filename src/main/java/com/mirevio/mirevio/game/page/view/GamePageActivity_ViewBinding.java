/*
 * Binds a GamePageActivity to its window. The constructor assigns eleven view fields, wires the
 * deeplink_button click to onDownloadClicked(), and reads one color and two strings into the
 * activity. The click listener captures the activity. unbind() therefore must both null the fields
 * and detach the listener from the button view kept in deeplinkButtonView. unbind() may run only
 * once.
 */
package com.mirevio.mirevio.game.page.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

/**
 * Sets the view fields of a GamePageActivity from activity_game, reads its tab titles and snackbar
 * color, and sends deeplink_button clicks to onDownloadClicked(). unbind clears the views and the
 * click listener.
 */
public class GamePageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind(), so a repeated call finds null and throws.
   */
  private GamePageActivity target;

  /**
   * Kept apart from target.deeplinkButton so that unbind() can still reach the button to remove
   * its listener after that field has been nulled.
   */
  private View deeplinkButtonView;

  /**
   * Binds against the window's decor view, so each id below may sit anywhere in the activity's
   * window.
   */
  public GamePageActivity_ViewBinding(GamePageActivity target) {
    // Delegates to the two-argument constructor with the decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listener below captures it.
   */
  public GamePageActivity_ViewBinding(final GamePageActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.game_page_root, "field 'root'", CoordinatorLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mirevioLogoView = Utils.findRequiredViewAsType(source, R.id.mirevio_logo, "field 'mirevioLogoView'", ImageView.class);
    target.gameNameTextView = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameNameTextView'", TextView.class);
    target.gameBroadcastsTextView = Utils.findRequiredViewAsType(source, R.id.game_broadcasts, "field 'gameBroadcastsTextView'", TextView.class);
    target.gameIconImageView = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'gameIconImageView'", ImageView.class);
    target.gamePosterImage = Utils.findRequiredViewAsType(source, R.id.game_poster, "field 'gamePosterImage'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Found as a plain View first, so a missing id produces an error naming both the field and the
    // method; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.deeplink_button, "field 'deeplinkButton' and method 'onDownloadClicked'");
    target.deeplinkButton = Utils.castView(view, R.id.deeplink_button, "field 'deeplinkButton'", Button.class);
    deeplinkButtonView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until it
    // re-enables itself on a later main-thread pass. A quick double tap therefore calls
    // onDownloadClicked() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClicked();
      }
    });

    // The color and both tab titles are read once, at bind time, into plain fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.snackbarTextColor = ContextCompat.getColor(context, R.color.snackbar_text);
    // broadcastTabTitle and leaderboardTabTitle come from two separate string resources,
    // game_tab_broadcasts and game_tab_leaderboard.
    target.broadcastTabTitle = res.getString(R.string.game_tab_broadcasts);
    target.leaderboardTabTitle = res.getString(R.string.game_tab_leaderboard);
  }

  @Override
  public void unbind() {
    GamePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.appBar = null;
    target.collapsingToolbar = null;
    target.toolbar = null;
    target.mirevioLogoView = null;
    target.gameNameTextView = null;
    target.gameBroadcastsTextView = null;
    target.gameIconImageView = null;
    target.gamePosterImage = null;
    target.viewPager = null;
    // The snackbar color and tab title strings are not views, so they are left set.
    target.deeplinkButton = null;

    // The listener holds the activity through target; removing it means the button no longer
    // refers to the activity.
    deeplinkButtonView.setOnClickListener(null);
    deeplinkButtonView = null;
  }
}
