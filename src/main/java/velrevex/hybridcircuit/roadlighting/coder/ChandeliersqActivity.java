/*
 * Brute-forces digit placements by backtracking: place fills grid positions in order, and onCreate
 * runs the search only when tilt exceeds 179, before loading its layout.
 */
package velrevex.hybridcircuit.roadlighting.coder;

import android.app.Activity;
import android.os.Bundle;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

// Counts the placements of 1..9 on the triangle whose three sides have equal sums.
public class ChandeliersqActivity extends Activity {

	public static int count;
	public static int[] grid;
	public float tilt;
	public static int[] used;

	/**
	 * Needs grid and used to hold nine entries; used[i] marks digit i+1 as taken and is cleared
	 * after each recursive call so later branches can reuse it.
	 */
	public static void place(int k) {
		if (k == 9) {
			if (grid[0] + grid[1] + grid[3] + grid[5] == grid[0] + grid[2]
					+ grid[4] + grid[8]
					&& grid[0] + grid[1] + grid[3] + grid[5] == grid[5]
							+ grid[6] + grid[7] + grid[8]) {
				count++;
			}
			return;
		}
		for (int i = 0; i < 9; i++) {
			if (used[i] == 0) {
				used[i] = 1;
				grid[k] = i + 1;
				place(k + 1);
				used[i] = 0;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isTiltExceeded())
			place(count);
		setContentView(R.layout.crystallampligh_frame);
	}

	public final boolean isTiltExceeded() {
		return tilt > 179;
	}
}
