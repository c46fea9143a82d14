/*
 * Shows a single-choice list dialog over a String array. Tapping a row reports its position to the
 * listener and closes the dialog. The title, data and selection text are kept in fields and
 * applied when the view is bound. The data and selection setters also update the adapter if it
 * already exists. When there are more than five entries, the dialog's height is fixed at 320 dp.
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

public class BottomListDialog extends BaseBottomDialog implements View.OnClickListener {
    private ListView listView;
    private BottomListAdapter adapter;
    private String[] dataList;
    private OnItemClickListener itemClickListener;
    private String selectText;
    private String title;

    @Override
    public int getLayoutRes() {
        return R.layout.layout_dialog_list;
    }

    /**
     * listView must already be found, because bindView assigns it just before this call.
     */
    private void initView() {
        adapter = new BottomListAdapter(getContext(), dataList);
        adapter.setSelectText(selectText);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener, tapping a row does nothing and the dialog stays open.
                if (null == itemClickListener) {
                    return;
                }
                itemClickListener.onItemClick(position);
                dismiss();
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void bindView(View view) {
        listView = view.findViewById(R.id.list_view);
        initView();
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }

        });
        TextView tvTitle = view.findViewById(R.id.title);
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    /**
     * With 6 entries at density 3, this returns 960 px. With five or fewer entries, or a null
     * array, the base height is used.
     */
    @Override
    public int getHeight() {
        if(dataList != null && dataList.length > 5) {
            return DensityUtil.dp2px(GyApplication.instance, 320.0f);
        }
        return super.getHeight();
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener == null) {
            return;
        }
        // Expects the clicked view's tag to hold an Integer position. A null or non-Integer tag
        // throws when it is cast and unboxed.
        itemClickListener.onItemClick((int)((view.getTag())));
        dismiss();
    }

    /**
     * The adapter's selection text is reset to "", but the selectText field keeps its value.
     */
    public void setDataList(String[] dataList) {
        this.dataList = dataList;
        if(adapter != null) {
            adapter.setDefaultData(dataList, "");
        }
    }

    public void setSelectText(String selectText) {
        this.selectText = selectText;
        if(adapter != null) {
            adapter.setSelectText(selectText);
        }
    }

    public void setDefaultData(String[] dataList, String selectText) {
        this.dataList = dataList;
        this.selectText = selectText;
        if(adapter != null) {
            adapter.setDefaultData(dataList, selectText);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
