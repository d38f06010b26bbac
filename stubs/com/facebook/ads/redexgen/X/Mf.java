// Stand-in for Audience Network's internal clickable ad view (not served here): a plain view.
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.view.View;

public class Mf extends View {
    public Mf(Context context) {
        super(context);
    }
}
