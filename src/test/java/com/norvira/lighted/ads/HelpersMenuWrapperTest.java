/*
 * Tests the SubMenuAdapter that MenuItemAdapter.wrapSubMenu returns, with the menu interfaces
 * built through java.lang.reflect.Proxy. The adapter wraps each item the menu hands out at most
 * once and caches the wrapper. Removing an item or a group forwards the call to the menu and drops
 * the matching cached wrappers. A SubMenu that is not a WrappableSubMenu comes back unchanged.
 */
package com.norvira.lighted.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.view.SubMenu;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class HelpersMenuWrapperTest {

    final List<String> calls = new ArrayList<>();

    /** A WrappableMenuItem that answers its ids and identity, as a caller's item would. */
    static WrappableMenuItem item(final int id, final int group) {
        // equals is by identity and hashCode is the id, so repeated lookups find the same item.
        // Every other method returns null.
        return (WrappableMenuItem) Proxy.newProxyInstance(HelpersMenuWrapperTest.class.getClassLoader(),
                new Class<?>[] {WrappableMenuItem.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getItemId": return id;
                        case "getGroupId": return group;
                        case "equals": return proxy == args[0];
                        case "hashCode": return id;
                        default: return null;
                    }
                });
    }

    @Test
    public void wrapsOnceAndRemovesByItemAndGroup() {
        final MenuItem[] items = {item(1, 10), item(2, 20), item(3, 20)};
        // The menu records every method name called on it and answers getItem(i) from items;
        // everything else returns null.
        WrappableSubMenu menu = (WrappableSubMenu) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WrappableSubMenu.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getName().equals("getItem") ? items[(Integer) args[0]] : null;
                });
        SubMenuAdapter adapter = (SubMenuAdapter) new MenuItemAdapter(null, item(9, 0)).wrapSubMenu(menu);

        // The first getItem wraps item 1 and passes its id through. The second call returns the
        // cached wrapper.
        MenuItem first = adapter.getItem(0);
        assertTrue(first instanceof MenuItemAdapter);
        assertEquals(1, first.getItemId());
        assertSame(first, adapter.getItem(0));
        MenuItem second = adapter.getItem(1);
        MenuItem third = adapter.getItem(2);

        // removeItem(1) drops the wrapper for id 1, so getItem(0) builds a new one.
        // removeGroup(20) drops both wrappers for items 2 and 3. After rewrapping, the cache holds
        // three entries again.
        adapter.removeItem(1);
        assertNotSame(first, adapter.getItem(0));
        adapter.removeGroup(20);
        assertNotSame(second, adapter.getItem(1));
        assertNotSame(third, adapter.getItem(2));
        assertEquals(3, adapter.menuItemCache.size());
        assertTrue(calls.contains("removeItem") && calls.contains("removeGroup"));

        // A SubMenu that is not a WrappableSubMenu is returned as the same object.
        SubMenu plain = (SubMenu) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SubMenu.class}, (proxy, method, args) -> null);
        assertSame(plain, adapter.wrapSubMenu(plain));
    }
}
