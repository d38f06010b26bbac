/*
 * A LinearLayout whose two-argument constructor, only when autoRun is true, reads a count and then
 * that many integers from standard input. It prints the length of their longest strictly
 * increasing subsequence. runFromInput fills the static values and lengths and seeds lengths[0].
 * computeLengths then derives each later lengths[i] from earlier entries, so it must run after
 * values is filled. The maximum entry of lengths is printed.
 */
package high.interiorreflectedlight.bottomfetbottomfet.waterpearllamplight.uniformityofdaylighting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Scanner;

public class CombinedLightinLayout extends LinearLayout {

    public CombinedLightinLayout(Context context) {
        super(context);
    }

    public CombinedLightinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(isAutoRun()){
            runFromInput(null);
        }
    }

    public CombinedLightinLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
    public boolean autoRun=false;
    public final boolean isAutoRun(){
        return autoRun;
    }
    
    public static int [] values;//元素
    public static int [] lengths;//dp数组，代表以第i个元素结尾的最长子序列的长度。元素的最初值都是1
    public static int size;
    public static void runFromInput(String[] args) {
        Scanner sc = new Scanner(System.in);
        // size must be at least 1, because lengths[0] is written unconditionally below.
        size = sc.nextInt();
        values = new int[size];
        lengths = new int[size];
        for(int i=0;i<size;i++){
            values[i]=sc.nextInt();
        }

        lengths[0]=1;//第一个元素只有他自己一个元素，所以结尾的子序列长度为1
        computeLengths();//dp算法求解
        // With size of at least 1, every lengths entry is at least 1, so the printed value is
        // never -1.
        int max = -1;
        for(int i=0;i<size;i++){
            if(max< lengths[i]){
                max = lengths[i];
            }
        }
        System.out.println(max);
    }

    public static void computeLengths() {
        for(int i=1;i<size;i++){
            int max = 0;
            for(int j=0;j<i;j++){//遍历第i个元素之前的所有元素。
                //如果这些元素比第i个元素小，可以作为它的前驱
                if(values[i]>values[j]){//且 在前驱中，长度最大的那一个
                    if(max< lengths[j]) max = lengths[j];
                }
                // This runs on every pass of j, and after the last j it holds the best predecessor
                // length plus 1. Example: values 3 1 4 2 5 give lengths 1 1 2 2 3, and 3 is
                // printed.
                lengths[i]=max+1;//第i个元素的长度，是在它之前可以作为前驱的那些元素中，长度最大的那一个，加1
            }
        }
    }
}
