/*
 * Runnable that calls onKeyboardHidden on the menu it holds, so that call can be handed to
 * anything that accepts a Runnable.
 */
package com.mirevio.mirevio.broadcast;

final class BroadcastMenuOnKeyboardHiddenTask implements Runnable {
  private final BroadcastMenu menu;

  private BroadcastMenuOnKeyboardHiddenTask(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static Runnable create(BroadcastMenu menu) {
    return new BroadcastMenuOnKeyboardHiddenTask(menu);
  }

  @Override
  public void run() {
    menu.onKeyboardHidden();
  }
}
