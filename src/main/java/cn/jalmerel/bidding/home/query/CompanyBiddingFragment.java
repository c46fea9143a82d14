/*
 * Shows a company's tender activity for the past year: headline count and amount figures from a
 * CompanyDetailsBean, a paged tender list, and two sections listing winning companies and
 * agencies. The tender list is fed by BiddingSearchDataSource2 through MVCNormalHelper, and the
 * two company sections are fetched through CompanyListApi. newInstance stores the details and
 * pager. initViews binds the views, builds the helper and list adapter, and wires the clicks and
 * the tab group. initData then configures the data source, starts the first refresh and, when the
 * company had tenders, requests both company lists. Tab changes and returns from a tender detail
 * screen reuse the same data source and adapter.
 */
package cn.jalmerel.bidding.home.query;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.company.list.CompanyListApi;
import app.datasource.BiddingSearchDataSource2;
import app.datasource.CompanyNewDataSource;
import app.util.DialogFactory;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.AgencyBiddingAdapter;
import cn.jalmerel.bidding.adapter.home.CompanyAgencyAdapter;
import cn.jalmerel.bidding.adapter.home.CompanyWinAdapter;
import cn.jalmerel.bidding.adapter.home.CompanyWinListAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.base.BaseFragment;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.company.CompanyDetailsBean;
import cn.jalmerel.bidding.bean.company.CompanyNewBean;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.home.company.AgencyCompanyActivity;
import cn.jalmerel.bidding.home.company.BiddingProjectActivity;
import cn.jalmerel.bidding.home.company.CompanyCooperationActivity;
import cn.jalmerel.bidding.home.company.WinCompanyActivity;
import cn.jalmerel.bidding.views.ExpandViewPager;
import cn.jalmerel.bidding.views.NoScrollListView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;
import java.util.List;

public class CompanyBiddingFragment extends BaseFragment implements View.OnClickListener {
    public TextView bidCountText, bidPriceText, bidAmountLabel;
    public View winSection, agencySection, winSectionDivider, agencySectionDivider,
            winMoreDivider, agencyMoreDivider, tipView;
    public NoScrollListView biddingListView;
    public ExpandViewPager expandPager;
    public TextView winSummaryText, winMoreText, agencyMoreText, tipText;
    public AgencyBiddingAdapter agencyAdapter;
    public CompanyDetailsBean companyDetails;
    public RecyclerView winRecyclerView;

    /**
     * Drives loading into biddingListView. It is created in initViews and must exist before
     * initData attaches the data source and adapter to it.
     */
    public MVCNormalHelper dataHelper;
    public ListView agencyCompanyListView, winListView;
    /**
     * Kept in a field so the tab listener and refreshList can change its page status and page size
     * and reload with the same source.
     */
    public BiddingSearchDataSource2 dataSource;
    /**
     * Row last opened from the tender list, read back in onActivityResult to mark that item as
     * read.
     */
    public int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.company_bidding_fragment;
    }

    @Override
    public void initData() {
        // Needs companyDetails from newInstance, and dataHelper and agencyAdapter from initViews;
        // a null companyDetails throws a NullPointerException here.
        dataSource = new BiddingSearchDataSource2((BaseActivity) getActivity(), companyDetails.getName());
        dataSource.setBidType(CompanyBiddingActivity.TYPE_BIDDING_CODE);
        // Three rows per page; onCount compares the total against this same 3 to decide whether
        // the tip link appears.
        dataSource.setPageSize(3);
        dataSource.setTimeType(5);
        dataSource.setBidProcessId("1");
        dataSource.setFlagEnabled(true);
        dataSource.setCountCallback(new BiddingSearchDataSource2.CountListener() {
            @Override
            public void onCount(int count) {
                if (count > 0) {
                    // Any non-zero total reveals the load-more view's section view.
                    dataHelper.getLoadMoreView().showSectionView();
                }
                // The tip that opens the full project list appears only on the normal tab (page
                // status 0), and only when there are more tenders than the three shown: a count of
                // 5 shows it, and a count of 3 hides it.
                if (agencyAdapter != null && count > 3 && dataSource != null && dataSource.getPageStatus() == 0) {
                    tipView.setVisibility(View.VISIBLE);
                    tipText.setVisibility(View.VISIBLE);
                } else {
                    tipText.setVisibility(View.GONE);
                    tipView.setVisibility(View.GONE);
                }
            }
        });
        dataHelper.setDataSource(dataSource);
        dataHelper.setAdapter(agencyAdapter);

        dataHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter currentAdapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter currentAdapter, Object result) {
                if (currentAdapter != null) {
                    if (currentAdapter.isEmpty()) {
                        // After each refresh, an empty adapter replaces the list area with the
                        // empty-state message about the past year.
                        dataHelper.getLoadView().showEmpty("近一年暂无招标数据" , -1);
                    }
                }
            }
        });

        dataHelper.refresh();

        // The headline figures come straight from the details bean, and concatenating with an
        // empty string turns them into text. The unit goes into the label, while the number fills
        // its own view.
        bidCountText.setText("" + companyDetails.getTenderCountOne());
        bidAmountLabel.setText("招标金额（" + companyDetails.getTenderPriceOneUnit() + "）");
        bidPriceText.setText("" + companyDetails.getTenderPriceOneNum());

        // The winning-company and agency lists are requested only when the company had at least
        // one tender. The sections are made visible here, and the load callbacks may hide them
        // again when a list comes back empty or the request fails. With no tenders only the
        // dividers are hidden, and the sections keep their layout visibility.
        if (companyDetails.getTenderCountOne() > 0) {
            // Both requests run asynchronously; their callbacks set the final visibility of each
            // section after the lines below have run.
            loadWinCompanies();
            loadAgencies();
            agencySectionDivider.setVisibility(View.VISIBLE);
            winSectionDivider.setVisibility(View.VISIBLE);
            winSection.setVisibility(View.VISIBLE);
            agencySection.setVisibility(View.VISIBLE);
        } else {
            agencySectionDivider.setVisibility(View.GONE);
            winSectionDivider.setVisibility(View.GONE);
        }

    }

    @Override
    public void initViews(View rootView) {
        // The pager receives the root view for position 0, but only when a pager was supplied.
        if (expandPager != null) {
            expandPager.setObjectForPosition(rootView, 0);
        }
        bidAmountLabel = rootView.findViewById(R.id.bid_amount_unit);
        bidPriceText = rootView.findViewById(R.id.num_bid_amount);
        bidCountText = rootView.findViewById(R.id.num_bid_count);
        winSummaryText = rootView.findViewById(R.id.txt_win_company_summary);
        biddingListView = rootView.findViewById(R.id.bidding_list);
        // The helper wraps the tender list, so biddingListView must be found before the helper is
        // built.
        dataHelper = new MVCNormalHelper(biddingListView);
        winSection = rootView.findViewById(R.id.bl_win_company);
        winRecyclerView = rootView.findViewById(R.id.win_company_list);
        winListView = rootView.findViewById(R.id.list_view_win_compnay);
        winMoreText = rootView.findViewById(R.id.txt_more_win);
        winMoreDivider = rootView.findViewById(R.id.divider_more_win);
        agencySection = rootView.findViewById(R.id.bl_agency_company);
        agencyCompanyListView = rootView.findViewById(R.id.list_view_agency_compnay);
        winSectionDivider = rootView.findViewById(R.id.divider_win);
        agencySectionDivider = rootView.findViewById(R.id.divider_agency);
        tipView = rootView.findViewById(R.id.view_tips_status);
        agencyMoreText = rootView.findViewById(R.id.txt_more_agency);
        agencyMoreDivider = rootView.findViewById(R.id.divider_more_agency);
        tipText = rootView.findViewById(R.id.txt_tips_status);

        rootView.findViewById(R.id.txt_agency_q).setOnClickListener(this);
        rootView.findViewById(R.id.txt_win_q).setOnClickListener(this);

        winMoreText.setOnClickListener(this);
        agencyMoreText.setOnClickListener(this);
        tipText.setOnClickListener(this);

        agencyAdapter = new AgencyBiddingAdapter(getContext());
        agencyAdapter.setCompany(true);
        // The adapter is set on the list here and handed to dataHelper later, in initData.
        biddingListView.setAdapter(agencyAdapter);
        biddingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores clicks on positions beyond the loaded data.
                if (agencyAdapter.getData().size() > position) {
                    selectedPosition = position;
                    Intent intent = new Intent(getContext(), BidInfoDetailActivity.class);
                    intent.putExtra("Bid_InfomationId", agencyAdapter.getData().get(position).getId());
                    // Request code 12 is matched in onActivityResult to mark the opened tender as
                    // read.
                    startActivityForResult(intent, 12);
                }
            }
        });

        RadioGroup group = rootView.findViewById(R.id.group_tab);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both tabs reset the page size to 3 and then reload from scratch through
                // refreshList. The normal tab uses page status 0 and adapter type 0; the other tab
                // uses status 7 and type 6.
                if (checkedId == R.id.radio_button_tab_normal) {
                    if (dataSource != null) {
                        dataSource.setPageStatus(0);
                        dataSource.setPageSize(3);
                    }
                    if (agencyAdapter != null) {
                        agencyAdapter.setType(0);
                    }
                } else {
                    if (dataSource != null) {
                        dataSource.setPageStatus(7);
                        dataSource.setPageSize(3);
                    }
                    if (agencyAdapter != null) {
                        agencyAdapter.setType(6);
                    }
                }

                refreshList();

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12) {
                // The bounds check also covers an empty list: with size 0 the limit is -1, so no
                // position passes. The list is only redrawn, not reloaded.
                if (agencyAdapter != null && selectedPosition <= agencyAdapter.getData().size() - 1) {
                    agencyAdapter.getData().get(selectedPosition).setIsRead(true);
                    agencyAdapter.notifyDataChanged(null, false);
                }
            }
        }
    }

    public final void refreshList() {
        if (dataSource != null && agencyAdapter != null) {
            // Clears the rows first so the previous tab's results are not left showing while the
            // new request runs. The data source is reattached if the helper has none.
            agencyAdapter.notifyDataChanged(new ArrayList<>(), true);
            if (dataHelper.getDataSource() == null) {
                dataHelper.setDataSource(dataSource);
            }
            dataHelper.refresh();
            // The scroll to the top is posted to the list's queue, so it runs after the cleared
            // data has been applied.
            biddingListView.post(new Runnable() {
                @Override
                public void run() {
                    biddingListView.setSelection(0);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_more_agency:
                // Both "more" links need a non-empty guid. The guid is passed under the target
                // class's simple name, and the company name under its canonical name.
                if (companyDetails != null && !TextUtils.isEmpty(companyDetails.getGuid())) {
                    Intent intent2Agency = new Intent(getContext(), AgencyCompanyActivity.class);
                    intent2Agency.putExtra(AgencyCompanyActivity.class.getSimpleName(), companyDetails.getGuid());
                    intent2Agency.putExtra(AgencyCompanyActivity.class.getCanonicalName(), companyDetails.getName());
                    startActivity(intent2Agency);
                }
                break;
            case R.id.txt_more_win:
                if (companyDetails != null && !TextUtils.isEmpty(companyDetails.getGuid())) {
                    Intent intent2Win = new Intent(getContext(), WinCompanyActivity.class);
                    intent2Win.putExtra(WinCompanyActivity.class.getSimpleName(), companyDetails.getGuid());
                    intent2Win.putExtra(WinCompanyActivity.class.getCanonicalName(), companyDetails.getName());
                    startActivity(intent2Win);
                }
                break;
            case R.id.txt_agency_q:
                // The help icons only open an informational dialog about their section.
                DialogFactory.getInstance().showTitledDialog("代理机构",
                        "近一年代理该公司招标项目的代理机构情况", "知道了", getActivity());
                break;
            case R.id.txt_win_q:
                DialogFactory.getInstance().showTitledDialog("中标单位",
                        "近一年参与该公司招标项目的中标单位情况", "知道了", getActivity());
                break;
            case R.id.txt_tips_status:
                // Passes the headline tender figures and the company name on to
                // BiddingProjectActivity.
                if (companyDetails!=null) {
                    Intent intent = new Intent(getContext(), BiddingProjectActivity.class);
                    intent.putExtra("TenderCountOne", companyDetails.getTenderCountOne());
                    intent.putExtra("TenderPriceOneNum", companyDetails.getTenderPriceOneNum());
                    intent.putExtra("TenderPriceOneUnit", companyDetails.getTenderPriceOneUnit());
                    intent.putExtra("companyName", companyDetails.getName());
                    startActivity(intent);
                }
                break;
        }

    }


    /**
     * The details and pager are stored in fields through the setters rather than in an arguments
     * Bundle.
     */
    public static CompanyBiddingFragment newInstance(CompanyDetailsBean componyDetails, ExpandViewPager pager) {
        CompanyBiddingFragment fragment = new CompanyBiddingFragment();
        fragment.setCompanyDetails(componyDetails);
        fragment.setExpandPager(pager);
        return fragment;
    }

    public void setCompanyDetails(CompanyDetailsBean companyDetails) {
        this.companyDetails = companyDetails;
    }

    public void setExpandPager(ExpandViewPager expandPager) {
        this.expandPager = expandPager;
    }

    /**
     * The agency section shows only for a non-empty list. The "more" link depends on the total
     * count, not the list size: a count of 7 shows it, a count of 6 hides it. On failure, the
     * section is hidden.
     */
    public final void loadAgencies() {
        // A negative count is treated like an empty result.
        CompanyListApi.queryAgencyList(companyDetails.getGuid(), new CompanyListApi.CompanyListCallback() {
            @Override
            public void onSuccess(List<CompanyNewBean> items, int count, String tenderPriceOneNum, String tenderPriceOneUnit) {
                if (count >= 0 && items != null && items.size() > 0) {
                    agencySection.setVisibility(View.VISIBLE);
                    showAgencyList(items);
                } else {
                    agencySection.setVisibility(View.GONE);
                }
                if (count > 6) {
                    agencyMoreText.setVisibility(View.VISIBLE);
                    agencyMoreDivider.setVisibility(View.VISIBLE);
                } else {
                    agencyMoreText.setVisibility(View.GONE);
                    agencyMoreDivider.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Only the section is hidden on failure; the "more" link and its divider keep
                // their previous visibility.
                agencySection.setVisibility(View.GONE);
            }
        });
    }

    public final void showAgencyList(List<CompanyNewBean> items) {
        // A fresh adapter is created on each call, and the click listener captures it, so
        // positions map to the items just shown.
        final CompanyAgencyAdapter adapter = new CompanyAgencyAdapter(getContext(), items);
        agencyCompanyListView.setAdapter(adapter);
        agencyCompanyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter.getCount() > position && companyDetails != null) {
                    // Opens the cooperation screen with the chosen agency's name and guid, the
                    // current company's name, and TYPE_AGENCY as the company type.
                    startActivity(new Intent(getContext(), CompanyCooperationActivity.class)
                            .putExtra(CompanyCooperationActivity.class.getSimpleName(),
                                    adapter.getItem(position).getName())
                            .putExtra(CompanyCooperationActivity.class.getCanonicalName(),
                                    companyDetails.getName())
                            .putExtra("COMPANY_TYPE", CompanyNewDataSource.TYPE_AGENCY)
                            .putExtra("COMPANY_GUID", adapter.getItem(position).getGuid()));
                }
            }
        });
    }

    public final void loadWinCompanies() {
        CompanyListApi.queryWinEnterpriseList(companyDetails.getGuid(), new CompanyListApi.CompanyListCallback() {
            @Override
            public void onSuccess(List<CompanyNewBean> items, int count, String tenderPriceOneNum, String tenderPriceOneUnit) {
                if (count >= 0 && items != null && items.size() > 0) {
                    winSection.setVisibility(View.VISIBLE);
                    // showWinList runs before the count check below, so its size-based choice for
                    // winMoreText is overridden by the total count. For example, 4 items with a
                    // count of 9 leave the link visible.
                    showWinList(items);
                    // The summary highlights the count of cooperating companies and the total
                    // winning amount in blue, followed by the amount's unit; Html.fromHtml renders
                    // the font tags.
                    winSummaryText.setText(Html.fromHtml("该机构累计已与<font color='#0284FF'>" + count +
                            "</font>个中标单位合作，累计中标金额<font color='#0284FF'>" + tenderPriceOneNum + "</font>" + tenderPriceOneUnit + "。"));
                    if (count > 6) {
                        winMoreText.setVisibility(View.VISIBLE);
                        winMoreDivider.setVisibility(View.VISIBLE);
                    } else {
                        winMoreText.setVisibility(View.GONE);
                        winMoreDivider.setVisibility(View.GONE);
                    }
                } else {
                    winSection.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                // As with agencies, a failure hides only the section.
                winSection.setVisibility(View.GONE);
            }
        });
    }

    public final void showWinList(List<CompanyNewBean> items) {
        // The first three companies go into the grid, the rest into the list below it
        final List<CompanyNewBean> headItems = new ArrayList<>();
        final List<CompanyNewBean> normalItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // With 8 items, indexes 0 to 2 go to the grid and indexes 3 to 7 go to the list.
            if (i < 3) {
                headItems.add(items.get(i));
            } else {
                normalItems.add(items.get(i));
            }
        }
        // Three columns, so the three head items fill a single row of the grid.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        winRecyclerView.setLayoutManager(layoutManager);

        CompanyWinAdapter winAdapter = new CompanyWinAdapter(headItems, getContext());
        winAdapter.setOnItemClickListener(new CompanyWinAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both win views open the cooperation screen with TYPE_WIN. The grid reads its
                // items through getItems() and casts each one to CompanyNewBean.
                if (winAdapter.getItemCount() > position && companyDetails != null) {
                    startActivity(new Intent(getContext(), CompanyCooperationActivity.class)
                            .putExtra(CompanyCooperationActivity.class.getSimpleName(),
                                    ((CompanyNewBean) winAdapter.getItems().get(position)).getName())
                            .putExtra(CompanyCooperationActivity.class.getCanonicalName(),
                                    companyDetails.getName())
                            .putExtra("COMPANY_TYPE", CompanyNewDataSource.TYPE_WIN)
                            .putExtra("COMPANY_GUID", ((CompanyNewBean) winAdapter.getItems().get(position)).getGuid()));
                }
            }
        });
        winRecyclerView.setAdapter(winAdapter);

        // With three or fewer items no list adapter is set, so winListView keeps whatever adapter
        // it had before.
        if (normalItems.size() > 0) {
            final CompanyWinListAdapter winListAdapter = new CompanyWinListAdapter(getContext(), normalItems);
            winListView.setAdapter(winListAdapter);
            winListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (winListAdapter.getCount() > position && companyDetails != null) {
                        startActivity(new Intent(getContext(), CompanyCooperationActivity.class)
                                .putExtra(CompanyCooperationActivity.class.getSimpleName(),
                                        winListAdapter.getItem(position).getName())
                                .putExtra(CompanyCooperationActivity.class.getCanonicalName(),
                                        companyDetails.getName())
                                .putExtra("COMPANY_TYPE", CompanyNewDataSource.TYPE_WIN)
                                .putExtra("COMPANY_GUID", winListAdapter.getItem(position).getGuid()));
                    }
                }
            });
        }


        // Only the link text is toggled here, not winMoreDivider: 5 items hide it and 6 show it.
        // loadWinCompanies then overrides this choice using the total count.
        if (items.size() < 6) {
            winMoreText.setVisibility(View.GONE);
        } else {
            winMoreText.setVisibility(View.VISIBLE);
        }
    }


}
