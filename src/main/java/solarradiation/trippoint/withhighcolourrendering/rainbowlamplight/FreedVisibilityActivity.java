/*
 * Activity that shows the ilanepolymer_hi_frame layout; main reads a line, prints its first three
 * characters, orders them with sortColors so B comes first, W in the middle and R last, then
 * prints them again with swapCount.
 */
package solarradiation.trippoint.withhighcolourrendering.rainbowlamplight;

import android.app.Activity;
import android.os.Bundle;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

import java.util.Scanner;

public class FreedVisibilityActivity extends Activity {
    public final boolean isDebuggable() {
        return false;
    }
    public static void main(String[] args) {
        Scanner sc=new Scanner(System.in);
        String s=sc.nextLine();
        char[] cs=s.toCharArray();
        System.out.println("原始颜色数组:");
        System.out.println(cs[0]+"--"+cs[1]+"--"+cs[2]);
        sortColors(cs);
        System.out.println(cs[0]+"--"+cs[1]+"--"+cs[2]);
        System.out.println(swapCount+"次");
    }
    public static void sortColors(char[] cs) {
        // p is where the next B goes and q where the next R goes; q starts at 2, so only the first
        // three characters are ordered whatever the input length.
        int i=0,p=0,q=2;
        while (i<=q) {
            if (cs[i]=='W') {i++;continue;}
            if (cs[i]=='B') {
                swap(cs,i,p);
                i++;p++;
            } else {
                while (i<q&&cs[q]=='R') q--;
                // The swap runs even when q equals i; "RWB" becomes "BWR" with swapCount 2, one
                // here and one self-swap of B at index 0.
                swap(cs,q,i);
                q--;
            }
        }
    }
    // swaps two elements and counts the swap
    public static void swap(char[] cs, int i, int j) {
        char temp=cs[i];cs[i]=cs[j];cs[j]=temp;
        swapCount++;
    }
    /**
     * Static and never reset, so counts accumulate across calls.
     */
    public static int swapCount=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isDebuggable()) {
            FreedVisibilityActivity.main(null);
        }

        setContentView(R.layout.ilanepolymer_hi_frame);
    }
}
