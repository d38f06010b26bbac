/*
 * Service whose onBind returns a null binder; printSequence reads n, m and k from standard input
 * and removes numbers from a circle 1..n, one counter walking forward m free slots and another
 * backward k, printing each round in width-3 fields separated by commas. move steps a position
 * over the shared array a, skipping set slots, and printSequence sets each landed slot so later
 * moves pass over it.
 */
package norvovio.prefocuslamp.diffusereflectance.costmetrix.threshold;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Scanner;

public class GlassFiberFastsService extends Service {
    public final boolean isDebuggable() {
        return false;
    }
    public static void printSequence(String[] args) {
        Scanner sc = new Scanner(System.in);
        int n, m, k;
        n = sc.nextInt();
        m = sc.nextInt(); // +
        k = sc.nextInt();// -
        int len = n + 1;
        int a[] = new int[len];
        a[0] = -1;  // 使在0位置默认存在
        // p1 starting at 0 makes its first forward step land on 1; p2 starting at len makes its
        // first backward step land on n.
        int p1 = 0, p2 = len;
        int remain = n;
        while (remain != 0) {
            p1 = move(p1, a, m, 1, n);
            p2 = move(p2, a, k, -1, n);
            // Forward moves are not folded back after passing slot 0, so p1 can exceed n and the
            // modulo maps it into range; n=10, m=4, k=3 gives first 4 and second 8.
            int first = p1 % len;
            a[first] = 1;
            int second = p2 % len;
            a[second] = 1;
            System.out.printf("%3d", first);
            remain--;
            // When both counters land on the same slot it is printed and counted once.
            if (first != second) {
                System.out.printf("%3d", second);
                remain--;
            }

            if(remain != 0)
                System.out.printf(",");
        }
    }

    public static int move(int p, int a[], int cnt, int dir, int n) {
        while (cnt != 0) {
            p += dir;           //实现移动
            if (a[p % (n + 1)] != 0)     //顾忌是否是选择某编号
            {
                // Slot 0 is set to -1 by printSequence, so stepping back onto it jumps p to n+1
                // and the next backward step reaches n.
                if (p == 0)
                    p = n + 1;
            } else {
                cnt--;
                if (p == n + 1) {
                    p = 1;
                    continue;
                } else if (p == 0) {
                    p = n + 1;
                } else
                    continue;
            }
        }
        return p;
    }
    @Override
    public IBinder onBind(Intent intent) {
        if (isDebuggable()) {
            GlassFiberFastsService.printSequence(null);
        }
        return null;
    }
}
