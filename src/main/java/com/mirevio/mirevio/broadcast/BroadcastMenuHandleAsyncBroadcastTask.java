package com.mirevio.mirevio.broadcast;

final class BroadcastMenuHandleAsyncBroadcastTask implements Runnable {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleAsyncBroadcastTask(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static Runnable create(BroadcastMenu menu) {
    return new BroadcastMenuHandleAsyncBroadcastTask(menu);
  }

  @Override
  public void run() {
    // Runs runBroadcastAction on whatever thread executes this Runnable, not necessarily the UI
    // thread.
    menu.runBroadcastAction();
  }
}
