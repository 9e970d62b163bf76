// Stand-in for BottomSheetBuilder's BottomSheetMenuItem (com.github.rubensousa:bottomsheetbuilder,
// not served here): the menu item a bottom sheet row shows.
package com.github.rubensousa.bottomsheetbuilder.adapter;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public class BottomSheetMenuItem {

    private final MenuItem menuItem;

    public BottomSheetMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    /** The item's id from the menu resource (R.id...). */
    public int getId() {
        return menuItem.getItemId();
    }

    public CharSequence getTitle() {
        return menuItem.getTitle();
    }

    public Drawable getIcon() {
        return menuItem.getIcon();
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }
}
