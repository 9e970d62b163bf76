/*
 * Binds an OnboardingPhotoFragment to its layout. The constructor assigns six views from the
 * source view to the fragment's fields and attaches debounced click listeners to the select and
 * upload buttons, which call onSelectPhotoClick and onUploadButtonClicked. It also loads two
 * strings from the source view's resources. unbind clears the six fields and both listeners; a
 * second call throws because the target reference is nulled at the end.
 */
package com.mirevio.mirevio.onboarding;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

public class OnboardingPhotoFragment_ViewBinding<T extends OnboardingPhotoFragment> implements Unbinder {
  protected T target;

  private View view2131689899;

  private View view2131689902;

  @UiThread
  public OnboardingPhotoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, so a missing id or a view of the wrong
    // class fails here instead of later as a null or a ClassCastException.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitleText'", TextView.class);
    target.photoSubtitleText = Utils.findRequiredViewAsType(source, R.id.photo_subtitle, "field 'photoSubtitleText'", TextView.class);
    // Views with click handlers use the separate find-then-cast form so the untyped view can be
    // stored for listener removal.
    view = Utils.findRequiredView(source, R.id.select_photo_btn, "field 'selectPhotoButton' and method 'onSelectPhotoClick'");
    target.selectPhotoButton = Utils.castView(view, R.id.select_photo_btn, "field 'selectPhotoButton'", ImageButton.class);
    view2131689899 = view;
    // The debouncing listener drops a repeat tap until the main thread has handled the current
    // click, so a double tap doesn't call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPhotoClick();
      }
    });
    target.selectedImagePreview = Utils.findRequiredViewAsType(source, R.id.selected_image_preview, "field 'selectedImagePreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.upload_photo_btn, "field 'uploadPhotoButton' and method 'onUploadButtonClicked'");
    target.uploadPhotoButton = Utils.castView(view, R.id.upload_photo_btn, "field 'uploadPhotoButton'", Button.class);
    view2131689902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadButtonClicked();
      }
    });
    // Strings are resolved through the source view's Resources at bind time; they are not
    // refreshed if the configuration changes without a rebind.
    Resources res = source.getResources();
    target.uploadingImageTitle = res.getString(R.string.uploading_image);
    target.pleaseWaitMessage = res.getString(R.string.please_wait);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;
    target.subtitleText = null;
    target.photoSubtitleText = null;
    target.selectPhotoButton = null;
    target.selectedImagePreview = null;
    target.uploadPhotoButton = null;

    // Listeners are removed through the stored views because the target's button fields were
    // nulled just above.
    view2131689899.setOnClickListener(null);
    view2131689899 = null;
    view2131689902.setOnClickListener(null);
    view2131689902 = null;

    this.target = null;
  }
}
