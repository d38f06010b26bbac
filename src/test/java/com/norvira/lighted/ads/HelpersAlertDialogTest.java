/*
 * Robolectric tests of AppAlertDialog and its Builder, on a context wrapped with R.style.AppTheme.
 * One listener records each `which` it receives into clicks, so the order of entries shows which
 * action came first. The first test builds a dialog with every part and checks that each part
 * lands in its standard android.R.id view. It then drives the list, a key and the negative button.
 * The second test shows that a plain adapter list dismisses the dialog on a tap.
 */
package com.norvira.lighted.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpersAlertDialogTest {

    final List<Integer> clicks = new ArrayList<>();
    final DialogInterface.OnClickListener listener = (dialog, which) -> clicks.add(which);
    ContextThemeWrapper context;
    ArrayAdapter<String> adapter;

    @Before
    public void setUp() {
        // The theme wrapper gives the builder a context from which the theme's alert dialog
        // attributes can be resolved.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // A single-choice row layout, so checked positions are kept and can be read back from the
        // ListView.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice,
                new String[] {"Torch", "Screen"});
    }

    @Test
    public void builderShowsTitleMessageIconListButtonAndView() {
        final List<Integer> keys = new ArrayList<>();
        View custom = new View(context);
        ColorDrawable icon = new ColorDrawable(0xff00ff00);
        AppAlertDialog dialog = new AppAlertDialog.Builder(context)
                .setTitle("Light")
                .setMessage(R.string.app_name)
                .setIcon(icon)
                .setSingleChoiceItems(adapter, 1, listener)
                .setNegativeButton(R.string.app_name, listener)
                .setView(custom)
                .setOnKeyListener((d, keyCode, event) -> keys.add(keyCode) && false)
                .show();
        assertTrue(dialog.isShowing());
        // AttrIds.alertDialogTheme resolves to the theme's alert dialog theme.
        assertTrue(AppAlertDialog.resolveThemeId(context, 0) != 0);
        assertEquals("Light", ((TextView) dialog.findViewById(android.R.id.title)).getText());
        assertEquals(context.getText(R.string.app_name),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertSame(icon, ((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable());
        assertSame(custom.getParent(), dialog.findViewById(android.R.id.custom));
        // A title changed after show must update the same title view.
        dialog.setTitle("Beam");
        assertEquals("Beam", ((TextView) dialog.findViewById(android.R.id.title)).getText());

        ListView list = dialog.getListView();
        // The list starts checked at 1, as passed to setSingleChoiceItems. The tap moves the check
        // to 0 and leaves the dialog open, unlike the adapter list in the second test.
        assertEquals(1, list.getCheckedItemPosition());
        list.performItemClick(null, 0, 0);
        assertEquals(0, list.getCheckedItemPosition());
        assertTrue(dialog.isShowing());

        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals(KeyEvent.KEYCODE_A, (int) keys.get(0));

        // button2 is the negative button's slot. Idling runs the posted click and dismiss; clicks
        // then holds 0 from the list tap, followed by BUTTON_NEGATIVE.
        dialog.findViewById(android.R.id.button2).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, (int) clicks.get(0));
        assertEquals(DialogInterface.BUTTON_NEGATIVE, (int) clicks.get(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void adapterListDismissesOnClick() {
        AppAlertDialog dialog = new AppAlertDialog.Builder(context).setAdapter(adapter, listener).show();
        // Tapping row 1 records 1, and after idling the dialog is gone.
        dialog.getListView().performItemClick(null, 1, 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, (int) clicks.get(0));
        assertFalse(dialog.isShowing());
    }
}
