/*
 * Toggle-style button whose background drawable comes from a subclass and whose activated state
 * mirrors the friend flag. A click does not change that flag. It only asks the listener to set the
 * opposite of the current value, and the caller must then call setIsFriend() to update the look.
 */
package com.mirevio.mirevio.ui.button.friend;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

abstract public class FriendButton extends AppCompatButton {

    private OnFriendClickListener listener;
    private boolean isFriend;
    private int width;
    private int height;

    public FriendButton(Context context) {
        super(context);
        init();
    }

    public FriendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FriendButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Runs inside every constructor, so the subclass's provider is called before the subclass
        // is initialised.
        super.setBackgroundResource(provideColoredFriendDrawableRes());

        super.setOnClickListener(v -> {
            // With no listener set, clicks do nothing.
            if(listener != null)
                listener.onClick(!isFriend);
        });
    }

    public final void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
        setActivated(isFriend);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
    }

    public final void setOnFriendClickedListener(@Nullable OnFriendClickListener listener) {
        this.listener = listener;
    }

    /**
     * Ensure your drawable has {@code state_activated}
     */
    abstract protected int provideColoredFriendDrawableRes();

    public interface OnFriendClickListener {
        void onClick(boolean isRequestToSetAsFriend);
    }
}
