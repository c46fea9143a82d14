/*
 * Lists a supplier's products in a pull-to-refresh ListView with an optional filter dropdown.
 * createContentView inflates and binds the views once. initData reads supplierId and the
 * ShopDetailBean from ShopActivity, builds either a product-category filter or an industry filter
 * from the detail's count lists, and then calls loadData. loadData creates a SupplierProductSource
 * and starts the first refresh through MVCSwipeRefreshHelper. Picking a filter item sets the
 * matching flag on that source, and refreshList clears the list, reloads it and scrolls back to
 * the top.
 */
package cn.jalmerel.bidding.home.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.SupplierProductSource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.GoodsListAdapter;
import cn.jalmerel.bidding.base.BaseLazyFragment;
import cn.jalmerel.bidding.bean.home.ClazzCountDataBean;
import cn.jalmerel.bidding.bean.home.ShopDetailBean;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.obvavio.expandtab.ExpandPopTabView;
import com.obvavio.expandtab.PopRecycleView;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.List;

public class ShopProductFragment extends BaseLazyFragment {
    public View rootView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public MVCSwipeRefreshHelper refreshHelper;
    public ListView productListView;
    public GoodsListAdapter listAdapter;
    /**
     * Created in loadData and null before that, so filter callbacks and refreshList do nothing
     * until the first load.
     */
    public SupplierProductSource dataSource;
    public ExpandPopTabView filterTabView;
    public View filterEmptyView;
    public ShopDetailBean shopDetail;

    public String supplierId;

    /**
     * 过滤下拉菜单选中回调
     */
    private void onFilterSelected(int dataType, int position, String id) {
        // Type 1 is the product-category filter and any other type is the industry filter,
        // matching the 1 or 2 that initData passes to showFilterPopup.
        if (1 == dataType) {
            if (dataSource != null) {
                dataSource.setClazzDataFlag(id);
            }
        } else {
            if (dataSource != null) {
                dataSource.setIndustryDataFlag(id);
            }
        }
        refreshList();
    }

    private void scrollToTop() {
        // Selecting position 0 moves the list back to its first row.
        productListView.setSelection(0);
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and binding run only on the first call; later calls reuse the same view.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.shop_product_fragment, container, false);
            bindViews(rootView);
            rootView.setTag(rootView);
        } else {
            Object o = rootView.getTag();
        }
        return rootView;
    }

    @Override
    public void initData() {
        ShopActivity parentActivity = (ShopActivity) getActivity();
        if (parentActivity != null) {
            supplierId = parentActivity.getSupplierId();
            shopDetail = parentActivity.getShopDetailBean();
        }
        if (shopDetail == null) {
            return;
        }
        // Category data wins when present, and industry data is used only when there are no
        // categories, so each call adds at most one filter tab.
        if (shopDetail.getClazzCountData() != null && shopDetail.getClazzCountData().size() > 0) {
            List<ExpandItem> clazzData = new ArrayList<>();
            // An entry with id "0" goes first, so choosing it passes "0" to the data source as the
            // flag.
            clazzData.add(new ExpandItem("0", "全部"));
            ExpandItem allItem;
            for (ClazzCountDataBean item : shopDetail.getClazzCountData()) {
                allItem = new ExpandItem();
                // The id is turned into a String by concatenation, because ExpandItem ids and the
                // data source flags are Strings.
                allItem.setId("" + item.getId());
                allItem.setName(item.getName());
                clazzData.add(allItem);
            }
            showFilterPopup(1, filterTabView, clazzData, "产品分类");
        } else if (shopDetail.getIndustryCountData() != null && shopDetail.getIndustryCountData().size() > 0) {
            List<ExpandItem> industryData = new ArrayList<>();
            industryData.add( new ExpandItem("0", "全部"));
            ExpandItem allItem;
            for (ShopDetailBean.IndustryCountDataDTO item : shopDetail.getIndustryCountData()) {
                allItem = new ExpandItem();
                allItem.setId("" + item.getIndustryId());
                allItem.setName(item.getName());
                industryData.add(allItem);
            }
            showFilterPopup(2, filterTabView, industryData, "行业分类");
            filterEmptyView.setVisibility(View.VISIBLE);
        } else {
            filterEmptyView.setVisibility(View.GONE);
        }
        // The load runs even when neither filter list exists, listing the supplier's products
        // unfiltered.
        loadData();
    }

    public void showFilterPopup(int type, ExpandPopTabView expandPopTabView, List<ExpandItem> items, String title) {
        PopRecycleView popRecycleView = new PopRecycleView(getContext());
        popRecycleView.setDataType(type);
        // The lambda captures type, so the selection callback knows which flag to set.
        popRecycleView.setData(items, expandPopTabView, (position, id) -> {
            onFilterSelected(type, position, id);
        });
        expandPopTabView.addItemToExpandTab(title, popRecycleView);
    }

    public final void loadData() {
        // A new source is built on every call, so a filter flag chosen earlier is not carried
        // over.
        dataSource = new SupplierProductSource(getActivity());
        // Uses mainProductFlag 0, the same value the home tab sends for its plain product list.
        dataSource.setMainProductFlag(0);
        dataSource.setSupplierId(supplierId);
        // The adapter and source must both be set before refresh, which loads the first page.
        refreshHelper.setAdapter(listAdapter);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.refresh();
    }

    public final void bindViews(View rootView) {
        swipeRefreshLayout = rootView.findViewById(R.id.swiperefreshlayout);
        refreshHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout);

        productListView = rootView.findViewById(R.id.listview);
        filterTabView = rootView.findViewById(R.id.expandtabview);
        filterEmptyView = rootView.findViewById(R.id.empty_view);

        // The adapter is created here but handed to refreshHelper only in loadData.
        listAdapter = new GoodsListAdapter(getContext());
    }

    /**
     * 刷新列表
     */
    public final void refreshList() {
        if (dataSource != null && listAdapter != null) {
            // The adapter is given an empty list before the reload starts.
            listAdapter.notifyDataChanged(new ArrayList<>(), true);
            // Reattaches the source if the helper has none, so the refresh always has something to
            // load from.
            if (refreshHelper.getDataSource() == null) {
                refreshHelper.setDataSource(dataSource);
            }
            refreshHelper.refresh();
            // 强制滚动到顶部
            productListView.post(this::scrollToTop);
        }
    }

    public void setShopDetail(ShopDetailBean shopDetail) {
        this.shopDetail = shopDetail;
        // Refreshes at once only when added and not hidden; initData reads shopDetail from
        // ShopActivity again when one is attached.
        if (isAdded() && !isHidden()) {
            initData();
        }
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        // Applied only while the fragment is visible, so a hidden tab keeps its current enabled
        // state.
        if (swipeRefreshLayout != null && isVisible()) {
            swipeRefreshLayout.setEnabled(refreshEnabled);
        }
    }
}
