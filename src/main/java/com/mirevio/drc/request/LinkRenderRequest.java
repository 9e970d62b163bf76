/*
 * Renders a link preview card from JSON extras. with() parses a Link with Gson, requires url,
 * title, description and image, and checks that url and image are valid URLs, returning this on
 * success or an UnrecognizedRenderRequest otherwise. into() inflates the link layout, fills title
 * and description, loads the image with Glide, and makes the whole card open link.url in a VIEW
 * intent when tapped.
 */
package com.mirevio.drc.request;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mirevio.drc.R;
import com.mirevio.drc.exception.InvalidRenderParameterException;
import com.mirevio.drc.model.Link;

public class LinkRenderRequest extends AbstractRequest implements RenderRequest {

  /**
   * Parsed extras shared between with() and into(); null until with() parses them.
   */
  private Link link;

  public LinkRenderRequest() {
    super();
  }

  public LinkRenderRequest(boolean isDebuggable, boolean throwsExceptions) {
    super(isDebuggable, throwsExceptions);
  }

  // ///////////////////////////////////////////////
  // RenderRequest Interface
  // ///////////////////////////////////////////////
  @Override
  public RenderRequest with(@NonNull String serializedExtras) {

    try {
      link = new Gson().fromJson(serializedExtras, Link.class);
    } catch (JsonSyntaxException jse) {
      // Syntax errors are folded into the null check below.
      link = null;
    }

    // Any null required field fails; site_name and version appear in the message but are not
    // checked.
    if (link == null ||
        link.url == null ||
        link.title == null ||
        link.description == null ||
        link.image == null) {

      if (throwsExceptions)
        throw new InvalidRenderParameterException("link extras should be of the form {\"site_name\":\"<site_name>\",\"image\":\"<image_url>\",\"description\":\"<description_text>\",\"title\":\"<title>\",\"version\":\"<version>\",\"url\":\"<url>\"}");
      if (isDebuggable)
        Log.e("Renderer", "link extras should be of the form {\"site_name\":\"<site_name>\",\"image\":\"<image_url>\",\"description\":\"<description_text>\",\"title\":\"<title>\",\"version\":\"<version>\",\"url\":\"<url>\"}");

      return new UnrecognizedRenderRequest();
    } else {

      // The image URL is checked before the link URL, so when both are bad only the image error is
      // reported.
      if (TextUtils.isEmpty(link.image) || !URLUtil.isValidUrl(link.image)) {
        if (throwsExceptions)
          throw new InvalidRenderParameterException("invalid image url: " + link.image);
        if (isDebuggable)
          Log.e("Renderer", "invalid image url: " + link.image);

        return new UnrecognizedRenderRequest();
      }

      if (TextUtils.isEmpty(link.url) || !URLUtil.isValidUrl(link.url)) {
        if (throwsExceptions)
          throw new InvalidRenderParameterException("invalid link url: " + link.url);
        if (isDebuggable)
          Log.e("Renderer", "invalid link url: " + link.url);
        return new UnrecognizedRenderRequest();
      }
    }

    return this;
  }

  @Override
  public void into(@NonNull FrameLayout container) {

    // Catches into() before with(); callers should render the request that with() returned.
    if (link == null) {
      throw new IllegalArgumentException("link data has not been set by calling with(extras)");
    }

    container.removeAllViews();
    Context ctx = container.getContext();
    LayoutInflater layoutInflater =
      (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflating with attachToRoot false applies the container's layout params while the view is
    // added explicitly on the next line.
    View view = layoutInflater.inflate(R.layout.link, container, false);
    container.addView(view);

    // Title
    TextView titleView = (TextView) view.findViewById(R.id.title);
    titleView.setText(link.title);

    // Description
    TextView descView = (TextView) view.findViewById(R.id.description);
    descView.setText(link.description);

    // Image
    ImageView imageView = (ImageView) view.findViewById(R.id.link_image);

    // centerCrop fills the image slot, the default drawable shows while loading, and dontAnimate
    // skips the fade.
    Glide.with(ctx)
         .load(link.image)
         .placeholder(R.drawable.default_image)
         .centerCrop()
         .dontAnimate()
         .into(imageView);


    view.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Uses link.url, which with() has already checked as a valid URL.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link.url));
        ctx.startActivity(browserIntent);
      }
    });
  }
}
