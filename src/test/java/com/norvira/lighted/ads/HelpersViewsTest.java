/*
 * Checks two view helpers under Robolectric: ShadowImageView paints a colored circle background
 * and gets an elevation scaled by screen density, and AccessibleClickableSpan turns a click into
 * an accessibility action on its host view, carrying its span id in the action arguments.
 */
package com.norvira.lighted.ads;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpersViewsTest {

    @Test
    public void shadowImageViewDrawsItsCircleWithElevationAndColor() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowImageView view = new ShadowImageView(app, Color.RED);
        float density = app.getResources().getDisplayMetrics().density;
        // Elevation is 4 dp in pixels, so at density 2.0 it would be 8 px; the tolerance absorbs
        // float rounding.
        assertEquals(4f * density, view.getElevation(), 0.01f);
        ShapeDrawable circle = (ShapeDrawable) view.getBackground();
        assertEquals(Color.RED, circle.getPaint().getColor());
        // Changing the color must keep a ShapeDrawable background and recolor its paint, otherwise
        // the cast below would fail.
        view.setBackgroundColor(Color.BLUE);
        assertEquals(Color.BLUE, ((ShapeDrawable) view.getBackground()).getPaint().getColor());
    }

    @Test
    public void clickableSpanPerformsItsAccessibilityAction() {
        // Slot 0 receives the action id and slot 1 the span id read from the arguments bundle.
        final Object[] performed = new Object[2];
        View host = new View(RuntimeEnvironment.getApplication());
        // A delegate stands in for the host's accessibility handling so the action and bundle the
        // span sends can be captured.
        host.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View v, int action, Bundle args) {
                performed[0] = action;
                performed[1] = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID");
                return true;
            }
        });
        int action = AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.getId();
        // Span id 7 must reach the host under the ACCESSIBILITY_CLICKABLE_SPAN_ID key, routed
        // through a SpanActionHandler wrapping the same host.
        new AccessibleClickableSpan(7, new SpanActionHandler(host), action).onClick(host);
        assertEquals(action, performed[0]);
        assertEquals(7, performed[1]);
    }
}
