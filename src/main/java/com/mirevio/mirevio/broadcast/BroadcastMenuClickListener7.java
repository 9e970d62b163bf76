package com.mirevio.mirevio.broadcast;

import android.view.View;

/**
 * Forwards every click to handleInitClick7 on the given menu, which this listener keeps
 * referenced.
 */
final class BroadcastMenuClickListener7 implements View.OnClickListener {
  private final BroadcastMenu menu;

  private BroadcastMenuClickListener7(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static View.OnClickListener create(BroadcastMenu menu) {
    return new BroadcastMenuClickListener7(menu);
  }

  @Override
  public void onClick(View view) {
    menu.handleInitClick7(view);
  }
}
