/*
 * A small variant of UserImageView whose constructors delegate unchanged to the superclass. Its
 * overrides return the small dimension resource ids for icon size, corner radius and friend-icon
 * radius.
 */
package com.mirevio.mirevio.ui.image.user;

import android.content.Context;
import android.util.AttributeSet;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.ui.image.UserImageView;

public class SmallUserImageView extends UserImageView {
    public SmallUserImageView(Context context) {
        super(context);
    }

    public SmallUserImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallUserImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SmallUserImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Each override returns an R.dimen resource id rather than a measured size, so changing the
     * look means editing the small dimension resources.
     */
    @Override
    protected int provideIconCornerRadius() {
        return R.dimen.user_icon_corner_radius_small;
    }

    @Override
    protected int provideFriendIconRadius() {
        return R.dimen.user_friend_icon_radius_small;
    }

    @Override
    protected int provideIconSize() {
        return R.dimen.user_icon_size_small;
    }
}
