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
        // Each pass prints one char and appends one, so at most n appends land in slots n to 2n-1.
        // "1234" prints 1324.
        char[] st1 = new char[s.length() * 2];
        for (int i = 0; i < s.length(); ++i)
            st1[i] = s.charAt(i);
        int cnt = s.length();
        // print one character, then move the next one to the end
        for (int i = 0; i < cnt; cnt++, i++) {
            System.out.printf("%c", st1[i]);
            i++;
            st1[cnt] = st1[i];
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
