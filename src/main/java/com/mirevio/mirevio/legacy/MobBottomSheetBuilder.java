package com.mirevio.mirevio.legacy;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.MenuRes;
import android.view.Menu;
import android.view.MenuItem;

import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;

/**
 * BottomSheetBuilder whose setters chain as MobBottomSheetBuilder, and whose menu items can be
 * shown or hidden one by one after the menu is set: the sheet lists only the visible ones.
 */
public class MobBottomSheetBuilder extends BottomSheetBuilder {

    public MobBottomSheetBuilder(Context context) {
        super(context);
    }

    @Override
    public MobBottomSheetBuilder setMode(int mode) {
        super.setMode(mode);
        return this;
    }

    @Override
    public MobBottomSheetBuilder setBackground(@ColorRes int background) {
        super.setBackground(background);
        return this;
    }

    @Override
    public MobBottomSheetBuilder setMenu(@MenuRes int menu) {
        super.setMenu(menu);
        return this;
    }

    @Override
    public MobBottomSheetBuilder setItemClickListener(BottomSheetItemClickListener listener) {
        super.setItemClickListener(listener);
        return this;
    }

    @Override
    public MobBottomSheetBuilder setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    /**
     * Shows or hides an item of the menu set before; an id the menu lacks is ignored.
     */
    public MobBottomSheetBuilder setMenuItemVisibility(@IdRes int itemId, boolean visible) {
        Menu menu = getMenu();
        if (menu == null) {
            throw new IllegalStateException("setMenu must be called before setMenuItemVisibility");
        }
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            item.setVisible(visible);
        }
        return this;
    }
}
