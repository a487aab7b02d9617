/*
 * Small view helpers. One shows or hides an indeterminate progress layout as a menu item's action
 * view, one reports whether an item has an action view, and one hides the soft keyboard for a
 * view.
 */
package com.ixtevik.android.tripplanner.util;

import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixtevik.android.tripplanner.R;

import androidx.core.view.MenuItemCompat;

public class UiUtils {
    public static void setProgressVisible(MenuItem item, boolean visible) {
        if (item == null) {
            return;
        }

        if (visible) {
            MenuItemCompat.setActionView(item, R.layout.actionbar_indeterminate_progress);
        } else {
            MenuItemCompat.setActionView(item, null);
        }
    }

    public static boolean hasActionView(MenuItem item) {
        if (item == null) {
            // A null item reports true, the same answer as an item that is showing an action view.
            return true;
        } else {
            return MenuItemCompat.getActionView(item) != null;
        }
    }

    public static void hideKeyboard(View view) {

        if (view==null) { return; }

        InputMethodManager inputManager = (InputMethodManager) view.getContext()
                .getSystemService(view.getContext().INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the view's window token. Flags 0 sets none of the
        // hide-limiting options.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        view.clearFocus();
    }

}
