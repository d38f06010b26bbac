// Stand-in for the activity Audience Network shows its full-screen ads in (not served here): it shows one
// clickable ad view of the SDK's internal class.
package com.facebook.ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.facebook.ads.redexgen.X.Mf;

public class AudienceNetworkActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.addView(new Mf(this));
        setContentView(root);
    }
}
