/*
 * Activity that shows the resistor_outj_frame layout when created; the guarded launchDemo call has
 * an empty body and does nothing.
 */
package gartator.split.inrushcurrent.node;

import android.app.Activity;
import android.os.Bundle;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

public class VisibilityzActivity extends Activity {
    public final boolean isDebuggable() {
        return false;
    }

    public static void launchDemo(String[] args) {
        
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isDebuggable()) {
            VisibilityzActivity.launchDemo(null);
        }

        setContentView(R.layout.resistor_outj_frame);
    }
}
