/*
 * Shows a list of keyword strings as check boxes that behave as a single choice: the one equal to
 * selectText is checked. A user tap stores the tapped string in selectText and redraws every row
 * so the previous choice unchecks. It then passes the new value to the OnItemSelectListener, if
 * one is set.
 */
package cn.jalmerel.bidding.adapter.home;

import android.text.TextUtils;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.views.listener.OnItemSelectListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class KeywordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String selectText;
    private OnItemSelectListener selectListener;

    public KeywordAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public void setSelectListener(OnItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setSelectText(String selectText) {
        this.selectText = selectText;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final String item) {

        AppCompatCheckBox radioButton = helper.getView(R.id.rbSelect);

        // the "&&" marker is not shown in the label
        if (item.contains("&&")) {
            // replaceAll treats "&&" as a regular expression, but neither character is special, so
            // every literal occurrence is dropped: "A&&B" shows as "AB".
            radioButton.setText(item.replaceAll("&&", ""));
        } else {
            radioButton.setText(item);
        }

        boolean selectFlag = false;
        // Matching uses the raw item with the marker still in it; a null or empty selectText
        // leaves every row unchecked, and two identical strings would both be checked.
        if (!TextUtils.isEmpty(selectText) && selectText.equals(item)) {
            selectFlag = true;
        }
        radioButton.setChecked(selectFlag);

        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed separates a real tap from setChecked calls, including the one made
                // while rebinding a recycled row whose earlier listener is still attached.
                if (buttonView.isPressed()) {
                    selectText = item;
                    notifyDataSetChanged();

                    if (null != selectListener) {
                        selectListener.onClick(selectText);
                    }
                }
            }
        });
    }
}
