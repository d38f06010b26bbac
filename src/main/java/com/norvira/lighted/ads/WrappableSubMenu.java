package com.norvira.lighted.ads;

import android.view.SubMenu;

/**
 * A sub-menu that MenuWrapper wraps in a SubMenuAdapter.
 */
public interface WrappableSubMenu extends SubMenu {
}
