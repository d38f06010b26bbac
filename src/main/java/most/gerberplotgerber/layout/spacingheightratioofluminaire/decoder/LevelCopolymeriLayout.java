/*
 * Relative layout that prints a fixed running sum when built from XML attributes with enabled
 * true; the field's initializer runs after super(), so the check sees false.
 */
package most.gerberplotgerber.layout.spacingheightratioofluminaire.decoder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LevelCopolymeriLayout extends RelativeLayout {


    public boolean enabled = false;

    public final boolean isSumEnabled() {
        return enabled;
    }

    public LevelCopolymeriLayout(Context context) {
        super(context);
    }

    public LevelCopolymeriLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isSumEnabled()) {
            findSumTarget(null);
        }
    }

    public LevelCopolymeriLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds 26, 27 and so on into sum. The total reaches 236 exactly at i = 33, so the break and
     * the loop's end coincide, and it prints 236 then 33.
     */
    public static void findSumTarget(String[] args) {
        int sum = 0;
        int j = 26;
        for(int i = 26; i < 34; i++){
            sum += i;
            j = i;
            if (sum == 236)
                break;
        }
        System.out.println(sum);
        System.out.println(j);
    }
}
