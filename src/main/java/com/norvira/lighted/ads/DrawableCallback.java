package com.norvira.lighted.ads;

import android.graphics.drawable.Drawable;

/**
 * The default is a no-op, so subclasses override only if they care about updates.
 */
public abstract class DrawableCallback {
    public void onDrawableUpdated(Drawable drawable) {
        // Do nothing by default.
    }
}
