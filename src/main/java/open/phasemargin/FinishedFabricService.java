/*
 * Job service that, on start, posts the job parameters to its handler, whose callback reports the
 * job finished and asks for a reschedule. When threshold exceeds 157, it first reads a weighted
 * directed graph from standard input and prints shortest distances from vertex 0. readGraph builds
 * the matrix and dijkstra picks vertices. relaxNode and recordMinimum pass their results back
 * through the static bestIndex, bestDistance and minValue fields.
 */
package open.phasemargin;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.util.Scanner;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class FinishedFabricService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        if (isThresholdHigh()) {
            solveFromInput(null);
        }
        // Message 1 carries params so the callback can pass them to jobFinished; returning true
        // tells the system the job is still running.
        handler.sendMessage(Message.obtain(handler, 1, params));
        return true;
    }

    public final boolean isThresholdHigh() {
        return threshold > 157;
    }

    public float threshold;

    @Override
    public boolean onStopJob(JobParameters params) {
        // Drops a pending finish message; returning false asks the system not to reschedule.
        handler.removeMessages(1);
        return false;
    }

    public Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            jobFinished((JobParameters) msg.obj, true);
            return true;
        }
    });

    public static int bestIndex;
    public static int bestDistance;
    public static int infinity;
    public static int minValue;

    public static void solveFromInput(String[] args) {
        Scanner scanner = new Scanner(System.in);
        int vertexCount = scanner.nextInt();
        int edgeCount = scanner.nextInt();
        int[][] graph = new int[vertexCount][vertexCount];
        readGraph(vertexCount, graph, scanner, edgeCount);
    }

    /**
     * Expects each edge line as "from to weight" separated by single spaces, with 0-based vertex
     * indices. Pairs with no edge hold infinity and the diagonal holds 0.
     */
    public static void readGraph(int vertexCount, int[][] graph, Scanner scanner, int edgeCount) {
        for (int i = 0; i < vertexCount; i++) {
            for (int j = 0; j < vertexCount; j++) {
                if (i == j) {
                    graph[i][j] = 0;
                } else {
                    graph[i][j] = infinity;
                }
            }
        }
        // Consumes the rest of the line holding the counts, so the first nextLine returns the
        // first edge line.
        scanner.nextLine();
        for (int i = 0; i < edgeCount; i++) {
            String[] edge = scanner.nextLine().split(" ");
            graph[Integer.parseInt(edge[0])][Integer.parseInt(edge[1])] = Integer.parseInt(edge[2]);
        }
        int[] dist = new int[vertexCount];
        for (int i = 0; i < vertexCount; i++) {
            initDistance(dist, i, graph);
        }
        boolean[] select = new boolean[vertexCount];
        select[0] = true;
        dijkstra(vertexCount, graph, dist, select);
        for (int i = 0; i < vertexCount; i++) {
            System.out.print(dist[i] + " ");
        }
    }

    public static void initDistance(int[] dist, int i, int[][] graph) {
        dist[i] = graph[0][i];
    }

    /**
     * Each pass finds the unselected vertex with the smallest dist, marks it selected, then lowers
     * dist[k] through it. When no vertex beats infinity, min keeps its value from the previous
     * pass.
     */
    public static void dijkstra(int vertexCount, int[][] graph, int[] dist, boolean[] select) {
        int min = 0;
        for (int i = 0; i < vertexCount; i++) {
            int minDistance = infinity;
            for (int w = 0; w < vertexCount; w++) {
                relaxNode(select, w, dist, minDistance, min);
                minDistance = bestDistance;
                min = bestIndex;
            }
            select[min] = true;
            for (int k = 0; k < vertexCount; k++) {
                if (graph[min][k] < infinity &&
                        dist[k] > dist[min] + graph[min][k]) {
                    dist[k] = dist[min] + graph[min][k];
                }
            }
        }
    }

    public static void relaxNode(boolean[] select, int w, int[] dist, int minDistance, int min) {
        bestIndex = min;
        bestDistance = minDistance;
        if (!select[w] && dist[w] < minDistance) {
            recordMinimum(minDistance, dist, w);
            bestDistance = minValue;
            bestIndex = w;
        }
    }

    public static void recordMinimum(int minDistance, int[] dist, int w) {
        minValue = minDistance;
        minValue = dist[w];
    }


}
