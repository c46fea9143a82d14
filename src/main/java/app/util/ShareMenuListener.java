/*
 * Share-menu handler that shares shareContent with the title and description from string
 * resources. Position selects the platform in ShareHelper. A user-action log code is then written
 * for positions 0, 1, 3 and 4. Position 2 shares but writes no log.
 */
package app.util;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.views.bottomdialog.ShareBottomDialog;

/**
 * 分享回调Listener
 */
public class ShareMenuListener implements ShareBottomDialog.OnMenuItemClickListener {

    public final BaseActivity activity;

    public final String shareContent;

    public ShareMenuListener(BaseActivity activity, String shareContent) {
        this.activity = activity;
        this.shareContent = shareContent;
    }

    @Override
    public void onClick(int position) {
        String TITLE = activity.getResources().getString(R.string.share_title);
        String DES = activity.getResources().getString(R.string.share_description);

        // The share is started before logging, so each listed position is logged after
        // shareByPlatform returns without throwing.
        ShareHelper.shareByPlatform(activity, shareContent, position, TITLE, DES);

        // 按分享渠道记录用户行为日志
        switch (position) {
            case 0:
                GyApplication.instance.writeUserActionLog("27-1-0-0");
                break;
            case 1:
                GyApplication.instance.writeUserActionLog("27-2-0-0");
                break;
            case 2:
                break;
            case 3:
                GyApplication.instance.writeUserActionLog("27-3-0-0");
                break;
            case 4:
                GyApplication.instance.writeUserActionLog("27-4-0-0");
                break;
            default:
                break;
        }

    }
}
