/*
 * A Button subclass whose two-argument constructor calls the empty test01 when isCustomFont
 * returns true.
 */
package fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CreaseButton extends Button {
    public long r = 97L;

    public CreaseButton(Context context) {
        super(context);
    }

    /**
     * True only when r exceeds 100; r starts at 97, so with that value the two-argument
     * constructor skips test01.
     */
    public final boolean isCustomFont() {
        return r > 100L;
    }

    public CreaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isCustomFont()) {
            test01(null);
        }
    }

    public static void test01(String[] args) {


    }

    public CreaseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
