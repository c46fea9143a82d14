/*
 * Shows a dialog where the user either picks a preset amount item from a wrapping list or types a
 * custom minimum and maximum. Setters store the title, data, selection text, indicator mode and
 * prefill values in fields, and bindView applies them. Setters that affect the adapter also push
 * the change at once if the adapter exists. Each edit in either input box replaces the adapter's
 * selected item with a range built from both boxes. When the dialog is dismissed, the listener
 * receives whatever item the adapter holds as selected.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterOptions;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.obvavio.expandtab.ItemAdapter;

import expandtab.adapter.ExpandItem;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class BottomFlexListDialog extends BaseBottomDialog implements View.OnClickListener {
    /**
     * The list is handed to the adapter by reference when the adapter is created. Calling
     * setDataList or setDefaultData later replaces both the field and the adapter's list.
     */
    private List<ExpandItem> dataList = new ArrayList<>();
    private ItemAdapter itemAdapter;
    private OnItemClickListener itemClickListener;
    private String selectText;
    private String title;
    private RecyclerView recyclerViewDialog;
    private EditText etInputMax;
    private EditText etInputMin;
    /**
     * When greater than 0, the scroll indicator is visible. Otherwise it is INVISIBLE and still
     * takes up its space.
     */
    private int showType = 0;
    /**
     * Prefills the maximum box, and endValue prefills the minimum box. Both apply only when
     * selectText is empty at bind time.
     */
    private String maxValue;
    private String endValue;

    @Override
    public int getLayoutRes() {
        return R.layout.layout_dialog_flex_list;
    }

    /**
     * Lays items out in rows that wrap and are packed from the start. Tapping an item only
     * dismisses the dialog, and the choice reaches the listener through onDismiss.
     */
    private void initRecycleView() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        itemAdapter = new ItemAdapter(R.layout.expand_item, dataList);
        itemAdapter.setSelectText(selectText);
        itemAdapter.setClickListener(v -> dismiss());
        recyclerViewDialog.setLayoutManager(layoutManager);
        recyclerViewDialog.setAdapter(itemAdapter);
    }

    public interface OnItemClickListener {
        void onItemClick(ExpandItem item);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void bindView(View view) {
        recyclerViewDialog = view.findViewById(R.id.recycler_view_dialog);
        initRecycleView();
        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());
        TextView tvTitle = view.findViewById(R.id.title);
        View indicator = view.findViewById(R.id.scroll_indicator);
        etInputMin = view.findViewById(R.id.et_input_min);
        etInputMax = view.findViewById(R.id.et_input_max);
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // The minimum watcher leaves allTitle unset when the maximum box is empty. The maximum
        // watcher sets it to "0" in that case.
        etInputMin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the preset selection and builds a custom range: code holds the
                // lower bound and allTitle the upper. Inputs are multiplied by 10000, so "50"
                // becomes "500000". Parsing throws on non-digit text.
                if(itemAdapter != null) {
                    itemAdapter.setSelectText("");
                    ExpandItem selectedItem = new ExpandItem();
                    String minStr = etInputMin.getText().toString();
                    if (!TextUtils.isEmpty(minStr)) {
                        selectedItem.setCode(new BigInteger(minStr).multiply(BigInteger.valueOf(10000)).toString());
                    } else selectedItem.setCode("0");
                    String maxStr = etInputMax.getText().toString();
                    if (!TextUtils.isEmpty(maxStr))
                        selectedItem.setAllTitle(new BigInteger(maxStr).multiply(BigInteger.valueOf(10000)).toString());
                    FilterOptions.formatAmountName(selectedItem);
                    itemAdapter.setSelectedItem(selectedItem);
                    itemAdapter.notifyDataSetChanged();
                }
            }
        });
        etInputMax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Builds the same range as the minimum watcher, with different defaults. With min
                // empty and max "100", code is "0" and allTitle is "1000000". With both boxes
                // empty, code is unset and allTitle is "0".
                if(itemAdapter != null) {
                    itemAdapter.setSelectText("");
                    ExpandItem selectedItem = new ExpandItem();
                    String minStr = etInputMin.getText().toString();
                    if (!TextUtils.isEmpty(minStr))
                        selectedItem.setCode(new BigInteger(minStr).multiply(BigInteger.valueOf(10000)).toString());
                    String maxStr = etInputMax.getText().toString();
                    if (!TextUtils.isEmpty(maxStr)) {
                        if(TextUtils.isEmpty(minStr)) selectedItem.setCode("0");
                        selectedItem.setAllTitle(new BigInteger(maxStr).multiply(BigInteger.valueOf(10000)).toString());
                    } else {
                        selectedItem.setAllTitle("0");
                    }
                    FilterOptions.formatAmountName(selectedItem);
                    itemAdapter.setSelectedItem(selectedItem);
                    itemAdapter.notifyDataSetChanged();
                }
            }
        });
        indicator.setVisibility(showType > 0 ? View.VISIBLE : View.INVISIBLE);
        // setText fires the watchers above. As a result, a prefilled value clears the preset
        // selection text and becomes the custom selected item.
        if(TextUtils.isEmpty(selectText)) {
            if(!TextUtils.isEmpty(maxValue)) etInputMax.setText(maxValue);
            if(!TextUtils.isEmpty(endValue)) etInputMin.setText(endValue);
        }
    }

    @Override
    public int getHeight() {
        return super.getHeight();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Runs on every dismissal, including the close button and item taps. It passes on the
     * adapter's current selected item, whether that came from a preset or from typed bounds.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (itemClickListener != null && itemAdapter != null) itemClickListener.onItemClick(itemAdapter.getSelectedItem());
    }

    public void setDataList(List<ExpandItem> dataList) {
        this.dataList = dataList;
        if(itemAdapter != null) {
            itemAdapter.setList(dataList);
        }
    }

    public void setSelectText(String selectText) {
        this.selectText = selectText;
        if(itemAdapter != null) {
            itemAdapter.setSelectText(selectText);
        }
    }

    /**
     * Replaces the list and the selection text together, and pushes both to the adapter if it
     * already exists.
     */
    public void setDefaultData(List<ExpandItem> dataList, String selectText) {
        this.dataList = dataList;
        this.selectText = selectText;
        if(itemAdapter != null) {
            itemAdapter.setList(dataList);
            itemAdapter.setSelectText(selectText);
        }
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setEndValue(String endValue) {
        this.endValue = endValue;
    }
}
