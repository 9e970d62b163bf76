/*
 * Calls handleGlobalLayout on the menu it holds on each global layout pass of the view tree it is
 * registered with, adding no arguments of its own.
 */
package com.mirevio.mirevio.broadcast;

import android.view.ViewTreeObserver;

final class BroadcastMenuHandleGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleGlobalLayoutListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static ViewTreeObserver.OnGlobalLayoutListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleGlobalLayoutListener(menu);
  }

  @Override
  public void onGlobalLayout() {
    menu.handleGlobalLayout();
  }
}
