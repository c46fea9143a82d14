/*
 * Cancel handler for CenterDialog that does nothing when clicked.
 */
package app.util;

import cn.jalmerel.bidding.views.bottomdialog.CenterDialog;

/**
 * 点击取消, 不做处理
 */
public class CancelClickListener implements CenterDialog.OnCancelClickListener {

    @Override
    public void onClick() {}
}
