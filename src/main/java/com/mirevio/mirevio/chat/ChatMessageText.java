package com.mirevio.mirevio.chat;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

/**
 * The chat input field. It lets its screen see keys before the input method does, e.g. back,
 * which otherwise only closes the keyboard.
 */
public class ChatMessageText extends AppCompatEditText {

    /**
     * Gets each key before the input method; returning true consumes it.
     */
    public interface OnKeyPreImeListener {
        boolean onKeyPreIme(View view, int keyCode, KeyEvent event);
    }

    private OnKeyPreImeListener onKeyPreImeListener;

    public ChatMessageText(Context context) {
        super(context);
    }

    public ChatMessageText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatMessageText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyPreImeListener(OnKeyPreImeListener listener) {
        onKeyPreImeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (onKeyPreImeListener != null && onKeyPreImeListener.onKeyPreIme(this, keyCode, event)) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
