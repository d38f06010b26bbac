/*
 * Activity that shows the n_sunshinespaci_view layout; getUnmarked returns one letter per zero
 * entry of marked, A for index 0, B for index 1 and so on, so {0,1,0} gives "AC".
 */
package solarradiation.trippoint.withhighcolourrendering.rainbowlamplight;

import android.app.Activity;
import android.os.Bundle;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

public class CrossWiseDirectActivity extends Activity {
    public static boolean enabled;

    public final boolean isOn() {
        return enabled;
    }
    public static String getUnmarked(int[] marked) {
        String unmarked="";
        for (int i=0;i<marked.length;i++) {
            if (marked[i]==0)
                unmarked+=(char)('A'+i);
        }
        return unmarked;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isOn()) {
            CrossWiseDirectActivity.getUnmarked(null);
        }

        setContentView(R.layout.n_sunshinespaci_view);
    }
}
