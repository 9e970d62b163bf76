/*
 * Runnable that calls onKeyboardShown on the menu it holds, so that call can be handed to anything
 * that accepts a Runnable.
 */
package com.mirevio.mirevio.broadcast;

final class BroadcastMenuOnKeyboardShownTask implements Runnable {
  private final BroadcastMenu menu;

  private BroadcastMenuOnKeyboardShownTask(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static Runnable create(BroadcastMenu menu) {
    return new BroadcastMenuOnKeyboardShownTask(menu);
  }

  @Override
  public void run() {
    menu.onKeyboardShown();
  }
}
