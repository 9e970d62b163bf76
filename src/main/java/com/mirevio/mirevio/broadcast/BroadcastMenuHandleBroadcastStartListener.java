/*
 * Receives a Volley response and hands it to handleBroadcastStart on the menu given to create.
 */
package com.mirevio.mirevio.broadcast;

import com.android.volley.Response;
import com.mirevio.mirevio.network.dto.broadcast.BasicBroadcast;

final class BroadcastMenuHandleBroadcastStartListener implements Response.Listener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleBroadcastStartListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static Response.Listener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleBroadcastStartListener(menu);
  }

  @Override
  public void onResponse(Object response) {
    // Because the listener is raw, the Object is cast to BasicBroadcast here, and a response of
    // another type fails with ClassCastException.
    menu.handleBroadcastStart((BasicBroadcast) response);
  }
}
