/*
 * Test helper that taps a popup menu row as a user does, for the drawer's and the channel's option
 * menus. It idles the main looper so the popup is shown, then takes the latest popup window
 * Robolectric recorded. It finds the first AdapterView in that window's content and clicks the row
 * whose adapter item is a MenuItem with the requested id. It idles again so the click's work runs
 * before the caller checks started intents.
 */
package com.mirevio.mirevio.legacy;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import org.robolectric.RuntimeEnvironment;

/** Taps an item of the support PopupMenu shown last, as a user taps its row. */
final class Popups {

    private Popups() {
    }

    static void click(int itemId) {
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", popup);
        AdapterView<?> list = find(popup.getContentView());
        assertNotNull("popup without a list", list);
        // The adapter position doubles as the child index for the clicked row; an id that no row
        // carries fails the test.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MenuItem && ((MenuItem) item).getItemId() == itemId) {
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("the popup has no item " + itemId);
    }

    private static AdapterView<?> find(View view) {
        // Returns the first AdapterView in depth-first order, or null when the tree holds none.
        if (view instanceof AdapterView) return (AdapterView<?>) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
