/*
 * Sets the epoxynovolac_m_layout layout on creation; runSearch runs first only when autoRun is
 * true. runSearch reads count and target, then loops without end. Each round reads count sizes,
 * copies each into prices, binary-searches the largest side for which canAchieve reports at least
 * target squares, and prints it. canAchieve reads the statics that runSearch fills.
 */
package high.interiorreflectedlight.bottomfetbottomfet.waterpearllamplight.uniformityofdaylighting;

import android.app.Activity;
import android.os.Bundle;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

import java.util.Scanner;

public class geBulkCapacitanActivity extends Activity { 

	public boolean autoRun=false;

	public final boolean shouldAutoRun(){
		return autoRun;
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        if(shouldAutoRun()){
			runSearch(null);
		}
        setContentView(R.layout.epoxynovolac_m_layout);
    }

    public static int count;
    public static int target;
    public static int[] sizes;
    public static int[] prices;
    public static void runSearch(String[] args) {
        Scanner sc = new Scanner(System.in);
        count = sc.nextInt();
        target = sc.nextInt();
        sizes = new int[count];
        prices = new int[count];
        // There is no exit; each round needs count more integers, and the loop stops only when
        // nextInt throws at the end of input.
        while(true){
            for(int i=0;i<count;i++){
                sizes[i]=sc.nextInt();
                prices[i]=sizes[i];
            }
            // lower is treated as achievable and upper as not, and the loop stops once they are
            // adjacent. The answer therefore lies in 1 to 9999, and 1 is printed even when side 1
            // falls short.
            int lower=1;
            int upper=10000;
            while(lower<upper-1){
                int mid = (lower+upper)/2;
                if(canAchieve(mid)==false){
                    upper=mid;
                }else{
                    lower=mid;
                }
            }
            System.out.println(lower);
        }
    }

    //判断用unit做正方形边长时，能切出的正方形总数是否>=target
    public static boolean canAchieve(int unit) {
        int num = 0;
        for(int i=0;i<count;i++){
            // Each piece yields floor(w/unit) times floor(h/unit) squares; since prices copies
            // sizes, each piece is square, so side 5 with unit 2 gives 2*2=4.
            num+= prices[i]/unit * (sizes[i]/unit);
        }
        return num>=target;
    }
}
