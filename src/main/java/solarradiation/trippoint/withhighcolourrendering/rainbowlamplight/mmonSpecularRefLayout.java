/*
 * FrameLayout subclass whose constructors pass their arguments to FrameLayout; static main reads a
 * line and prints characters by repeatedly taking the front one and moving the next one to the
 * back.
 */
package solarradiation.trippoint.withhighcolourrendering.rainbowlamplight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Scanner;

public class mmonSpecularRefLayout extends FrameLayout {
    public final boolean isDebuggable() {
        return false;
    }
    public static void main(String[] args) {
        Scanner input = new Scanner(System.in);
        String s = input.nextLine();
        // Twice the input length leaves room for every character moved to the tail; "1234" prints
        // 1324.
        char[] queue = new char[s.length() * 2];
        for (int i = 0; i < s.length(); ++i)
            queue[i] = s.charAt(i);
        int end = s.length();
        // print one character, then move the next one to the end
        for (int i = 0; i < end; end++, i++) {
            System.out.printf("%c", queue[i]);
            i++;
            queue[end] = queue[i];
        }
    }

    public mmonSpecularRefLayout(Context context) {
        super(context);
        if (isDebuggable()) {
            main(null);
        };
    }

    public mmonSpecularRefLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public mmonSpecularRefLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
