/*
 * A text span that turns a click on its text into one call to the handler's performAction, passing
 * the stored action code and a Bundle with this span's id.
 */
package com.norvira.lighted.ads;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibleClickableSpan extends ClickableSpan {

    public final int spanId;

    public final SpanActionHandler host;

    public final int action;

    public AccessibleClickableSpan(int spanId, SpanActionHandler host, int action) {
        this.spanId = spanId;
        this.host = host;
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        Bundle arguments = new Bundle();

        // The handler gets the span id only under this key, so it can tell which span was clicked.
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);

        host.performAction(action, arguments);
    }
}
