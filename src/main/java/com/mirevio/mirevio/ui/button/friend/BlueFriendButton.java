/*
 * Friend toggle button drawn with the blue friend background; all click and state handling comes
 * from FriendButton.
 */
package com.mirevio.mirevio.ui.button.friend;

import android.content.Context;
import android.util.AttributeSet;

import com.mirevio.mirevio.R;

@SuppressWarnings("unused")
public class BlueFriendButton extends FriendButton {

    public BlueFriendButton(Context context) {
        super(context);
    }

    public BlueFriendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueFriendButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected int provideColoredFriendDrawableRes() {
        return R.drawable.friend_blue_button;
    }
}
