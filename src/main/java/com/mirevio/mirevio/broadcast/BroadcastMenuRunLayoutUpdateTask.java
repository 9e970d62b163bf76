/*
 * Runnable that calls runLayoutUpdate on the menu it holds, so that call can be handed to anything
 * that accepts a Runnable.
 */
package com.mirevio.mirevio.broadcast;

final class BroadcastMenuRunLayoutUpdateTask implements Runnable {
  private final BroadcastMenu menu;

  private BroadcastMenuRunLayoutUpdateTask(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static Runnable create(BroadcastMenu menu) {
    return new BroadcastMenuRunLayoutUpdateTask(menu);
  }

  @Override
  public void run() {
    menu.runLayoutUpdate();
  }
}
