package com.mirevio.mirevio.broadcast;

import android.view.View;

/**
 * Forwards every click to handleInitClick4 on the given menu, which this listener keeps
 * referenced.
 */
final class BroadcastMenuClickListener4 implements View.OnClickListener {
  private final BroadcastMenu menu;

  private BroadcastMenuClickListener4(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static View.OnClickListener create(BroadcastMenu menu) {
    return new BroadcastMenuClickListener4(menu);
  }

  @Override
  public void onClick(View view) {
    menu.handleInitClick4(view);
  }
}
