/*
 * A TextView whose two-argument constructor, only when autoRun is true, reads a number triangle
 * from standard input and prints its largest top-to-bottom path sum. runFromInput fills the static
 * size and triangle, then calls maxPath from (0,0). At each row, maxPath adds the cell's own value
 * to the larger of the sums from directly below and from below-right.
 */
package calritor.achromaticperceivedcolour.thinfilmhybridcircuit.luminousintensitydistribution.printedcontact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Scanner;

public class YarnUpView extends TextView {

    public YarnUpView(Context context) {
        super(context);
    }

    public YarnUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(isAutoRun()){
            runFromInput(null);
        }
    }

    public YarnUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
    public boolean autoRun=false;
    public final boolean isAutoRun(){
        return autoRun;
    }

    public static  int [][] triangle ;
    public static int size;
    public static void runFromInput(String[] args) {
        Scanner sc = new Scanner(System.in);
        size = sc.nextInt();
        // The array is size by size, but only the lower triangle where j<=i is read; cells above
        // the diagonal stay 0 and are never visited.
        triangle = new int[size][size];
        //下三角阵，一半填0，一半填值
        for(int i=0;i<triangle.length;i++){
            for(int j=0;j<=i;j++){
                triangle[i][j] =sc.nextInt();
            }
        }
        //递归，从最顶上的节点开始。x,y代表递归的时候的坐标
        System.out.println(maxPath(0,0));
    }

    /**
     * Returns the best sum from (x,y) down to row size-1. Shared sub-paths are recomputed, so the
     * number of calls grows as 2^(size-1). Example: rows 1 / 2 3 give 1+max(2,3)=4.
     */
    public static int maxPath(int x,int y){
        // 终止条件：走到最后一行了，返回当前节点的值
        if(x==size-1) return triangle[x][y];
        //分别求出正下方和右下方出发的最大路径和
        int down = maxPath(x+1,y);
        int downRight = maxPath(x+1,y+1);
        //取较大的那个加上自己，就是从x，y出发的最大路径和
        if(down>downRight){
            return triangle[x][y] + down;
        }else{
            return triangle[x][y] + downRight;
        }
    }
}
