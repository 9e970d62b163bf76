/*
 * Builds Glide bitmap requests for profile pictures, plus arrays of bitmap transformations for
 * circular and rounded-corner images. The methods come in three parallel families keyed on
 * Context, Fragment or AppCompatActivity, because Glide.with ties each request's lifecycle to the
 * object it is given. Each public user-icon loader picks a URL (the small or large profile logo of
 * a User, or the small logo of a Hydration) and hands it to a private loadUserIcon. loadUserIcon
 * builds the shared request through the matching loadIcon and starts it into the ImageView when
 * one is supplied. Callers that pass no view get a builder that has not been started, which they
 * can configure further and start themselves.
 */
package com.mirevio.mirevio.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import timber.log.Timber;

import com.bumptech.glide.Glide;
import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.common.Utils;
import com.mirevio.mirevio.data.model.Hydration;
import com.mirevio.mirevio.data.model.User;

public class ImageUtil {

    private ImageUtil() {

    }

    /**
     * Returns null when context is null, so callers must check before use; otherwise it returns a
     * CircleCrop followed by a RoundedCornerTransformation built from the Utils.fromDimension
     * result for pixels and 0.
     */
    public static Transformation<Bitmap>[] getRoundedCornerTransformation(Context context, int pixels){
        if (context == null) {
            Timber.e("ImageUtil.getRoundedCornerTransformation() context == null");
            return null;
        }
        // A raw array is created here because Java can't create an array of the generic
        // Transformation<Bitmap> type directly.
        return new Transformation[] {
            new CircleCrop(context),
            new RoundedCornerTransformation(context, Utils.fromDimension(context, pixels), 0)
        };
    }

    /**
     * Both the fragment and its context are checked, since a support Fragment that is not attached
     * has no context to build the transformations with.
     */
    public static Transformation<Bitmap>[] getRoundedCornerTransformation(Fragment fragment, int pixels){
        if (fragment == null) {
            Timber.e("ImageUtil.getRoundedCornerTransformation() fragment == null");
            return null;
        }
        if (fragment.getContext() == null) {
            Timber.e("ImageUtil.getRoundedCornerTransformation() fragment.getContext() == null");
            return null;
        }

        Context context = fragment.getContext();

        return new Transformation[] {
            new CircleCrop(context),
            new RoundedCornerTransformation(context, Utils.fromDimension(context, pixels), 0)
        };
    }

    /**
     * No separate context check is needed here, because an AppCompatActivity is itself a Context.
     */
    public static Transformation<Bitmap>[] getRoundedCornerTransformation(AppCompatActivity activity, int pixels){
        if (activity == null) {
            Timber.e("ImageUtil.getRoundedCornerTransformation() activity == null");
            return null;
        }
        return new Transformation[] {
            new CircleCrop(activity),
            new RoundedCornerTransformation(activity, Utils.fromDimension(activity, pixels), 0)
        };
    }

    /**
     * The later transform call replaces the dontTransform setting, so the circle crop is what gets
     * applied. RGB_565 uses half the memory of ARGB_8888 but has no alpha channel. The default
     * picture covers the loading, failed and null-URL cases, and the SOURCE disk cache keeps the
     * original download so the crop can be redone from it.
     */
    private static BitmapRequestBuilder<String, Bitmap> loadIcon(Context context, String url) {
        return Glide.with(context)
            .load(url)
            .asBitmap().dontTransform()
            .format(DecodeFormat.PREFER_RGB_565)
            .error(R.drawable.default_profile_pic)
            .placeholder(R.drawable.default_profile_pic)
            .fallback(R.drawable.default_profile_pic)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .transform(new BitmapTransformation[] {new CircleCrop(context)});
    }
    /**
     * hydration and user are dereferenced directly in these overloads, so they must not be null;
     * only a null logo URL reaches Glide's fallback image.
     */
    public static BitmapRequestBuilder<String, Bitmap> loadSmallUserIconOrDefault(Context context, Hydration hydration){
        return loadUserIcon(context, hydration.realmGet$profileLogoSmall(), null);
    }

    public static BitmapRequestBuilder<String, Bitmap> loadSmallUserIconOrDefault(Context context, Hydration hydration, ImageView imageView){
        return loadUserIcon(context, hydration.realmGet$profileLogoSmall(), imageView);
    }

    public static BitmapRequestBuilder<String, Bitmap> loadSmallUserIconOrDefault(Context context, User user){
        return loadUserIcon(context, user.getProfileLogoSmall(), null);
    }

    public static BitmapRequestBuilder<String, Bitmap> loadSmallUserIconOrDefault(Context context, User user, ImageView imageView){
        return loadUserIcon(context, user.getProfileLogoSmall(), imageView);
    }

    public static BitmapRequestBuilder<String, Bitmap> loadLargeUserIconOrDefault(Context context, User user){
        return loadUserIcon(context, user.getProfileLogoLarge(), null);
    }

    public static BitmapRequestBuilder<String, Bitmap> loadLargeUserIconOrDefault(Context context, User user, ImageView imageView){
        return loadUserIcon(context, user.getProfileLogoLarge(), imageView);
    }

    public static BitmapRequestBuilder<String, Bitmap> loadUserIcon(Context context, String url){
        return loadUserIcon(context, url, null);
    }

    /**
     * into starts the request at once when a view is given; the same builder is still returned, so
     * callers can tell both cases apart only by whether they passed a view.
     */
    private static BitmapRequestBuilder<String, Bitmap> loadUserIcon(Context context, String url, ImageView imageView) {
        BitmapRequestBuilder<String, Bitmap> requestBuilder =  loadIcon(context, url);
        if (imageView != null) {
            requestBuilder.into(new BitmapImageViewTarget(imageView));
        }
        return requestBuilder;
    }

    /**
     * Same request as the Context version, but lifecycle-bound to the fragment, and the circle
     * crop is built with fragment.getContext().
     */
    private static BitmapRequestBuilder<String, Bitmap> loadIcon(Fragment fragment, String url) {
        return Glide.with(fragment)
            .load(url)
            .asBitmap().dontTransform()
            .format(DecodeFormat.PREFER_RGB_565)
            .error(R.drawable.default_profile_pic)
            .placeholder(R.drawable.default_profile_pic)
            .fallback(R.drawable.default_profile_pic)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .transform(new BitmapTransformation[] {new CircleCrop(fragment.getContext())});
    }

    /**
     * Fragment overloads, matching the Context ones, each route to the private
     * loadUserIcon(Fragment, String, ImageView) below.
     */
    public static BitmapRequestBuilder<String, Bitmap> loadSmallUserIconOrDefault(Fragment fragment, Hydration hydration){
        return loadUserIcon(fragment, hydration.realmGet$profileLogoSmall(), null);
    }

    public static BitmapRequestBuilder<String, Bitmap> loadSmallUserIconOrDefault(Fragment fragment, Hydration hydration, ImageView imageView){
        return loadUserIcon(fragment, hydration.realmGet$profileLogoSmall(), imageView);
    }

    public static BitmapRequestBuilder<String, Bitmap> loadSmallUserIconOrDefault(Fragment fragment, User user){
        return loadUserIcon(fragment, user.getProfileLogoSmall(), null);
    }

    public static BitmapRequestBuilder<String, Bitmap> loadSmallUserIconOrDefault(Fragment fragment, User user, ImageView imageView){
        return loadUserIcon(fragment, user.getProfileLogoSmall(), imageView);
    }

    public static BitmapRequestBuilder<String, Bitmap> loadLargeUserIconOrDefault(Fragment fragment, User user){
        return loadUserIcon(fragment, user.getProfileLogoLarge(),null);
    }

    public static BitmapRequestBuilder<String, Bitmap> loadLargeUserIconOrDefault(Fragment fragment, User user, ImageView imageView){
        return loadUserIcon(fragment, user.getProfileLogoLarge(), imageView);
    }

    public static BitmapRequestBuilder<String, Bitmap> loadUserIcon(Fragment fragment, String url){
        return loadUserIcon(fragment, url, null);
    }

    /**
     * A null imageView leaves the request unstarted, the same as in the Context variant.
     */
    private static BitmapRequestBuilder<String, Bitmap> loadUserIcon(Fragment fragment, String url, ImageView imageView){
        BitmapRequestBuilder<String, Bitmap> requestBuilder =  loadIcon(fragment, url);
        if (imageView != null) {
            requestBuilder.into(new BitmapImageViewTarget(imageView));
        }
        return requestBuilder;
    }

    /**
     * The activity is used both for Glide's lifecycle binding and as the Context for CircleCrop.
     */
    private static BitmapRequestBuilder<String, Bitmap> loadIcon(AppCompatActivity activity, String url) {
        return Glide.with(activity)
            .load(url)
            .asBitmap().dontTransform()
            .format(DecodeFormat.PREFER_RGB_565)
            .error(R.drawable.default_profile_pic)
            .placeholder(R.drawable.default_profile_pic)
            .fallback(R.drawable.default_profile_pic)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .transform(new BitmapTransformation[] {new CircleCrop(activity)});
    }

    /**
     * AppCompatActivity overloads, matching the other families, each route to the private
     * loadUserIcon(AppCompatActivity, String, ImageView) below.
     */
    public static BitmapRequestBuilder<String, Bitmap> loadSmallUserIconOrDefault(AppCompatActivity activity, Hydration hydration){
        return loadUserIcon(activity, hydration.realmGet$profileLogoSmall(), null);
    }

    public static BitmapRequestBuilder<String, Bitmap> loadSmallUserIconOrDefault(AppCompatActivity activity, Hydration hydration, ImageView imageView){
        return loadUserIcon(activity, hydration.realmGet$profileLogoSmall(), imageView);
    }

    public static BitmapRequestBuilder<String, Bitmap> loadSmallUserIconOrDefault(AppCompatActivity activity, User user){
        return loadUserIcon(activity, user.getProfileLogoSmall(), null);
    }

    public static BitmapRequestBuilder<String, Bitmap> loadSmallUserIconOrDefault(AppCompatActivity activity, User user, ImageView imageView){
        return loadUserIcon(activity, user.getProfileLogoSmall(), imageView);
    }

    public static BitmapRequestBuilder<String, Bitmap> loadLargeUserIconOrDefault(AppCompatActivity activity, User user){
        return loadUserIcon(activity, user.getProfileLogoLarge(), null);
    }

    public static BitmapRequestBuilder<String, Bitmap> loadLargeUserIconOrDefault(AppCompatActivity activity, User user, ImageView imageView){
        return loadUserIcon(activity, user.getProfileLogoLarge(), imageView);
    }

    public static BitmapRequestBuilder<String, Bitmap> loadUserIcon(AppCompatActivity activity, String url){
        return loadUserIcon(activity, url, null);
    }

    /**
     * Starts into the view only when one is given, otherwise it returns the unstarted builder.
     */
    private static BitmapRequestBuilder<String, Bitmap> loadUserIcon(AppCompatActivity activity, String url, ImageView imageView){
        BitmapRequestBuilder<String, Bitmap> requestBuilder =  loadIcon(activity, url);
        if (imageView != null) {
            requestBuilder.into(new BitmapImageViewTarget(imageView));
        }
        return requestBuilder;
    }

    /**
     * Loads a resource id boxed as an Integer model, with no placeholder, error image or crop, and
     * the request is not started; the caller must call into.
     */
    public static BitmapRequestBuilder<Integer, Bitmap> loadDrawable(Context context, int imageId) {
        return Glide.with(context).load(Integer.valueOf(imageId))
            .asBitmap().dontTransform()
            .format(DecodeFormat.PREFER_RGB_565)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE);
    }
}
