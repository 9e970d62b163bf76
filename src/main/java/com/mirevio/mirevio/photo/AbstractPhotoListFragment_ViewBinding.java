/*
 * Fills AbstractPhotoListFragment.mPhotoRecycler from the source view's photo_recycler_view id,
 * throwing if it is missing or not a RecyclerView, and clears it in unbind. A cleared target marks
 * the binding as spent, so a second unbind throws IllegalStateException.
 */
package com.mirevio.mirevio.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

public class AbstractPhotoListFragment_ViewBinding implements Unbinder {
  private AbstractPhotoListFragment target;

  @UiThread
  public AbstractPhotoListFragment_ViewBinding(AbstractPhotoListFragment target, View source) {
    this.target = target;

    target.mPhotoRecycler = Utils.findRequiredViewAsType(source, R.id.photo_recycler_view, "field 'mPhotoRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractPhotoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoRecycler = null;
  }
}
