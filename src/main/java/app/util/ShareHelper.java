/*
 * Shares a link through the share library with a bundled image as its thumbnail, mapping the app's
 * platform numbers to the library's.
 */
package app.util;

import android.graphics.BitmapFactory;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;

import com.tencent.tauth.Tencent;

public abstract class ShareHelper {


    public static void shareWithIcon(BaseActivity activity, String shareUrl, int platform, String title, String content) {
        // An empty link cancels the share without any message.
        if (StringUtils.isEmpty(shareUrl)) {
            return;
        }

        // The image resource is decoded again on every call, and ShareCallback reports the result.
        me.shaohui.shareutil.ShareUtil.shareMedia(activity, platform, title, content, shareUrl,
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg_share_qrcode),
                new ShareCallback(activity));
    }

    /**
     * 根据各个分享平台执行分享操作
     */
    public static void shareByPlatform(BaseActivity activity, String shareUrl, int platform, String title, String content) {
        // 将传入的平台编号转换为分享库使用的编号
        switch (platform) {
            // Only 0, 1, 3 and 4 are mapped; any other number, such as 2, shares nothing.
            case 0:
                shareWithIcon(activity, shareUrl, 3, title, content);
                break;
            case 1:
                shareWithIcon(activity, shareUrl, 4, title, content);
                break;
            case 3:
                // Cases 3 and 4 both set the Tencent SDK's permission-granted flag before sharing.
                Tencent.setIsPermissionGranted(true);
                shareWithIcon(activity, shareUrl, 1, title, content);
                break;
            case 4:
                Tencent.setIsPermissionGranted(true);
                shareWithIcon(activity, shareUrl, 2, title, content);
                break;
        }
    }

}
