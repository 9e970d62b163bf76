package com.mirevio.mirevio.broadcast;

import android.view.View;

/**
 * Forwards every click to handleFullscreenCameraClick on the given menu, which this listener keeps
 * referenced.
 */
final class BroadcastMenuHandleFullscreenCameraClickListener implements View.OnClickListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleFullscreenCameraClickListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static View.OnClickListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleFullscreenCameraClickListener(menu);
  }

  @Override
  public void onClick(View view) {
    menu.handleFullscreenCameraClick(view);
  }
}
