/*
 * Forwards RadioGroup selection changes to handleCheckedChange on the menu given to create,
 * passing the group and the newly checked id, with one call for each change.
 */
package com.mirevio.mirevio.broadcast;

import android.widget.RadioGroup;

final class BroadcastMenuHandleCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
  private final BroadcastMenu menu;

  private BroadcastMenuHandleCheckedChangeListener(BroadcastMenu menu) {
    this.menu = menu;
  }

  public static RadioGroup.OnCheckedChangeListener create(BroadcastMenu menu) {
    return new BroadcastMenuHandleCheckedChangeListener(menu);
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    menu.handleCheckedChange(group, checkedId);
  }
}
