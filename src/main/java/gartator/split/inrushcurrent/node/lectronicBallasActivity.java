package gartator.split.inrushcurrent.node;

import android.app.Activity;
import android.os.Bundle;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

public class lectronicBallasActivity extends Activity {
    public static boolean enabled;

    public final boolean isOn() {
        return enabled;
    }
    public static int[] flag;
    public static int count=0;
    /**
     * Prints every ordering of flag's values and counts them. Membership is tested by substring on
     * p, so 1 is blocked once 12 appears.
     */
    public static void permute(int start,String p) {
        if (start>=flag.length) {
            count++;
            System.out.println(p);
            return ;
        }
        for (int i = 0; i< flag.length; i++) {
            if (!p.contains(""+ flag[i]))
                permute(start+1,p+" "+ flag[i]);
        }
    }

    /**
     * count is never reset, so repeated runs add to it.
     */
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
