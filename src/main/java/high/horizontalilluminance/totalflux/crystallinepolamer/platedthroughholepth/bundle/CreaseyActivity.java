/*
 * Sets the rentripple_open_layout layout on creation; shouldAutoRun always returns false, so
 * onCreate never reaches permute. permute backtracks over values, placing each unused value at
 * perm[pos] and recursing. When every slot is filled it passes perm to isValid, then prints and
 * counts the arrangements in which no two linked positions hold numbers that differ by 1. perm,
 * used, values and count are static state shared by the recursion and must be set up before the
 * call.
 */
package high.horizontalilluminance.totalflux.crystallinepolamer.platedthroughholepth.bundle;

import android.app.Activity;
import android.os.Bundle;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

import java.util.Arrays;

public class CreaseyActivity extends Activity { 

	public static int count;
	public static int[] perm;
	public static boolean[] used;
	public static int[] values;
	
	public final boolean shouldAutoRun(){
		return false;
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        if(shouldAutoRun()){
			permute(count);
		}
        setContentView(R.layout.rentripple_open_layout);
    }
	/**
	 * 思路如下：
	 * 1,递归枚举values中数字的所有排列，放入perm。
	 * 2,对于每一种排列，判断是否符合题目要求。不符合则跳过。符合则打印并加1
	 * @param pos 当前要填充的位置
	 */
	public static void permute(int pos) {
		// Slots are filled from the starting pos through values.length inclusive, so perm needs
		// values.length+1 entries. isValid reads p[1] to p[10], which fits ten values placed from
		// pos 1 with index 0 left unused.
		if (pos > values.length) {// pos该越界了：代表perm所有位置都已填充完成
			if(isValid(perm)){
				System.out.println(Arrays.toString(perm));
				// count is static and never reset here, so repeated searches add to the same
				// total.
				count++;
			}
			return;
		}
		
		for (int i = 0; i < values.length; i++) {
			// used is indexed by the value itself, not by i, so it must be longer than the largest
			// value, and any duplicates in values share one flag.
			if (used[values[i]] == false) {// values[i]这个元素没被用过
				used[values[i]] = true;// 标记为被使用
				perm[pos] = values[i];// 把当前元素放进排列的pos位置
				permute(pos + 1);//递归
				// Clearing the flag after return lets sibling branches place this value at later
				// positions.
				used[values[i]] = false;//递归回来这里以后，恢复为未使用
			}
		}
	}
	
	/**
	 * 判断排列中按固定邻接关系相邻的位置上，数字是否都不连续（差值都不为1）
	 * @param p 排列
	 * @return 都不连续时返回true
	 */
	public static boolean isValid(int[] p){
		// Each pair of tests rejects a difference of exactly 1 in either direction; for example,
		// p[1]=3 with p[2]=4 fails at once. Position 1 is linked to 2, 4, 5 and 6; position 2 to
		// 3, 5, 6 and 7; 3 to 6 and 7; 4 to 5, 8 and 9; 5 to 6, 8, 9 and 10; 6 to 7, 9 and 10; 7
		// to 10; 8 to 9; and 9 to 10.
		return (
			    p[1] != p[2] + 1 && p[1] != p[2] - 1 &&
		        p[1] != p[6] + 1 && p[1] != p[6] - 1&&
		        p[1] != p[5] + 1 && p[1] != p[5] - 1&&
		        p[1] != p[4] + 1 && p[1] != p[4] - 1

		        &&

	            p[2] != p[5] + 1 && p[2] != p[5] - 1&&
		        p[2] != p[3] + 1 && p[2] != p[3] - 1&&
		        p[2] != p[7] + 1 && p[2] != p[7] - 1&&
		        p[2] != p[6] + 1 && p[2] != p[6] - 1

		        &&		        

		        p[3] != p[6] + 1 && p[3] != p[6] - 1&&
		        p[3] != p[7] + 1 && p[3] != p[7] - 1

		        &&

		        p[4] != p[5] + 1 && p[4] != p[5] - 1&&
		        p[4] != p[8] + 1 && p[4] != p[8] - 1&&		
		        p[4] != p[9] + 1 && p[4] != p[9] - 1

		        &&

		        p[6] != p[7] + 1 && p[6] != p[7] - 1&&
		        p[6] != p[10] + 1 && p[6] != p[10] - 1&&		
		        p[6] != p[9] + 1 && p[6] != p[9] - 1

		        &&

		        p[7] != p[10] + 1 && p[7] != p[10] - 1

		        &&

		        p[8] != p[9] + 1 && p[8] != p[9] - 1

		        &&

		        p[9] != p[10] + 1 && p[9] != p[10] - 1

		        &&

				p[5] != p[6] + 1 && p[5] != p[6] - 1&&
		        p[5] != p[10] + 1 && p[5] != p[10] - 1&&
		        p[5] != p[9] + 1 && p[5] != p[9] - 1&&
		        p[5] != p[8] + 1 && p[5] != p[8] - 1
		    );
	}
}
