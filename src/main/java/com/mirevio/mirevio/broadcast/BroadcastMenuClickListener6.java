package com.mirevio.mirevio.broadcast;

import android.view.View;

/**
 * Forwards every click to handleInitClick6 on the given menu, which this listener keeps
 * referenced.
 */
final class BroadcastMenuClickListener6 implements View.OnClickListener {
  private final BroadcastMenu menu;

  private BroadcastMenuClickListener6(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static View.OnClickListener create(BroadcastMenu menu) {
    return new BroadcastMenuClickListener6(menu);
  }

  @Override
  public void onClick(View view) {
    menu.handleInitClick6(view);
  }
}
