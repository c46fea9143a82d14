/*
 * Opens the VIP purchase screen from a CenterDialog's OK button, starting BuyVipActivity from the
 * stored activity and passing no extras.
 */
package app.util;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.jalmerel.bidding.user.BuyVipActivity;
import cn.jalmerel.bidding.views.bottomdialog.CenterDialog;

/**
 * 跳转购买会员页面
 */
public class BuyVipClickListener implements CenterDialog.OnOkClickListener {

    public final FragmentActivity activity;

    public BuyVipClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, BuyVipActivity.class));
    }
}
