/*
 * Contract between tabbed pages and their host for sharing list scroll state and a height
 * adjustment.
 */
package com.mirevio.mirevio.ui.toolbar;

import android.view.View;

public interface ScrollTabHolder {

    void adjustScroll(int scrollHeight);

    void onScroll(View view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);
}
