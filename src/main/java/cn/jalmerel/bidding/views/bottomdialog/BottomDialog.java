package cn.jalmerel.bidding.views.bottomdialog;

import android.view.View;

/**
 * The BottomDialog of the bottom-dialog base (its builder form is not used in the app): the dialogs
 * that extend it give their layout, binding and height by overriding the base; whether a touch
 * outside closes it can also be set, until the view is bound.
 */
public abstract class BottomDialog extends BaseBottomDialog {

    private boolean mIsCancelOutside = super.getCancelOutside();

    @Override
    public void bindView(View v) {
    }

    @Override
    public boolean getCancelOutside() {
        return mIsCancelOutside;
    }

    public BottomDialog setCancelOutside(boolean cancel) {
        mIsCancelOutside = cancel;
        return this;
    }
}
