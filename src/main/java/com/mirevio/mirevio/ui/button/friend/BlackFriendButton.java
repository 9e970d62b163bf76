/*
 * Friend toggle button drawn with the black friend background; all click and state handling comes
 * from FriendButton.
 */
package com.mirevio.mirevio.ui.button.friend;

import android.content.Context;
import android.util.AttributeSet;

import com.mirevio.mirevio.R;

@SuppressWarnings("unused")
public class BlackFriendButton extends FriendButton {

    public BlackFriendButton(Context context) {
        super(context);
    }

    public BlackFriendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlackFriendButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int provideColoredFriendDrawableRes() {
        return R.drawable.friend_black_button;
    }
}
