/*
 * A normal-sized variant of UserImageView whose constructors delegate unchanged to the superclass.
 * Its three overrides return dimension resource ids for the normal icon size and corner radius.
 */
package com.mirevio.mirevio.ui.image.user;

import android.content.Context;
import android.util.AttributeSet;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.ui.image.UserImageView;

public class NormalUserImageView extends UserImageView {
    public NormalUserImageView(Context context) {
        super(context);
    }

    public NormalUserImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalUserImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NormalUserImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int provideIconCornerRadius() {
        return R.dimen.user_icon_corner_radius_normal;
    }

    /**
     * Returns the small friend-icon radius resource, which is the same id SmallUserImageView
     * returns; of the three variants, only the large one uses a separate radius.
     */
    @Override
    protected int provideFriendIconRadius() {
        return R.dimen.user_friend_icon_radius_small;
    }

    @Override
    protected int provideIconSize() {
        return R.dimen.user_icon_size_normal;
    }
}
