/*
 * Tests whether a string equals its own reversal and prints the outcome; onCreate runs the test on
 * message only while enabled is true, before loading its layout.
 */
package velrevex.hybridcircuit.roadlighting.coder;

import android.app.Activity;
import android.os.Bundle;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

public class ChildReflectomeActivity extends Activity {

	public static void checkPalindrome(String string) {
		long time = System.currentTimeMillis();
		StringBuffer sb = new StringBuffer(string);
		if (sb.reverse().toString().equals(string)) {
			System.out.println(string + "\u662f\u56de\u6587");
			// Returning here skips the elapsed-time line, so timing is printed only for strings
			// that are not palindromes.
			return;
		}
		System.out.println(string + "\u4e0d\u662f\u56de\u6587");
		System.out.println("\u8017\u65f6\uff1a" + (System.currentTimeMillis() - time));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isEnabled())
			checkPalindrome(message);
		setContentView(R.layout.opallamp_view);
	}

	public static String message = "stiffener material";
	public boolean enabled = false;

	public final boolean isEnabled() {
		return enabled;
	}
}
