/*
 * Wires the three text views of a donation chat card into a DonationMessageViewHolder and later
 * detaches them. The constructor looks up each view by id in the inflated card and stores it on
 * the holder. unbind nulls those fields and drops the holder, so it can succeed only once per
 * binding.
 */
package com.mirevio.mirevio.chat2.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

public class ChatMessageAdapter$DonationMessageViewHolder_ViewBinding<T extends ChatMessageAdapter.DonationMessageViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatMessageAdapter$DonationMessageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.amount = Utils.findRequiredViewAsType(source, R.id.donation_amount, "field 'amount'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.donation_title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.donation_message, "field 'message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.amount = null;
    target.title = null;
    target.message = null;

    this.target = null;
  }
}
