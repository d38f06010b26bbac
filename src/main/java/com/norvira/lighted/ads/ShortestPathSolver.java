/*
 * Holds two unrelated pieces. One reads and sets the activity window's screen brightness. The
 * other is an adjacency-matrix shortest-path routine that reads a directed weighted graph from
 * standard input and prints distances from vertex 0. getScreenBrightness first runs that routine
 * when the static debug flag is set, which blocks waiting on System.in.
 */
package com.norvira.lighted.ads;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.util.Scanner;

public class ShortestPathSolver {
  public static boolean debug;
  /**
   * Half of the int maximum, so adding one INF distance to one INF weight still fits in an int.
   */
  public static int INF = Integer.MAX_VALUE / 2;

  // reads the graph from System.in; the arguments are ignored
  public static void solve(String[] args) {
    Scanner sc = new Scanner(System.in);
    dijkstra(sc);
  }

  public static boolean isDebug(){
      return debug;
  }

  public static void debugIfEnabled(){
      if(isDebug()){
          solveDefault();
      }
  }

  public static void solveDefault(){
      solve(null);
  }

  public static float getScreenBrightness(Activity activity) {
      debugIfEnabled();
      return activity.getWindow().getAttributes().screenBrightness;
  }

  public static void relax(int[] d, int v, int u, int[][] w) {
    // Lowers d[v] only when going through u is shorter; for example, d[u]=3, w=4 and d[v]=10 give
    // d[v]=7.
    if (d[v] > d[u] + w[u][v])
      d[v] = d[u] + w[u][v];
  }

  public static void dijkstra(Scanner sc) {
    // The expected input is "n m", then m lines of "from to weight" separated by single spaces,
    // with vertices numbered 0 to n-1.
    int n = sc.nextInt();
    int m = sc.nextInt();
    int[][] w = new int[n][n];
    for (int i = 0; i < n; i++)
      for (int j = 0; j < n; j++)
        if (i == j)
          w[i][j] = 0;
        else
          w[i][j] = INF;
    // Consumes the rest of the first line so the next nextLine call reads the first edge.
    sc.nextLine();
    for (int i = 0; i < m; i++) {
      String[] x = sc.nextLine().split(" ");
      // If the same edge appears twice, the later line overwrites the earlier weight.
      w[Integer.parseInt(x[0])][Integer.parseInt(x[1])] = Integer.parseInt(x[2]);
    }

    int[] d = new int[n];
    // Starting distances are the direct edge weights from vertex 0, or INF where no edge exists.
    for (int i = 0; i < n; i++)
      d[i] = w[0][i];
    boolean[] used = new boolean[n];

    used[0] = true;

    int u = 0;
    // Each round picks the nearest unused vertex; if none is below INF, u keeps its previous
    // value.
    for (int k = 0; k < n; k++) {
      int mind = INF;
      for (int i = 0; i < n; i++)
        if (!used[i] && d[i] < mind) {
          u = i;
          mind = d[i];
        }

      used[u] = true;
      for (int i = 0; i < n; i++)
        if (w[u][i] < INF)
          relax(d, i, u, w);
    }
    // Prints the distances separated by spaces; an unreachable vertex prints INF's value.
    for (int i = 0; i < n; i++)
      System.out.print(d[i] + " ");
  }

  /**
   * The change takes effect only when the modified params are written back through setAttributes.
   */
  public static void setScreenBrightness(Activity activity, float brightness) {
    Window window = activity.getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.screenBrightness = brightness;
    window.setAttributes(layoutParams);
  }
}
