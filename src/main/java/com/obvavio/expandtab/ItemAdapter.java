/*
 * Single-choice list built on BaseQuickAdapter, where each row is a RadioButton carrying an item's
 * name. The selection is tracked twice: selectText decides which rows show as checked, and
 * selectedItem is what callers read. Tapping a row updates both, redraws all rows and then calls
 * the optional click listener. setList and setSelectText set the selection from outside.
 */
package com.obvavio.expandtab;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import expandtab.adapter.ExpandItem;

import java.util.Collection;
import java.util.List;

public class ItemAdapter extends BaseQuickAdapter<ExpandItem, BaseViewHolder> {

    /**
     * Label matched against item names; until setList or setSelectText runs, only an item with
     * exactly this name appears checked.
     */
    public String selectText = "不限";
    public View.OnClickListener clickListener;
    public ExpandItem selectedItem;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ItemAdapter(int layoutRes, @NonNull List<ExpandItem> data) {
        super(layoutRes, data);
        // Only selectedItem takes the first item here, while selectText keeps its default, so the
        // checked row and the selected item can differ until a selection is made.
        if (data.size() > 0) {
            selectedItem = data.get(0);
        }
    }

    @Override
    public void setList(@Nullable Collection<? extends ExpandItem> list) {
        // A non-empty list resets the selection to its first element, setting both fields. An
        // empty or null list leaves the previous selection in place.
        if (list != null && list.size() > 0) {
            selectedItem = list.iterator().next();
            selectText = selectedItem.getName();
        }
        super.setList(list);
    }

    public void setSelectText(String text) {
        selectText = text;

        List<ExpandItem> items = getData();
        if (items.size() > 0) {
            // The first item whose name equals text becomes selected. If none matches,
            // selectedItem stays as before while selectText still changes.
            for (ExpandItem item : items) {
                if (item.getName().equals(text)) {
                    selectedItem = item;
                    break;
                }
            }
        }
    }

    public ExpandItem getSelectedItem() {
        // Never returns null, so callers can read the name and id without a check.
        if (selectedItem == null) {
            return new ExpandItem();
        }
        return selectedItem;
    }

    public void setSelectedItem(ExpandItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ExpandItem item) {
        holder.setText(R.id.rb_checked, item.getName());
        // Items that share the same name are all shown checked.
        if (!TextUtils.isEmpty(selectText) && selectText.equals(item.getName())) {
            ((RadioButton)holder.getView(R.id.rb_checked)).setChecked(true);
        } else {
            ((RadioButton)holder.getView(R.id.rb_checked)).setChecked(false);
        }
        holder.getView(R.id.rb_checked).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectText = item.getName();
                setSelectedItem(item);
                // Redraws every row, so the previously checked button is cleared before the
                // listener runs.
                notifyDataSetChanged();
                if(clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }
}
