/*
 * Android service whose bind call returns no binder; when level exceeds 183 it first prints the
 * shared cells grid as text.
 */
package most.gerberplotgerber.layout.spacingheightratioofluminaire.decoder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InvisibleLightjService extends Service {

    public double level;

    public static int[][] marks;
    public static int[][] cells;

    public final boolean isLevelHigh() {
        return level > 183;
    }


    @Override
    public IBinder onBind(Intent intent) {
        if (isLevelHigh()) {
            printGrid();
        }
        return null;
    }

    /**
     * Reads cells and marks as grids of the same shape, taking every row's width from
     * cells[0].length. A 2 prints a full block, a 0 cell with mark 1 prints a diamond, and
     * anything else prints two spaces.
     */
    public static void printGrid() {
        System.out.println("迷宫出口:");
        for (int i = 0; i < cells.length; i++){
            for (int j = 0; j < cells[0].length; j++){
                if (cells[i][j] == 2){
                    System.out.print("\u2588");
                } else if (cells[i][j]==0 && marks[i][j]==1){
                    System.out.print("\u25C7");
                } else {
                    System.out.print("  ");
                }
            }
            System.out.println();
        }
    }
}
