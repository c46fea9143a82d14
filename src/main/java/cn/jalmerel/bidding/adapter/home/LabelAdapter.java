package cn.jalmerel.bidding.adapter.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jalmerel.bidding.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Search history labels. In edit mode the host treats a tap on a label as "delete it" instead of
 * "search it"; the adapter only keeps that flag.
 */
public class LabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private boolean isEdit = false;

    public LabelAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        // Both label layouts (item_label, item_flowlabel_view) show the text in rbSelect.
        helper.setText(R.id.rbSelect, item);
    }
}
