/*
 * Shows a two-level region picker in one list view. shownItems and showingCities record which
 * level is on screen; the item click handler and the cancel button read them, and showItems
 * replaces both together with the adapter. Province positions index straight into CityManager's
 * children lists, so both lists must stay aligned.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.util.DensityUtil;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.view.BottomListAdapter;
import cn.jalmerel.bidding.bean.city.CityManager;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog to pick one region from CityManager's lists: first a province, then one of its
 * entries (the province as a whole or a city). The picked item goes to OnOkClickListener and the
 * dialog closes. Cancel on the city list goes back to the provinces.
 */
public class BottomCityDialog extends BaseBottomDialog {

    public interface OnOkClickListener {
        void onClick(ExpandItem item);
    }

    private OnOkClickListener onOkClickListener;
    private ListView listView;
    private TextView tvTitle;
    /**
     * Refers to the CityManager list being shown; it is not copied.
     */
    private List<ExpandItem> shownItems = new ArrayList<>();
    private boolean showingCities;

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_list_new;
    }

    @Override
    public void bindView(View v) {
        listView = v.findViewById(R.id.lv_list);
        tvTitle = v.findViewById(R.id.tv_dialog_title);
        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel steps back from the city level to the provinces and closes the dialog
                // only at the province level.
                if (showingCities) {
                    showProvinces();
                } else {
                    dismiss();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                List<ArrayList<ExpandItem>> children = CityManager.getInstance().getChildrenListLists();
                // Only a province with a non-empty city list opens the second level; a province
                // without one, or any item at the city level, is picked directly.
                if (!showingCities && pos < children.size() && children.get(pos) != null && children.get(pos).size() > 0) {
                    showItems(shownItems.get(pos).getName(), children.get(pos), true);
                    return;
                }
                ExpandItem item = shownItems.get(pos);
                // Dismisses before calling the listener, so the listener runs with the dialog
                // already closing.
                dismiss();
                if (onOkClickListener != null) {
                    onOkClickListener.onClick(item);
                }
            }
        });
        showProvinces();
    }

    private void showProvinces() {
        showItems("选择地区", CityManager.getInstance().getParentLists(), false);
    }

    private void showItems(String title, List<ExpandItem> items, boolean cities) {
        shownItems = items;
        showingCities = cities;
        tvTitle.setText(title);
        // The adapter gets only the names, in shownItems order, so a clicked position maps back to
        // its ExpandItem.
        String[] names = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getName();
        }
        listView.setAdapter(new BottomListAdapter(getContext(), names));
    }

    @Override
    public int getHeight() {
        // 60% of the screen height, e.g. 1152 for a 1920-pixel screen; the base uses it as the
        // window height.
        return (int) (DensityUtil.getScreenHeight(getContext()) * 0.6);
    }
}
