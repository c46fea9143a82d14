/*
 * Shows a toast built from a custom TextView layout whose background is half-transparent; text
 * that StringUtils.isEmpty treats as empty shows nothing.
 */
package cn.jalmerel.bidding.utils;

import app.util.StringUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import cn.jalmerel.bidding.R;

/**
 * 自定义Toast
 */
public class ToastUtils {

    public static void showToast(Context context, String text) {
        if (!StringUtils.isEmpty(text)) {
            Toast toast = new Toast(context);
            TextView toastView = (TextView) LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
            // Alpha runs from 0 to 255, so 200 is roughly 78% opaque.
            toastView.getBackground().setAlpha(200);
            toastView.setText(text);
            toast.setView(toastView);
            toast.show();
        }
    }

}
