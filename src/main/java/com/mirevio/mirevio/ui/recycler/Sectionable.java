package com.mirevio.mirevio.ui.recycler;

/**
 * Interface to be implemented by any list containing sections.
 * Lists implementing Sectionable interface can determine if the
 * current item is a header or not. Lists can also render
 * custom dividers between the sections.
 *
 */

public interface Sectionable {
    /**
     * Sentinel returned by customSectionDividerDrawableRes() when the list wants no custom section
     * divider.
     */
    int NONE = -1;

    /**
     * Returns true if the specified position is a header position. Else false.
     *
     * @param position the item position to be tested for header position
     * @return returns true for header position
     */
    boolean isHeaderPosition(int position);

    /**
     * Lists can return the custom resource id to be used as divider between
     * sections. Returns {@link #NONE} if no custom divider need to be rendered.
     *
     * @return the custom drawable resource id to be used as section divider.
     * Return {@link #NONE} if you need no custom divider drawable.
     */
    int customSectionDividerDrawableRes();
}
