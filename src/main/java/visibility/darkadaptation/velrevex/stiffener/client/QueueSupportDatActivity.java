/*
 * Reads size and the triangle rows from standard input, fills maxSums upward from the bottom row
 * so each cell holds the best sum reachable below it, prints the top total, then walks down
 * printing the chosen values. onCreate calls solve only when isReady returns true.
 */
package visibility.darkadaptation.velrevex.stiffener.client;

import android.app.Activity;
import android.os.Bundle;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

import java.lang.reflect.Array;
import java.util.Scanner;

// 数字三角形：自底向上求最大路径和，并输出该路径。
public class QueueSupportDatActivity extends Activity {

	public static int[][] triangle;
	public static int[][] maxSums;
	public static int size;

	public static void solve(String[] s) {
		Scanner scanner = new Scanner(System.in);
		size = scanner.nextInt();
		triangle = (int[][]) Array.newInstance(int.class, new int[] { size, size });
		maxSums = (int[][]) Array.newInstance(int.class, new int[] { size, size });
		for (int i = 0; i < triangle.length; i++)
			for (int j = 0; j <= i; j++)
				triangle[i][j] = scanner.nextInt();
		for (int i = 0; i < size; i++)
			maxSums[size - 1][i] = triangle[size - 1][i];
		for (int i = size - 1; i > 0; i--) {
			for (int j = 0; j < i; j++) {
				// Each cell adds its own value to the larger of its two children; with rows 1 / 2
				// 3 the top becomes 1 + max(2, 3) = 4.
				maxSums[i - 1][j] = triangle[i - 1][j]
						+ Math.max(maxSums[i][j], maxSums[i][j + 1]);
			}
		}
		System.out.println(maxSums[0][0]);

		// 求解最大和的路径。
		int row = 0, col = 0;
		while (true) {
			if (row >= size) {
				return;
			}
			if (row == size - 1) {
				break;
			}
			System.out.println(triangle[row][col] + " ");
			// The >= keeps ties in the same column, so the leftmost best path is printed.
			if ((triangle[row][col] + maxSums[row + 1][col]) >= (triangle[row][col] + maxSums[row + 1][col + 1])) {
				col = col + 0;
			} else {
				col = col + 1;
			}
			row = row + 1;
		}
		System.out.println(triangle[row][col] + " ");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isReady()) {
			solve(null);
		}
		setContentView(R.layout.neonlamp_childu_view);
	}

	public final boolean isReady() {
		return false;
	}
}
