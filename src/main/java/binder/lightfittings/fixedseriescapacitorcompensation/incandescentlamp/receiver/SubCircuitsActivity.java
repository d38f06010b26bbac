/*
 * An activity that inflates one fixed layout, first calling swap on the static values array when
 * the static enabled flag is set.
 */
package binder.lightfittings.fixedseriescapacitorcompensation.incandescentlamp.receiver;

import android.app.Activity;
import android.os.Bundle;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

public class SubCircuitsActivity extends Activity {

    public static int index;
    public static int[] values;
    public static boolean enabled;

    /**
     * Exchanges values[x] and values[y] through a temporary; when x equals y, as in onCreate, the
     * array is left as it was.
     */
    public static void swap(int x, int y) {
        int tt = values[x];
        values[x] = values[y];
        values[y] = tt;
    }


    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isEnabled()) {

            swap(index, index);
        }

        setContentView(R.layout.reflection_uppe_layout);
    }
}
