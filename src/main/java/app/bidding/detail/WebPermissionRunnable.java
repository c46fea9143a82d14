/*
 * Runnable that denies a web page's permission request when run; its run method reads only the
 * request, never the owner.
 */
package app.bidding.detail;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.PermissionRequest;

import cn.jalmerel.bidding.proposed.NiJianDetailActivity;

/**
 * 拒绝网页请求的权限
 */
public class WebPermissionRunnable implements Runnable{
    public final NiJianDetailActivity.PermissionOwner owner;
    public final PermissionRequest request;

    public WebPermissionRunnable( NiJianDetailActivity.PermissionOwner owner, PermissionRequest request) {
        this.owner = owner;
        this.request = request;
    }

    /**
     * PermissionRequest exists from API 21 (Lollipop), which the TargetApi annotation declares for
     * this method.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void run() {
        request.deny();
    }
}
