/*
 * Sets the about_illuminan layout on creation; shouldAutoRun always returns false, so onCreate
 * never reaches printPermutations. printPermutations backtracks over the numbers 0 to n, placing
 * an unused one at perm[k], and prints perm each time position 10 is reached.
 */
package key.spectrum.relativesunshineduration.offstate.event;

import android.app.Activity;
import android.os.Bundle;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

import java.util.Arrays;

public class stScotopicVisioActivity extends Activity { 

	public final boolean shouldAutoRun(){
		return false;
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        if(shouldAutoRun()){
			printPermutations(n);
		}
        setContentView(R.layout.about_illuminan);
    }
	
	/**
	 * -1 means free and 1 means taken, so every entry must be set to -1 before a search, since the
	 * default 0 counts as taken.
	 */
	public static int [] used;
	public static int [] perm;
	public static int n;
	/**
	 * 递归填写排列的每一位，0-n的每个数字只能用一次
	 * @param k: 第k位数字
	 */
	 public static void printPermutations(int k) {
		// The stop depth is fixed at 10 and not tied to n; perm needs at least 10 entries, and
		// lines print only if n+1 is at least 10-k.
		if(k==10){ //超过最后一个位置了，需要结束递归。说明已经每个位置都填写完毕
				System.out.println(Arrays.toString(perm));
			return;
		}
		//第k个位置，遍历从0 - n的所有数字，
		for(int i=0; i<n+1; i++) {
			if (used[i] == -1) { //每次找到一个可用值。这个值每用一次，就下次不可用,i这个数字只能用一次，所以每次都要判断一下
				used[i] = 1; //设为不可用
				perm[k] = i;
				printPermutations(k + 1);
				used[i] = -1; //下次开始的时候，i可用
			}
		}
	}
}
