/*
 * Runnable that calls onBroadcastStarted on the menu it holds, so that call can be handed to
 * anything that accepts a Runnable.
 */
package com.mirevio.mirevio.broadcast;

final class BroadcastMenuOnBroadcastStartedTask implements Runnable {
  private final BroadcastMenu menu;

  private BroadcastMenuOnBroadcastStartedTask(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static Runnable create(BroadcastMenu menu) {
    return new BroadcastMenuOnBroadcastStartedTask(menu);
  }

  @Override
  public void run() {
    menu.onBroadcastStarted();
  }
}
