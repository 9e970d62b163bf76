package com.mirevio.mirevio.broadcast;

import android.view.View;

/**
 * Forwards every click to handleMicClick on the given menu, which this listener keeps
 * referenced.
 */
final class BroadcastMenuHandleMicClickListener implements View.OnClickListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleMicClickListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static View.OnClickListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleMicClickListener(menu);
  }

  @Override
  public void onClick(View view) {
    menu.handleMicClick(view);
  }
}
