/*
 * Shows a grid of ExpandItem entries with multiple selection in a bottom dialog and hands the
 * checked items to an OnOkClickListener when OK is pressed. Data and title must be set before the
 * view is bound, because bindView builds the adapter and title from them once. The adapter owns
 * the per-position check states, and setClickData reads them back when OK is pressed.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.view.BottomMultipleAdapter;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;

/**
 * 底部多项选择的弹窗
 */
public class BottomMultipleDialog extends BaseBottomDialog implements View.OnClickListener {

    public interface OnOkClickListener {
        void onClick(ArrayList<ExpandItem> checkList);
    }

    private String title;
    private ArrayList<ExpandItem> dataList;
    private GridView gridViewBottomMultiple;
    private BottomMultipleAdapter mAdapter;
    private OnOkClickListener onOkClickListener;

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_multiple;
    }

    @Override
    public void bindView(View v) {
        gridViewBottomMultiple = v.findViewById(R.id.gridViewBottomMultiple);
        // A later setDataList only replaces the field, and the grid keeps the list it was built
        // with.
        initView();
        v.findViewById(R.id.cancel).setOnClickListener(this);
        v.findViewById(R.id.ok).setOnClickListener(this);
        TextView tvTitle = v.findViewById(R.id.tv_dialog_title);
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    private void initView() {
        mAdapter = new BottomMultipleAdapter(getContext(), dataList);
        gridViewBottomMultiple.setAdapter(mAdapter);
    }

    public void setDataList(ArrayList<ExpandItem> dataList) {
        this.dataList = dataList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getHeight() {
        return super.getHeight();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                setClickData();
                break;
        }
    }

    private void setClickData() {
        // When there is no listener, no adapter or no check states, the callback is skipped, but
        // the dialog is still dismissed below.
        if(onOkClickListener != null && mAdapter != null && mAdapter.getCheckStates() != null && mAdapter.getCheckStates().size() > 0) {
            ArrayList<ExpandItem> checkList = new ArrayList<>();
            // Example: states [false, true, true] yield items 1 and 2, and [true, true, false]
            // yield only item 0. If no state is true the listener gets an empty list.
            for (int i = 0; i < mAdapter.getCheckStates().size(); i++) {
                if (mAdapter.getCheckStates().get(i)) {
                    checkList.add(mAdapter.getItem(i));
                    // 选中第一项时只返回第一项
                    if (i == 0) {
                        break;
                    }
                }
            }

            onOkClickListener.onClick(checkList);
        }
        dismiss();
    }
}
