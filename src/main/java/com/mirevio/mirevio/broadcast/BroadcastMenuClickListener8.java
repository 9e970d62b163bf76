package com.mirevio.mirevio.broadcast;

import android.view.View;

/**
 * Forwards every click to handleInitClick8 on the given menu, which this listener keeps
 * referenced.
 */
final class BroadcastMenuClickListener8 implements View.OnClickListener {
  private final BroadcastMenu menu;

  private BroadcastMenuClickListener8(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static View.OnClickListener create(BroadcastMenu menu) {
    return new BroadcastMenuClickListener8(menu);
  }

  @Override
  public void onClick(View view) {
    menu.handleInitClick8(view);
  }
}
