/*
 * Base fragment for tab pages. It holds the ScrollTabHolder it reports scrolling to and gives
 * onScroll an empty default, so subclasses only have to supply adjustScroll.
 */
package com.mirevio.mirevio.ui.toolbar;

import android.support.v4.app.Fragment;
import android.view.View;

public abstract class ScrollTabHolderFragment extends Fragment implements ScrollTabHolder {
    private static final String TAG = "ScrollTabHolderFragment";
    protected static final String KEY_PAGE_POSITION = TAG + ".position";

    protected ScrollTabHolder mTabHolder;

    public void setScrollTabHolder(final ScrollTabHolder scrollTabHolder) {
        mTabHolder = scrollTabHolder;
    }

    @Override
    public void onScroll(View view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
    }
    
}
