/*
 * A bottom dialog as tall as the screen shows the export preview layout and does not close on
 * outside taps. Its single got-it button only dismisses it and reports nothing to any caller.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.view.View;

import app.util.DensityUtil;

import cn.jalmerel.bidding.R;

public class ExportPreviewDialog extends BottomDialog {

    @Override
    public int getLayoutRes() {
        return R.layout.view_dialog_export_preview;
    }


    @Override
    public int getHeight() {
        return DensityUtil.getScreenHeight(getContext());
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.tv_get_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
