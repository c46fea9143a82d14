/*
 * Shows centred toasts with a custom card layout, with short or long duration; both methods build
 * the view the same way and skip empty text.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import cn.jalmerel.bidding.R;

public abstract class ToastUtils {

    /**
     * 显示Toast提醒信息  R.layout.toast_card
     */
    public static void showToast(Context context, String tipString) {
        // Empty text shows nothing, so callers can pass server messages without checking them
        // first.
        if (StringUtils.isEmpty(tipString)) {
            return;
        }

        // A new Toast keeps the default short duration unless it is set, as showLongToast does.
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);        //toast在屏幕中心
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.toast_card, null); //加载布局
        // Alpha 200 out of 255 makes the card background partly transparent.
        tv.getBackground().setAlpha(200);           //背景透明度
        tv.setGravity(Gravity.CENTER);
        tv.setText(tipString);
        toast.setView(tv);      //设置toast显示的试图
        toast.show();
    }

    /**
     * 显示Toast提醒信息  R.layout.toast_card
     */
    public static void showLongToast(Context context, String tipString) {
        if (StringUtils.isEmpty(tipString)) {
            return;
        }

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);        //toast在屏幕中心
        toast.setDuration(Toast.LENGTH_LONG);
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.toast_card, null); //加载布局
        tv.getBackground().setAlpha(200);           //背景透明度
        tv.setGravity(Gravity.CENTER);
        tv.setText(tipString);
        toast.setView(tv);      //设置toast显示的试图
        toast.show();
    }

}
