/*
 * Shows the win side of a company's details: win count and amount labels, a short list of recent
 * win bids, and the owner units the company has worked with, split into a grid and a list.
 * newInstance stores the company details and pager. initViews binds the views and creates
 * dataHelper and agencyAdapter, so it must run before initData, which uses them to configure and
 * refresh the bid data source and to fill the labels. A tapped bid opens its details with request
 * code 12, and onActivityResult then marks that row read. loadCooperation fetches the owner units
 * and hands them to showCooperationList.
 */
package cn.jalmerel.bidding.home.query;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.datasource.BiddingSearchDataSource2;
import app.datasource.CompanyNewDataSource;
import app.query.listeners.CompanyWinClickListener;
import app.company.list.CompanyListApi;
import app.util.DialogFactory;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.AgencyBiddingAdapter;
import cn.jalmerel.bidding.adapter.home.CompanyWinAdapter;
import cn.jalmerel.bidding.adapter.home.CompanyWinListAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.base.BaseFragment;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.company.CompanyDetailsBean;
import cn.jalmerel.bidding.bean.company.CompanyNewBean;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.home.company.CompanyCooperationActivity;
import cn.jalmerel.bidding.home.company.OwnerCompanyActivity;
import cn.jalmerel.bidding.views.ExpandViewPager;
import cn.jalmerel.bidding.views.NoScrollListView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：[中标] 公司详情内部Fragment<br>
 */
public class CompanyWinFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Set through newInstance before the views exist; initData reads its name, guid and win
     * figures without a null check, so it must be assigned before initData runs.
     */
    public CompanyDetailsBean companyDetails;
    
    /**
     * Optional; when present, initViews registers this fragment's root view with it at position 1.
     */
    public ExpandViewPager pager;
    
    /**
     * Created in initViews around bidListView; initData gives it the data source and adapter and
     * starts the first refresh.
     */
    public MVCNormalHelper dataHelper;
    
    public BiddingSearchDataSource2 winDataSource;
    
    public AgencyBiddingAdapter agencyAdapter;
    
    // 标签
    public TextView winAmountLabel;
    
    public TextView winPriceNum;
    
    public TextView winCount;
    
    public TextView cooperationSummary;
    
    public View cooperationSection;
    
    public RecyclerView cooperationGrid;
    
    public ListView cooperationList;
    
    public TextView ownerCompanyLink;
    
    public View moreCooperationLabel;
    
    public View moreCooperationButton;
    
    public View winPriceSection;
    
    public View winCountSection;
    
    // bid信息展示列表
    public NoScrollListView bidListView;
    
    /**
     * Index of the last bid tapped; onActivityResult uses it to find the row to mark read when the
     * detail screen returns.
     */
    public int selectedPosition;
    
    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_company_win;
    }
    
    /**
     * . Fragment工厂
     * 
     * @param companyDetail 公司详情实体
     * @param expandPager 扩展Viewpager
     * @return Fragment实例
     */
    public static CompanyWinFragment newInstance(
        CompanyDetailsBean companyDetail, ExpandViewPager expandPager)
    {
        CompanyWinFragment fg = new CompanyWinFragment();
        fg.setCompanyDetails(companyDetail);
        fg.setPager(expandPager);
        return fg;
    }
    
    /**
     * Runs after initViews and depends on it, because dataHelper, agencyAdapter and the label
     * views are all created there.
     */
    @Override
    public void initData()
    {
        // *中标更多数据*数据源
        winDataSource =
            new BiddingSearchDataSource2((BaseActivity)getActivity(),
                companyDetails.getName());
        // 类型
        winDataSource.setBidType(CompanyBiddingActivity.TYPE_WIN_CODE);
        // Page size 3 pairs with the count > 3 check in onCount: the more button appears only when
        // there are more results than one page shows.
        winDataSource.setPageSize(3);
        // 设置一年内
        winDataSource.setTimeType(5);
        winDataSource.setBidProcessId("2");
        winDataSource.setFlagEnabled(true);
        //设置公司下列招投标信息的监听
        winDataSource.setCountCallback(new CompanyWinFragmentHost()
        {
            // Receives the total result count. For example, a count of 5 exceeds 3, so the custom
            // footer and the more button are shown; a count of 3 hides the button and restores the
            // normal footer.
            @Override
            public void onCount(int count)
            {
                if (agencyAdapter != null && count > 3)
                {
                    String errorMore = "";
                    String emptyMore = "";
                    // The custom footer's click listener receives this callback object, whose
                    // owner field gives it the enclosing fragment.
                    dataHelper.getLoadMoreView()
                        .showCustomeView(errorMore,
                            emptyMore,
                            null,
                            new CompanyWinClickListener(this));
                    moreCooperationButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    moreCooperationButton.setVisibility(View.GONE);
                    dataHelper.getLoadMoreView().showSectionView();
                }
                
            }
        });
        // Data source and adapter must both be attached before refresh is called, or the helper
        // has nothing to load into.
        dataHelper.setDataSource(winDataSource);
        // *中标更多数据*适配器
        dataHelper.setAdapter(agencyAdapter);
        dataHelper.setOnStateChangeListener(new OnRefreshStateChangeListener()
        {
            
            @Override
            public void onEndRefresh(IDataAdapter adapter, Object data)
            {
                // When a refresh ends with an adapter that holds no rows, the load view is
                // replaced by the message that there is no win data for the past year; a null
                // adapter leaves the view as it is.
                if (adapter != null && adapter.isEmpty())
                {
                    dataHelper.getLoadView()
                        .showEmpty("近一年暂无中标数据",
                            -1);
                }
            }
            
            @Override
            public void onStartRefresh(IDataAdapter adapter)
            {
            }
            
        });
        // *中标更多数据*刷新
        dataHelper.refresh();
        
        // *中标*标签数据
        winCount.setText(companyDetails.getWinCountOne() + "");
        // The unit comes from the details bean and is wrapped in full-width parentheses, so the
        // label reads as the amount caption followed by its unit.
        winAmountLabel.setText("中标金额"
            + "（"
            + companyDetails.getWinPriceOneUnit()
            + "）");
        winPriceNum.setText(companyDetails.getWinPriceOneNum() + "");
        
        // 有数据才显示固定指标
        if (companyDetails.getWinCountOne() > 0)
        {
            // *中标*合作单位数据
            loadCooperation();
            
            // 是否显示
            winCountSection.setVisibility(View.VISIBLE);
            // Both summary sections and the cooperation request depend on there being at least one
            // win in the period.
            winPriceSection.setVisibility(View.VISIBLE);
            // Shown before the request returns. loadCooperation hides it again when the response
            // has no companies or the request fails.
            cooperationSection.setVisibility(View.VISIBLE);
        }
        else
        {
            // With no wins, loadCooperation is never called, so cooperationSection keeps whatever
            // visibility the layout gave it.
            winCountSection.setVisibility(View.GONE);
            winPriceSection.setVisibility(View.GONE);
        }
        
    }
    
    @Override
    public void initViews(View rootView)
    {
        if (pager != null)
        {
            // Position 1 is where this fragment sits in the expandable pager.
            pager.setObjectForPosition(rootView, 1);
        }
        
        // *中标*标签
        winAmountLabel = (TextView)rootView.findViewById(R.id.win_amount_label);
        winPriceNum = (TextView)rootView.findViewById(R.id.win_price_num);
        winCount = (TextView)rootView.findViewById(R.id.win_count);
        cooperationSummary =
            (TextView)rootView.findViewById(R.id.cooperation_summary);
        cooperationSection = rootView.findViewById(R.id.cooperation_section);
        cooperationGrid =
            (RecyclerView)rootView.findViewById(R.id.cooperation_grid);
        cooperationList =
            (ListView)rootView.findViewById(R.id.cooperation_list);
        ownerCompanyLink =
            (TextView)rootView.findViewById(R.id.owner_company_link);
        moreCooperationLabel = rootView.findViewById(R.id.more_cooperation_lable);
        moreCooperationButton =
            rootView.findViewById(R.id.more_cooperation_button);
        winPriceSection = rootView.findViewById(R.id.total_win_price_section);
        winCountSection = rootView.findViewById(R.id.win_count_section);
        
        // *中标*表格
        bidListView = (NoScrollListView)rootView.findViewById(R.id.mListView);
        rootView.findViewById(R.id.describe)
            .setOnClickListener(this);
        // 初始化刷新帮助类
        dataHelper = new MVCNormalHelper<NoScrollListView>(bidListView);
        // *中标*数据 适配器
        agencyAdapter = new AgencyBiddingAdapter(getContext());
        // The adapter is attached to the list here and also handed to dataHelper in initData; both
        // refer to the same instance.
        bidListView.setAdapter(agencyAdapter);
        bidListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                int position, long id)
            {
                // Taps on positions at or beyond the loaded data size are ignored, so
                // get(position) cannot go out of range.
                if (agencyAdapter.getData().size() > position)
                {
                    // *中标*数据某条内容点击事件
                    selectedPosition = position;
                    Intent intent = new Intent(getContext(),
                        BidInfoDetailActivity.class);
                    // 传值
                    intent.putExtra("Bid_InfomationId",
                        ((BiddingBean)agencyAdapter.getData().get(
                            position)).getId());
                    // Request code 12 is the value onActivityResult checks before marking the row
                    // read.
                    startActivityForResult(intent,
                        12);
                }
            }
        });
        
        // 设置监听
        ownerCompanyLink.setOnClickListener(this);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 已读
        if (resultCode == Activity.RESULT_OK
            && requestCode == 12)
        {
            // Skips the update if the list has since shrunk; for example, with 3 rows a stored
            // position of 2 is updated, while a position of 3 is not.
            if (agencyAdapter != null
                && selectedPosition <= agencyAdapter.getData().size() - 1)
            {
                ((BiddingBean)agencyAdapter.getData().get(selectedPosition)).setIsRead(true);
                // Asks the adapter to redraw after only the read flag changed.
                agencyAdapter.notifyDataChanged(null, false);
            }
        }
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        
            case R.id.owner_company_link:
            {
                // The owner-unit page needs the company guid; both the guid and the name are
                // passed under keys taken from the target activity's simple and canonical class
                // names.
                if (companyDetails != null
                    && !TextUtils.isEmpty(companyDetails.getGuid()))
                {
                    startActivity(new Intent(getContext(),
                        OwnerCompanyActivity.class)
                        .putExtra(OwnerCompanyActivity.class.getSimpleName(),
                            companyDetails.getGuid())
                        .putExtra(OwnerCompanyActivity.class.getCanonicalName(),
                            companyDetails.getName()));
                }
                break;
            }
            // Shows an explanatory dialog about the owner units of the past year.
            case R.id.describe:
            {
                // 打开dialog
                DialogFactory.getInstance()
                    .showTitledDialog("业主单位", "近一年该公司参与招标项目的"
                        + "业主单位情况", "知道了", getActivity());
                break;
            }
            default:
                break;
        }
        
    }
    
    /**
     * 方法描述：.加载*中标*合作单位数据<br>
     */
    public final void loadCooperation()
    {
        // 接口封装
        CompanyListApi.queryOwnerEnterpriseList(companyDetails.getGuid(),
            new CompanyListApi.CompanyListCallback()
            {
                // Treats the call as successful only when the list has at least one company; an
                // empty or null list hides the section, just as a failure does.
                @Override
                public void onSuccess(List<CompanyNewBean> dataList,
                    int companyCount, String totalWinPrice,
                    String cooperationWinMaxPriceUnit)
                {
                    // 成功获取到最新中标数据
                    if (companyCount >= 0 && dataList != null
                        && dataList.size() > 0)
                    {
                        // 设置概要描述数据
                        cooperationSummary.setText(Html.fromHtml("该机构"
                            + "累计已与<font color='#0284FF'>"
                            + companyCount
                            + "</font>个业主单位进行合作，累计合作"
                            + "金额<font color='#0284FF'>"
                            + totalWinPrice
                            + "</font>"
                            + cooperationWinMaxPriceUnit
                            + "。"));
                        // Shown again here after the earlier failure path may have hidden it. The
                        // more label and owner link depend on companyCount, not on the list size:
                        // a count of 8 shows them, and a count of 6 hides them.
                        cooperationSection.setVisibility(View.VISIBLE);
                        // 网格样式展示
                        showCooperationList(dataList);
                        // 更多样式展示
                        if (companyCount > 6)
                        {
                            // 显示更多标签
                            moreCooperationLabel.setVisibility(View.VISIBLE);
                            // 跳转到更多业主单位页面
                            ownerCompanyLink.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            // 隐藏更多标签
                            moreCooperationLabel.setVisibility(View.GONE);
                            // Hidden together with the more label, because the link is the only
                            // route to the full owner-unit list.
                            ownerCompanyLink.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        // 获取异常
                        cooperationSection.setVisibility(View.GONE);
                    }
                    
                }
                
                // A failed request hides the section, as an empty response does.
                @Override
                public void onFailure(String message)
                {
                    cooperationSection.setVisibility(View.GONE);
                }
            });
    }
    
    // # 内部调用 ####################################################################
    /**
     * 方法描述：.显示合作单位<br>
     * @param companyList 公司集合
     */
    public final void showCooperationList(List<CompanyNewBean> companyList)
    {
        // The first three companies fill the grid and the rest go to the list; for example, 5
        // companies give a grid of 3 and a list of 2.
        ArrayList<CompanyNewBean> gridList = new ArrayList<>();
        final ArrayList<CompanyNewBean> listList = new ArrayList<>();
        // 将公司数据分好
        for (int i = 0; i < companyList.size(); i++)
        {
            if (i < 3)
            {
                gridList.add(companyList.get(i));
            }
            else
            {
                listList.add(companyList.get(i));
            }
        }
        
        // 设置网格的列数
        GridLayoutManager gridLayoutManager =
            new GridLayoutManager(getContext(), 3);
        // Three columns match the three grid items, so the grid shows a single row.
        cooperationGrid.setLayoutManager(gridLayoutManager);
        // 数据
        final CompanyWinAdapter adapter = new CompanyWinAdapter(gridList,
            getContext());
        // A grid tap opens the cooperation page with the tapped company's name and guid, this
        // company's name, and the owner type.
        adapter.setOnItemClickListener(new CompanyWinAdapter.OnItemClickListener()
        {
            
            @Override
            public void onItemClick(View view, int position)
            {
                // Guards against positions outside the grid data and against missing company
                // details.
                if (adapter.getItemCount() > position
                    && companyDetails != null)
                {
                    // 跳转
                    startActivity(new Intent(getContext(),
                        CompanyCooperationActivity.class)
                        .putExtra(CompanyCooperationActivity.class.getSimpleName(),
                            ((CompanyNewBean)adapter.getItems()
                                .get(position))
                                .getName())
                        .putExtra(CompanyCooperationActivity.class.getCanonicalName(),
                            companyDetails.getName())
                        .putExtra("COMPANY_TYPE",
                            CompanyNewDataSource.TYPE_OWN)
                        .putExtra("COMPANY_GUID",
                            ((CompanyNewBean)adapter.getItems()
                                .get(position))
                                .getGuid()));
                    
                }
            }
        });
        cooperationGrid.setAdapter(adapter);
        // With three or fewer companies, the list's adapter and click listener are left as they
        // were.
        if (listList.size() > 0)
        {
            // 列表展示
            final CompanyWinListAdapter listAdapter = new CompanyWinListAdapter(getContext(),listList);
            cooperationList.setAdapter(listAdapter);
            cooperationList.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> adapterView,
                    View view, int position, long l)
                {
                    // Same launch as the grid, using the list adapter's items instead.
                    if (listAdapter .getCount()> position
                        && companyDetails != null)
                    {
                        // 跳转
                        startActivity(new Intent(getContext(),
                            CompanyCooperationActivity.class)
                            .putExtra(CompanyCooperationActivity.class.getSimpleName(),
                                listAdapter.getItem(position).getName())
                            .putExtra(CompanyCooperationActivity.class.getCanonicalName(),
                                companyDetails.getName())
                            .putExtra("COMPANY_TYPE",
                                CompanyNewDataSource.TYPE_OWN)
                            .putExtra("COMPANY_GUID",
                                listAdapter.getItem(position)
                                    .getGuid()));
                    }
                }
            });
        }
    }
    
    // # set #########################################################
    public void setCompanyDetails(CompanyDetailsBean companyDetails)
    {
        this.companyDetails = companyDetails;
    }
    
    public void setPager(ExpandViewPager pager)
    {
        this.pager = pager;
    }
    
    /**
     * Static accessor that returns the given fragment's details field.
     */
    public static CompanyDetailsBean getCompanyDetails(CompanyWinFragment fragment)
    {
        return fragment.companyDetails;
    }
    
    /**
     * Count listener of the win list; its more footer opens the win projects of owner.
     */
    public abstract class CompanyWinFragmentHost implements BiddingSearchDataSource2.CountListener
    {
        /**
         * Gives the count callback a reference to the enclosing fragment; the class is abstract,
         * so onCount is supplied by the anonymous subclass in initData.
         */
        public final CompanyWinFragment owner = CompanyWinFragment.this;
    }
}
