/*
 * Binds a PhotoViewHolder's image, overlay and send-button fields to views found by ID in the item
 * view, and clears them again on unbind.
 */
package com.mirevio.mirevio.photo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;

public class CardPhotoAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
  private CardPhotoAdapter.PhotoViewHolder target;

  public CardPhotoAdapter$PhotoViewHolder_ViewBinding(CardPhotoAdapter.PhotoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has a different type, and the message
    // names the field that failed.
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'mPhotoView'", ImageView.class);
    target.mOverlayView = Utils.findRequiredViewAsType(source, R.id.photo_overlay, "field 'mOverlayView'", RelativeLayout.class);
    target.mSendImageButton = Utils.findRequiredViewAsType(source, R.id.send_image_btn, "field 'mSendImageButton'", Button.class);
  }

  @Override
  public void unbind() {
    CardPhotoAdapter.PhotoViewHolder target = this.target;
    // A second unbind throws because the target is cleared on the first call; the reference is
    // nulled before the fields, so repeat calls fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
    target.mOverlayView = null;
    target.mSendImageButton = null;
  }
}
