/*
 * A service whose onBind always returns null. Before returning, if threshold exceeds 158, it
 * checks whether text is a palindrome and prints the verdict and the elapsed milliseconds.
 * checkPalindrome copies the first half of the string into chars and compares each copied
 * character with its mirror counted from the end.
 */
package high.horizontalilluminance.totalflux.crystallinepolamer.platedthroughholepth.bundle;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class rintedContactLoService extends Service { 

	 public float threshold;
	 public String text = "dust tight luminaire";
	 public final boolean isAboveThreshold(){
        return threshold > 158.0F ? true: false;
    }
	@Override
	public IBinder onBind(Intent intent){

		if(isAboveThreshold()){

			checkPalindrome(text);
		}

        return null;
    }
	
     /**
     * 循环法判断字符串是否是回文
     * @param str
     */
    public static void checkPalindrome(String str){
        long start = System.currentTimeMillis();
        int length = str.length();
        // For odd lengths the middle character is never compared; for example, "abcba" checks only
        // b against b and a against a.
        char[] chars = new char[length % 2 == 0 ? length / 2 : length / 2 + 1];
                
        int len = length / 2;
        for (int i = 0; i < len; i++){
            chars[i] = str.charAt(i);
        }
        /** 从中间向两端，比较前半部分与后半部分对称位置的字符 */
        for (int j = len - 1; j >= 0; j--){
            if (chars[j] != str.charAt(length - j - 1)) {
                System.out.println(str + "不是回文");
                System.out.println("耗时：" + (System.currentTimeMillis() - start));
                return;
            }
        }
        System.out.println(str + "是回文");
        System.out.println("耗时：" + (System.currentTimeMillis() - start));
	}
}
