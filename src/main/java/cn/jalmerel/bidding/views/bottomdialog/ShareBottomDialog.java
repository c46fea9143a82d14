/*
 * Bottom share menu that turns a tap on one of four share rows into an integer index for a single
 * listener, then closes itself if a listener is set.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.view.View;

import cn.jalmerel.bidding.R;

public class ShareBottomDialog extends BaseBottomDialog implements View.OnClickListener {

    private OnMenuItemClickListener itemClickListener;

    @Override
    public int getLayoutRes() {
        return R.layout.include_share_bottom_plane;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.ll_share_wechat).setOnClickListener(this);
        view.findViewById(R.id.ll_share_moments).setOnClickListener(this);
        view.findViewById(R.id.ll_share_link).setOnClickListener(this);
        view.findViewById(R.id.ll_share_friend).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener, the tap is ignored and the dialog stays open.
        if (null == itemClickListener) {
            return;
        }
        // Rows map to fixed indices: wechat 3, moments 4, friend 1, link 0. The listener must
        // interpret these same numbers.
        switch (v.getId()) {
            case R.id.ll_share_wechat:
                itemClickListener.onClick(3);
                break;
            case R.id.ll_share_moments:
                itemClickListener.onClick(4);
                break;
            case R.id.ll_share_friend:
                itemClickListener.onClick(1);
                break;
            case R.id.ll_share_link:
                itemClickListener.onClick(0);
                break;
            default:
                break;
        }
        // Dismisses after the listener returns, including for an id that matched no row.
        dismiss();
    }

    public void setMenuItemClickListener(OnMenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnMenuItemClickListener {
        void onClick(int index);
    }
}
