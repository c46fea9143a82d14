/*
 * Stand-in for the shareutil library (me.shaohui.shareutil), in the form the app was built with, which no
 * registry serves: sharing to QQ and WeChat. The QQ and WeChat share SDKs it drives are not in this build, so
 * every share answers shareFailure("not available") through the listener, on the main thread.
 */
package me.shaohui.shareutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import me.shaohui.shareutil.share.ShareListener;

public class ShareUtil {

    public static void shareImage(Context context, int platform, String urlOrPath, ShareListener listener) {
        fail(listener);
    }

    public static void shareMedia(Context context, int platform, String title, String summary, String targetUrl,
                                  Bitmap thumb, ShareListener listener) {
        fail(listener);
    }

    private static void fail(final ShareListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.shareFailure(new Exception("分享不可用 (not available)"));
            }
        });
    }
}
