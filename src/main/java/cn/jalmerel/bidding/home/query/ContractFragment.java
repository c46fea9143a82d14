/*
 * Lists contracts nearing expiry for the search page, on top of QueryBaseFragment, which supplies
 * tabView, refreshHelper, listView, host and the count and sort views. initData builds region,
 * period and amount filter tabs, creates a data source seeded with the host's keyword and city,
 * wires its callbacks, and refreshes. Each filter choice writes its value into the data source and
 * calls refreshResults, which clears the adapter, re-reads the keyword and city from host, and
 * reloads from the top. Opening a result uses request code 12, and onActivityResult marks that row
 * read. Showing the fragment again rebuilds the filters and restores the default period before
 * reloading.
 */
package cn.jalmerel.bidding.home.query;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.datasource.BiddingSearchDataSource;
import app.filter.FilterOptions;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.query.QueryContractAdapter;
import cn.jalmerel.bidding.bean.city.CityManager;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.obvavio.expandtab.ExpandPopTabView;
import com.obvavio.expandtab.PopCityListView;
import com.obvavio.expandtab.PopOneListView;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.List;

public class ContractFragment extends QueryBaseFragment
{
    
    public BiddingSearchDataSource contractDataSource;
    
    public QueryContractAdapter contractAdapter;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onClick(View v)
    {
        // The base class handles its shared views first; here sort_all acts as the export action,
        // which logs a tracking event and then exports the current data source's results.
        super.onClick(v);
        switch (v.getId())
        {
        // 导出
            case R.id.sort_all:
            {
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),3,"首页-搜索页面-合同临期","导出数据",""));
                BiddingListHelper.exportBiddingList(contractDataSource,this);
                break;
            }
            default:
                break;
        }
        
    }
    
    @Override
    public void initViews(View inflater)
    {
        super.initViews(inflater);
        // INVISIBLE rather than GONE keeps the sort label's space in the layout while hiding it.
        sortText.setVisibility(View.INVISIBLE);
        
    }
    
    /**
     * Removes any existing tabs first so repeated calls, as from onHiddenChanged, do not add
     * duplicate filter tabs.
     */
    @Override
    public void initFilters()
    {
        // 清空列表
        if (tabView != null && tabView.getViewLists() != null
            && tabView.getViewLists()
                .size() > 0)
        {
            tabView.removeAllItems();
        }
        // 地区
        addCityTab(tabView,
            CityManager.getInstance()
                .getParentLists(),
            CityManager.getInstance()
                .getChildrenListLists(),
            "全国",
            "全国",
            "全国");
        // 时间段
        addPeriodTab(tabView,
            FilterOptions.loadContractPeriodOptions(),
            "半年内",
            "半年内");
        // 合同金额
        addOneListTab(1,
            tabView,
            FilterOptions.loadWebBidAmountOptions(),
            "全部",
            "合同金额");
    }
    
    /**
     * Routes data-source events to the page: the result count fills countText, button-type changes
     * go to host, and matched keywords go to the adapter.
     */
    public final void setupDataSourceCallbacks(
        final BiddingSearchDataSource dataSource)
    {
        dataSource.setUiCallback(new BiddingSearchDataSource.SearchUiCallback()
        {
            @Override
            public void onBefore()
            {
                
            }
            
            @Override
            public void onResult(String count)
            {
                // A non-empty count is shown in orange with filterAnchor visible; an empty count
                // hides the anchor.
                if (!TextUtils.isEmpty(count))// 有数据
                {
                    countText.setText(Html.fromHtml("共<font color='#fa6400'>"
                        + count
                        + "</font>条数据",
                        Html.FROM_HTML_MODE_LEGACY));
                    filterAnchor.setVisibility(View.VISIBLE);
                }
                else
                {
                    filterAnchor.setVisibility(View.GONE);
                }
            }
            
            @Override
            public void showButtonType(int dataBtnType)
            {
                // Forwarded along with refreshHelper so host can adjust the data button for the
                // user's state.
                if (host != null)
                {
                    host.showUserState(refreshHelper,
                        dataBtnType);
                }
            }
            
            @Override
            public void onKeyWordResult(List<String> keyWordResults)
            {
                if (contractAdapter != null)
                {
                    contractAdapter.setKeyWordResults(keyWordResults);
                }
            }
        });
        dataSource.setResultListener(new BiddingSearchDataSource.OnTypeSelectedListener()
        {
            // Result types are received but not acted on.
            @Override
            public void onResult(int resultType)
            {
            }
        });
    }
    
    @Override
    public void initData()
    {
        // Filters are built before the data source exists; their callbacks check
        // contractDataSource for null, so an early selection does nothing to it.
        initFilters();
        contractDataSource =
            new BiddingSearchDataSource(0,
                getActivity());
        // 设置搜索模式
        contractDataSource.setCityIds(host.getCityID());
        contractDataSource.setKeyWord(host.getKeyword());
        contractDataSource.setFuzzyMatching(0);
        contractDataSource.setExtraKeyword(host.getCityName());
        contractDataSource.setKeyWord(host.getKeyword());
        contractDataSource.setKeyWordType(host.getKeyWordType());
        // The same period type that onHiddenChanged restores after resetting filters.
        contractDataSource.setContractPeriodTimeType(4);
        
        // The adapter is created before the callbacks are wired, so onKeyWordResult can reach it
        // on the first load.
        contractAdapter = new QueryContractAdapter(getContext());
        setupDataSourceCallbacks(contractDataSource);
        refreshHelper.setOnStateChangeListener(new OnStateChangeListener<List<BiddingBean>>()
        {
            @Override
            public void onStartRefresh(IDataAdapter<List<BiddingBean>> adapter)
            {
                // 隐藏键盘
                if (host != null)
                {
                    // Each new refresh closes the keyboard left open by the search box.
                    host.hideSoftInput();
                }
            }
            
            @Override
            public void onStartLoadMore(IDataAdapter<List<BiddingBean>> adapter)
            {
            }
            
            @Override
            public void onEndRefresh(IDataAdapter<List<BiddingBean>> adapter,
                List<BiddingBean> result)
            {
            }
            
            @Override
            public void onEndLoadMore(IDataAdapter<List<BiddingBean>> adapter,
                List<BiddingBean> result)
            {
            }
        });
        refreshHelper.setDataSource(contractDataSource);
        refreshHelper.setAdapter(contractAdapter);
        // Data source and adapter must be attached before this first refresh.
        refreshHelper.refresh();
    }
    
    @Override
    public void onSortSelected(ExpandItem item)
    {
        // A non-numeric sort id throws before anything changes, so the order, label and results
        // all stay as they were.
        try
        {
            if (contractDataSource != null)
            {
                contractDataSource.setOrderType(Integer.parseInt(item.getId()));
                sortText.setText(item.getName());
                refreshResults();
            }
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }
    
    @Override
    public void refreshResults()
    {
        // Does nothing until initData has created both the data source and the adapter.
        if (contractDataSource != null && contractAdapter != null)
        {
            contractDataSource.setKeyWord(host.getKeyword());
            contractDataSource.setCityIds(host.getCityID());
            contractAdapter.setKeyword(host.getKeyword());
            // Empties the list first so old rows are not shown while the new query loads.
            contractAdapter.notifyDataChanged(new ArrayList<BiddingBean>(),
                true);
            // Re-enables paging, which a previous query may have ended.
            contractDataSource.setCanLoadMoreFlag(true);
            if (refreshHelper != null)
            {
                // Re-attaches the data source if the helper has none, so refresh has something to
                // load from.
                if (refreshHelper.getDataSource() == null)
                {
                    refreshHelper.setDataSource(contractDataSource);
                }
                refreshHelper.refresh();
            }
            // Posted so the jump to the first row happens after the list has handled the data
            // change.
            listView.post(new Runnable()
            {
                
                @Override
                public void run()
                {
                    // 将listview移动到第一项
                    listView.setSelection(0);
                }
            });
        }
    }
    
    @Override
    public void openResultDetails(int position)
    {
        // Together these checks allow only positions below the data size; with 5 rows, position 4
        // opens and position 5 is ignored.
        if (contractAdapter != null && contractAdapter.getData() != null
            && contractAdapter.getData()
                .size() > 0
            && contractAdapter.getData()
                .size() > position
            && position <= contractAdapter.getData()
                .size() - 1)
        {
            // 打开结果详情
            clickedPosition = position;
            Intent intent =
                new Intent(getActivity(), BidInfoDetailActivity.class);
            // 传值
            intent.putExtra("Bid_InfomationId",
                ((BiddingBean)contractAdapter.getData()
                    .get(position))
                    .getId());
            // Passes the bid's process id alongside its id so the detail page can load the
            // matching record.
            intent.putExtra("BidProcessId",
                ((BiddingBean)contractAdapter.getData()
                    .get(position))
                    .getProcessId());
            // The keyword is passed only when non-empty, so the detail page receives no blank
            // keyword.
            if (contractAdapter != null
                && !TextUtils.isEmpty(contractAdapter.getKeyword()))
            {
                intent.putExtra("KEYWORD_NAME",
                    contractAdapter.getKeyword());
            }
            // 打开
            startActivityForResult(intent,
                12);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 通知适配器改变数据
        if (resultCode == Activity.RESULT_OK
            && requestCode == 12)
        {
            // Skips the update when the list has shrunk below the stored position since the detail
            // page opened.
            if (contractAdapter != null && clickedPosition <= contractAdapter
                .getData()
                .size() - 1)
            {
                ((BiddingBean)contractAdapter.getData()
                    .get(clickedPosition))
                    .setIsRead(true);
                contractAdapter.notifyDataChanged(null, false);
            }
        }
    }
    
    /**
     * 方法描述：一级列表<br>
     */
    public void addOneListTab(int type, ExpandPopTabView mExpandView,
        final List<ExpandItem> mTypeList, String defaultChoose,
        String defaultShow)
    {
        
        PopOneListView popOneListView = new PopOneListView(getContext());
        popOneListView.setDefaultSelectByValue(defaultChoose);
        popOneListView.setData(mTypeList,
            mExpandView,
            (item) -> applySelection(item));
        // The defaultShow text is the tab's label before anything is chosen.
        mExpandView.addItemToExpandTab(defaultShow,
            popOneListView);
    }
    
    /**
     * The item's code becomes the start amount and its full title the end amount; any exception is
     * caught, which also skips the refresh.
     */
    private void applySelection(ExpandItem item)
    {
        if (contractDataSource != null)
        {
            try
            {
                contractDataSource.setStartBidAmount(item.getCode());
                contractDataSource.setEndBidAmount(item.getAllTitle());
                refreshResults();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        
    }
    
    /**
     * 方法描述：增加地区选择<br>
     */
    public void addCityTab(ExpandPopTabView mExpandView,
        final List<ExpandItem> mTypeLeft,
        final List<ArrayList<ExpandItem>> mTypeRight,
        String defaultGroupCode, String defaultItemCode, String defaultShow)
    {
        
        // Builds the tab label from the saved search city names: a single name is shown as is,
        // while "Shanghai,Beijing" becomes "Shanghai,B..." (the first name, a comma, the first
        // letter of the second, then an ellipsis).
        String locationCityName = GyApplication.instance.getLocationSearchCityName();
        if (!TextUtils.isEmpty(locationCityName) )
        {
            if (locationCityName.contains(","))
            {
                String[] citys = locationCityName.split(",");
                if (defaultShow != null)
                {
                    defaultShow = citys[0] + "," + citys[1].substring(0, 1) + "...";
                }
            }
            else
            {
                if (defaultShow != null)
                    defaultShow = locationCityName;
            }
        }
        
        PopCityListView cityTabView = new PopCityListView(getContext());
        // 更新地区列表
        cityTabView.setDefaultSelect(defaultGroupCode,
            defaultItemCode);
        // A selection is logged, written into the data source and host, and triggers a refresh.
        cityTabView.setData(mExpandView,
            mTypeLeft,
            mTypeRight,
            new PopCityListView.OnCitySelectListener()
            {
                
                @Override
                public void getValue(String showText, String groupId,
                    String targetId)
                {
                    GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),3,"首页-搜索页面-合同临期","地区选择",showText));
                    if (contractDataSource != null)
                    {
                        contractDataSource.setCityIds(targetId);
                        contractDataSource.setExtraKeyword(showText);
                        if (host != null)
                        {
                            // 地区选择改变
                            host.setCityID(targetId);
                            host.setCityName(showText);
                        }
                        refreshResults();
                    }
                    // Saved even when the data source is null, so the next tab built by addCityTab
                    // starts from this choice.
                    GyApplication.instance.setLocationSearchCityId(targetId);
                    GyApplication.instance.setLocationSearchCityName(showText);
                }
            });
        // Preselects the cities saved from the last selection.
        cityTabView.setDefaultSelectedCities(GyApplication.instance.getLocationSearchCityId());
        mExpandView.addItemToExpandTab(defaultShow,
            cityTabView);
        
    }
    
    /**
     * 方法描述：增加时间段选择<br>
     */
    public void addPeriodTab(ExpandPopTabView expandTabView,
        final List<ExpandItem> typeList, String defaultChoose,
        String defaultShow)
    {
        PopOneListView popOneListView = new PopOneListView(getContext());
        popOneListView.setDefaultSelectByValue(defaultChoose);
        popOneListView.setData(typeList,
            expandTabView,
            new PopOneListView.OnOneSelectListener()
            {
                @Override
                public void onSelected(String value, String showText)
                {
                    try
                    {
                        if (contractDataSource != null)
                        {
                            // A non-numeric value throws before refreshResults, so the results are
                            // not reloaded.
                            contractDataSource.setContractPeriodTimeType(Integer.parseInt(value));
                        }
                        refreshResults();
                    }
                    catch (NumberFormatException e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        expandTabView.addItemToExpandTab(defaultShow,
            popOneListView);
    }
    
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // On becoming visible, the filter tabs are rebuilt and the data source filters are reset.
        // The period type is set after the reset so that it is the value that remains, and then
        // the results reload.
        if (!hidden)
        {
            // 初始化过滤器
            initFilters();
            if (contractDataSource != null)
            {
                contractDataSource.resetFilters();
                contractDataSource.setContractPeriodTimeType(4);
            }
            refreshResults();
        }
    }
}
