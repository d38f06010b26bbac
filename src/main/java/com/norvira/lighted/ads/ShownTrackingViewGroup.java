/*
 * Tracks in visibleFlag whether this view group is actually on screen. On API 24 and later the
 * framework's aggregated-visibility callback sets the flag directly; on older releases the two
 * visibility-change callbacks recompute it from isShown and the window visibility.
 */
package com.norvira.lighted.ads;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public abstract class ShownTrackingViewGroup extends ViewGroup {

    public boolean visibleFlag = false;

    public ShownTrackingViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShownTrackingViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public boolean getVisibleFlag() {
        return this.visibleFlag;
    }


    public void setVisibleFlag(boolean visible) {
        this.visibleFlag = visible;
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        // Calling super keeps the framework's own aggregated-visibility handling before the flag
        // is updated.
        super.onVisibilityAggregated(isVisible);

        setVisibleFlag(isVisible);
    }


    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        // onVisibilityAggregated only exists from API 24, so older releases fall back to this
        // path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            boolean windowVisible = getWindowVisibility() == VISIBLE;
            // Changes while the window is hidden are ignored; onWindowVisibilityChanged updates
            // the flag when the window returns.
            if (windowVisible) {
                boolean showingNow = isShown();
                if (visibleFlag != showingNow) {
                    setVisibleFlag(showingNow);
                }
            }
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Only when the view tree is shown does the window state decide: VISIBLE sets true,
            // INVISIBLE or GONE sets false.
            if (isShown()) {
                setVisibleFlag(visibility == VISIBLE);
            }
        }
    }

}
