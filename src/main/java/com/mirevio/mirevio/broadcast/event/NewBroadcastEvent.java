/*
 * Event holding a Broadcast in the inherited data field, which getData returns as passed to the
 * constructor.
 */
package com.mirevio.mirevio.broadcast.event;

import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

public class NewBroadcastEvent extends BroadcastEvent<Broadcast> {
  public NewBroadcastEvent(Broadcast data) {
    this.data = data;
  }
  @Override
  public Broadcast getData() {
    return data;
  }
}
