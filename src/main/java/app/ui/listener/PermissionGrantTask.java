/*
 * Runnable whose run refuses the stored WebView PermissionRequest by calling deny on it, so none
 * of the requested resources are granted.
 */
package app.ui.listener;

import android.webkit.PermissionRequest;

import cn.jalmerel.bidding.home.sort.AnalysisActivity.ChromeClient;

public class PermissionGrantTask implements Runnable {
    public final ChromeClient host;
    public final PermissionRequest request;
    public PermissionGrantTask(ChromeClient h, PermissionRequest r){
        host = h;
        request = r;
    }

    @Override
    public void run() {
        request.deny();
    }
}
