// Stand-in for the AdMost SDK init listener (not served here).
package admost.sdk.listener;

public interface AdMostInitListener {
    void onInitFailed(int errCode);

    void onInitCompleted();
}
