/*
 * Renders a link preview card from JSON extras into a FrameLayout. with(extras) parses the JSON
 * into a Link and validates it, returning this request on success, or on failure either throwing
 * when exceptions are enabled or returning an UnrecognizedRenderRequest. into(container) inflates
 * the link layout, fills title and description, loads the preview image with Glide and makes the
 * card open the link URL when tapped.
 */
package com.mirevio.mirevio.drc.request;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.drc.exception.InvalidRenderParameterException;
import com.mirevio.mirevio.drc.model.Link;

public class LinkRenderRequest extends AbstractRequest implements RenderRequest {
    private Link link;

    public LinkRenderRequest(boolean isDebuggable, boolean throwsExceptions) {
        super(isDebuggable, throwsExceptions);
    }

    public LinkRenderRequest() {
    }

    public RenderRequest with(String extras) {
        try {
            this.link = new Gson().fromJson(extras, Link.class);
        } catch (JsonSyntaxException e) {
            this.link = null;
        }
        // url, title, description and image are all required; site_name and version may be absent.
        if (this.link == null || this.link.url == null || this.link.title == null || this.link.description == null || this.link.image == null) {
            if (this.throwsExceptions) {
                throw new InvalidRenderParameterException("link extras should be of the form {\"site_name\":\"<site_name>\",\"image\":\"<image_url>\",\"description\":\"<description_text>\",\"title\":\"<title>\",\"version\":\"<version>\",\"url\":\"<url>\"}");
            }
            if (this.isDebuggable) {
                Log.e("Renderer", "link extras should be of the form {\"site_name\":\"<site_name>\",\"image\":\"<image_url>\",\"description\":\"<description_text>\",\"title\":\"<title>\",\"version\":\"<version>\",\"url\":\"<url>\"}");
            }
            return new UnrecognizedRenderRequest();
        } else if (TextUtils.isEmpty(this.link.image) || !URLUtil.isValidUrl(this.link.image)) {
            if (this.throwsExceptions) {
                throw new InvalidRenderParameterException("invalid image url: " + this.link.image);
            }
            if (this.isDebuggable) {
                Log.e("Renderer", "invalid image url: " + this.link.image);
            }
            return new UnrecognizedRenderRequest();
        } else if (!TextUtils.isEmpty(this.link.url) && URLUtil.isValidUrl(this.link.url)) {
            return this;
        } else {
            if (this.throwsExceptions) {
                throw new InvalidRenderParameterException("invalid link url: " + this.link.url);
            }
            if (this.isDebuggable) {
                Log.e("Renderer", "invalid link url: " + this.link.url);
            }
            return new UnrecognizedRenderRequest();
        }
    }

    public void into(FrameLayout container) {
        if (this.link == null) {
            throw new IllegalArgumentException("link data has not been set by calling with(extras)");
        }
        container.removeAllViews();
        final Context context = container.getContext();
        // Passing the container without attaching lets the inflated view take layout parameters
        // from it, and the explicit addView adds it exactly once.
        View child = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.link, container, false);
        container.addView(child);
        ((TextView) child.findViewById(R.id.title)).setText(this.link.title);
        ((TextView) child.findViewById(R.id.description)).setText(this.link.description);
        ImageView linkImage = (ImageView) child.findViewById(R.id.link_image);
        // The default_image drawable shows while the preview image loads.
        Glide.with(context).load(this.link.image).placeholder(R.drawable.default_image).dontTransform().fitCenter().into(linkImage);
        child.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The URL is read from the field when tapped, so a later with call on this request
                // changes where the card leads.
                context.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(LinkRenderRequest.this.link.url)));
            }
        });
    }
}
