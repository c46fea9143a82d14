/*
 * Shows a limited-time offer sheet that cannot be cancelled by touching outside. It holds a title
 * and one row for each item whose hasActivity flag equals 1, each row pairing the item's vip title
 * with its activity title. setTitle and setItems must run before bindView, which reads both. The
 * two close controls and the back key dismiss the sheet and report onCloseClick, with the back key
 * passing a null view, while the buy button dismisses it and reports onOkClick.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.user.PriceOfMonthPageContent;

import java.util.List;

/**
 * 限时活动弹窗
 */
public class LimitedTimeActivityDialog extends BottomDialog {

    private OnButtonClickListener mOnButtonClickListener;
    private String title;
    /**
     * Must be non-null when bindView runs, since bindView calls size() on it whenever
     * layout_activity exists.
     */
    private List<PriceOfMonthPageContent> items;
    private LinearLayout layoutActivity;

    public LimitedTimeActivityDialog() {
    }

    @Override
    public void bindView(View v) {

        layoutActivity = v.findViewById(R.id.layout_activity);
        //关闭
        v.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onCloseClick(view);
                }
            }
        });
        v.findViewById(R.id.iv_close_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onCloseClick(view);
                }
            }
        });
        //去购买
        View tvBuy = v.findViewById(R.id.tv_buy);
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onOkClick(view);
                }
            }
        });
        //标题
        TextView tvTitle = v.findViewById(R.id.tv_title);
        // A title that StringUtils.isEmpty treats as empty leaves the layout's own text in place.
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (layoutActivity != null) {
            // Clearing the container first keeps rows from piling up if bindView runs again on the
            // same container.
            layoutActivity.removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                // Only flag value 1 produces a row; for example, items with flags 1, 0, 1 produce
                // two rows in list order.
                if (items.get(i).getHasActivity() == 1) {
                    // Inflating with a null parent means the row's root layout params from XML are
                    // not applied; addView then gives the row the container's default params.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_activity_text, null);
                    TextView tvText1 = view.findViewById(R.id.tv_text_1);
                    TextView tvText2 = view.findViewById(R.id.tv_text_2);
                    tvText1.setText(items.get(i).getVipTitle());
                    tvText2.setText(items.get(i).getActivityTitle());
                    layoutActivity.addView(view);
                }
            }
        }
        // Consuming KEYCODE_BACK makes back act like the close buttons, callback included, while
        // every other key returns false and keeps its default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode ==KeyEvent.KEYCODE_BACK ){
                    dismissAllowingStateLoss();
                    if (mOnButtonClickListener != null) {
                        mOnButtonClickListener.onCloseClick(null);
                    }
                    return true;
                }else{
                    return false;
                }
            }
        });
    }

    @Override
    public boolean getCancelOutside() {
        // Outside touches do not dismiss, so the sheet closes only through the controls and key
        // handler wired in bindView or a dismiss from the caller.
        return false;
    }

    @Override
    public int getHeight() {
        return DensityUtil.getScreenHeight(getContext());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_dialog_limited_time_activity;
    }

    public void setItems(List<PriceOfMonthPageContent> items) {
        this.items = items;
    }

    public void setOnButtonClickListener(OnButtonClickListener mOnButtonClickListener) {
        this.mOnButtonClickListener = mOnButtonClickListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public interface OnButtonClickListener {
        void onCloseClick(View view);
        void onOkClick(View view);
    }
}
