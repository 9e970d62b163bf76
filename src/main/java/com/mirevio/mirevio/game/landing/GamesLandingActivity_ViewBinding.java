/*
 * Binds a GamesLandingActivity's toolbar and two recyclers, puts click handlers on two search
 * buttons and loads a divider drawable, all from one root view. Both buttons route through
 * debouncing listeners to the same onSearchClicked. The binding keeps its own references to the
 * two buttons so unbind can detach their listeners.
 */
package com.mirevio.mirevio.game.landing;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

public class GamesLandingActivity_ViewBinding implements Unbinder {
  private GamesLandingActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view; toolbarSearchButton serves
   * the same role.
   */
  private View searchButton;

  private View toolbarSearchButton;

  public GamesLandingActivity_ViewBinding(GamesLandingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GamesLandingActivity_ViewBinding(final GamesLandingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.featuredRecycler = Utils.findRequiredViewAsType(source, R.id.featured_recycler, "field 'featuredRecycler'", RecyclerView.class);
    target.popularRecycler = Utils.findRequiredViewAsType(source, R.id.popular_recycler, "field 'popularRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_button, "method 'onSearchClicked'");
    searchButton = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap starts one
    // search rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_search_btn, "method 'onSearchClicked'");
    toolbarSearchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearchClicked();
      }
    });
    // unbind leaves this drawable field set, unlike the view fields it nulls.
    target.decorDividerDrawable = ContextCompat.getDrawable(source.getContext(), R.drawable.card_divider);
  }

  @Override
  public void unbind() {
    GamesLandingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.featuredRecycler = null;
    target.popularRecycler = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    searchButton.setOnClickListener(null);
    searchButton = null;
    toolbarSearchButton.setOnClickListener(null);
    toolbarSearchButton = null;
  }
}
