// Stand-in for BottomSheetBuilder (com.github.rubensousa:bottomsheetbuilder, not served here):
// builds a BottomSheetMenuDialog that shows a menu's visible items.
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetMenuItem;

/**
 * The items show as a list or a grid, under an optional title; a tapped item is passed to the item
 * click listener and closes the sheet. getMenu() gives the menu to change (for instance item
 * visibility) before createDialog().
 */
public class BottomSheetBuilder {

    /** The items in a list, one row each. */
    public static final int MODE_LIST = 0;
    /** The items in a grid of three columns, icon above title. */
    public static final int MODE_GRID = 1;
    private static final int GRID_COLUMNS = 3;

    private final Context context;
    private int mode = MODE_LIST;
    private int backgroundRes;
    private Menu menu;
    private String title;
    private BottomSheetItemClickListener itemClickListener;

    public BottomSheetBuilder(Context context) {
        this.context = context;
    }

    public BottomSheetBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    /**
     * A drawable or colour resource for the sheet's background.
     */
    public BottomSheetBuilder setBackground(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        return this;
    }

    public BottomSheetBuilder setMenu(int menuRes) {
        Menu inflated = new PopupMenu(context, new View(context)).getMenu();
        new MenuInflater(context).inflate(menuRes, inflated);
        return setMenu(inflated);
    }

    public BottomSheetBuilder setMenu(Menu menu) {
        this.menu = menu;
        return this;
    }

    public Menu getMenu() {
        return menu;
    }

    public BottomSheetBuilder setItemClickListener(BottomSheetItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public BottomSheetBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public BottomSheetMenuDialog createDialog() {
        if (menu == null) {
            throw new IllegalStateException("You need to provide at least one Menu or a Menu resource id");
        }
        final BottomSheetMenuDialog dialog = new BottomSheetMenuDialog(context);
        LinearLayout sheet = new LinearLayout(dialog.getContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        if (backgroundRes != 0) {
            sheet.setBackgroundResource(backgroundRes);
        }
        int padding = dp(16);
        sheet.setPadding(0, dp(8), 0, dp(8));
        if (title != null) {
            TextView titleView = new TextView(dialog.getContext());
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            titleView.setPadding(padding, padding, padding, dp(8));
            sheet.addView(titleView);
        }
        ViewGroup items = sheet;
        if (mode == MODE_GRID) {
            GridLayout grid = new GridLayout(dialog.getContext());
            grid.setColumnCount(GRID_COLUMNS);
            sheet.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            items = grid;
        }
        // Only the menu's top-level items become rows here, and an item with a submenu shows as
        // one plain row. The library instead lists a submenu's items under a subheader and draws
        // dividers between groups; this stub does neither.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(dialog.getContext());
            row.setText(item.getTitle());
            row.setEnabled(item.isEnabled());
            Drawable icon = item.getIcon();
            if (mode == MODE_GRID) {
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                row.setGravity(Gravity.CENTER);
                row.setPadding(dp(8), padding, dp(8), padding);
                if (icon != null) {
                    row.setCompoundDrawablesRelativeWithIntrinsicBounds(null, icon, null, null);
                    row.setCompoundDrawablePadding(dp(8));
                }
            } else {
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setMinHeight(dp(48));
                row.setPadding(padding, 0, padding, 0);
                if (icon != null) {
                    row.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
                    row.setCompoundDrawablePadding(dp(32));
                }
            }
            row.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onBottomSheetItemClick(new BottomSheetMenuItem(item));
                }
                dialog.dismiss();
            });
            if (mode == MODE_GRID) {
                GridLayout.LayoutParams cell = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                        GridLayout.spec(GridLayout.UNDEFINED, 1f));
                cell.width = 0;
                items.addView(row, cell);
            } else {
                items.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        dialog.setContentView(sheet);
        return dialog;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
