/*
 * Sets the electricwirepow_view layout on creation; countDigits runs first only when autoRun is
 * true. countDigits reads one line from standard input and prints how often each digit 0 to 9
 * occurs, as a ten-element array indexed by digit.
 */
package key.spectrum.relativesunshineduration.offstate.event;

import android.app.Activity;
import android.os.Bundle;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

import java.util.Arrays;
import java.util.Scanner;

public class PolyesterfActivity extends Activity { 

	public boolean autoRun=false;

	public final boolean isAutoRun(){
		return autoRun;
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        if(isAutoRun()){
			countDigits(null);
		}
        setContentView(R.layout.electricwirepow_view);
    }
	
	
	 public static void countDigits(String[] args){ 
        Scanner scan = new Scanner(System.in); 
        String line = scan.nextLine(); //读取一行字符串 
        int [] counts= new int[10];  //定长数组，默认值都是 0 
        for(int i=0,len=line.length();i<len;i++)
        { 
            String k = ""+line.charAt(i); //字符转字符串 
            // Every character must be a digit: any other character, including a space, makes
            // parseInt throw NumberFormatException. Example: "1223" prints [0, 1, 2, 1, 0, 0, 0,
            // 0, 0, 0].
            counts[Integer.parseInt(k)]++; //字符串转 int，一次相应位置数字加 1 
        } 
        System.out.println(Arrays.toString(counts));
 
    } 
	
}
