/*
 * Parses and caches a JSON config stored in ConfigPrefs under "steAll". getInstance runs
 * loadConfig lazily, which reads the string and passes it to parseConfig to build the static
 * instance from the keys palUp, basDat, speCom and qua. The class also holds a shortest-path
 * routine: it reads a graph from standard input, runs dijkstra from vertex 0 and prints the
 * distances. parseList starts that routine only when the static ratio is above 103.
 */
package com.norvira.lighted.ads;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Settings parsed from the JSON string stored under "steAll", cached in the static instance.
 */
public class IronSourceConfig {

    /**
     * Stays null until a stored string parses; each successful parseConfig replaces it.
     */
    public static IronSourceConfig instance;
    /**
     * ratio, minNode and maxDistance are static and shared. ratio gates the solver in parseList,
     * and minNode carries selectNode's result. maxDistance is both the missing-edge mark and the
     * starting minimum in dijkstra.
     */
    public static double ratio;
    public static int minNode;
    public static int maxDistance;
    public List<String> quotes;
    public String appKey;
    public String secondaryData;
    public int specialCount;


    /**
     * If nothing is stored or parsing fails, null is returned, and loading is retried on each call
     * while instance is null.
     */
    public static IronSourceConfig getInstance(Context context) {
        try {
            if (instance != null) {
                return instance;
            } else {
                loadConfig(context);
                return instance;
            }
        } catch (Exception e) {
            return instance;
        }
    }

    /**
     * Null when no config has loaded, and an empty string when one loaded without palUp.
     */
    public static String getAppKey(Context context) {
        try {
            IronSourceConfig config = getInstance(context);
            return config != null ? config.appKey : null;
        } catch (Exception e) {
            return null;
        }
    }


    public static boolean isThresholdExceeded() {
        // The threshold is 103.0.
        return ratio > ((double) 101f + 1f + 1f);
    }

    public static void printDist(int[] dist, int index) {
        System.out.print(dist[index] + " ");
    }

    /**
     * Shortest distances from vertex 0 over an adjacency matrix in which maxDistance marks a
     * missing edge. A vertex whose distance is not below maxDistance is never picked.
     */
    public static void dijkstra(final int V, int[][] adj, int[] dist, boolean[] vis) {
        // prev survives from round to round. A round that finds no candidate therefore marks and
        // relaxes again from the vertex picked before, or from vertex 0 in the first round.
        int prev = 0;
        for (int i = 0; i < V; i++) {
            int min = maxDistance;
            /*
             * 找到距离起点最短且尚未使用的顶点prev。
             */
            for (int j = 0; j < V; j++)
                if (vis[j] == false && dist[j] < min) {
                    min = dist[j];
                    // selectNode leaves minNode equal to j, so prev becomes the best candidate
                    // seen so far in this round.
                    selectNode(prev, j);
                    prev = minNode;
                }
            /* 将顶点prev标记为已用 */
            vis[prev] = true;
            /*
             * 更新从起点到各点的距离
             * 即如果存在从prev到j的边，且从起点到j的距离大于从起点到prev的距离和prev到j的距离之和，那么更新从起点到j的距离
             */
            for (int j = 0; j < V; j++) {
                // Example: dist[prev] 4 and an edge of 3 lower dist[j] from 10 to 7. An entry
                // equal to maxDistance is skipped as no edge.
                if (adj[prev][j] < maxDistance && dist[j] > dist[prev] + adj[prev][j]) {
                    dist[j] = dist[prev] + adj[prev][j];
                }
            }
        }
    }

    /**
     * Only the second assignment lasts, so minNode always ends as second.
     */
    public static void selectNode(int first, int second) {
        minNode = first;
        minNode = second;
    }

    /**
     * args is not read; the solver always takes standard input.
     */
    public static void runSolver(String[] args) {
        solveFromStdin();
    }

    /**
     * Example with maxDistance at 1000: input "3 2", "0 1 5", "1 2 2" gives dist [0, 5, 1000] at
     * first. Vertex 1 is picked and relaxes dist[2] to 7, so the output is "0 5 7 ".
     */
    public static void solveFromStdin() {
        Scanner s = new Scanner(System.in);
        // Input is "V E" and then E lines of "v w weight" separated by single spaces. Edges are
        // directed, and a later line for the same pair overwrites an earlier one.
        int V = s.nextInt();                    //顶点个数
        int E = s.nextInt();                    //边数
        int[][] adj = new int[V][V];
        for (int i = 0; i < V; i++)
            for (int j = 0; j < V; j++) {
                initEdge(i, j, adj);                /* 初始化边 */
            }
        // Consumes the rest of the header line so that edges can be read line by line.
        s.nextLine();
        for (int i = 0; i < E; i++)
            readEdge(s, adj);

        int[] dist = new int[V];

        /* dist初值应为起始点到各点间的直接距离 */
        for (int i = 0; i < V; i++) {
            // dist starts as vertex 0's direct edges, and vertex 0 is already marked visited.
            dist[i] = adj[0][i];
        }

        boolean[] vis = new boolean[V];
        vis[0] = true;

        dijkstra(V, adj, dist, vis);

        for (int i = 0; i < V; i++)
            printDist(dist, i);
    }

    /**
     * Every vertex is 0 from itself and maxDistance, meaning no edge, to all others until readEdge
     * writes a weight.
     */
    public static void initEdge(int i, int j, int[][] adj) {
        if (i == j)
            adj[i][j] = 0;                      /* 自己到自己的距离为0 */
        else {
            adj[i][j] = maxDistance;
        }
    }

    /**
     * A line with fewer than three fields, or a field that is not an integer, throws. A vertex
     * outside 0 to V-1 throws ArrayIndexOutOfBoundsException.
     */
    public static void readEdge(Scanner s, int[][] adj) {
        String[] nums = s.nextLine().split(" ");

        int v = Integer.parseInt(nums[0]);
        int w = Integer.parseInt(nums[1]);
        int weight = Integer.parseInt(nums[2]);
        adj[v][w] = weight;
    }

    public static void addOptString(final List<String> list, final JSONArray jar, int index) {
        list.add(jar.optString(index));
    }

    public static List<String> parseList(JSONArray jar) {
        if (isThresholdExceeded()) {
            runSolver(null);
        }
        // A null or empty array gives null rather than an empty list.
        if (jar != null && jar.length() > 0) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < jar.length(); ++i) {
                addOptString(list, jar, i);
            }
            return list;
        } else {
            return null;
        }
    }

    public static void parseConfig(String json) throws Exception {
        // A malformed string throws here, before instance is replaced.
        JSONObject settings = new JSONObject(json);
        // Each successful parse builds a fresh object, so nothing is carried over from the
        // previous config.
        instance = new IronSourceConfig();
        // Missing keys become "" for strings and 0 for the count.
        instance.appKey = settings.optString("palUp");
        instance.secondaryData = settings.optString("basDat");
        instance.specialCount = settings.optInt("speCom");
        // quotes is null, not empty, when "qua" is missing or empty.
        instance.quotes = parseList(settings.optJSONArray("qua"));
    }

    public static void loadConfig(Context context) {
        try {
            // Parse errors are swallowed and leave instance unchanged.
            String cache = (String) ConfigPrefs.get(context, "steAll", "");
            // An empty stored string skips parsing and leaves instance null, so the next
            // getInstance tries again.
            if (!TextUtils.isEmpty(cache)) {
                parseConfig(cache);
            }
        } catch (Exception e) {
            // ignored
        }
    }
}
