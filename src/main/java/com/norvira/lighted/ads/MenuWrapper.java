package com.norvira.lighted.ads;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.Iterator;
import java.util.Map;

public abstract class MenuWrapper {

    public final Context context;
    public Map<WrappableMenuItem, MenuItem> menuItemCache;
    public Map<WrappableSubMenu, SubMenu> subMenuCache;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem item) {
        if (item instanceof WrappableMenuItem) {
            WrappableMenuItem supportItem = (WrappableMenuItem) item;

            if (menuItemCache == null) {
                menuItemCache = new ArrayBackedMap<>();
            }
            MenuItem wrappedItem = menuItemCache.get(item);
            if (wrappedItem == null) {
                wrappedItem = new MenuItemAdapter(context, supportItem);
                menuItemCache.put(supportItem, wrappedItem);
            }
            return wrappedItem;
        }
        return item;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof WrappableSubMenu) {
            WrappableSubMenu supportSubMenu = (WrappableSubMenu) subMenu;

            if (subMenuCache == null) {
                subMenuCache = new ArrayBackedMap<>();
            }

            SubMenu wrappedMenu = subMenuCache.get(supportSubMenu);
            if (wrappedMenu == null) {
                wrappedMenu = new SubMenuAdapter(context, supportSubMenu);
                subMenuCache.put(supportSubMenu, wrappedMenu);
            }

            return wrappedMenu;
        }
        return subMenu;
    }

    public final void clearWrappers() {
        if (menuItemCache != null) {
            menuItemCache.clear();
        }
        if (subMenuCache != null) {
            subMenuCache.clear();
        }
    }

    public final void removeByItemId(int toRemove) {

        if (menuItemCache == null) {
            return;
        }

        final Iterator<WrappableMenuItem> iterator;
        iterator = menuItemCache.keySet().iterator();
        while (iterator.hasNext()) {
            final MenuItem item = iterator.next();
            if (toRemove == item.getItemId()) {
                iterator.remove();
                break;
            }
        }
    }

    public final void removeByGroupId(int toRemove) {

        if (menuItemCache == null) {
            return;
        }

        final Iterator<WrappableMenuItem> iterator;
        iterator = menuItemCache.keySet().iterator();
        while (iterator.hasNext()) {
            final MenuItem item = iterator.next();
            if (toRemove == item.getGroupId()) {
                iterator.remove();
            }
        }
    }
}
