/*
 * Shows monitoring groups as a single-choice radio list, with the selection held as a row index. A
 * user tap moves selectIndex to the tapped row, redraws all rows and passes the new index to an
 * optional PositionListener.
 */
package cn.jalmerel.bidding.adapter.monitor;

import android.widget.RadioButton;

import androidx.annotation.NonNull;

import app.ui.callback.PositionListener;

import cn.jalmerel.bidding.bean.Monitor.GroupBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 监控分组筛选
 */
public class GroupFilterAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> {

    private int selectIndex = 0;

    private PositionListener listener;

    public GroupFilterAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The last row whose type id matches index wins. No match or an empty list keeps the current
     * selection, and nothing is redrawn.
     */
    public void setDefaultMonitorType(List<GroupBean> mData, int index) {
        if (mData == null || mData.size() == 0) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            if (index == (mData.get(i).getMonitoringTypeId())) {
                selectIndex = i;
            }
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, GroupBean item) {
        RadioButton radioButton = (RadioButton) viewHolder.itemView;
        radioButton.setText(item.getMonitoringTypeName());
        radioButton.setChecked(viewHolder.getAbsoluteAdapterPosition() == selectIndex);
        // The listener left from an earlier bind still fires on the setChecked call above. The
        // isPressed check lets only a user's tap through, so binding never changes the selection
        // or notifies the listener.
        radioButton.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b && compoundButton.isPressed()) {
                selectIndex = viewHolder.getAbsoluteAdapterPosition();
                notifyDataSetChanged();
                if (listener != null){
                    listener.onPositionChanged(selectIndex);
                }
            }
        });
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
