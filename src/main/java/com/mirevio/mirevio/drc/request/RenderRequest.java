/*
 * Two-step contract: with takes extras and returns the request that into then draws.
 */
package com.mirevio.mirevio.drc.request;

import android.widget.FrameLayout;

public interface RenderRequest {
    void into(FrameLayout frameLayout);

    RenderRequest with(String str);
}
