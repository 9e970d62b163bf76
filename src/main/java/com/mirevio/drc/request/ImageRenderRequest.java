/*
 * Renders an image described by JSON extras into a FrameLayout. with() parses the extras with
 * Gson, checks the url, and returns either this request or an UnrecognizedRenderRequest fallback;
 * into() then builds an ImageView sized by buildLayoutParams and loads the url with Glide. The
 * hooks buildLayoutParams and shouldAnimate let subclasses change sizing and placeholder
 * behaviour.
 */
package com.mirevio.drc.request;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mirevio.drc.R;
import com.mirevio.drc.exception.InvalidRenderParameterException;
import com.mirevio.drc.model.Image;

public class ImageRenderRequest extends AbstractRequest implements RenderRequest {

  /**
   * Parsed extras, set by with() and read by into() and buildLayoutParams, so with() must run
   * first.
   */
  private Image image;

  public ImageRenderRequest() {
    super();
  }

  public ImageRenderRequest(boolean isDebuggable, boolean throwsExceptions) {
    super(isDebuggable, throwsExceptions);
  }

  // ///////////////////////////////////////////////
  // RenderRequest Interface
  // ///////////////////////////////////////////////
  @Override
  public RenderRequest with(@NonNull String serializedExtras) {

    // Malformed JSON becomes null so it takes the same fallback path as missing fields.
    try {
      image = new Gson().fromJson(serializedExtras, Image.class);
    } catch (JsonSyntaxException jse) {
      image = null;
    }

    // Throwing takes precedence, so when it is enabled the log line and fallback are never
    // reached.
    if (image == null || image.url == null) {
      if (throwsExceptions)
        throw new InvalidRenderParameterException("image extras should be of the form {\"url\":\"<url>\",\"version\":\"<version>\"}");
      if (isDebuggable)
        Log.e("Renderer", "image extras should be of the form {\"url\":\"<url>\",\"version\":\"<version>\"}");

      return new UnrecognizedRenderRequest();
    } else {
      // A present but empty or non-URL string, such as "abc", is rejected here.
      if (TextUtils.isEmpty(image.url) || !URLUtil.isValidUrl(image.url)) {
        if (throwsExceptions)
          throw new InvalidRenderParameterException("invalid url: " + image.url);
        if (isDebuggable)
          Log.e("Renderer", "image extras should be of the form {\"url\":\"<url>\",\"version\":\"<version>\"}");

        return new UnrecognizedRenderRequest();
      }
    }

    return this;
  }

  protected FrameLayout.LayoutParams buildLayoutParams(Context context) {

    int maxWidth = context.getResources().getDimensionPixelSize(R.dimen.max_image_width);
    FrameLayout.LayoutParams layoutParams =
      new FrameLayout.LayoutParams(maxWidth, FrameLayout.LayoutParams.WRAP_CONTENT);

    // Known positive dimensions replace the default of max width by wrap-content; e.g. 800x400
    // with maxWidth 600 gives 600x300 by integer division, while 300x200 stays 300x200.
    if (image.height > 0 && image.width > 0) {
      if (image.width > maxWidth) {

        // Resize it to max width
        layoutParams.width = maxWidth;

        // Scale image accordingly if we've set a max width
        layoutParams.height = image.height * maxWidth / image.width;
      } else {
        layoutParams.width = image.width;
        layoutParams.height = image.height;
      }
    }

    return layoutParams;
  }

  protected boolean shouldAnimate() {
    return false;
  }

  @Override
  public void into(@NonNull FrameLayout container) {

    // Catches into() before any parse; callers should call into() on the request that with()
    // returned.
    if (image == null) {
      throw new IllegalArgumentException("image data has not been set by calling with(extras)");
    }

    // Empty it
    container.removeAllViews();

    Context ctx = container.getContext();

    // Setup image view
    ImageView imageView = new ImageView(ctx);
    imageView.setLayoutParams(buildLayoutParams(ctx));
    imageView.setAdjustViewBounds(true);

    DrawableRequestBuilder<String> builder =
      Glide.with(ctx)
           .load(image.url)
           .fitCenter();

    // Only subclasses overriding shouldAnimate get the placeholder and loading background.
    if (shouldAnimate()) {
      builder.placeholder(R.color.link_bg);
      
      // Background shown while the image loads
      imageView.setImageResource(R.drawable.link_bg);
    }

    container.addView(imageView);
    // The view is attached first, then Glide loads into it asynchronously.
    builder.into(imageView);
  }
}
