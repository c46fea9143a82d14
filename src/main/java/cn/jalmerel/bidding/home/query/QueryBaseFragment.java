/*
 * Shared base for the query result screens. It binds the header, the result list, the filter tab
 * strip and the swipe-refresh helper from the common layout, and leaves filter setup, refreshing
 * and opening details to subclasses. initViews wires the views and builds refreshHelper before it
 * calls initFilters. onCreate resolves host from the enclosing QueryActivity or parent
 * QueryFragment, and subclasses read the keyword and city from host. A sort popup is built on
 * first use, anchored below filterAnchor, and each item it picks goes to onSortSelected.
 */
package cn.jalmerel.bidding.home.query;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.common.view.QueryView;
import app.datasource.BiddingSearchDataSource;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseFragment;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.fragment.QueryFragment;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.obvavio.expandtab.ExpandPopTabView;

import expandtab.adapter.ExpandItem;
import expandtab.adapter.PopAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询Fragment基类，初始化头部UI，数据列表，和筛选排序
 */
public abstract class QueryBaseFragment extends BaseFragment implements View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * 所在Activity或父Fragment
     */
    public QueryView host;

    /**
     * 内容列表
     */
    public ListView listView;

    /**
     * 内容列表的刷新管理器
     */
    public MVCSwipeRefreshHelper refreshHelper;

    /**
     * 结果总数
     */
    public TextView countText;

    /**
     * 空结果的占位图
     */
    public View emptyView;

    /**
     * 筛选器分页控件
     */
    public ExpandPopTabView tabView;

    /**
     * 筛选器的分页控件的依附点，Popup筛选内容固定定位在这个位置以下
     */
    public View filterAnchor;

    /**
     * 用于记录最近操作的item定位
     */
    public int clickedPosition;

    /**
     * 时间文本控件
     */
    public TextView timeText;

    /**
     * 排序按钮文本控件
     */
    public TextView sortText;

    /**
     * 排序框
     */
    public PopupWindow sortPopup;


    /**
     * 初始化，主要是findViewById
     *
     * @param view
     */
    @Override
    public void initViews(View view) {
        // refreshLayout is only needed to build refreshHelper below, so it is not kept as a field.
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        tabView = (ExpandPopTabView) view.findViewById(R.id.expandtab_view);
        listView = (ListView) view.findViewById(R.id.listView);

        filterAnchor = view.findViewById(R.id.rl_filter_bottom);
        countText = (TextView) view.findViewById(R.id.head_count_text);
        countText.setOnClickListener(this);
        timeText = (TextView) view.findViewById(R.id.head_sort_text);
        timeText.setOnClickListener(this);
        // sortText is bound to head_time_text and timeText to head_sort_text. onClick matches
        // head_time_text, so it is sortText's clicks that toggle the sort popup.
        sortText = (TextView) view.findViewById(R.id.head_time_text);
        sortText.setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter position i goes to the subclass, which checks it against its own
                // adapter data.
                openResultDetails(i);
            }
        });

        emptyView = view.findViewById(R.id.empty_layout);
        view.findViewById(R.id.back).setOnClickListener(this);

        // refreshHelper is built before initFilters runs and before any subclass initData sets an
        // adapter or data source on it.
        refreshHelper = new MVCSwipeRefreshHelper(refreshLayout);

        initFilters();
    }

    /**
     * 初始化筛选内容列表，由子类实现
     */
    public abstract void initFilters();

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

    }

    /**
     * 处理时间筛选信息
     *
     * @param dataSource
     * @param item
     */
    public void applyTimeFilter(BiddingSearchDataSource dataSource, ExpandItem item) {
        // When either argument is null, nothing is changed and no refresh happens.
        if (item == null || null == dataSource) return;
        try {
            String value = item.getId();

            // An empty id clears both dates and sets timeType to 0.
            if (TextUtils.isEmpty(value)) {
                dataSource.setPubTime1("");
                dataSource.setPubTime2("");
                dataSource.setTimeType(0);
            } else {
                // A non-numeric id throws NumberFormatException here. The catch below prints it
                // and skips refreshResults, so the data source keeps its earlier values.
                int id = Integer.parseInt(value);
                // -100 marks a custom range: the item carries the start in its code and the end in
                // its all-title, with timeType set to 0.
                if (-100 == id) {
                    //自定义
                    dataSource.setPubTime1(item.getCode());
                    dataSource.setPubTime2(item.getAllTitle());
                    dataSource.setTimeType(0);

                    GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 1, "首页-搜索推荐-查标讯", "发布时间", "自定义"));
                } else {
                    // Any other id is a preset period: the dates are cleared and the id becomes
                    // the time type. For example, id "3" gives setTimeType(3) with an empty
                    // pubTime1 and pubTime2.
                    dataSource.setPubTime1("");
                    dataSource.setPubTime2("");
                    dataSource.setTimeType(id);

                    GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 1, "首页-搜索推荐-查标讯", "发布时间", item.getName()));
                }
            }
            // This is reached only when parsing and all the setters succeed.
            refreshResults();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 设置好筛选后刷新结果，由子类实现
     */
    public abstract void refreshResults();

    /**
     * 点击内容列表时打开详情，由子类实现
     *
     * @param position
     */
    public abstract void openResultDetails(int position);

    /**
     * 获取布局layout引用
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_query;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // host stays null when the fragment sits in neither a QueryActivity nor a QueryFragment.
        if (getActivity() != null && getActivity() instanceof QueryActivity) {
            host = (QueryActivity) getActivity();
        } else if (getParentFragment() != null && getParentFragment() instanceof QueryFragment) {
            host = (QueryFragment) getParentFragment();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_time_text) {
            togglePopup();
        }
    }

    /**
     * 显示/关闭排序框,点击空白处关闭
     */
    public final void togglePopup() {
        // The popup is built once, on the first toggle, and then reused. Without an activity it is
        // not built.
        if (sortPopup == null && getActivity() != null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_expand_list, null, false);
            ListView listView = (ListView) view.findViewById(R.id.mListView);
            final PopAdapter adapter = new PopAdapter(getContext());

            List<ExpandItem> list = new ArrayList<>();
            // These are the three sort options with their ids; the first one is marked as selected
            // at the start.
            list.add(new ExpandItem("0", "综合排序"));
            list.add(new ExpandItem("4", "按时间排序"));
            list.add(new ExpandItem("10", "相关性排序"));
            adapter.setItems(list);
            adapter.setSelectedName("综合排序");
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener((parent, position) -> onSortItemClick(parent, position));

            // A tap on the popup's own background closes it.
            view.setOnClickListener(v -> onPopupTouched(v));

            int w = getActivity().getResources().getDisplayMetrics().widthPixels;
            int h = getActivity().getResources().getDisplayMetrics().heightPixels;
            // The popup starts at full-screen size; showPopup later shrinks its height to the
            // space below the anchor.
            sortPopup = new PopupWindow(view, w, h);
            sortPopup.setFocusable(true);
            sortPopup.setOutsideTouchable(true);  // 设置允许在外点击消失
            // A color with zero alpha makes the popup background fully transparent.
            sortPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        if (!sortPopup.isShowing()) {
            showPopup();
        } else {
            // With this listener attached, dismissing makes onDismiss show the popup again below
            // the anchor with a freshly computed height.
            sortPopup.setOnDismissListener(this);
            sortPopup.dismiss();
        }
    }

    /**
     * 排序框条目点击事件
     *
     * @param adapter
     * @param position
     */
    private void onSortItemClick(PopAdapter adapter, int position) {
        // The chosen item goes to the subclass hook before the popup closes.
        ExpandItem bean = adapter.getItem(position);
        onSortSelected(bean);
        dismissPopup();
    }

    /**
     * 排序框中子类重载
     *
     * @param item
     */
    public void onSortSelected(ExpandItem item) {

    }

    private void onPopupTouched(View v) {

        dismissPopup();
    }

    /**
     * 关闭Popup
     *
     * @return
     */
    public boolean dismissPopup() {
        // Returns true only when a visible popup was closed, and false when it was never built or
        // is already hidden.
        if (null != sortPopup && sortPopup.isShowing()) {
            sortPopup.dismiss();
            return true;
        }
        return false;
    }

    /**
     * 在filterAnchor以下显示筛选列表
     */
    public void showPopup() {
        Rect mRect = new Rect();
        // Global coordinates are used because the height is worked out against the full screen
        // height.
        filterAnchor.getGlobalVisibleRect(mRect);

        int h = getResources().getDisplayMetrics().heightPixels;
        // The height is the screen space below the anchor's top edge. For example, a 1920 px
        // screen with the anchor top at 400 px gives 1520.
        int useH = h - mRect.top;
        sortPopup.setHeight(useH);
        sortPopup.showAsDropDown(filterAnchor, 0, 0);
    }

    /**
     * 排序框关闭回调，继续显示
     */
    @Override
    public void onDismiss() {
        // The listener is cleared after the popup is shown again, so the next dismissal is final
        // instead of repeating.
        showPopup();
        sortPopup.setOnDismissListener(null);
    }


}
