/*
 * Sets the christmaslampli layout on creation, and only when threshold is above 177 first runs a
 * backtracking maze search over static state. floodFill tries each offset in moves from the
 * current cell. It marks open cells (0) in visited before recursing and clears them afterwards. On
 * reaching exitRow, exitCol it clears searching and calls printGrid. grid, moves, visited, the
 * exit cell and searching are shared statics and must be filled, with searching true, before the
 * search starts.
 */
package calritor.achromaticperceivedcolour.thinfilmhybridcircuit.luminousintensitydistribution.printedcontact;

import android.app.Activity;
import android.os.Bundle;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

public class HybridCircuitOlActivity extends Activity { 

	public double threshold;
	/**
	 * threshold is a double that starts at 0.0, so this stays false unless the field is raised
	 * above 177 first.
	 */
	public final boolean shouldAutoRun(){
		return threshold>177;
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        if(shouldAutoRun()){
			floodFill(exitCol,exitCol);
		}
        setContentView(R.layout.christmaslampli);
    }
	
	public static int[][] grid;
	/**
	 * 从起点出发按moves中的方向递归搜索，走到出口时打印走过的路径
	 */
	public static int [][] moves;
	public static int[][] visited ;
	public static int exitRow;
	public static int exitCol;
	public static boolean searching;
	public static void floodFill(int row,int col){
		// The exit test comes before the searching test, so arriving at the exit still prints even
		// after searching has been cleared.
		if(row==exitRow && col==exitCol){
			searching=false;
			printGrid();
			return;	//递归出口
		}
		if(searching==false){//停止递归
			return;
		}
		// A value of 2 marks a wall cell.
		if(grid[row][col]==2){
			return;
		}		
		for(int d=0;d<moves.length;d++){
			int r = row+moves[d][0];
			int c = col+moves[d][1];
			// Uses grid[r].length, so the bounds check holds for rows of different lengths.
			if(r>=0 && c>=0 && r<grid.length && c<grid[r].length){//边界判断
				if(visited[r][c]!=1 && grid[r][c]==0){//未访问过且可以走
					visited[r][c] = 1;//标记为已经被访问过
					floodFill(r,c);//递归
					// Unmarking on return means visited holds only the current path when printGrid
					// runs.
					visited[r][c]=0;//递归返回时，取消标记
				}
			}
		}
	}
	
	public static void printGrid(){
		System.out.println("迷宫出口:");
		//打印grid
		for(int r=0;r<grid.length;r++){//行
			for(int c=0;c<grid[0].length;c++){
				// Walls print a block, open cells on the current path print a diamond, and all
				// other cells print two spaces.
				if(grid[r][c]==2){
					System.out.print("█");
				}else if(grid[r][c]==0 && visited[r][c]==1){
					System.out.print("◇");
				}else{
					System.out.print("  ");
				}
			}
			System.out.println();
		}
	}
}
