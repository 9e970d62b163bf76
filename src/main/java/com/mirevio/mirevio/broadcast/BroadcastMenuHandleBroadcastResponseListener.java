/*
 * Receives a Volley response and hands it to handleBroadcastResponse on the menu given to create.
 */
package com.mirevio.mirevio.broadcast;

import com.android.volley.Response;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

final class BroadcastMenuHandleBroadcastResponseListener implements Response.Listener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleBroadcastResponseListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static Response.Listener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleBroadcastResponseListener(menu);
  }

  @Override
  public void onResponse(Object response) {
    // The raw Listener type delivers an Object, so it is cast to Broadcast here, and any other
    // response type throws ClassCastException.
    menu.handleBroadcastResponse((Broadcast) response);
  }
}
