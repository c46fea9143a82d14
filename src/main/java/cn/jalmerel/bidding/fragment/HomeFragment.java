/*
 * Drives the home tab: a search box whose rotating hint comes from saved search history or server
 * hot keywords, a strip of hot words shown five at a time, a banner of popups, a category grid, a
 * message badge, a membership entry, and a paged bid list run by MVCNormalHelper over
 * SearchHistoryDataSource and BidInfoAdapter. onCreateView runs initView, which finds every view,
 * then onViewReady, which calls refreshData, then initData, which builds the data source and
 * adapter and starts the first list load. On the first creation, refreshData's list refresh is
 * skipped because the data source does not exist yet. Swipe-to-refresh, EventBus integer events
 * and activity results for the city picker, bid detail and messages all lead back to refreshData
 * or refreshBidList. Shared state ties the steps together: the keyword cache and its cursor, the
 * clicked row position, and the reload and first-timeout flags.
 */
package cn.jalmerel.bidding.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bidding.api.ApiRequest;
import app.ui.handler.HomeHandler;
import app.filter.CategoryLists;
import app.filter.LoginGuard;
import app.datasource.SearchHistoryDataSource;
import app.home.banner.HomeBannerImageLoader;
import app.home.banner.HomeBannerClickListener;
import app.net.callback2.NetCallback;
import app.util.LogUtil;
import app.util.DensityUtil;
import app.util.SharedPrefsUtils;
import app.util.DeviceInfo;
import app.ui.presenter.AgreementManager;
import app.popup.PopupHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.BidInfoAdapter;
import cn.jalmerel.bidding.adapter.HomeCategoryAdapter;
import cn.jalmerel.bidding.adapter.home.HotWordAdapter;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.city.CityManager;
import cn.jalmerel.bidding.bean.common.PopupBean;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.home.SearchKeywordPageContent;
import cn.jalmerel.bidding.bean.home.SearchKeywordRoot;
import cn.jalmerel.bidding.bean.user.MessageCountRoot;
import cn.jalmerel.bidding.common.SelectCityActivity;
import cn.jalmerel.bidding.home.MessageActivity;
import cn.jalmerel.bidding.home.query.QueryActivity;
import cn.jalmerel.bidding.user.paycenter.PayMainActivity;
import cn.jalmerel.bidding.views.ADTextView;
import cn.jalmerel.bidding.views.NoScrollGridView;
import cn.jalmerel.bidding.views.NoScrollListView;
import cn.jalmerel.bidding.views.RollScrollView;
import cn.jalmerel.bidding.views.bottomdialog.HomePromptDialog;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;
import cn.jalmerel.bidding.views.listener.AppBarStateChangeListener;
import cn.jalmerel.bidding.views.listener.OnAdChangeListener;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every click target in the layout routes to onClick, which tells targets apart by view id.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    private RecyclerView hotWordRecyclerView;
    private HotWordAdapter hotWordAdapter;
    private AppBarLayout appBarLayout;
    private ADTextView tvView;
    private NoScrollListView listView;
    private BGABanner banner;
    private SearchHistoryDataSource bidDataSource;
    private BidInfoAdapter bidInfoAdapter;
    private MVCNormalHelper mvcHelper;
    /**
     * Set when a reload event arrives while another bottom tab is checked. Cleared when any list
     * refresh ends. Read when the home tab's own event arrives.
     */
    private boolean needReload = false;
    /**
     * Set only in onCreate and cleared in onViewReady, so the version check runs once per fragment
     * instance rather than on every view rebuild.
     */
    private boolean needCkVersion;
    private boolean isRunning = false;
    /**
     * Lets handleLoadTimeout retry the list once. After that, timeouts show a fail or empty state
     * instead.
     */
    private boolean isFirst = true;
    /**
     * Receives the delayed REFRESH_HOME_BIDDING message posted each time a list refresh starts.
     */
    private HomeHandler mHandler = new HomeHandler(this);
    private TextView cityTv;
    private RollScrollView scrollView;
    private RadioButton rbBid;
    private RadioButton rbCompany;
    private RadioButton rbAdvance;
    /**
     * Cached hot keywords. Null means not fetched yet, and refreshData then fetches instead of
     * showing the strip. hotWordIndex is the cursor into this list.
     */
    private List<SearchKeywordPageContent> searchkeys;
    //热词索引
    private int hotWordIndex = 0;

    /**
     * Row index of the last tapped bid. The result for request 12 uses it to mark that same row
     * read.
     */
    private int selectedPosition;

    private SwipeRefreshLayout refreshLayout;

    private View view;
    private MainActivity mainActivity;
    private View vipView;
    private TextView tvTest;
    private View msgLabel;
    private View hotSearchView;
    private View ivColse;
    /**
     * Spacer height used while the app bar is collapsed.
     */
    private int statusBarHeight;
    private View holderView;

    /**
     * Reads the saved history list under the "search_history" key. A non-empty history feeds the
     * search hint directly. Otherwise hot keywords are fetched with pageIndex 1, which routes them
     * to the hint only, not to the hot-word strip.
     */
    private void loadSearchHistory() {
        List<String> keywords = (List<String>) SharedPrefsUtils.getSerializable(getActivity(), "search_history");
        if (keywords != null && keywords.size() > 0 && tvView != null) {
            setupSearchHint(keywords);
        } else {
            loadHotSearchKeywords(1);
        }
    }

    /**
     * The hint view keeps its texts between calls, so an empty text list marks the first setup.
     * First setup gets a 4000 ms interval and per-line styling. Later calls only swap in the new
     * words. Any exception is printed and swallowed, leaving the old hint in place.
     */
    private void setupSearchHint(List<String> keywords) {
        try {
            if (tvView != null && tvView.getTexts().size() <= 0) {
                tvView.setInterval(4000);
                tvView.init(keywords, new OnAdChangeListener() {
                    @Override
                    public void DiyTextView(TextView tv, int i) {
                        tv.setTextSize(14);
                        tv.setTextColor(Color.GRAY);
                    }
                });
            } else if (tvView != null) {
                tvView.setNewTexts(keywords);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers two offset listeners on the app bar: one resizes the top spacer by state, the
     * other gates swipe-to-refresh.
     */
    private void setupAppBar() {
        appBarLayout = view.findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (!isAdded()) {
                    return;
                }
                // Only the fully expanded and fully collapsed states change the spacer.
                // Intermediate states leave the last height in place.
                if (state == State.EXPANDED) {
                    setSpacerHeight(DensityUtil.dp2px(getContext(), 10));
                } else if (state == State.COLLAPSED) {
                    setSpacerHeight(statusBarHeight);
                }
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh works only at offset 0, the fully expanded bar, so a downward
                // drag on a partly collapsed bar scrolls instead of triggering refreshData.
                if (verticalOffset == 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * Popups come from local storage through PopupHelper. An empty or null list hides the banner.
     * Auto-play is enabled only with two or more items, so a single popup stays still.
     */
    private void loadBanner() {
        PopupHelper.loadLocalPopups(new BannerCallback() {
            @Override
            public void onPopupsLoaded(List<PopupBean> popupList, List<String> listDomain) {
                if (popupList != null && popupList.size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                } else {
                    banner.setVisibility(View.GONE);
                }
                banner.setAutoPlayAble(popupList != null && popupList.size() >= 2);
                // Inside the anonymous class, this is the BannerCallback, not the fragment. The
                // image loader and click delegate reach the fragment through its fragment field.
                banner.setAdapter(new HomeBannerImageLoader(this));
                banner.setData(popupList, null);
                banner.setDelegate(new HomeBannerClickListener(this, listDomain));
                banner.startAutoPlay();
            }
        });
    }

    private void initCategoryGrid(NoScrollGridView gridView) {
        gridView.setAdapter(new HomeCategoryAdapter(getContext(), CategoryLists.noticeCategories()));
    }

    /**
     * Flattens the keyword beans into their strings for the rotating hint. A null or empty list
     * leaves the hint unchanged.
     */
    private void showSearchKeywords(List<SearchKeywordPageContent> list) {
        if (list != null && list.size() > 0) {
            ArrayList<String> keyList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                keyList.add(list.get(i).getSearchkeyword());
            }
            setupSearchHint(keyList);
        }
    }

    /**
     * Only the layout manager is set here. The hot-word adapter is created lazily by the first
     * showHotWords call.
     */
    private void initRecyclerView() {
        ivColse = view.findViewById(R.id.iv_arrow);
        hotSearchView = view.findViewById(R.id.ll_hot_search);
        NoScrollGridView gridView = view.findViewById(R.id.grid_find);
        initCategoryGrid(gridView);
        ivColse.setOnClickListener(this);
        hotWordRecyclerView = view.findViewById(R.id.rc_hot_word);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        hotWordRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Tapping a row opens its detail for a result and writes an action log entry. Nothing happens
     * when LoginGuard reports that login is required.
     */
    private void initListClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (LoginGuard.requireLogin(getActivity())) {
                    return;
                }
                // Guards against an empty adapter and a position past the data, so a stale tap
                // after the list was cleared is ignored.
                if (bidInfoAdapter != null && bidInfoAdapter.getData() != null && bidInfoAdapter.getData().size() > 0) {
                    if (bidInfoAdapter.getData().size() > position) {
                        selectedPosition = position;
                        if (selectedPosition < bidInfoAdapter.getData().size()) {
                            BiddingBean bidInfo = (BiddingBean) bidInfoAdapter.getData().get(selectedPosition);
                            BiddingListHelper.startDetailActivityForResult(HomeFragment.this, bidInfo);
                            GyApplication.setCurrentPageName("首页");
                            // For a bid with id 42 this builds the log string "1-9-42-0".
                            String strInfo = 1 + "-" + 9 + "-" + bidInfo.getId() + "-" + 0;
                            GyApplication.instance.writeUserActionLog(strInfo);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sizes the status-bar placeholder to the real status-bar height and starts the spacer at 10
     * dp to match the expanded app bar. ImmersionBar then draws the page full screen behind a
     * transparent navigation bar.
     */
    private void initStatusBar(View view) {
        statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        final View statusBar = view.findViewById(R.id.status_bar_view);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBar.setLayoutParams(layoutParams);

        holderView = view.findViewById(R.id.holder_view);
        setSpacerHeight(DensityUtil.dp2px(getContext(), 10));
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view)
                .transparentNavigationBar()
                .navigationBarDarkIcon(true)
                .fullScreen(true)
                .init();
        if (mainActivity != null) {
            mainActivity.setBottom();
        }
    }

    /**
     * Must run after initView, because refreshData uses the refresh layout, badge and membership
     * views found there.
     */
    private void onViewReady() {
        initCityView();
        if (mainActivity != null) {
            mainActivity.showManagerDialog();
        }
        if (needCkVersion) {
            needCkVersion = false;
            mainActivity.checkAppVersion();
        }
        refreshData();
    }

    /**
     * Release builds show the membership entry only to non-members. INVISIBLE keeps its layout
     * space. Test builds hide the entry and show a test label, whose text depends on
     * DeviceInfo.isDeviceIdOdd.
     */
    private void updateMemberVisibility() {
        if (GyApplication.instance.isReleaseApp()) {
            // 1.release版本
            boolean isLoginedUserHaveMemberRole = GyApplication.instance.isUserMember();
            if (!isLoginedUserHaveMemberRole) {
                vipView.setVisibility(View.VISIBLE);
            } else {
                vipView.setVisibility(View.INVISIBLE);
            }
        } else {
            // 2.测试版本
            vipView.setVisibility(View.GONE);
            tvTest.setVisibility(View.VISIBLE);
            if (DeviceInfo.isDeviceIdOdd()) {
                tvTest.setText("测试版A");
            } else {
                tvTest.setText("测试版B");
            }
        }
    }

    /**
     * Opens QueryActivity with an extra keyed by its simple name: -1 for rd_bid, 15 for
     * rd_company, and 5 for any other id. A second extra keyed by its canonical name is always 1.
     * keywordHint is added only when the hint view is currently showing a non-empty word.
     */
    private void openQuery(int checkId) {
        if (checkId == R.id.rd_bid) {
            if (tvView != null && !TextUtils.isEmpty(tvView.getCurrentWord())) {
                startActivity(new Intent(getContext(), QueryActivity.class)
                        .putExtra(QueryActivity.class.getSimpleName(), -1)
                        .putExtra(QueryActivity.class.getCanonicalName(), 1)
                        .putExtra("keywordHint", tvView.getCurrentWord()));
            } else {
                startActivity(new Intent(getContext(), QueryActivity.class)
                        .putExtra(QueryActivity.class.getSimpleName(), -1)
                        .putExtra(QueryActivity.class.getCanonicalName(), 1));
            }
        } else if (checkId == R.id.rd_company) {
            if (tvView != null && !TextUtils.isEmpty(tvView.getCurrentWord())) {
                startActivity(new Intent(getContext(), QueryActivity.class)
                        .putExtra(QueryActivity.class.getSimpleName(), 15)
                        .putExtra(QueryActivity.class.getCanonicalName(), 1)
                        .putExtra("keywordHint", tvView.getCurrentWord()));

            } else {
                startActivity(new Intent(getContext(), QueryActivity.class)
                        .putExtra(QueryActivity.class.getSimpleName(), 15)
                        .putExtra(QueryActivity.class.getCanonicalName(), 1));
            }
        } else {
            if (tvView != null && !TextUtils.isEmpty(tvView.getCurrentWord())) {
                startActivity(new Intent(getContext(), QueryActivity.class)
                        .putExtra(QueryActivity.class.getSimpleName(), 5)
                        .putExtra(QueryActivity.class.getCanonicalName(), 1)
                        .putExtra("keywordHint", tvView.getCurrentWord()));
            } else {
                startActivity(new Intent(getContext(), QueryActivity.class)
                        .putExtra(QueryActivity.class.getSimpleName(), 5)
                        .putExtra(QueryActivity.class.getCanonicalName(), 1));
            }
        }
    }

    /**
     * Stops the swipe spinner at once instead of waiting for the loads it starts. It then shows
     * cached hot words or fetches them, updates the message badge for logged-in users, and
     * refreshes membership, the bid list and the banner.
     */
    private void refreshData() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (searchkeys == null) {
            loadHotSearchKeywords(0);
        } else {
            showHotWords();
        }
        if (GyApplication.instance.isUserLogined()) {
            loadMessageCount();
        } else {
            msgLabel.setVisibility(View.INVISIBLE);
        }
        updateMemberVisibility();
        refreshBidList();
        loadBanner();
    }

    /**
     * Nothing happens when the current location-search city id is non-empty and equals the last
     * one compared. Otherwise the label shows the first comma-separated name, so "A,B" shows "A",
     * or the fallback label when no name is set. The list is then filtered by the first id and
     * reloaded.
     */
    private void updateLocationCity() {
        String strCityName = GyApplication.instance.getLocationSearchCityName();
        String strLastCityId = GyApplication.instance.getLastLocationSearchCityId();
        String strCityId = GyApplication.instance.getLocationSearchCityId();
        if (!TextUtils.isEmpty(strLastCityId) && !TextUtils.isEmpty(strCityId) && strLastCityId.equals(strCityId)) {
            return;
        } else {
            if (!TextUtils.isEmpty(strCityName)) {
                String[] strCityNameArray = strCityName.split(",");
                cityTv.setText(strCityNameArray[0]);
            } else {
                cityTv.setText("全国");
            }

            String[] idArray = strCityId.split(",");
            //更新最后一次对比的城市id
            GyApplication.instance.setLastLocationSearchCityId(GyApplication.instance.getLocationSearchCityId());
            if (bidDataSource != null) {
                bidDataSource.setCityIds(idArray[0]);
            }
            //刷新列表
            refreshBidList();

        }
    }

    /**
     * Skipped until initData has created both the data source and the adapter. The adapter is
     * first reset to an empty list so old rows vanish before the refresh. The data source is
     * reattached if the helper has none.
     */
    private void refreshBidList() {
        if (bidDataSource != null && bidInfoAdapter != null) {
            bidInfoAdapter.notifyDataChanged(new ArrayList<BiddingBean>(), true);
            if (mvcHelper.getDataSource() == null) {
                mvcHelper.setDataSource(bidDataSource);
            }
            mvcHelper.refresh();
        }
    }

    /**
     * Requests up to 50 hot keywords. pageIndex 0 reveals the hot-search section, reloads the hint
     * from history, and caches and shows the keywords in the strip. Any other pageIndex only feeds
     * the hint. An empty history then triggers a second request with pageIndex 1. Failures are
     * only logged.
     */
    private void loadHotSearchKeywords(final int pageIndex) {
        ApiRequest request = new ApiRequest("/jrzb-search/api/searchnew/getHotSearchKeywordsList",
                new String[][]{{"pageSize", "50"}});
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build()
                .execute(new NetCallback<SearchKeywordRoot>() {
                    @Override
                    public void onSuccess(SearchKeywordRoot root, int statusCode) {
                        if (root != null && root.getPageContent() != null && root.getPageContent().size() > 0) {
                            if (pageIndex == 0) {
                                if (hotSearchView != null) {
                                    hotSearchView.setVisibility(View.VISIBLE);
                                }
                                if (root.getPageContent() != null && root.getPageContent().size() > 0) {
                                    loadSearchHistory();
                                }
                                setSearchKeywords(root.getPageContent());
                            } else {
                                showSearchKeywords(root.getPageContent());
                            }
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        LogUtil.logError("搜索关键字获取失败------->" + error);
                    }
                });

    }

    /**
     * Replaces the cache without resetting hotWordIndex. A new, shorter list is handled by
     * showHotWords' reset branch.
     */
    private void setSearchKeywords(List<SearchKeywordPageContent> list) {
        /**更换数据*/
        searchkeys = list;
        if (searchkeys == null) {
            return;
        }
        showHotWords();
    }

    /**
     * Reapplies the immersive status bar without the dark navigation icons set in initStatusBar.
     * Does nothing while the fragment has no activity.
     */
    public void initRefreshLayout() {
        if (getActivity() == null) return;
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view)
                .transparentNavigationBar()
                .fullScreen(true)
                .init();
    }

    /**
     * Every swipe runs the full refreshData, not just the list.
     */
    private void initRefreshLayoutColors() {
        refreshLayout.setColorSchemeColors(Color.parseColor("#138BEC"));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    /**
     * When the location result is 11, the label shows the first comma-separated location-search
     * city name. Otherwise it shows the fallback label. The current location-search city id is
     * recorded as the last compared one, so updateLocationCity changes nothing until that id
     * changes. A tap opens SelectCityActivity with request 11.
     */
    private void initCityView() {
        cityTv = view.findViewById(R.id.mainhome_position);
        if (GyApplication.instance.getLocationResult() == 11) {
            String strCityName = GyApplication.instance.getLocationSearchCityName();
            if (!TextUtils.isEmpty(strCityName)) {
                String[] strCityNameArray = strCityName.split(",");
                cityTv.setText(strCityNameArray[0]);
            }
        } else {
            if (cityTv != null) {
                cityTv.setText("全国");
            }
        }
        GyApplication.instance.setLastLocationSearchCityId(GyApplication.instance.getLocationSearchCityId());
        if (cityTv != null) {
            cityTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackBean track = new TrackBean(System.currentTimeMillis(),
                            3,
                            "首页",
                            "最新标讯地址选择",
                            "");
                    GyApplication.instance.writeUserActionLog(track);
                    startActivityForResult(new Intent(getActivity(), SelectCityActivity.class),
                            11);
                }
            });
        }
    }

    /**
     * Of the three listener callbacks, only the keyword results are used; they are handed to the
     * adapter.
     */
    private void initDataSourceListener(SearchHistoryDataSource ds) {
        ds.setListener(new SearchHistoryDataSource.SearchResultListener() {

            @Override
            public void showButtonType(int type) {
            }

            @Override
            public void onKeyWordResult(List<String> txtResults) {
                if (bidInfoAdapter != null) {
                    bidInfoAdapter.setKeyWordResults(txtResults);
                }
            }

            @Override
            public void onResult(String type) {
            }
        });
    }

    /**
     * Reaching the bottom of the outer scroll view loads the next page through the helper. Nothing
     * happens at the top.
     */
    private void initScrollListener() {

        if (scrollView != null) {
            scrollView.setScrollViewListener(new RollScrollView.IScrollChangedListener() {


                @Override
                public void onScrolledToBottom() {

                    if (mvcHelper != null) {
                        mvcHelper.loadMore();
                    }

                }

                @Override
                public void onScrolledToTop() {

                }
            });
        }
    }

    /**
     * Null-checked because the app-bar listener can call this before or without holderView being
     * found.
     */
    private void setSpacerHeight(int height) {
        if (holderView != null) {
            ViewGroup.LayoutParams layoutParams = holderView.getLayoutParams();
            layoutParams.height = height;
            holderView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Acts only while the helper is still loading and the adapter is empty. The first such timeout
     * restarts the list refresh. Later ones stop the spinner and show a failure when there is no
     * network, or the empty state when there is.
     */
    public void handleLoadTimeout() {
        if (mvcHelper != null && mvcHelper.isLoading()) {
            if (bidInfoAdapter != null && bidInfoAdapter.getCount() > 0) {
                return;
            }
            if (isFirst) {
                refreshBidList();
                isFirst = false;
            } else {
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
                    mvcHelper.getLoadView().showFail(new Exception("加载失败，请检查网络"));
                } else {
                    mvcHelper.getLoadView().showEmpty();
                }
            }
        }

    }

    /**
     * The dialog cannot be dismissed by tapping outside. OK logs a track entry and opens
     * QueryActivity with only the -1 extra. Close does nothing.
     */
    public void showSearchPrompt() {
        HomePromptDialog homePromptDialog = new HomePromptDialog();
        homePromptDialog.setOnButtonClickListener(new HomePromptDialog.OnButtonClickListener() {
            @Override
            public void onOkClick(View v) {
                TrackBean track = new TrackBean(System.currentTimeMillis(),
                        3,
                        "首页",
                        "搜索提示框",
                        "");
                GyApplication.instance.writeUserActionLog(track);
                startActivity(new Intent(getContext(), QueryActivity.class)
                        .putExtra(QueryActivity.class.getSimpleName(), -1));
            }

            @Override
            public void onCloseClick(View v) {

            }
        });
        homePromptDialog.setCancelOutside(false);
        homePromptDialog.show(getFragmentManager());
    }

    private void showNextHotWords() {
        showHotWords();
    }

    /**
     * Fills the strip with up to five keywords from hotWordIndex. With 12 keywords, calls show
     * 0–4, then 5–9, then 10–11, where i reaching 12 resets the index to 0. With 10 keywords, the
     * third call starts at 10, which is past the end, so it resets and recurses to show 0–4. A
     * null or empty cache fetches with pageIndex 0, which shows the strip when it returns.
     */
    private void showHotWords() {
        List<String> list = new ArrayList<>();
        int startIndex = hotWordIndex;
        if (searchkeys != null && searchkeys.size()>0) {
            if (startIndex < searchkeys.size()) {
                for (int i = startIndex; i < startIndex + 5; i++) {
                    if (i >= searchkeys.size()) {
                        hotWordIndex=0;
                        break;
                    }
                    list.add(searchkeys.get(i).getSearchkeyword());
                    hotWordIndex++;
                }
                if (hotWordAdapter == null) {
                    hotWordAdapter = new HotWordAdapter(list);
                    hotWordRecyclerView.setAdapter(hotWordAdapter);
                } else {
                    hotWordAdapter.setHotWords(list);
                }
            } else {
                hotWordIndex = 0;
                showHotWords();
            }
        } else {
            loadHotSearchKeywords(0);
        }
    }

    /**
     * Must run after initView has built mvcHelper. A non-empty relate id from MainActivity goes to
     * both the data source and the adapter. The final refresh performs the first list load.
     */
    private void initData() {
        bidDataSource = new SearchHistoryDataSource(5, getActivity());
        initDataSourceListener(bidDataSource);
        bidInfoAdapter = new BidInfoAdapter(getContext());
        if (mainActivity != null && !TextUtils.isEmpty(mainActivity.getRelateId())) {
            bidDataSource.setShareBidInfoId(mainActivity.getRelateId());
            bidInfoAdapter.setShareBidInfoId(mainActivity.getRelateId());
        }
        mvcHelper.setAdapter(bidInfoAdapter);
        mvcHelper.setDataSource(bidDataSource);
        mvcHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onEndRefresh(IDataAdapter iDataAdapter, Object o) {
                needReload = false;
            }

            @Override
            public void onStartRefresh(IDataAdapter iDataAdapter) {
                if (mHandler != null) {
                    // Posts REFRESH_HOME_BIDDING to mHandler to fire after 8000 ms (8 s). Every
                    // refresh start posts another one, and nothing here removes an earlier one.
                    mHandler.sendEmptyMessageDelayed(JalmeRelContants.MESSAGE.REFRESH_HOME_BIDDING, 8000);
                }
            }
        });
        mvcHelper.refresh();
    }

    /**
     * Finds all views and wires the clicks. mvcHelper is created here over the bid list, and later
     * steps rely on these fields. It ends by filling the search hint.
     */
    private void initView() {
        refreshLayout = view.findViewById(R.id.refresh);
        listView = view.findViewById(R.id.list);
        mvcHelper = new MVCNormalHelper<>(listView);
        view.findViewById(R.id.mainhome_search).setOnClickListener(this);
        msgLabel = view.findViewById(R.id.tv_msg_label);
        vipView = view.findViewById(R.id.vip_view);
        tvTest = view.findViewById(R.id.tv_test);
        tvView = view.findViewById(R.id.tv_view);
        vipView.setOnClickListener(this);
        view.findViewById(R.id.rlMessage).setOnClickListener(this);
        scrollView = view.findViewById(R.id.scroll_view);
        banner = view.findViewById(R.id.banner);
        rbBid = view.findViewById(R.id.rd_bid);
        rbCompany = view.findViewById(R.id.rd_company);
        rbAdvance = view.findViewById(R.id.rd_advance);
        rbBid.setOnClickListener(this);
        rbCompany.setOnClickListener(this);
        rbAdvance.setOnClickListener(this);
        initScrollListener();
        initRefreshLayoutColors();
        initStatusBar(view);
        setupAppBar();
        initRecyclerView();
        initListClick();
        loadSearchHistory();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 11 is the city picker. If the "cityId" extra is
        // absent, -1 is used. Caches are rewritten and the list reloaded only when the id differs
        // from the enterprise search city id.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            // A missing result Intent would fail here, since data is not null-checked before use.
            int id = data.getIntExtra("cityId", -1);

            if (!GyApplication.instance.getEnterpriseSearchCityId().equals(String.valueOf(id))) {
                LogUtil.logError("update city id......");
                GyApplication.instance.setCityIdToCache(String.valueOf(id));
                String mcityName = CityManager.getInstance().getCityNameById(id);

                cityTv.setText(mcityName);
                GyApplication.instance.setLocationCity(mcityName);
                GyApplication.instance.setEnterpriseSearchCityName(mcityName);
                GyApplication.instance.setEnterpriseSearchCityId(String.valueOf(id));
                // Records the current location-search city id as the last compared one, as
                // initCityView does.
                GyApplication.instance.setLastLocationSearchCityId(GyApplication.instance.getLocationSearchCityId());

                if (bidDataSource != null)
                    bidDataSource.setCityIds(String.valueOf(id));
                refreshBidList();
            } else {
                LogUtil.logError("do nothing because city id is same as before......");
            }
        }
        // Marks the row at selectedPosition, the last tapped one, as read and redraws. It is
        // skipped if the list no longer reaches that position.
        if (resultCode == Activity.RESULT_OK && requestCode == 12) {//设置已读
            if (bidInfoAdapter != null && bidInfoAdapter.getData() != null && bidInfoAdapter.getData().size() > 0) {
                if (bidInfoAdapter.getData().size() > selectedPosition) {
                    BiddingBean bidInfo = (BiddingBean) bidInfoAdapter.getData().get(selectedPosition);
                    bidInfo.setIsRead(true);
                    bidInfoAdapter.notifyDataChanged(null, false);
                }
            }
        }
        // Reloads the badge after returning from messages, whatever the result code.
        if (requestCode == MessageActivity.MESSAGE_CODE) {
            loadMessageCount();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == vipView.getId()) { // 会员
            TrackBean track = new TrackBean(System.currentTimeMillis(),
                    3,
                    "",
                    "开通会员",
                    "");
            GyApplication.instance.writeUserActionLog(track);
            if (GyApplication.instance.isUserLogined()) {
                startActivity(new Intent(getActivity(), PayMainActivity.class));
            } else {
                AgreementManager.getInstance().openLoginPage(getActivity());
            }

        } else if (id == ivColse.getId()) { /**热词一键切换*/
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivColse, "rotation", 0f, 180f);
            animator.setDuration(200);
            animator.start();
            showNextHotWords();
            TrackBean track = new TrackBean(System.currentTimeMillis(),
                    3, "首页",
                    "切换",
                    "");
            GyApplication.instance.writeUserActionLog(track);
        } else if (id == R.id.mainhome_search) { // 搜索

            TrackBean track = new TrackBean(System.currentTimeMillis(),
                    3, "首页",
                    "搜索框",
                    "");
            GyApplication.instance.writeUserActionLog(track);

            // The search box opens the query for whichever radio is checked. When neither bid nor
            // company is checked, the third type is used.
            if (rbBid.isChecked()) {
                openQuery(R.id.rd_bid);
            } else if (rbCompany.isChecked()) {
                openQuery(R.id.rd_company);
            } else {
                openQuery(R.id.rd_advance);
            }

        } else if (id == R.id.rlMessage) // 消息
        {
            TrackBean track = new TrackBean(System.currentTimeMillis(),
                    3, "首页",
                    "消息",
                    "");
            GyApplication.instance.writeUserActionLog(track);
            if (GyApplication.instance.isUserLogined()) {
                Intent intent = new Intent(getContext(), MessageActivity.class);
                startActivityForResult(intent, MessageActivity.MESSAGE_CODE);
            } else {
                AgreementManager.getInstance().openLoginPage(getActivity());
            }
        } else if (id == R.id.rd_bid) { // 查标讯
            TrackBean track = new TrackBean(System.currentTimeMillis(),
                    3, "首页",
                    "查标讯",
                    "");
            GyApplication.instance.writeUserActionLog(track);
            openQuery(R.id.rd_bid);

        } else if (id == R.id.rd_company) { // 查公司
            TrackBean track = new TrackBean(System.currentTimeMillis(),
                    3, "首页",
                    "查公司",
                    "");
            GyApplication.instance.writeUserActionLog(track);
            openQuery(R.id.rd_company);

        } else { // 查采购
            TrackBean track = new TrackBean(System.currentTimeMillis(),
                    3, "首页",
                    "查采购",
                    "");
            GyApplication.instance.writeUserActionLog(track);
            openQuery(R.id.rd_advance);
        }
    }

    /**
     * EventBus registration spans the fragment's whole life, not just its view, and is paired with
     * onDestroy. The host must be MainActivity; any other host throws ClassCastException on the
     * cast.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needCkVersion = true;
        EventBus.getDefault().register(this);
        mainActivity = (MainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order of the next three calls matters: views first, then the first refresh, then
        // data setup and the first list load.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        initView();
        onViewReady();
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The child fragment manager is left to the framework, which still uses it after the
        // view is destroyed.

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        LogUtil.logError("HomeFragment receive msg>>>>" + event);
        // These events reload the hint and list at once when the home tab is checked. Otherwise
        // they only set needReload, which triggers a full refreshData when the home tab's own
        // event later arrives.
        if (event == 13
                || event == 17
                || event == 15
                || event == JalmeRelContants.Event.USER_LOGIN_OUT) {
            if (mainActivity.getCheckRadioButton() == R.id.rd_main) {
                // 刷新关键字提示
                loadSearchHistory();
                refreshBidList();
            } else {
                needReload = true;
            }
        }
        if (event == R.id.rd_main && needReload) {
            refreshData();
        }
        // Applies a new non-empty relate id to the data source and adapter, then reloads the list
        // even when no id was applied.
        if (event == 102) {
            if (mainActivity != null && !TextUtils.isEmpty(mainActivity.getRelateId())) {
                if (bidDataSource != null) {
                    bidDataSource.setShareBidInfoId(mainActivity.getRelateId());
                }
                if (bidInfoAdapter != null) {
                    bidInfoAdapter.setShareBidInfoId(mainActivity.getRelateId());
                }
            }
            refreshBidList();
        }
        // Both checks test the same event, so it reloads the hint and then reapplies the location
        // city.
        if (event == JalmeRelContants.Event.UPDATE_HISTORY_KEYWORD) {
            loadSearchHistory();
        }
        if (event == JalmeRelContants.Event.UPDATE_HISTORY_KEYWORD) {
            updateLocationCity();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-play is stopped while paused and restarted on resume, so the banner only animates
        // while the fragment is in the foreground.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A logged-out user gets a hidden badge without any request. Otherwise the badge shows only
     * for a positive count. A failed request leaves the badge as it was.
     */
    private void loadMessageCount() {
        if (!GyApplication.instance.isUserLogined()) {
            msgLabel.setVisibility(View.INVISIBLE);
            return;
        }
        ApiRequest request = new ApiRequest("/jrzb-user/api/message/getIndexMessageCount", new String[][]{});
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build()
                .execute(new NetCallback<MessageCountRoot>() {
                    @Override
                    public void onSuccess(MessageCountRoot msgRoot, int statusCode) {
                        if (msgRoot.getJsonContent() != null && msgRoot.getJsonContent().getCount() > 0) {
                            msgLabel.setVisibility(View.VISIBLE);
                        } else {
                            msgLabel.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onFail(String strInfo) {

                    }
                });
    }

    /** Listener of the banner popups; the banner's image loader and click delegate hold it. */
    public abstract class BannerCallback implements PopupHelper.OnPopupsLoadedListener {
        /**
         * Captures the enclosing fragment so holders of the callback can reach it.
         */
        public final HomeFragment fragment = HomeFragment.this;
    }

    /**
     * Returns the host cached in onCreate, which is null if onCreate has not run yet.
     */
    public static MainActivity getMainActivity(HomeFragment fragment) {
        return fragment.mainActivity;
    }
}
