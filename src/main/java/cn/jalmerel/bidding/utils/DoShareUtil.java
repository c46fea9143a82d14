/*
 * Shares a title, text, link and the app icon to a social platform through ShareUtil, and shows a
 * toast for success, failure or cancel. The public overloads map a share-panel position to
 * ShareUtil's platform number and pass on to doShare. doShare puts in a default share page when no
 * link is given.
 */
package cn.jalmerel.bidding.utils;

import app.util.StringUtils;
import android.graphics.BitmapFactory;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;

import me.shaohui.shareutil.ShareUtil;
import me.shaohui.shareutil.share.ShareListener;

public class DoShareUtil {
    /**
     * A null or empty shareUrl is replaced by the default share page. A positive id appends a
     * query, so id 15 adds "?bidId=15", while an id of 0 or less leaves the bare page.
     */
    private static void doShare(final BaseActivity activity, String shareUrl, int Plaform, String titile, String content, int id) {
        if (StringUtils.isEmpty(shareUrl)) {
            shareUrl = "http://www.tender-portal.example/share.aspx";
            if (id > 0) {
                shareUrl = shareUrl + "?bidId=" + id;
            }
        }

        // The icon bitmap is decoded from resources on every share.
        ShareUtil.shareMedia(activity, Plaform, titile, content, shareUrl, BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.ic_share_icon), new ShareListener() {
            @Override
            public void shareSuccess() {
                ToastUtils.showToast(activity, "分享成功");
            }

            @Override
            public void shareFailure(Exception e) {
                // The failure toast appends the exception's message.
                ToastUtils.showToast(activity, "分享失败," + e.getMessage());
            }

            @Override
            public void shareCancel() {
                ToastUtils.showToast(activity, "分享取消");
            }
        });


    }

    public static void shareToPlatform(BaseActivity activity, int name, String title, String content, int id) {
        // Passing null for the link makes doShare use the default share page.
        shareToPlatform(activity, null, name, title, content, id);
    }

    //分享面板中的位置映射为ShareUtil的平台编号
    public static void shareToPlatform(BaseActivity activity, String shareUrl, int name, String title, String content, int id) {
        // Position 0 maps to platform 3, 1 to 4, 3 to 1, and 4 to 2. Position 2 and any other
        // value match no case, so nothing is shared and no toast appears.
        switch (name) {
            case 0:
                doShare(activity, shareUrl, 3, title, content, id);

                break;
            case 1:
                doShare(activity, shareUrl, 4, title, content, id);

                break;
            case 3:
                doShare(activity, shareUrl, 1, title, content, id);

                break;
            case 4:
                doShare(activity, shareUrl, 2, title, content, id);
                break;
        }

    }

}
