/*
 * Handles the three rows of a bottom list dialog for one phone string. Position 0 opens the
 * dialer, 1 copies the number, and 2 opens a new-contact form. Any other position does nothing.
 * Before the switch, the number is cut from any label before the last colon.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.views.bottomdialog.BottomListDialog;

/**
 * 事件处理: "呼叫"/"复制"/"保存联系人"
 */
public class PhoneActionListener implements BottomListDialog.OnItemClickListener {

    public final String phone;
    public final BaseActivity activity;

    public PhoneActionListener(String phone, BaseActivity activity) {
        this.phone = phone;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        //截取最后一个冒号之后的部分作为电话号码
        String finalPhone = phone;
        // Only text after the last colon is kept, so "office:12345" and "a:b:12345" both give
        // "12345". A string without a colon is used as is.
        if (phone.contains(":")) {
            finalPhone = phone.substring(phone.lastIndexOf(":") + 1);
        }

        switch (position) {
            case 0: //拨号
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                            .parse("tel:" + finalPhone));
                    // NEW_TASK lets the dialer open as its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // ACTION_DIAL and ACTION_INSERT can find no handling app, and that case shows
                    // a string resource instead of crashing.
                    activity.showToast(activity.getString(R.string.only_android_device));
                }
                break;
            case 1://复制到剪贴板
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Uses the android.content ClipboardManager's setText, which stores plain text.
                cm.setText(finalPhone);
                activity.showToast("复制成功");
                break;
            case 2: //保存到联系人
                try {
                    Intent intent = new Intent(Intent.ACTION_INSERT, Uri
                            .withAppendedPath(Uri.parse("content://com.android.contacts"),
                                    "contacts"));
                    // This MIME type plus the "phone" extra ask the contacts app to prefill a new
                    // person with the number.
                    intent.setType("vnd.android.cursor.dir/person");
                    intent.putExtra("phone", finalPhone);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    activity.showToast(
                            activity.getString(R.string.only_android_device));
                }
                break;
            default:
                break;
        }
    }
}
