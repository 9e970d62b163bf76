package com.mirevio.mirevio.broadcast;

import android.view.View;

/**
 * Forwards every click to handleCameraClick on the given menu, which this listener keeps
 * referenced.
 */
final class BroadcastMenuHandleCameraClickListener implements View.OnClickListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleCameraClickListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static View.OnClickListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleCameraClickListener(menu);
  }

  @Override
  public void onClick(View view) {
    menu.handleCameraClick(view);
  }
}
