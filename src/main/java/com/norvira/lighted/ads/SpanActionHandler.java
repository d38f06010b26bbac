/*
 * Passes accessibility actions to the host view and returns the view's answer.
 */
package com.norvira.lighted.ads;

import android.os.Bundle;
import android.view.View;

/**
 * Performs accessibility actions on the view that shows the clickable spans.
 */
public class SpanActionHandler {

    public final View host;

    public SpanActionHandler(View host) {
        this.host = host;
    }

    public boolean performAction(int action, Bundle arguments) {
        return host.performAccessibilityAction(action, arguments);
    }
}
