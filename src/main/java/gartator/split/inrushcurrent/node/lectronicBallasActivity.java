/*
 * Activity that, when the static enabled flag is set, prints every ordering of the static values
 * array via recursive permute, then the number printed, before showing the old_io_view layout.
 */
package gartator.split.inrushcurrent.node;

import android.app.Activity;
import android.os.Bundle;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

public class lectronicBallasActivity extends Activity {
    public static boolean enabled;

    public final boolean isOn() {
        return enabled;
    }
    public static int[] values;
    /**
     * Never reset, so a second run adds to the earlier total.
     */
    public static int count=0;
    /**
     * Prints every ordering of the values and counts them. Membership is tested by substring on
     * prefix, so 1 is blocked once 12 appears.
     */
    public static void permute(int start,String prefix) {
        // start counts values already placed, so reaching values.length means prefix holds a full
        // ordering; values {1,2,3} print six lines and count becomes 6.
        if (start>=values.length) {
            count++;
            System.out.println(prefix);
            return ;
        }
        for (int i = 0; i< values.length; i++) {
            if (!prefix.contains(""+ values[i]))
                permute(start+1,prefix+" "+ values[i]);
        }
    }

    public static void launchDemo(String[] args) {
        permute(0,"");
        System.out.println(count);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isOn()) {
            lectronicBallasActivity.launchDemo(null);
        }

        setContentView(R.layout.old_io_view);
    }
}
