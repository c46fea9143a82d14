/*
 * Binds monitoring groups for editing as checkboxes, showing delete and edit icons only for groups
 * whose edit flag is set. Exactly one row, the one at selectIndex, is checked. In manage mode each
 * checkbox loses its compound drawables; these are cached on the view and put back when manage
 * mode ends.
 */
package cn.jalmerel.bidding.adapter.monitor;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.Monitor.GroupBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 监控分组编辑
 */
public class GroupEditAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> {

    private int selectIndex = 0;

    private boolean isManage = false;

    public GroupEditAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Selects the row whose type id equals index. With several matches the last one wins, and with
     * no match or an empty list the selection stays as it was. No redraw is requested.
     */
    public void setDefaultType(List<GroupBean> mData, int index) {
        if (mData == null || mData.size() == 0) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            if (index == (mData.get(i).getMonitoringTypeId())) {
                selectIndex = i;
            }
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Affects only rows bound after this call, so rows already on screen need a redraw.
     */
    public void setManage(boolean manage) {
        isManage = manage;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, GroupBean item) {
        AppCompatCheckBox radioButton = viewHolder.getView(R.id.cb_monitor_type);
        radioButton.setText(item.getMonitoringTypeName());
        if (item.getEditFlag()) {
            viewHolder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.iv_edit).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.iv_delete).setVisibility(View.INVISIBLE);
            viewHolder.getView(R.id.iv_edit).setVisibility(View.INVISIBLE);
        }
        radioButton.setChecked(viewHolder.getAbsoluteAdapterPosition() == selectIndex);
        // The drawables are kept in the view's tag the first time it is bound, before manage mode
        // can clear them, so they can be restored later.
        Drawable[] original = (Drawable[]) radioButton.getTag(R.id.cb_monitor_type);
        if (original == null) {
            original = radioButton.getCompoundDrawables();
            radioButton.setTag(R.id.cb_monitor_type, original);
        }
        if (isManage) {
            radioButton.setCompoundDrawables(null, null, null, null);
        } else {
            radioButton.setCompoundDrawables(original[0], original[1], original[2], original[3]);
        }
    }
}
