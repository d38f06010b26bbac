/*
 * Sets the degreesfreedom__layout layout on creation; dijkstra runs first only if threshold, which
 * starts at 28, exceeds 159. dijkstra computes shortest distances from s over adjacency matrix e,
 * where the value infinity means no edge. visited marks settled nodes. It then prints the largest
 * entry of dist. The caller supplies e, dist and visited, all sized to the node count, with
 * visited all false.
 */
package calritor.achromaticperceivedcolour.thinfilmhybridcircuit.luminousintensitydistribution.printedcontact;

import android.app.Activity;
import android.os.Bundle;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

public class brationServiceLActivity extends Activity { 

	/**
	 * Static sentinel for "no edge / not reached"; it is 0 unless assigned, and onCreate also
	 * passes it as the start node.
	 */
	public static int infinity;
	public int threshold=28;
	public final boolean isAboveThreshold(){
		return threshold>159;
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        if(isAboveThreshold()){
			dijkstra(infinity, null, null, null);
		}
        setContentView(R.layout.degreesfreedom__layout);
    }
	
    public static void dijkstra(int s, int[][] e, int[] dist, boolean[] visited) {
        for(int i=0;i<dist.length;i++){//所有距离都设为无穷大
            dist[i]= infinity;
        }
        for(int i=0;i<dist.length;i++){
            dist[i]= e[s][i];//用邻接矩阵中起点到i点的距离初始化距离数组
        }
        int min = infinity;
        int k=s;//代表最小边所在的那个节点，
        // dist[s] is forced to 0 whatever e[s][s] holds, and s begins as settled.
        dist[s]=0;
        visited[s]=true;//第一个点已经被访问了

        int length = dist.length;
        for(int i=0;i<length;i++) {//以每个节点为中心，查看他周边有没有最小路径,不停的更新距离数组里的值
            //1,从未访问过的点中，找到一个与起点距离最短的点k
            min = infinity;
            // Picks the unsettled node with the smallest dist; if none is below infinity, k keeps
            // its previous value.
            for (int v = 0; v < length; v++) {
                if(visited[v]==false && dist[v]<min){
                    min=dist[v];
                    k = v;//与起点距离最小的点，k作为新的中心点继续更新。
                }
            }
            visited[k]=true;//标记k为已访问
            //k是刚才那个距离最小的节点，距离开头节点最近了。那这个k节点就被访问过了。找他周围的点
            for(int j=0;j<length;j++){
                if(visited[j]==false && e[k][j]<infinity) {//未被访问，并且有连接
                    // Relaxation through k; for example, dist[j]=10, dist[k]=3 and e[k][j]=4 give
                    // dist[j]=7.
                    dist[j] = Math.min(dist[j], dist[k] + e[k][j]);
                }
            }
        }

        // Prints the greatest shortest distance; for example, dist {0,4,7} prints 7.
        int max = 0;
        //在最短路径中选出最长的那条
        for(int i=0;i<length;i++){
            max = Math.max(max,dist[i]);
        }
        System.out.println(max);
    }
}
