/*
 * Square avatar view that stacks a fading image switcher and a small friend badge in the
 * bottom-end corner of a frame. Subclasses supply the size, corner radius and badge radius as
 * dimension resources, read in init(). Three flags record whether the user image, the error image
 * or the placeholder is shown, and they set precedence: a user image blocks the placeholder and
 * the error image, and a shown error blocks the placeholder. The badge has two separate states,
 * shown or hidden and online or offline, and alwaysShowFriendIcon pins it visible.
 */
package com.mirevio.mirevio.ui.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import timber.log.Timber;

import com.google.common.base.MoreObjects;
import com.mirevio.mirevio.R;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class UserImageView extends FrameLayout {

    private ImageSwitcher   iconSwitcher;
    private ImageView       friendIcon;

    private RoundedDrawable placeholderDrawable;
    private RoundedDrawable errorDrawable;

    private int             iconPixelSize;
    private int             iconCornerRadiusPixelSize;
    private int             friendIconRadiusPixelSize;

    boolean                 alwaysShowFriendIcon;
    private boolean         isFriend;
    private boolean         isOnline;

    // At most one of these three is true at any time; every show or set call sets one and clears
    // the others, and resetIcon() clears all three.
    private boolean         isUserIconDisplayed;
    private boolean         isErrorIconDisplayed;
    private boolean         isPlaceholderDisplayed;

    // Without attributes, both the placeholder and the error image come from default_profile_pic
    // and the badge starts hidden.
    public UserImageView(Context context) {
        super(context);
        init();
        placeholderDrawable = (RoundedDrawable) RoundedDrawable.fromDrawable(getContext().getResources().getDrawable(R.drawable.default_profile_pic));
        errorDrawable = (RoundedDrawable) RoundedDrawable.fromDrawable(getContext().getResources().getDrawable(R.drawable.default_profile_pic));
        alwaysShowFriendIcon = false;
    }

    public UserImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        parseStyle(attrs);
    }

    public UserImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        parseStyle(attrs);
    }

    public UserImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
        parseStyle(attrs);
    }

    // Reads the styleable by index: 2 is the placeholder resource, 0 is the error resource and 3
    // is the always-show flag, and missing images fall back to default_profile_pic. It runs after
    // init(), so badge visibility is set again here from the parsed flag.
    private void parseStyle(AttributeSet attributeSet) {
        if(attributeSet == null) return;

        TypedArray array = getContext().obtainStyledAttributes(attributeSet, R.styleable.UserImageView);
        int placeholder = array.getResourceId(2, R.drawable.default_profile_pic);
        placeholderDrawable = (RoundedDrawable) RoundedDrawable.fromDrawable(getContext().getResources().getDrawable(placeholder));
        int error = array.getResourceId(0, R.drawable.default_profile_pic);
        errorDrawable = (RoundedDrawable) RoundedDrawable.fromDrawable(getContext().getResources().getDrawable(error));
        alwaysShowFriendIcon = array.getBoolean(3, false);
        friendIcon.setVisibility(alwaysShowFriendIcon ? VISIBLE : GONE);
        array.recycle();
    }

    // Called from each constructor before any subclass field is set, so the three provide methods
    // must return constants. The image switcher is added first, so the badge is drawn on top of
    // it.
    protected void init() {
        iconPixelSize = getResources().getDimensionPixelSize(provideIconSize());
        iconCornerRadiusPixelSize = getResources().getDimensionPixelSize(provideIconCornerRadius());
        friendIconRadiusPixelSize = getResources().getDimensionPixelSize(provideFriendIconRadius());

        isPlaceholderDisplayed = false;
        isErrorIconDisplayed = false;
        isUserIconDisplayed = false;

        setupLayoutParams(iconPixelSize);
        // The badge radius is passed as both the width and height to cut. During construction
        // isFriend and alwaysShowFriendIcon are still false, so the switcher keeps the full icon
        // size.
        setupUserImage(friendIconRadiusPixelSize, friendIconRadiusPixelSize);
        setupFriendIcon(friendIconRadiusPixelSize);

        addView(iconSwitcher);
        addView(friendIcon);
    }

    // Forces the view to a size-by-size square, resizing existing parameters in place or creating
    // new FrameLayout parameters.
    private void setupLayoutParams(int size) {
        LayoutParams params;
        if(getLayoutParams() != null) {
            params = (LayoutParams) getLayoutParams();
            params.width = size;
            params.height = size;
        } else {
            params = new LayoutParams(size, size);
        }
        super.setLayoutParams(params);
    }

    protected void setupFriendIcon(int friendIconRadiusPixelSize) {
        friendIcon = new ImageView(getContext());
        // Example: a 12px radius gives a 24 by 24 badge, pinned by gravity to the bottom-end
        // corner.
        int diameter = friendIconRadiusPixelSize * 2;
        LayoutParams params = new LayoutParams(diameter, diameter);
        isFriend = alwaysShowFriendIcon;
        params.gravity = Gravity.BOTTOM | Gravity.END;
        friendIcon.setLayoutParams(params);
        friendIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        friendIcon.setVisibility(alwaysShowFriendIcon ? VISIBLE : GONE);
        friendIcon.setImageResource(R.drawable.ic_friend_offline);
    }

    protected void setupUserImage(int width, int height) {
        iconSwitcher = new ImageSwitcher(getContext());
        // ViewSwitcher calls this factory for each of its two child views, and each child is sized
        // from getIconWidth() and getIconHeight() at that moment.
        iconSwitcher.setFactory(() -> {
            AppCompatImageView iv = new AppCompatImageView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getIconWidth(), getIconHeight());
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return iv;
        });

        iconSwitcher.setOutAnimation(getContext(), android.R.anim.fade_out);
        iconSwitcher.setInAnimation(getContext(), android.R.anim.fade_in);
        // The first image appears without a fade, and later changes cross-fade using the platform
        // fade animations.
        iconSwitcher.setAnimateFirstView(false);

        int forcedWidth = getForcedWidth();
        int forcedHeight = getForcedHeight();

        // Shrinks the switcher's box by the given width and height while the badge is shown or
        // pinned; for example, a 48px icon and an 8px cut leave 40px.
        if(isFriend || alwaysShowFriendIcon) {
            forcedWidth -= width;
            forcedHeight -= height;
        }

        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(forcedHeight, forcedWidth);
        iconSwitcher.setLayoutParams(imageViewParams);
    }

    /**
     * Override if you need to do more preparation or send to ImageLoader view width w/o Friend dot
     */
    int getForcedHeight() {
        // Reads the icon size resource again on every call, and UserImageViewTarget reports this
        // value to Glide as the load size.
        return getResources().getDimensionPixelSize(provideIconSize());
    }

    /**
     * Override if you need to do more preparation or send to ImageLoader view width w/o Friend dot
     */
    int getForcedWidth() {
        return getResources().getDimensionPixelSize(provideIconSize());
    }

    // Gives the icon size minus one badge radius when the badge is shown or pinned, for example 48
    // - 8 = 40 pixels, and the full size otherwise.
    private int getIconWidth() {
        return getForcedWidth() - ((isFriend || alwaysShowFriendIcon) ? friendIconRadiusPixelSize : 0);
    }

    private int getIconHeight() {
        return getForcedHeight() - ((isFriend || alwaysShowFriendIcon) ? friendIconRadiusPixelSize : 0);
    }

    public boolean hasPlaceholderIcon() {
        return placeholderDrawable != null;
    }

    public boolean hasErrorIcon() {
        return errorDrawable != null;
    }

    boolean isErrorIconDisplayed() {
        return isErrorIconDisplayed;
    }

    boolean isUserIconDisplayed() {
        return isUserIconDisplayed;
    }

    boolean isPlaceholderShown() {
        return isPlaceholderDisplayed;
    }

    public final void showFriendIcon(boolean show) {
        // Does nothing when the state is unchanged or the badge is pinned, so isFriend is left
        // alone while alwaysShowFriendIcon is true.
        if(isFriend == show || alwaysShowFriendIcon) return;
        isFriend = show;
        friendIcon.setVisibility(show || alwaysShowFriendIcon ? VISIBLE : GONE);
    }

    public final void enableFriendIcon(boolean enable) {
        // Only swaps the badge image between online and offline; visibility is left to
        // showFriendIcon().
        if(isOnline == enable) return;
        isOnline = enable;
        friendIcon.setImageResource(enable ? R.drawable.ic_friend_online : R.drawable.ic_friend_offline);
    }

    // Null drawables are ignored. The corner radius and scale type are set on the passed drawable
    // itself each time before it goes into the switcher.
    private final void show(RoundedDrawable drawable) {
        if(drawable == null) return;
        drawable.setCornerRadius(iconCornerRadiusPixelSize);
        drawable.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Timber.d("show(%s)", drawable);
        iconSwitcher.setImageDrawable(drawable);
    }

    public final void showPlaceholder() {
        Timber.d("showPlaceholder(%b)", !isUserIconDisplayed && !isErrorIconDisplayed && !isPlaceholderDisplayed);
        // The placeholder only goes up when nothing is shown, so it never replaces a user image,
        // an error image or an earlier placeholder.
        if(isUserIconDisplayed || isErrorIconDisplayed || isPlaceholderDisplayed) return;

        show(placeholderDrawable);
        isPlaceholderDisplayed = true;
        isUserIconDisplayed = false;
        isErrorIconDisplayed = false;
    }

    public final void showError() {
        Timber.d("showError()");
        // An error can replace a placeholder or an earlier error, but never a user image.
        if(isUserIconDisplayed) return;

        show(errorDrawable);
        isErrorIconDisplayed = true;
        isPlaceholderDisplayed = false;
        isUserIconDisplayed = false;
    }

    public final void setErrorIcon(RoundedDrawable drawable) {
        errorDrawable = drawable;
    }

    public final void setErrorIcon(Drawable drawable) {
        setErrorIcon((RoundedDrawable)RoundedDrawable.fromDrawable(drawable));
    }

    public final void setErrorIcon(@DrawableRes int resInt) {
        Timber.d("setErrorIcon()");
        setErrorIcon(RoundedDrawable.fromBitmap(decodeResource(resInt)));
    }

    public final void setPlaceholderIcon(RoundedDrawable drawable) {
        placeholderDrawable = drawable;
        // The new placeholder is shown at once unless a user or error image is up, and the flags
        // are not changed here.
        if(isUserIconDisplayed || isErrorIconDisplayed) return;
        show(placeholderDrawable);
    }

    public final void setPlaceholderIcon(Drawable drawable) {
        setPlaceholderIcon((RoundedDrawable)RoundedDrawable.fromDrawable(drawable));
    }

    public final void setPlaceholderIcon(@DrawableRes int resInt) {
        Timber.d("setPlaceholderIcon()");
        setPlaceholderIcon(RoundedDrawable.fromBitmap(decodeResource(resInt)));
    }

    public final void setUserIcon(RoundedDrawable placeholder) {
        // Always shows the drawable, whatever is up, and marks the user image as displayed even
        // when the drawable is null and show() drew nothing.
        show(placeholder);
        isUserIconDisplayed = true;
        isPlaceholderDisplayed = false;
        isErrorIconDisplayed = false;
    }

    public final void setUserIcon(Drawable drawable) {
        setUserIcon((RoundedDrawable)RoundedDrawable.fromDrawable(drawable));
    }

    public final void setUserIcon(@DrawableRes int resInt) {
        setUserIcon(RoundedDrawable.fromBitmap(decodeResource(resInt)));
    }

    // Returns the drawable of the switcher's front child, or null when there is no switcher or
    // child.
    public final Drawable getCurrentImageDrawable() {
        if (iconSwitcher != null && iconSwitcher.getCurrentView() != null) {
            return ((ImageView) iconSwitcher.getCurrentView()).getDrawable();
        }
        return null;
    }

    public final void resetIcon() {
        // The flags are cleared first because showPlaceholder() returns early while any of them is
        // set.
        isUserIconDisplayed = false;
        isErrorIconDisplayed = false;
        isPlaceholderDisplayed = false;
        enableFriendIcon(false);
        showFriendIcon(false);
        // ViewSwitcher.reset() hides both children and restores first-view behaviour, so the
        // placeholder appears without a fade.
        iconSwitcher.reset();
        showPlaceholder();
    }

    private Bitmap decodeResource(int res) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image bounds, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), res, options);

        // Calculate inSampleSize
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize;

        // The longer side sets the sample factor. Example: a 600 by 400 resource with a forced
        // width of 100 gives 600 / 100 = 6. The division is on ints, so 650 / 100 also gives 6
        // before Math.round sees it. A source smaller than the forced size gives 0, which
        // BitmapFactory treats as 1.
        if (height > width) {
            inSampleSize = Math.round(height / getForcedHeight());
        } else {
            inSampleSize = Math.round(width / getForcedWidth());
        }

        final BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inSampleSize = inSampleSize;
        return BitmapFactory.decodeResource(getResources(), res, bmOptions);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("iconSwitcher", iconSwitcher)
                .add("friendIcon", friendIcon)
                .add("placeholderDrawable", placeholderDrawable)
                .add("errorDrawable", errorDrawable)
                .add("iconPixelSize", iconPixelSize)
                .add("iconCornerRadiusPixelSize", iconCornerRadiusPixelSize)
                .add("friendIconRadiusPixelSize", friendIconRadiusPixelSize)
                .add("alwaysShowFriendIcon", alwaysShowFriendIcon)
                .add("isFriend", isFriend)
                .add("isOnline", isOnline)
                .add("isUserIconDisplayed", isUserIconDisplayed)
                .add("isErrorIconDisplayed", isErrorIconDisplayed)
                .toString();
    }

    // Each of these returns a dimension resource id, which init() reads with
    // getDimensionPixelSize().
    protected abstract int provideIconCornerRadius();

    protected abstract int provideIconSize();

    protected abstract int provideFriendIconRadius();
}
