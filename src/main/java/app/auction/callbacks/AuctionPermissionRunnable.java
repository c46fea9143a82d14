/*
 * Runnable that turns down a WebView permission request by calling deny on it, whatever resources
 * it asks for; the stored WebPermissionClient is not consulted in run.
 */
package app.auction.callbacks;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.PermissionRequest;

import cn.jalmerel.bidding.home.auction.AuctionDetailsActivity.WebPermissionClient;

public class AuctionPermissionRunnable implements Runnable {
    public final WebPermissionClient activityHolder;
    public final PermissionRequest permissionRequest;

    public AuctionPermissionRunnable(final WebPermissionClient activityHolder, final PermissionRequest permissionRequest) {
        this.activityHolder = activityHolder;
        this.permissionRequest = permissionRequest;
    }

    /**
     * PermissionRequest exists only from API 21, so this annotation marks the body as meant for
     * Lollipop or later and keeps lint from flagging it.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void run() {
        permissionRequest.deny();
    }
}
