/*
 * Shows ExpandItem options as check boxes where only the row at currentPosition ends up checked.
 * currentPosition starts at 0 and moves by a tap, by setCurrentPosition, or by setDefaultPosition
 * matching an item id. Only a tap redraws the rows, so after the setters the caller needs
 * notifyDataSetChanged to see the change. A checkBoxes map is built, can be read or replaced, and
 * is applied in convert before currentPosition decides the final state.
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

public class KeywordValueAdapter extends BaseQuickAdapter<ExpandItem, BaseViewHolder> {

    private boolean isSingleSelect = false;

    private OnItemKeyValueListener selectListener;

    private int currentPosition = 0;

    private HashMap<Integer, Boolean> checkBoxes;

    public KeywordValueAdapter(int layoutResId, @Nullable List<ExpandItem> data) {
        super(layoutResId, data);
        if (null != data) {
            initCheckBoxes(data);
        }
    }

    /**
     * Maps each index to a flag with only index 0 true; three items give {0: true, 1: false, 2:
     * false}.
     */
    private void initCheckBoxes(List<ExpandItem> data) {
        checkBoxes = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            Boolean ch = false;
            if (i == 0) {
                ch = true;
            }
            checkBoxes.put(i, ch);
        }
    }

    public HashMap<Integer, Boolean> getCheckBoxes() {
        return checkBoxes;
    }

    public boolean isSingleSelect() {
        return isSingleSelect;
    }

    public void setCheckBoxes(HashMap<Integer, Boolean> checkBoxes) {
        this.checkBoxes = checkBoxes;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Compares each item's id string with the decimal form of id, so 12 matches "12"; the first
     * match wins, and with no match currentPosition keeps its old value.
     */
    public void setDefaultPosition(int id) {

        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId().equals(String.valueOf(id))) {
                currentPosition = i;
                break;
            }
        }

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

        int ad = helper.getAbsoluteAdapterPosition();
        radioButton.setBackgroundResource(R.drawable.bg_selector_keyword);
        if (checkBoxes != null && checkBoxes.containsKey(ad)) {
            radioButton.setChecked(checkBoxes.get(helper.getAbsoluteAdapterPosition()));
        }

        // Runs after the map is applied, so the checked state shown always follows
        // currentPosition.
        radioButton.setChecked(helper.getAbsoluteAdapterPosition() == currentPosition);

        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a real tap counts; it moves the selection to this row, redraws all rows so
                // the old one unchecks, and hands the listener the item with the position captured
                // when the row was bound.
                if (buttonView.isPressed()) {
                    currentPosition = helper.getAbsoluteAdapterPosition();
                    notifyDataSetChanged();

                    if (null != selectListener) {
                        selectListener.onClick(item, ad);
                    }
                }
            }
        });
    }
}
