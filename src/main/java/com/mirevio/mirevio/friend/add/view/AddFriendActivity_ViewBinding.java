/*
 * Looks up the toolbar, pager and tab strip of an AddFriendActivity and assigns them to its
 * fields, then clears them on unbind. The one-argument constructor searches the activity window's
 * decor view, so the layout must already be set. Each lookup throws if the id is missing or the
 * view has another type.
 */
package com.mirevio.mirevio.friend.add.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFriendActivity_ViewBinding(AddFriendActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.friend_add_view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.friend_add_tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    // Guards against a double unbind: target is nulled just after this check, so only the first
    // call clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
