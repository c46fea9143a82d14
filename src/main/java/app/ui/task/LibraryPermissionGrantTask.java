/*
 * Runnable that denies a captured WebView PermissionRequest for LibraryDetailActivity's
 * ChromeClient.
 */
package app.ui.task;

import android.annotation.TargetApi;
import android.webkit.PermissionRequest;

import cn.jalmerel.bidding.home.LibraryDetailActivity.ChromeClient;

public class LibraryPermissionGrantTask implements Runnable {

    public final ChromeClient holder;
    public final PermissionRequest request;

    public LibraryPermissionGrantTask(ChromeClient holder, PermissionRequest request) {
        this.holder = holder;
        this.request = request;
    }

    /**
     * PermissionRequest exists from API 21, hence the annotation. deny() rejects the whole
     * request.
     */
    @Override
    @TargetApi(21)
    public void run() {
        request.deny();
    }
}
