/*
 * Passes a Volley response to handleEventResponse on the menu given to create.
 */
package com.mirevio.mirevio.broadcast;

import com.android.volley.Response;
import com.mirevio.mirevio.chat.dto.auth.Event;

final class BroadcastMenuHandleEventResponseListener implements Response.Listener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleEventResponseListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static Response.Listener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleEventResponseListener(menu);
  }

  @Override
  public void onResponse(Object response) {
    // The raw listener receives an Object, which is cast to Event here, so any other response type
    // throws ClassCastException.
    menu.handleEventResponse((Event) response);
  }
}
