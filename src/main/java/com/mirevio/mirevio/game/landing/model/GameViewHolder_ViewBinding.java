/*
 * Fills and clears the view fields of a GameViewHolder. The constructor looks up each view by id
 * in the item view and assigns it; unbind() sets the fields back to null and may run only once.
 */
package com.mirevio.mirevio.game.landing.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

/**
 * Sets and clears the icon and title fields of a GameViewHolder (layout item_game_large).
 */
public class GameViewHolder_ViewBinding implements Unbinder {
  private GameViewHolder target;

  public GameViewHolder_ViewBinding(GameViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming field 'icon', when the id is absent from the source
    // view or the view found is not an ImageView.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    GameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
  }
}
