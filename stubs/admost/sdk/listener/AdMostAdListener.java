// Stand-in for the AdMost SDK ad listener (not served here).
package admost.sdk.listener;

public interface AdMostAdListener {
    void onReady(String network, int ecpm);

    void onFail(int errorCode);

    void onDismiss(String network);

    void onComplete(String network);

    void onClicked(String network);

    void onShown(String network);

    void onStatusChanged(int statusCode);
}
