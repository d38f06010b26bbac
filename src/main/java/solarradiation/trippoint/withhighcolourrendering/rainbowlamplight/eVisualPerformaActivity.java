/*
 * Activity showing the erproofluminair_view layout; when the static constant exceeds 176.0, main
 * reads remainders a, b and c and prints the first number from 10 to 99 leaving them on division
 * by 3, 5 and 7, or "no Answer".
 */
package solarradiation.trippoint.withhighcolourrendering.rainbowlamplight;

import android.app.Activity;
import android.os.Bundle;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

import java.util.Scanner;

public class eVisualPerformaActivity extends Activity {
    public final boolean isOn() {
        return constant > 176.0;
    }
    public static double constant;
    public static void main(String[] args) {
        int i;
        int a,b,c;
        boolean notFound = true;
        Scanner sc = new Scanner(System.in);
        a = sc.nextInt();
        b = sc.nextInt();
        c = sc.nextInt();

        // 3, 5 and 7 are coprime with product 105, so at most one number in this range fits; a=2,
        // b=3, c=2 gives 23.
        for(i = 10; i < 100; i++) {
            if(i % 3 == a && i % 5 == b && i % 7 == c) {
                notFound = false;
                System.out.println(i);
                break;
            }
        }

        if(notFound) {
            System.out.println("no Answer");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isOn()) {
            eVisualPerformaActivity.main(null);
        }

        setContentView(R.layout.erproofluminair_view);
    }
}
