/*
 * Runnable that refuses a WebView permission request by calling deny on it, whatever it asks for;
 * run never reads the WebPermissionClient it stores.
 */
package app.property.callbacks;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.PermissionRequest;

import cn.jalmerel.bidding.home.property.PropertyDetailsActivity.WebPermissionClient;

public class PropertyPermissionRunnable implements Runnable {
    public final WebPermissionClient activityHolder;
    public final PermissionRequest permissionRequest;

    public PropertyPermissionRunnable(final WebPermissionClient activityHolder, final PermissionRequest permissionRequest) {
        this.activityHolder = activityHolder;
        this.permissionRequest = permissionRequest;
    }

    /**
     * PermissionRequest was added in API 21, so this annotation marks the body for Lollipop and
     * later and keeps lint from warning about the call.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void run() {
        permissionRequest.deny();
    }
}
