/*
 * Wires OnboardingEmailVerificationFragment's views from the source view. The constructor looks up
 * both ids, throwing if either is missing or of the wrong type, and keeps the raw button view so
 * unbind can detach its listener. The target field serves as the bound flag: unbind clears it
 * last.
 */
package com.mirevio.mirevio.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

/**
 * Binds the post-signup email screen's address text and next button and routes the button's click
 * to onNextClicked. unbind reverses this and may run only once.
 */
public class OnboardingEmailVerificationFragment_ViewBinding<T extends OnboardingEmailVerificationFragment> implements Unbinder {
  protected T target;

  private View nextButtonView;

  @UiThread
  public OnboardingEmailVerificationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.emailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'emailText'", TextView.class);
    // The description names both the field and the click method, so an error for a missing
    // next_btn points at each.
    View view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextButton' and method 'onNextClicked'");
    target.nextButton = Utils.castView(view, R.id.next_btn, "field 'nextButton'", Button.class);
    nextButtonView = view;
    // DebouncingOnClickListener drops taps that follow the first in quick succession, so a double
    // tap calls onNextClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emailText = null;
    target.nextButton = null;

    // Removing the listener drops the view's reference to target.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    this.target = null;
  }
}
