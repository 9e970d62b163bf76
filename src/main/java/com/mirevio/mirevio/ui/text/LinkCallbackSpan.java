package com.mirevio.mirevio.ui.text;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link span that, when tapped, calls back its listener instead of opening a URL.
 */
public class LinkCallbackSpan extends ClickableSpan {

    /**
     * Told when the link text is tapped.
     */
    public interface OnClickListener {
        void onClick();
    }

    private final OnClickListener listener;

    public LinkCallbackSpan(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick();
        }
    }
}
