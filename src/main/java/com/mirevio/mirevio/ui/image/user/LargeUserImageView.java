/*
 * A larger variant of UserImageView whose constructors pass straight through to the superclass.
 * Its three overrides supply only dimension resource ids, selecting the large icon size, corner
 * radius and friend-icon radius.
 */
package com.mirevio.mirevio.ui.image.user;

import android.content.Context;
import android.util.AttributeSet;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.ui.image.UserImageView;

public class LargeUserImageView extends UserImageView {
    public LargeUserImageView(Context context) {
        super(context);
    }

    public LargeUserImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LargeUserImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LargeUserImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns an R.dimen resource id, not a pixel value, and the other two overrides do the same.
     */
    @Override
    protected int provideIconCornerRadius() {
        return R.dimen.user_icon_corner_radius_large;
    }

    @Override
    protected int provideFriendIconRadius() {
        return R.dimen.user_friend_icon_radius_large;
    }

    @Override
    protected int provideIconSize() {
        return R.dimen.user_icon_size_large;
    }
}
