/*
 * Binds a FriendListActivity's toolbar, view pager and tab layout by id, from either a given root
 * or the window's decor view, and nulls them again in unbind. Each lookup casts to the field's
 * type and throws when the view is missing or mismatched, so a layout without these ids fails at
 * bind time.
 */
package com.mirevio.mirevio.friend.list.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

public class FriendListActivity_ViewBinding implements Unbinder {
  private FriendListActivity target;

  public FriendListActivity_ViewBinding(FriendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendListActivity_ViewBinding(FriendListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.friends_view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.friends_tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    FriendListActivity target = this.target;
    // Only the first unbind passes; later calls find target already null and throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
