package com.mirevio.mirevio.broadcast;

import android.view.View;

/**
 * Forwards every click to handleInitClick5 on the given menu, which this listener keeps
 * referenced.
 */
final class BroadcastMenuClickListener5 implements View.OnClickListener {
  private final BroadcastMenu menu;

  private BroadcastMenuClickListener5(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static View.OnClickListener create(BroadcastMenu menu) {
    return new BroadcastMenuClickListener5(menu);
  }

  @Override
  public void onClick(View view) {
    menu.handleInitClick5(view);
  }
}
