/*
 * Sets the coremateria_frame layout on creation; enumerateUniqueDigits runs first only if
 * threshold, which starts at 21, is raised above 150. Four nested loops try every four-digit
 * number made from the digits 1 to 4. The method prints each number whose digits all differ, then
 * prints the total.
 */
package calritor.achromaticperceivedcolour.thinfilmhybridcircuit.luminousintensitydistribution.printedcontact;

import android.app.Activity;
import android.os.Bundle;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

public class ResistiveDivideActivity extends Activity { 

	public int threshold=21;
	public final boolean isAboveThreshold(){
		return threshold>150;
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        if(isAboveThreshold()){
			enumerateUniqueDigits(null);
		}
        setContentView(R.layout.coremateria_frame);
    }
	
	
	/**
	 * 用1-4组成四位数，要求四位数每位都不一样。打印所有满足条件的数并统计个数。
	 *
	 */
	 public static void enumerateUniqueDigits(String[] args){ 
        // Index 0 is unused, so numbers[1] to numbers[4] are the digit positions from left to
        // right.
        int [] numbers = new int [5]; 
        int total = 0; 
        for(numbers[1]=1;numbers[1]<5;numbers[1]++){
        	for(numbers[2]=1;numbers[2]<5;numbers[2]++){ 
        		for(numbers[3]=1;numbers[3]<5;numbers[3]++){ 
        			for(numbers[4]=1;numbers[4]<5;numbers[4]++){ 
        				
        				//验证这个四位数（从左边开始数第几位）是否每位都不一样
        				int [] counts = new int [5]; 
						boolean ok = true; 
						for (int i = 1; i<=4; i++){ 
							// counts is indexed by digit value, and a second use pushes it above
							// 1; for example, 1213 counts digit 1 twice and is rejected.
							counts[numbers[i]]++; 
							if (counts[numbers[i]] > 1){
								ok = false; 
							}
						}						
						if(ok){ 
							System.out.println("" + numbers[1] + numbers[2] + numbers[3] + numbers[4]); 
							total++; 
						}
	
        			}
        		}
        	}
		}

		// Only the permutations of four distinct digits pass, so the total printed is 4! = 24.
		System.out.println("total count:" + total); 
    } 
}
