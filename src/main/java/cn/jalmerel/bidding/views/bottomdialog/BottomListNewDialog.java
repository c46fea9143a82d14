/*
 * Shows a string array as a single-choice list in a bottom dialog, reports the tapped position to
 * an OnItemClickListener, then dismisses. The setters keep data, selection text and title in
 * fields, and bindView reads those fields when the view is built, so values set before showing
 * appear on first display. The data and selection setters also push later changes into the live
 * adapter once it exists. The dialog switches to a fixed height once the list has more than five
 * entries.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.StringUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.view.BottomListAdapter;

/**
 * 底部列表选择弹窗
 */
public class BottomListNewDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Receives the zero-based position of the chosen entry in the data array.
     */
    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    private OnItemClickListener itemClickListener;

    private ListView listView;
    private BottomListAdapter adapter;
    private String[] dataList;
    private String selectText;
    private String title;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_list_new;
    }

    @Override
    public void bindView(View v) {
        listView = v.findViewById(R.id.lv_list);
        // Must run after listView is assigned on the line above, because initView attaches the
        // adapter to it.
        initView();

        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvTitle = v.findViewById(R.id.tv_dialog_title);
        // With an empty or unset title the layout's own title text stays.
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    private void initView() {
        adapter = new BottomListAdapter(getContext(), dataList);
        adapter.setSelectText(selectText);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long ld) {
                // Without a listener the tap is ignored and the dialog stays open.
                if (itemClickListener == null) {
                    return;
                }
                itemClickListener.onItemClick(pos);
                dismiss();
            }
        });
    }

    public void setDataList(String[] dataList) {
        this.dataList = dataList;
        if(adapter != null){
            // Replacing the list after binding passes an empty selection, so no entry stays
            // highlighted; before binding only the field is kept and initView picks it up.
            adapter.setDefaultData(dataList,"");
        }
    }

    public void setSelectText(String selectText) {
        this.selectText = selectText;
        if (adapter != null) {
            adapter.setSelectText(selectText);
        }
    }

    /**
     * 设置默认数据与选择
     */
    public void setDefaultData(String[] dataList, String selectText) {
        this.dataList = dataList;
        this.selectText = selectText;
        if(adapter != null){
            adapter.setDefaultData(dataList,selectText);
        }
    }

    @Override
    public int getHeight() {
        // Six or more entries fix the height at 320dp: 6 items give 320dp, 5 items give the base
        // height.
        if (dataList != null && dataList.length > 5) {
            return DensityUtil.dp2px(GyApplication.instance, 320.0F);
        }
        return super.getHeight();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener == null) {
            return;
        }
        // The clicked view's tag must hold an Integer position, because unboxing a null tag
        // throws.
        itemClickListener.onItemClick((int) v.getTag());
        dismiss();
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
