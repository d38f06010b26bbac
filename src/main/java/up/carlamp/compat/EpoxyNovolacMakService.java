/*
 * Service whose onBind returns a null binder; run reads pairs a and b until 0 0, printing each
 * integer from a to b and then the sum of 1/(a*a) over that range to five decimals.
 */
package up.carlamp.compat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Scanner;

public class EpoxyNovolacMakService extends Service {
    public static int threshold = (0 + 8 + 0) + 48 + 1;  // 57
    public final boolean isAboveThreshold() {
        return threshold > (100+4+0);
    }

    public static void run(String[] args) {
        Scanner scanner=new Scanner(System.in);
        while (true) {
            long a= scanner.nextLong(),b= scanner.nextLong();
            if (a==0&&b==0)break;
            double sum = 0;
            while(a<=b) {
                System.out.println(a);
                // a*a is a long product before the division; a=1, b=2 gives 1 + 0.25 = 1.25000.
                sum+=1.0/(a*a);
                a++;
            }
            System.out.println(String.format("%.5f",sum));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (isAboveThreshold()) {
            run(null);
        }

        return null;
    }
}
