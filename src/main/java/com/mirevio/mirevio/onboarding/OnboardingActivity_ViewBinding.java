/*
 * Wires an OnboardingActivity to its layout. The constructor finds the up button and skip button
 * in the source view and stores them on the target's fields. It attaches debounced click listeners
 * that call the target's handler methods, then resolves three colors, an integer and a string
 * through the source view's context. unbind reverses the view work by clearing both view fields
 * and removing both listeners; it works only once per instance, because the target reference is
 * nulled at the end.
 */
package com.mirevio.mirevio.onboarding;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.ui.button.TintableImageButton;

public class OnboardingActivity_ViewBinding<T extends OnboardingActivity> implements Unbinder {
  protected T target;

  private View view2131689704;

  private View view2131689705;

  @UiThread
  public OnboardingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout instead of returning null, and
    // the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.up_button, "field 'upButton' and method 'onUpArrowClicked'");
    target.upButton = Utils.castView(view, R.id.up_button, "field 'upButton'", TintableImageButton.class);
    // The untyped view is kept in its own field so unbind can still detach the listener after the
    // target's upButton field has been nulled.
    view2131689704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpArrowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_btn, "field 'skipButton' and method 'onSkipClick'");
    target.skipButton = Utils.castView(view, R.id.skip_btn, "field 'skipButton'", Button.class);
    view2131689705 = view;
    // The debouncing listener ignores a repeat click until the main thread has handled the current
    // one, so a double tap calls onSkipClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // ContextCompat.getColor returns the resolved ARGB int through the context's theme where the
    // platform supports it.
    target.photoCropBlue = ContextCompat.getColor(context, R.color.old_blue);
    target.primaryColor = ContextCompat.getColor(context, R.color.onboarding_background_color);
    target.secondaryColor = ContextCompat.getColor(context, R.color.onboarding_yellow);
    // The integer and string are read from the same context's Resources, so they follow that
    // context's configuration at bind time.
    target.maxPhotoSize = res.getInteger(R.integer.max_photo_size);
    target.photoSelectionTitle = res.getString(R.string.onboarding_photo_selection_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.upButton = null;
    target.skipButton = null;

    // Listeners are removed through the stored views, not the target's fields, which were set to
    // null just above.
    view2131689704.setOnClickListener(null);
    view2131689704 = null;
    view2131689705.setOnClickListener(null);
    view2131689705 = null;

    this.target = null;
  }
}
