/*
 * Handles the export result dialog's buttons: OK opens ExportRecordActivity from the given
 * activity, while close does nothing here.
 */
package app.util;

import android.content.Intent;
import android.view.View;

import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.user.ExportRecordActivity;
import cn.jalmerel.bidding.views.bottomdialog.ExportResultDialog;

public class ExportResultClickListener implements ExportResultDialog.OnButtonClickListener {

    public final BaseActivity activity;

    public ExportResultClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCloseClick(View v) {
        // pass
    }

    @Override
    public void onOkClick(View v) {
        // A plain intent with no extras.
        activity.startActivity(new Intent(activity, ExportRecordActivity.class));
    }

}
