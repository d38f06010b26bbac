/*
 * Runs the app-list and food-list screens under Robolectric. It checks row counts and labels, and
 * that tapping a row starts the next screen. It then checks that two plain screens each inflate
 * one content view and that the service returns no binder. list() forces a measure and layout pass
 * because a RecyclerView creates its child rows only once laid out. label() reads the text of one
 * laid-out row.
 */
package fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The list screens, the two plain screens and the service (jobs 8 and 9).
 */
@RunWith(RobolectricTestRunner.class)
public class CoreListScreensTest {

    private static RecyclerView list(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.emidirectlighti);
        // Without this pass the adapter reports its items but getChildAt finds no rows; the
        // 4000-pixel height leaves room for the first rows to be created.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    private static String label(RecyclerView rv, int row) {
        return ((TextView) rv.getChildAt(row).findViewById(R.id.row_label)).getText().toString();
    }

    @Test
    public void appListShowsRowsAndOpensFoodList() {
        sibilityRelativActivity apps = Robolectric.buildActivity(sibilityRelativActivity.class).setup().get();
        RecyclerView rv = list(apps);
        assertEquals(18, rv.getAdapter().getItemCount());
        assertEquals("Flashlight", label(rv, 0));
        assertEquals("Compass", label(rv, 1));

        // Tapping the second row, Compass, launches the food list. The started intent is only
        // recorded, so the next screen is built from it by hand.
        rv.getChildAt(1).performClick();
        Intent next = shadowOf(apps).getNextStartedActivity();
        assertEquals(dgeBoardContactActivity.class.getName(), next.getComponent().getClassName());

        dgeBoardContactActivity foods = Robolectric.buildActivity(dgeBoardContactActivity.class, next).setup().get();
        rv = list(foods);
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("Apple", label(rv, 0));
    }

    @Test
    public void plainScreensShowLayoutsAndServiceBinds() {
        elvinConnectionActivity flicker = Robolectric.buildActivity(elvinConnectionActivity.class).setup().get();
        assertNotNull(flicker.findViewById(android.R.id.content));
        // A single child under the content root shows that exactly one layout was set.
        assertEquals(1, ((android.view.ViewGroup) flicker.findViewById(android.R.id.content)).getChildCount());
        keAverageSpheriActivity light = Robolectric.buildActivity(keAverageSpheriActivity.class).setup().get();
        assertEquals(1, ((android.view.ViewGroup) light.findViewById(android.R.id.content)).getChildCount());
        NorRfService service = Robolectric.buildService(NorRfService.class).create().bind().get();
        // A null result from onBind means the service offers no binding interface.
        assertNull(service.onBind(new Intent()));
    }
}
