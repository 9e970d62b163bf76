package com.mirevio.mirevio.ui.button;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

/**
 * An image button that takes the app:tint and app:backgroundTint colours on every API level, as
 * AppCompatImageButton applies them. OnboardingActivity sets it pre-tinted images.
 */
public class TintableImageButton extends AppCompatImageButton {

    public TintableImageButton(Context context) {
        super(context);
    }

    public TintableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
