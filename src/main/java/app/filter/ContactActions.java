/*
 * Turns a contact entry into an outside action: a dialer, a QQ chat, a browser page or a WeChat
 * mini program. openContact picks the action from the item's type and passes it a field of the
 * item. Each action checks or catches its own failure case and shows a toast instead of throwing:
 * a missing dialer, a missing QQ client, no browser for the URL, or WeChat missing or too old.
 */
package app.filter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.user.ContactPageContent;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import platform.app.util.AppInstallUtils;

/**
 * Performs the action for a ContactPageContent item: phone call, QQ chat,
 * URL link or WeChat mini program, depending on the item's type.
 */
public abstract class ContactActions {

    /**
     * Open a ContactPageContent according to its action type.
     * Other types are ignored.
     */
    public static void openContact(Context context, ContactPageContent item) {
        // A null context or item returns silently, with no toast.
        if (context == null || item == null) {
            return;
        }
        // Only type 3 reads getUrl. Types 1, 2 and 4 all read getName, which must hold the phone
        // number, the QQ number or the mini-program value. Types outside 1 to 4 do nothing.
        int type = item.getType();
        if (type == 1) {
            dial(context, item.getName());
        } else if (type == 2) {
            openQq(context, item.getName());
        } else if (type == 3) {
            openLink(context, item.getUrl());
        } else if (type == 4) {
            openWeChatMiniProgram(context, item.getName());
        }
    }

    /** Open the dialer with the given phone number. */
    public static void dial(Context context, String phone) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in without placing the call, so
            // no call permission is needed. NEW_TASK lets a non-Activity context start it.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showToast(GyApplication.instance, context.getString(R.string.open_dialer_fail));
        }
    }

    /** Open a QQ chat window for the given number. */
    public static void openQq(Context context, String qqNumber) {
        // Checking that QQ is installed first gives a clear toast before any intent is built.
        if (!AppInstallUtils.isQqInstalled(GyApplication.instance)) {
            ToastUtils.showToast(GyApplication.instance, "未安装QQ客户端");
            return;
        }
        try {
            // The number is appended as-is, so it must already be plain digits for the URI to
            // parse as intended.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(GyApplication.instance, "无法启动QQ");
        }
    }

    /** Open a URL link in the system browser. */
    public static void openLink(Context context, String url) {
        // A null or empty URL returns without any message.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // resolveActivity checks for a handler up front, so the missing-browser case is handled
        // here rather than through ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtils.showToast(GyApplication.instance, context.getString(R.string.open_brower_fail));
        }
    }

    /** Start the configured WeChat mini program. */
    public static void openWeChatMiniProgram(Context context, String appId) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            // The mini program is launched only when getWXAppSupportAPI() reports at least
            // 671090490 and WeChat is installed. Each of the two failures shows the same message.
            if (api.getWXAppSupportAPI() >= 671090490) {
                if (api.isWXAppInstalled()) {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID";
                    req.path = "pages/webView/addVx";
                    req.miniprogramType = 0;
                    api.sendReq(req);
                } else {
                    ToastUtils.showToast(context, "无法使用此功能，请安装微信！");
                }
            } else {
                ToastUtils.showToast(GyApplication.instance, "无法使用此功能，请安装微信！");
            }

        } catch (Exception e) {
            // Any exception from the SDK also ends in this same toast, so users see one message
            // for all three failure paths.
            ToastUtils.showToast(GyApplication.instance, "无法使用此功能，请安装微信！");
            e.printStackTrace();
        }
    }
}
