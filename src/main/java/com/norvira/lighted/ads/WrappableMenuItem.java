package com.norvira.lighted.ads;

import android.view.MenuItem;

/**
 * A menu item that MenuWrapper wraps in a MenuItemAdapter.
 */
public interface WrappableMenuItem extends MenuItem {
}
