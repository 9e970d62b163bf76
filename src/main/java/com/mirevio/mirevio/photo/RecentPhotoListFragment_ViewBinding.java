/*
 * Finds the empty-state container and its message text in the fragment's root view and stores them
 * in the fragment after the parent binding has set its own views; unbind nulls them again before
 * handing off to the parent.
 */
package com.mirevio.mirevio.photo;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

public class RecentPhotoListFragment_ViewBinding extends AbstractPhotoListFragment_ViewBinding {
  private RecentPhotoListFragment target;

  public RecentPhotoListFragment_ViewBinding(RecentPhotoListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mEmptyMessageContainer = Utils.findRequiredView(source, R.id.empty_message_container, "field 'mEmptyMessageContainer'");
    target.mEmptyMessageTextView = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'mEmptyMessageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    RecentPhotoListFragment target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind call fails here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyMessageContainer = null;
    target.mEmptyMessageTextView = null;

    super.unbind();
  }
}
