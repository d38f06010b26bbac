/*
 * Activity showing the up_logicdiagram_frame layout; findShortestPath searches depth first over
 * the static grid, where 0 cells are open, stepping by the offsets in moves and lowering bestCost
 * to the fewest steps reaching the target. Callers must fill grid, rows, columns, moves with four
 * offset pairs, visited and the target fields, and set bestCost above any reachable cost, since it
 * is only lowered.
 */
package up.carlamp.compat;

import android.app.Activity;
import android.os.Bundle;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

public class erDblClmnTransBActivity extends Activity {
    // 迷宫的行、列和地图
    public static int columns;
    public static int rows;
    public static int[][] grid;
    // 终点的行、列
    public static int targetRow;
    public static int targetCol;
    // 最优路径的代价
    public static int bestCost;
    // 用来为路径标记的二维数组
    public static int[][] visited;
    // 四个方向的偏移
    public static int[][] moves;
    public static boolean enabled;
    public static void findShortestPath(int matrixRow, int matrixCol, int cost) {
        // Reaching the target returns at once, so no path continues through it.
        if (matrixRow == targetRow && matrixCol == targetCol) {
            if (cost < bestCost) {
                bestCost = cost;
            }
            return;
        }
        // 一共四个方向
        for (int dir = 0; dir < 4; dir++) {
            int newRow = matrixRow + moves[dir][0];
            int newCol = matrixCol + moves[dir][1];

            // 当前方向要在地图内且是一条可通行道路
            if (newRow >= 0 && newRow < rows && newCol >= 0
                    && newCol < columns && grid[newRow][newCol] == 0) {
                if (visited[newRow][newCol] == 0) {
                    // Marking before recursing and clearing after keeps each path free of repeats
                    // yet leaves cells open for other branches; a target two open cells to the
                    // right yields bestCost 2.
                    visited[newRow][newCol] = 1;
                    // 在新的点继续寻找最优路径
                    findShortestPath(newRow, newCol, cost + 1);
                    visited[newRow][newCol] = 0;
                }
            }
        }
    }
    public final boolean isOn() {
        return enabled;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isOn()) {
            findShortestPath(columns, columns, columns);
        }

        setContentView(R.layout.up_logicdiagram_frame);
    }
}
