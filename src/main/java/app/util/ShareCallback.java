/*
 * Turns share results for an activity into toasts: success, cancel, failure and warning each show
 * one fixed message.
 */
package app.util;

import android.widget.Toast;

import cn.jalmerel.bidding.base.BaseActivity;

public class ShareCallback extends me.shaohui.shareutil.share.ShareListener {

    public final BaseActivity activity;

    public ShareCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWarning(int type) {
        // The warning text is the same whatever type is passed.
        Toast.makeText(activity, "onWarning: 请授权手Q访问分享的文件的读取权限!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void shareSuccess() {
        ToastUtils.showToast(activity, "分享成功");
    }

    @Override
    public void shareCancel() {
        ToastUtils.showToast(activity, "分享取消");
    }

    @Override
    public void shareFailure(Exception e) {
        // The exception is neither shown nor logged; the user sees one fixed hint.
        ToastUtils.showToast(activity, "分享失败,请允许读取应用列表权限");
    }
}
