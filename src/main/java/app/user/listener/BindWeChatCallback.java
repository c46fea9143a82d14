/*
 * Handles the result of a WeChat binding check. Both callbacks show a toast built from the message
 * box of the UserRoot given at construction. Only checkUserInfo then moves the binding activity on
 * to its next page, through BindWeChatActivity.gotoNextPage.
 */
package app.user.listener;

import app.ui.callback.UserCheckView;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.user.UserRoot;
import cn.jalmerel.bidding.user.BindWeChatActivity;

public class BindWeChatCallback implements UserCheckView {
    public final BindWeChatActivity.BindResultCallback source;
    public final UserRoot root;

    public BindWeChatCallback(BindWeChatActivity.BindResultCallback source, UserRoot root) {
        this.source = source;
        this.root = root;
    }

    @Override
    public void checkUserInfo() {
        ToastUtils.showToast(GyApplication.instance, root.getMsgBox());
        BindWeChatActivity.gotoNextPage(source.activity);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(GyApplication.instance, root.getMsgBox());
    }
}
