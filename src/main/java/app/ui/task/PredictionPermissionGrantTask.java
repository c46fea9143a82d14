/*
 * Runnable that denies a captured WebView PermissionRequest for PredictionDetailActivity's
 * ChromeClient.
 */
package app.ui.task;

import android.annotation.TargetApi;
import android.webkit.PermissionRequest;

import cn.jalmerel.bidding.home.PredictionDetailActivity.ChromeClient;

public class PredictionPermissionGrantTask implements Runnable {

    public final ChromeClient holder;
    public final PermissionRequest request;

    public PredictionPermissionGrantTask(ChromeClient holder, PermissionRequest request) {
        this.holder = holder;
        this.request = request;
    }

    /**
     * Requires API 21, the level where PermissionRequest was added. deny() refuses every resource
     * in the request.
     */
    @Override
    @TargetApi(21)
    public void run() {
        request.deny();
    }
}
