/*
 * Shows ExpandItem options as check boxes with multiple selection, where row 0 acts as a
 * select-all switch. The checked state of each row lives in the checkBoxes map keyed by position.
 * The map starts with all rows checked, and setCheckBoxes can replace it. A tap updates the map,
 * keeps row 0 and the other rows in step, redraws the list from the map and then reports the
 * tapped item to the OnItemKeyValueListener.
 */
package cn.jalmerel.bidding.adapter.home;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.views.listener.OnItemKeyValueListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import expandtab.adapter.ExpandItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeywordValueChildAdapter extends BaseQuickAdapter<ExpandItem, BaseViewHolder> {

    private boolean isSingleSelect = false;

    private OnItemKeyValueListener selectListener;

    private HashMap<Integer, Boolean> checkBoxes;

    public KeywordValueChildAdapter(int layoutResId, @Nullable List<ExpandItem> data) {
        super(layoutResId, data);
        if (null != data) {
            initCheckBoxes(data);
        }
    }

    public HashMap<Integer, Boolean> getCheckBoxes() {
        return checkBoxes;
    }

    /**
     * Marks every index checked, so a list of three items starts as {0: true, 1: true, 2: true}.
     */
    public void initCheckBoxes(List<ExpandItem> data) {
        checkBoxes = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            Boolean ch = true;
            checkBoxes.put(i, ch);
        }
    }

    public boolean isSingleSelect() {
        return isSingleSelect;
    }

    /**
     * If the incoming map has no true entry, every entry is set to true before it is stored, so a
     * stored map is not left all unchecked; this changes the caller's own map, e.g. {0: false, 1:
     * false} becomes {0: true, 1: true}.
     */
    public void setCheckBoxes(HashMap<Integer, Boolean> checkBoxes) {

        boolean hasChecked = false;
        for (Map.Entry entry : checkBoxes.entrySet()) {
            if ((Boolean) entry.getValue()) {
                hasChecked = true;
            }
        }

        if (!hasChecked) {
            for (Map.Entry entry : checkBoxes.entrySet()) {
                if (null != entry) {
                    entry.setValue(true);
                }
            }
        }

        this.checkBoxes = checkBoxes;
    }

    public void setSelectListener(OnItemKeyValueListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setSingleSelect(boolean singleSelect) {
        isSingleSelect = singleSelect;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final ExpandItem item) {

        AppCompatCheckBox radioButton = helper.getView(R.id.rbSelect);

        radioButton.setText(item.getName());

        int adapterPosition = helper.getAbsoluteAdapterPosition();
        if (checkBoxes != null && checkBoxes.containsKey(adapterPosition)) {
            radioButton.setChecked(checkBoxes.get(helper.getAbsoluteAdapterPosition()));
        }

        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {

                    // Only a real tap counts, and only positions already present in the map are
                    // recorded.
                    if (checkBoxes != null && checkBoxes.containsKey(adapterPosition)){
                        checkBoxes.put(adapterPosition, isChecked);
                    }

                    //选择第一个，全选或取消全选
                    if (helper.getAbsoluteAdapterPosition() == 0) {
                        // Copies row 0's new state onto every other entry, so checking it selects
                        // all rows and unchecking it clears them.
                        for (Map.Entry entry : checkBoxes.entrySet()) {
                            int position = (int)entry.getKey();
                            if (position != 0){
                                entry.setValue(isChecked);
                            }
                        }
                    } else {
                        //选择其他，判断是否全选
                        boolean hasChecked = false;
                        // Row 0 becomes checked once all non-zero rows are checked: with entries 0
                        // to 3, checking rows 1, 2 and 3 gives a count of 3, which meets size
                        // minus one, while unchecking row 2 drops the count to 2 and unchecks row
                        // 0.
                        int checkCount = 0;
                        for (Map.Entry entry : checkBoxes.entrySet()) {
                            if ((Boolean) entry.getValue()){
                                int position = (int)entry.getKey();
                                if (position != 0){
                                    checkCount++;
                                }
                            }
                        }

                        if (checkCount>= (checkBoxes.size() - 1)){
                            hasChecked = true;
                        }
                        checkBoxes.put(0, hasChecked);

                    }

                    // The redraw re-reads every row from the map, which is what makes the row 0
                    // and sibling updates visible.
                    notifyDataSetChanged();

                    if (null != selectListener) {
                        selectListener.onClick(item, adapterPosition);
                    }
                }
            }
        });
    }
}
