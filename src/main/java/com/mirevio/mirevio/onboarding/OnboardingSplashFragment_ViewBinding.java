/*
 * Connects an OnboardingSplashFragment to its inflated layout. The constructor looks up the video
 * view and overlay by id and assigns them to the fragment's fields, and gives the two buttons
 * debouncing click listeners that call onLoginClick and onSignupClick. The button views are kept
 * in fields so unbind can remove their listeners later. unbind clears all of this once; a second
 * call throws.
 */
package com.mirevio.mirevio.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

public class OnboardingSplashFragment_ViewBinding<T extends OnboardingSplashFragment> implements Unbinder {
  protected T target;

  private View view2131689909;

  private View view2131689908;

  @UiThread
  public OnboardingSplashFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The required lookups fail if an id is absent from source, and the description string names
    // the field or method in that failure.
    target.splashVideoView = Utils.findRequiredViewAsType(source, R.id.splash_video_view, "field 'splashVideoView'", TextureView.class);
    target.splashOverlay = Utils.findRequiredView(source, R.id.splash_gradient_overlay, "field 'splashOverlay'");
    View view;
    view = Utils.findRequiredView(source, R.id.splash_login_btn, "method 'onLoginClick'");
    view2131689909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.splash_signup_btn, "method 'onSignupClick'");
    view2131689908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignupClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared, since the last step of unbind nulls it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splashVideoView = null;
    target.splashOverlay = null;

    view2131689909.setOnClickListener(null);
    view2131689909 = null;
    view2131689908.setOnClickListener(null);
    view2131689908 = null;

    this.target = null;
  }
}
