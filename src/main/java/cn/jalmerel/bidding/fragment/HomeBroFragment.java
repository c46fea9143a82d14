/*
 * Builds and drives the home screen. onCreateView inflates the layout and then calls initView,
 * initLocationView and initData in that order. initView finds the views, creates mvcHelper and
 * wires clicks, tabs, scrolling and refresh. initData attaches the adapter and data source and
 * starts the first load. City changes, tab selection, swipe refresh and integer EventBus codes all
 * lead to refreshBidList. Hot keywords are shared through searchKeyWords and paged by the
 * showHostHostWords cursor, and the flags justCreated, require, needRefresh and initRequest make
 * some follow-up work run only once per refresh cycle.
 */
package cn.jalmerel.bidding.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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
import app.ui.handler.HomeBroHandler;
import app.filter.CategoryLists;
import app.filter.FilterOptions;
import app.filter.LoginGuard;
import app.datasource.SearchHistoryDataSource;
import app.home.banner.BroBannerImageLoader;
import app.home.banner.BroBannerClickListener;
import app.net.callback2.NetCallback;
import app.popup.PopupHelper;
import app.ui.presenter.AgreementManager;
import app.util.DensityUtil;
import app.util.DeviceInfo;
import app.util.LogUtil;
import app.util.SharedPrefsUtils;
import expandtab.adapter.ExpandItem;
import com.zhy.http.okhttp.OkHttpUtils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.BidInfoAdapter;
import cn.jalmerel.bidding.adapter.HomeCategoryAdapter;
import cn.jalmerel.bidding.adapter.home.HotWordAdapter;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.common.PopupBean;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.home.SearchKeywordPageContent;
import cn.jalmerel.bidding.bean.home.SearchKeywordRoot;
import cn.jalmerel.bidding.bean.user.MessageCountRoot;
import cn.jalmerel.bidding.common.SelectCityActivity;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.home.MessageActivity;
import cn.jalmerel.bidding.home.query.QueryActivity;
import cn.jalmerel.bidding.user.paycenter.PayMainActivity;
import cn.jalmerel.bidding.views.ADTextView;
import cn.jalmerel.bidding.views.NoScrollGridView;
import cn.jalmerel.bidding.views.NoScrollListView;
import cn.jalmerel.bidding.views.RollScrollView;
import cn.jalmerel.bidding.views.listener.AppBarStateChangeListener;
import cn.jalmerel.bidding.views.listener.OnAdChangeListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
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
 * One onClick, inherited from View.OnClickListener, serves the search button, message icon, the
 * three search radios, the expand arrow and the member entry, dispatching on the view id.
 */
public class HomeBroFragment extends Fragment implements View.OnClickListener {

    public TextView cityText;
    public MVCNormalHelper mvcHelper;
    public ADTextView searchHintView;
    public NoScrollListView bidListView;
    public SearchHistoryDataSource dataSource;
    public BidInfoAdapter bidAdapter;
    public View rootView, messageDot, memberEntry, placeholderView, expandArrow, hotWordContainer;
    public MainActivity mainActivity;
    public RadioButton bidRadio, companyRadio, purchaseRadio;
    public RollScrollView scrollView;
    public RecyclerView hotWordRecycler;
    public TextView testVersionText;
    public SwipeRefreshLayout refreshLayout;
    public BGABanner banner;
    /**
     * Set when a list-refresh event arrives while another bottom tab is checked, so the reload is
     * deferred; the event carrying the home tab's radio id consumes it, and onEndRefresh clears
     * it.
     */
    public boolean needRefresh = false;
    public boolean tabChanged = false;
    /**
     * Industry options copied in initCategoryTabs; the tab selection listener matches the tapped
     * title against these names to find the industry id.
     */
    public ArrayList<ExpandItem> result;
    /**
     * Index of the bid last opened from the list; when the detail screen returns with request code
     * 12, that row is marked read.
     */
    public int clickedPosition;
    public int statusBarHeight;
    /**
     * Scratch holder that every loop over tabs overwrites, so after a loop it refers to the last
     * tab the loop touched.
     */
    public TabViewHolder currentSelectedViewHolder;
    public AppBarLayout appBarLayout;
    /**
     * True from onCreate until the first onEndRefresh, which uses it to run the main activity's
     * dialog and base setup exactly once.
     */
    public boolean justCreated;
    public HotWordAdapter mAdapter;
    /**
     * Handler bound to this fragment; onStartRefresh posts REFRESH_HOME_BIDDING to it with an 8000
     * ms delay.
     */
    public HomeBroHandler uiHandler = new HomeBroHandler(this);
    /**
     * True at start and after each swipe refresh; onEndRefresh then calls updateUserState and
     * clears it, so user state reloads once per such cycle.
     */
    public boolean require = true;
    /**
     * Lets showLoadState retry with refreshBidList the first time it finds the list empty while
     * loading, instead of showing the empty or failure view at once.
     */
    public boolean initRequest = true;
    /**
     * Hot keywords from loadHotSearch(0), at most 50 because of the pageSize parameter; null until
     * the first successful response.
     */
    public List<SearchKeywordPageContent> searchKeyWords;
    /**
     * Start index of the next five-word page shown by showHotWords; it wraps back to 0 when the
     * list runs out.
     */
    public int showHostHostWords = 0;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_home_bro, container, false);
        // initView must run before initData, because initData calls mvcHelper, which initView
        // creates; initLocationView sets cityText, which onActivityResult later updates.
        initView();
        initLocationView();
        initData();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 11 comes back from SelectCityActivity and 12 from BidInfoDetailActivity;
        // both are acted on only for RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11) {//切换城市
                // A missing cityId extra turns into the string "-1"; the id is kept as a string so
                // it can be compared with the cached one.
                String temp = String.valueOf(data.getIntExtra("cityId", -1));
                // The city label, data source and list are updated only when the id differs from
                // the cached one, so picking the same city again causes no reload.
                if (!GyApplication.instance.getCityIdFromCache().equals(temp)) {
                    LogUtil.logError("update city id......");
                    //城市id缓存
                    GyApplication.instance.setCityIdToCache(temp);
                    //搜索初始化需要的城市名
                    String cityName = GyApplication.instance.getLocationSearchCityName();
                    if (!TextUtils.isEmpty(cityName)) {
                        // Only the text before the first comma is shown; for "A,B" the label
                        // becomes "A", and a value without a comma is shown whole.
                        String[] arr = cityName.split(",");
                        cityText.setText(arr[0]);
                    }
                    if (dataSource != null) {
                        // The new city id goes to the data source before refreshBidList, so the
                        // reload uses it.
                        dataSource.setCityIds(String.valueOf(temp));
                    }
                    refreshBidList();//列表刷新数据
                    // Posted after the local reload so that other EventBus subscribers can react
                    // to the new city.
                    EventBus.getDefault().post(JalmeRelContants.Event.UPDATE_LOCATION);
                } else {//城市未更新，不做处理
                    LogUtil.logError("do nothing because city id is same as before......");
                }
            }
            if (requestCode == 12) {//设置已读更新
                // The size checks keep a stale clickedPosition from indexing past a list that
                // shrank while the detail screen was open.
                if (bidAdapter != null && bidAdapter.getData() != null && bidAdapter.getData().size() > 0) {
                    if (bidAdapter.getData().size() > clickedPosition) {
                        bidAdapter.getData().get(clickedPosition).setIsRead(true);
                        bidAdapter.notifyDataChanged(null, false);
                    }
                }
            }
        }

        // Checked outside the RESULT_OK branch, so the unread dot is recomputed however
        // MessageActivity finished.
        if (requestCode == MessageActivity.MESSAGE_CODE) {
            // 消息页面处理完成返回首页刷新消息状态
            refreshMessageCount();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_search) {
            GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页", "搜索框", ""));
            // The search box uses the checked radio to choose the search type; purchase is the
            // fallback when neither bid nor company is checked.
            if (bidRadio.isChecked()) {
                openSearch(R.id.rb_search_bid);
            } else if (companyRadio.isChecked()) {
                openSearch(R.id.rb_search_company);
            } else {
                openSearch(R.id.rb_search_purchase);
            }
        } else if (id == R.id.right_image) {
            GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页", "消息", ""));
            // Opening messages needs a login; logged-out users get the login page instead, and the
            // result path at MESSAGE_CODE is not reached.
            if (GyApplication.instance.isUserLogined()) {
                startActivityForResult(new Intent(getContext(), MessageActivity.class), MessageActivity.MESSAGE_CODE);
            } else {
                AgreementManager.getInstance().openLoginPage(getActivity());
            }

        } else if (id == R.id.rb_search_company) {
            GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页", "搜索查公司", ""));
            openSearch(R.id.rb_search_company);

        } else if (id == R.id.rb_search_purchase) {
            GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页", "搜索查采购", ""));
            openSearch(R.id.rb_search_purchase);

        } else if (id == R.id.rb_search_bid) {
            GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页", "搜索查标讯", ""));
            openSearch(R.id.rb_search_bid);

        } else if (id == R.id.expand_more_img) {
            // Each tap animates the arrow from 0 to 180 degrees over 200 ms, always starting from
            // 0 rather than from the current rotation.
            ObjectAnimator animator = ObjectAnimator.ofFloat(expandArrow, "rotation", 0f, 180f);
            animator.setDuration(200);
            animator.start();
            // Shows the next page of five hot words, advancing the shared cursor.
            showHotWords();
            GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页", "切换", ""));

        } else if (id == R.id.ll_member) {
            GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "", "开通会员", ""));
            // Logged-in users open the pay screen; others get the login page.
            if (GyApplication.instance.isUserLogined()) {
                startActivity(new Intent(getActivity(), PayMainActivity.class));
            } else {
                AgreementManager.getInstance().openLoginPage(getActivity());
            }
        }
    }

    /**
     * Shows up to five keywords starting at the cursor. For example, with 12 keywords the calls
     * show 0–4, 5–9, then 10–11; at i=12 the cursor resets to 0, so the next call starts over.
     * With exactly 10 keywords and the cursor at 5, the loop ends with the cursor at 10 and no
     * reset, so the next call takes the else branch, resets to 0 and recurses once.
     */
    public final void showHotWords() {
        List<String> stringList = new ArrayList<>();
        int j = showHostHostWords;
        if (searchKeyWords != null && searchKeyWords.size() > 0) {
            if (j < searchKeyWords.size()) {
                for (int i = j; i < j + 5; i++) {
                    if (i >= searchKeyWords.size()) {
                        showHostHostWords = 0;
                        break;
                    } else {
                        stringList.add(searchKeyWords.get(i).getSearchkeyword());
                        showHostHostWords++;
                    }
                }
                // The adapter is created on the first non-empty page; later pages only swap its
                // word list.
                if (mAdapter == null) {
                    mAdapter = new HotWordAdapter(stringList);
                    hotWordRecycler.setAdapter(mAdapter);
                } else {
                    mAdapter.setHotWords(stringList);
                }
            } else {
                showHostHostWords = 0;
                // The recursion stops because, with a non-empty list, a cursor of 0 is always in
                // range.
                showHotWords();
            }
        } else {
            // With no keywords loaded, a type 0 fetch is started; on success it stores the list
            // and calls back into this method.
            loadHotSearch(0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        justCreated = true;
        // Registered here and unregistered in onDestroy, so events can arrive at any point between
        // those two calls.
        EventBus.getDefault().register(this);
        // Kept for onMessageEvent and onEndRefresh, which call it without a null check.
        mainActivity = (MainActivity) getActivity();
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

    /**
     * Delivered on the main thread, so the handler can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer code) {
        LogUtil.logError("HomeFragment receive msg>>>>" + code);
        // Codes 13, 15, 17 and logout reload the saved search hints and the list right away when
        // the home bottom tab is checked; otherwise they only set needRefresh.
        if (code == 13 || code == 17 || code == 15 || code == JalmeRelContants.Event.USER_LOGIN_OUT) {
            if (mainActivity.getCheckRadioButton() == R.id.rb_home_bid_frag) {
                //刷新缓存检索条件
                loadSearchHistory();
                //刷新数据
                refreshBidList();
            } else {
                needRefresh = true;
            }
        }
        // The home tab's radio id is itself posted as an event; a deferred refresh runs at that
        // point.
        if (code == R.id.rb_home_bid_frag) {
            if (needRefresh) {
                refreshBidList();
            }
        }
        // Code 102 reloads the list regardless of which bottom tab is checked.
        if (code == 102) {
            refreshBidList();
        }
        // Only the rotating search hints are reloaded; the list is left as it is.
        if (code == JalmeRelContants.Event.UPDATE_HISTORY_KEYWORD) {//刷新缓存检索条件
            loadSearchHistory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is null until initView runs; autoplay is stopped while paused and restarted
        // in onResume.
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

    public final void refreshMessageCount() {
        // Logged-out users never trigger the request; the dot is simply hidden.
        if (!GyApplication.instance.isUserLogined()) {
            messageDot.setVisibility(View.INVISIBLE);
            return;
        }
        // No extra parameters are sent; the endpoint path alone selects the query.
        ApiRequest request = new ApiRequest("/jrzb-user/api/message/getIndexMessageCount", new String[][]{});
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new NetCallback<MessageCountRoot>() {
            @Override
            public void onSuccess(MessageCountRoot data, int id) {
                // A count above 0 shows the dot; a missing jsonContent or a count of 0 hides it.
                if (data.getJsonContent() != null && data.getJsonContent().getCount() > 0) {
                    messageDot.setVisibility(View.VISIBLE);
                } else {
                    messageDot.setVisibility(View.INVISIBLE);
                }
            }

            // On failure the dot keeps its previous visibility.
            @Override
            public void onFail(String error) {

            }
        });
    }

    public final void loadSearchHistory() {
        // Reads the list saved under "search_history" back from shared preferences and casts it to
        // a list of strings.
        List<String> history = (List<String>) SharedPrefsUtils.getSerializable(getActivity(), "search_history");
        // No history falls back to hot keywords with type 1, whose success handler feeds them into
        // setSearchHints through showSearchKeywords.
        if (history == null || history.size() <= 0 || searchHintView == null) {
            // 未设置历史检索数据；使用热门检索数据
            loadHotSearch(1);
        } else {
            setSearchHints(history);
        }
    }

    public final void setSearchHints(List<String> searchHints) {
        try {
            // The first call initialises the rotator with a 4000 ms interval and grey 14sp text;
            // later calls, when texts already exist, only replace them.
            if (searchHintView != null && searchHintView.getTexts().size() <= 0) {
                //设置广告时间间隔
                searchHintView.setInterval(4000);
                //文字信息集合
                searchHintView.init(searchHints, new OnAdChangeListener() {
                    @Override
                    public void DiyTextView(TextView textView, int position) {
                        textView.setTextSize(14);
                        textView.setTextColor(Color.GRAY);
                    }
                });
            } else {
                searchHintView.setNewTexts(searchHints);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //配置AppBar滑动到顶部时，刷新控件响应滑动手势
    public final void setupAppBarListeners() {
        appBarLayout = rootView.findViewById(R.id.app_bar);
        // The state listener sizes the top placeholder, and the second listener below enables
        // swipe refresh; both are attached to the same app bar.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                // Returns early once the fragment is detached, because the handler needs
                // getContext.
                if (!isAdded()) {
                    return;
                }

                if (state == State.EXPANDED) {
                    // Expanded uses a 10dp gap; collapsed uses the status bar height so content
                    // clears the status bar.
                    setPlaceholderHeight(DensityUtil.dp2px(getContext(), 10));

                } else if (state == State.COLLAPSED) {
                    setPlaceholderHeight(statusBarHeight);
                }
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset 是布局的滑动距离的变化
                if (verticalOffset == 0) {//处于顶部
                    refreshLayout.setEnabled(true); //处于顶部才能刷新
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
    }

    public final void loadBannerAds() {
        // BannerCallback is an inner class, so the image loader and click delegate built from it
        // can reach this fragment through its fragment field.
        PopupHelper.loadLocalPopups(new BannerCallback() {
            @Override
            public void onPopupsLoaded(List<PopupBean> popupList, List<String> listDomain) {
                // Autoplay is enabled only with two or more popups; a single image stays still.
                if (popupList.size() >= 2) {
                    banner.setAutoPlayAble(true);
                } else {
                    banner.setAutoPlayAble(false);
                }
                banner.setAdapter(new BroBannerImageLoader(this));
                banner.setData(popupList, null);
                banner.setDelegate(new BroBannerClickListener(this, listDomain));
                // Autoplay is started after the adapter, data and delegate are set, so the first
                // slide has content.
                banner.startAutoPlay();
            }
        });
    }

    public final void setupCategoryGrid(NoScrollGridView gridView) {
        // The grid is filled from the fixed list in CategoryLists.searchCategories.
        gridView.setAdapter(new HomeCategoryAdapter(getContext(), CategoryLists.searchCategories()));
    }

    public final void showSearchKeywords(List<SearchKeywordPageContent> pageContent) {
        List<String> keyWords = new ArrayList<>();
        // An empty or null response leaves the current hints unchanged.
        if (pageContent != null && pageContent.size() > 0) {
            for (int i = 0; i < pageContent.size(); i++) {
                keyWords.add(pageContent.get(i).getSearchkeyword());
            }
            setSearchHints(keyWords);
        }
    }

    public final void initHeaderViews() {
        expandArrow = rootView.findViewById(R.id.expand_more_img);
        hotWordContainer = rootView.findViewById(R.id.cst_hot_search_lay);
        NoScrollGridView cateGridView = (NoScrollGridView) rootView.findViewById(R.id.gv_search_category);
        setupCategoryGrid(cateGridView);
        expandArrow.setOnClickListener(this);

        hotWordRecycler = rootView.findViewById(R.id.hot_word_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Hot words scroll horizontally in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotWordRecycler.setLayoutManager(layoutManager);
    }

    public final void setupBidListClick() {
        bidListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // When LoginGuard.requireLogin returns true, the click is dropped.
                if (LoginGuard.requireLogin(getActivity())) {
                    return;
                }

                if (bidAdapter != null && bidAdapter.getData() != null && bidAdapter.getData().size() > 0) {
                    if (bidAdapter.getData().size() > position) {
                        clickedPosition = position;
                        if (clickedPosition < bidAdapter.getData().size()) {
                            GyApplication.setCurrentPageName("首页");
                            Intent intent = new Intent(getActivity(), BidInfoDetailActivity.class);
                            // The same bid id is sent under both the detail id and the related id.
                            intent.putExtra("Bid_InfomationId", bidAdapter.getData().get(clickedPosition).getId());
                            intent.putExtra("RelateInfomationId", bidAdapter.getData().get(clickedPosition).getId());
                            intent.putExtra("isAttention", bidAdapter.getData().get(clickedPosition).getAttentionState());
                            intent.putExtra("BidProcessId", bidAdapter.getData().get(clickedPosition).getProcessId());
                            // Request code 12 makes onActivityResult mark this row as read when
                            // the detail screen returns with RESULT_OK.
                            startActivityForResult(intent, 12);
                            // Builds a dash-joined action string; for a bid id of 42 it is
                            // "1-9-42-0".
                            String descp = "1" + "-" + "9" + "-" + bidAdapter.getData().get(clickedPosition).getId() + "-" + "0";
                            GyApplication.instance.writeUserActionLog(descp);
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化占位View
     */
    public final void initStatusBarPadding(View rootView) {
        // 获取statusBar height
        statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // 设置statusBar高度
        View status_view = rootView.findViewById(R.id.status_view);
        // The status_view spacer is given exactly the status bar height so the header starts below
        // it.
        ViewGroup.LayoutParams layout_status = status_view.getLayoutParams();
        layout_status.height = statusBarHeight;
        status_view.setLayoutParams(layout_status);

        placeholderView = rootView.findViewById(R.id.top_placeholder);
        // 默认设置占位
        setPlaceholderHeight(DensityUtil.dp2px(getContext(), 10));
        // Runs after the spacer is sized, because the immersion bar is configured against
        // R.id.status_view.
        initImmersionBar();

        if (mainActivity != null) {
            // mainActivity is set in onCreate, which runs before onCreateView; the null check
            // covers a host activity that is not MainActivity.
            mainActivity.setBottom();
        }
    }

    /**
     * Finds the title and indicator inside one tab's custom view; a new holder is made each time,
     * so it carries no state of its own.
     */
    public static class TabViewHolder {
        public TextView titleText;
        public View indicatorView;

        public TabViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.top_txt);
            indicatorView = (View) view.findViewById(R.id.top_indicator);
        }
    }

    public final void initCategoryTabs(TabLayout tabLayout) {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        result = new ArrayList<>();
        // The new list holds the same ExpandItem objects, so renaming entry 0 also renames that
        // shared option object.
        result.addAll(FilterOptions.getInstance().getIndustryOptions());
        // With no options, no tabs and no selection listener are added.
        if (result != null && result.size() > 0) {
            //修改推荐名字
            result.get(0).setName("推荐");
            String title;
            currentSelectedViewHolder = null;
            for (int index = 0; index < result.size(); index++) {
                // getTabAt(index) returns the tab just appended only while the layout starts with
                // no tabs of its own.
                tabLayout.addTab(tabLayout.newTab());
                TabLayout.Tab tab = tabLayout.getTabAt(index);
                if (tab != null) {
                    tab.setCustomView(R.layout.cust_tab_layout);
                    if(tab.getCustomView() != null){
                        currentSelectedViewHolder = new TabViewHolder(tab.getCustomView());
                        title = result.get(index).getName();
                        currentSelectedViewHolder.titleText.setText(title);
                        currentSelectedViewHolder.titleText.findViewById(R.id.top_indicator);
                        currentSelectedViewHolder.titleText.setTextSize(14);
                        // Default unselected look: 14sp, no indicator background, grey text.
                        currentSelectedViewHolder.indicatorView.setBackgroundResource(0);
                        currentSelectedViewHolder.titleText.setTextColor(Color.parseColor("#666666"));
                        currentSelectedViewHolder.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        //为第一页设置为加粗选中状态
                        if(index == 0){
                            currentSelectedViewHolder.titleText.setSelected(true);
                            currentSelectedViewHolder.titleText.setTextSize(16);
                            currentSelectedViewHolder.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            currentSelectedViewHolder.indicatorView.setBackgroundResource(R.drawable.shape_home_tab_bg);
                            currentSelectedViewHolder.titleText.setTextColor(getResources().getColor(R.color.colorBg));
                            // The indicator width follows the title length: 2 characters give
                            // 32dp, 3 give 44dp, and any other length, including 1 or 4 or more,
                            // gives 62dp.
                            if (title.length() == 2) {
                                ViewGroup.LayoutParams layoutParams = currentSelectedViewHolder.indicatorView.getLayoutParams();
                                layoutParams.width = DensityUtil.dp2px(getContext(), 32);
                                currentSelectedViewHolder.indicatorView.setLayoutParams(layoutParams);
                            } else if (title.length() == 3) {
                                ViewGroup.LayoutParams layoutParams = currentSelectedViewHolder.indicatorView.getLayoutParams();
                                layoutParams.width = DensityUtil.dp2px(getContext(), 44);
                                currentSelectedViewHolder.indicatorView.setLayoutParams(layoutParams);
                            } else {
                                ViewGroup.LayoutParams layoutParams = currentSelectedViewHolder.indicatorView.getLayoutParams();
                                layoutParams.width = DensityUtil.dp2px(getContext(), 62);
                                currentSelectedViewHolder.indicatorView.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }
            }

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                public int currentSelected;

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if(tab.getCustomView() != null){
                        //选中
                        currentSelectedViewHolder = new TabViewHolder(tab.getCustomView());
                        currentSelectedViewHolder.titleText.setSelected(true);
                        currentSelectedViewHolder.titleText.setTextSize(16);
                        currentSelectedViewHolder.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        // The position is stored before the reset loop, which reuses
                        // currentSelectedViewHolder for other tabs.
                        currentSelected = tab.getPosition();
                        currentSelectedViewHolder.titleText.setTextColor(getResources().getColor(R.color.colorBg));
                        currentSelectedViewHolder.indicatorView.setBackgroundResource(R.drawable.shape_home_tab_bg);

                        // The title is read back from the view and used both for the indicator
                        // width and for looking up the industry id.
                        String title = currentSelectedViewHolder.titleText.getText().toString();
                        if (!TextUtils.isEmpty(title)) {
                            if (title.length() == 2) {
                                ViewGroup.LayoutParams layoutParams = currentSelectedViewHolder.indicatorView.getLayoutParams();
                                layoutParams.width = DensityUtil.dp2px(getContext(), 32);
                                currentSelectedViewHolder.indicatorView.setLayoutParams(layoutParams);
                            } else if (title.length() == 3) {
                                ViewGroup.LayoutParams layoutParams = currentSelectedViewHolder.indicatorView.getLayoutParams();
                                layoutParams.width = DensityUtil.dp2px(getContext(), 44);
                                currentSelectedViewHolder.indicatorView.setLayoutParams(layoutParams);
                            } else {
                                ViewGroup.LayoutParams layoutParams = currentSelectedViewHolder.indicatorView.getLayoutParams();
                                layoutParams.width = DensityUtil.dp2px(getContext(), 62);
                                currentSelectedViewHolder.indicatorView.setLayoutParams(layoutParams);
                            }
                        }
                        //重置非选中项
                        for (int index = 0; index < tabLayout.getTabCount(); index++) {
                            if (index != currentSelected) {
                                TabLayout.Tab tempTab = tabLayout.getTabAt(index);
                                if (tempTab != null && tempTab.getCustomView() != null) {
                                    currentSelectedViewHolder = new TabViewHolder(tempTab.getCustomView());
                                    currentSelectedViewHolder.titleText.setTextColor(getResources().getColor(R.color.colorTablue));
                                    currentSelectedViewHolder.titleText.setTextSize(14);
                                    currentSelectedViewHolder.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                    currentSelectedViewHolder.indicatorView.setBackgroundResource(0);
                                }
                            }
                        }
                        if (dataSource != null && !TextUtils.isEmpty(title)) {
                            String id = null;
                            //根据标签名匹配结果
                            for (int i = 0; i < result.size(); i++) {
                                if (result.get(i).getName().equals(title)) {
                                    id = result.get(i).getId();
                                    break;
                                }
                            }

                            // An unmatched title or an empty id leaves the filter and the list
                            // untouched.
                            if (!TextUtils.isEmpty(id)) {
                                dataSource.setBidIndustryClassId(id);
                                refreshBidList();
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                // Tapping the current tab again does nothing, so it does not reload the list.
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

        }
    }

    public final void initLocationView() {
        initCityView();
    }

    public final void updateVipEntry() {
        // Release builds hide the member entry for members using INVISIBLE, which keeps its space;
        // other builds remove it with GONE and show a label chosen by DeviceInfo.isDeviceIdOdd.
        if (GyApplication.instance.isReleaseApp()) {
            if (GyApplication.instance.isUserMember()) {
                memberEntry.setVisibility(View.INVISIBLE);
            } else {
                memberEntry.setVisibility(View.VISIBLE);
            }
        } else {
            memberEntry.setVisibility(View.GONE);
            testVersionText.setVisibility(View.VISIBLE);
            if (DeviceInfo.isDeviceIdOdd()) {
                testVersionText.setText("测试版A");
            } else {
                testVersionText.setText("测试版B");
            }
        }
    }

    /**
     * QueryActivity gets an int extra keyed by its simple class name: -1 for bid, 10 for company
     * and 5 for anything else; keywordHint is added only when the rotator shows a non-empty word.
     */
    public final void openSearch(int type) {
        if (type == R.id.rb_search_bid) {
            if (searchHintView == null || TextUtils.isEmpty(searchHintView.getCurrentWord())) {
                startActivity(new Intent(getContext(), QueryActivity.class).putExtra(QueryActivity.class.getSimpleName(), -1));
            } else {
                startActivity(new Intent(getContext(), QueryActivity.class).putExtra(QueryActivity.class.getSimpleName(), -1).putExtra("keywordHint", searchHintView.getCurrentWord()));
            }
        } else if (type == R.id.rb_search_company) {
            if (searchHintView == null || TextUtils.isEmpty(searchHintView.getCurrentWord())) {
                startActivity(new Intent(getContext(), QueryActivity.class).putExtra(QueryActivity.class.getSimpleName(), 10));
            } else {
                startActivity(new Intent(getContext(), QueryActivity.class).putExtra(QueryActivity.class.getSimpleName(), 10).putExtra("keywordHint", searchHintView.getCurrentWord()));
            }
        } else {
            if (searchHintView == null || TextUtils.isEmpty(searchHintView.getCurrentWord())) {
                startActivity(new Intent(getContext(), QueryActivity.class).putExtra(QueryActivity.class.getSimpleName(), 5));
            } else {
                startActivity(new Intent(getContext(), QueryActivity.class).putExtra(QueryActivity.class.getSimpleName(), 5).putExtra("keywordHint", searchHintView.getCurrentWord()));
            }
        }
    }

    /**
     * Called from onEndRefresh while require is set; it refreshes the unread dot, the member entry
     * and the banner together.
     */
    public final void updateUserState() {
        if (GyApplication.instance.isUserLogined()) {
            refreshMessageCount();
        } else {
            messageDot.setVisibility(View.INVISIBLE);
        }
        updateVipEntry();
        loadBannerAds();
    }

    public final void refreshBidList() {
        // Does nothing before initData has created the data source and adapter.
        if (dataSource != null && bidAdapter != null) {
            // The adapter is cleared first, so old rows disappear while the new first page loads.
            bidAdapter.notifyDataChanged(new ArrayList<>(), true);
            // Reattaches the data source if the helper has none, so refresh has something to load
            // from.
            if (mvcHelper.getDataSource() == null) {
                mvcHelper.setDataSource(dataSource);
            }
            mvcHelper.refresh();
        }
    }

    public final void reloadData() {
        // The spinner is stopped right away; the list reload reports its own state through
        // mvcHelper.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Fetches keywords if none were ever loaded; otherwise it only moves to the next page of
        // five.
        if (searchKeyWords == null) {
            loadHotSearch(0);
        } else {
            refreshHotWords();
        }
        refreshBidList();
    }

    public final void loadHotSearch(int type) {
        ApiRequest request = new ApiRequest("/jrzb-search/api/searchnew/getHotSearchKeywordsList", new String[][]{{"pageSize", "50"}});
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new NetCallback<SearchKeywordRoot>() {
            @Override
            public void onSuccess(SearchKeywordRoot data, int id) {
                if (data != null && data.getPageContent() != null && data.getPageContent().size() > 0) {
                    // Type 0 fills the hot word row and makes its container visible; any other
                    // type feeds the search hint rotator.
                    if (type == 0) {
                        if (hotWordContainer != null) {
                            hotWordContainer.setVisibility(View.VISIBLE);
                        }
                        applyHotSearchKeywords(data.getPageContent());
                    } else {
                        showSearchKeywords(data.getPageContent());
                    }
                }
            }

            @Override
            public void onFail(String error) {
                // A failure is only logged, and searchKeyWords stays as it was.
                LogUtil.logError("搜索关键字获取失败------->" + error);
            }
        });
    }

    public final void applyHotSearchKeywords(List<SearchKeywordPageContent> pageContent) {
        // The cursor is not reset here; if it is past the new list's end, showHotWords wraps it to
        // 0.
        searchKeyWords = pageContent;
        if (searchKeyWords == null) {
            return;
        }
        showHotWords();
    }

    /**
     * 初始化沉浸式
     */
    public void initImmersionBar() {
        // Returns early when the fragment has no activity, because ImmersionBar.with(this) needs
        // one.
        if (getActivity() == null) {
            return;
        }

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(R.id.status_view)
                .transparentNavigationBar()
                .navigationBarDarkIcon(true)
                .fullScreen(true)  //有导航栏的情况下,避免导航栏遮挡内容
                .init();
    }

    public final void setupRefreshLayout() {
        refreshLayout.setColorSchemeColors(Color.parseColor("#138BEC"));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting require makes the next onEndRefresh reload the user state as well.
                require = true;
                reloadData();
            }
        });
    }

    public final void initCityView() {
        cityText = (TextView) rootView.findViewById(R.id.txt_location);
        // Only a location result of 11 shows the located city; otherwise the label keeps the fixed
        // nationwide text.
        if (GyApplication.instance.getLocationResult() == 11) {
            String city = GyApplication.instance.getLocationCity();
            cityText.setText(city);
        } else {
            if (cityText != null) {
                cityText.setText("全国");
            }
        }
        if (cityText != null) {
            cityText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页", "同城招标", ""));
                    // Request code 11 routes the chosen city back to onActivityResult.
                    startActivityForResult(new Intent(getActivity(), SelectCityActivity.class), 11);

                }
            });
        }
    }

    public final void setupLoadMoreScroll() {
        if (scrollView != null) {
            // Reaching the bottom of the scroll view asks mvcHelper for the next page.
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

    public final void setPlaceholderHeight(int height) {
        // Safe to call before initStatusBarPadding has found the placeholder; until then it does
        // nothing.
        if (placeholderView != null) {
            ViewGroup.LayoutParams layoutParams = placeholderView.getLayoutParams();
            layoutParams.height = height;
            placeholderView.setLayoutParams(layoutParams);
        }
    }

    public void showLoadState() {
        // Acts only while a load is in progress; a list that already has rows is left alone.
        if (mvcHelper != null && mvcHelper.isLoading()) {//页面正在加载中
            if (bidAdapter != null && bidAdapter.getCount() > 0) {
                //有缓存时不提示用户当前正在动态加载
            } else {
                if (initRequest) {
                    // On the first empty-while-loading check, a fresh refresh is started instead
                    // of showing a result.
                    refreshBidList();
                    initRequest = false;
                } else {
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    // Later checks stop the spinner and show a failure view when there is no
                    // network, or the empty view when there is.
                    if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
                        mvcHelper.getLoadView().showFail(new Exception("加载失败，请检查网络"));
                    } else {
                        mvcHelper.getLoadView().showEmpty();
                    }
                }
            }
        }
    }

    public final void refreshHotWords() {
        showHotWords();
    }

    public final void initData() {

        // The data source is created against the activity, and its city and industry filters are
        // changed later through setCityIds and setBidIndustryClassId.
        dataSource = new SearchHistoryDataSource(5, getActivity());
        bidAdapter = new BidInfoAdapter(getContext(), true);
        // The adapter and data source are attached before the listener and the first refresh, so
        // the first load can run.
        mvcHelper.setAdapter(bidAdapter);
        mvcHelper.setDataSource(dataSource);
        mvcHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {

            @Override
            public void onEndRefresh(IDataAdapter dataAdapter, Object object) {
                //刷新结束
                needRefresh = false;
                // The first completed refresh triggers the main activity's dialog and base setup,
                // then clears justCreated so they do not run again.
                if (justCreated) {
                    mainActivity.showManagerDialog();
                    mainActivity.initBaseSetting();
                    justCreated = false;
                }

                if (require) {
                    updateUserState();
                    require = false;
                }

            }

            @Override
            public void onStartRefresh(IDataAdapter dataAdapter) {
                //开始刷新时，8s后发送延时消息
                if (uiHandler != null) {
                    // Sends REFRESH_HOME_BIDDING to uiHandler 8000 ms after each refresh starts.
                    uiHandler.sendEmptyMessageDelayed(JalmeRelContants.MESSAGE.REFRESH_HOME_BIDDING, 8000);
                }
            }
        });
        // Starts the first page load as soon as the view is built.
        mvcHelper.refresh();

        // Hot words are fetched on first creation; when the view is rebuilt with keywords already
        // held, only the next page is shown.
        if (searchKeyWords == null) {
            loadHotSearch(0);
        } else {
            refreshHotWords();
        }
    }

    public final void initView() {
        refreshLayout = rootView.findViewById(R.id.home_refresh_layout);
        bidListView = rootView.findViewById(R.id.bid_lv);
        // The helper drives loading, paging and load-state views for the bid list view.
        mvcHelper = new MVCNormalHelper<>((bidListView));

        rootView.findViewById(R.id.btn_search).setOnClickListener(this);
        messageDot = rootView.findViewById(R.id.content_red_top);
        memberEntry = rootView.findViewById(R.id.ll_member);
        testVersionText = rootView.findViewById(R.id.save_money_tip);
        searchHintView = rootView.findViewById(R.id.ad_text_view);
        memberEntry.setOnClickListener(this);
        rootView.findViewById(R.id.right_image).setOnClickListener(this);
        scrollView = (RollScrollView) rootView.findViewById(R.id.sv_home_scroll);

        banner = (BGABanner) rootView.findViewById(R.id.ad_banner_home);
        bidRadio = rootView.findViewById(R.id.rb_search_bid);
        companyRadio = rootView.findViewById(R.id.rb_search_company);
        purchaseRadio = rootView.findViewById(R.id.rb_search_purchase);
        bidRadio.setOnClickListener(this);
        companyRadio.setOnClickListener(this);
        purchaseRadio.setOnClickListener(this);

        // setupAppBarListeners uses refreshLayout, and loadSearchHistory uses searchHintView, so
        // both views must be found earlier in this method.
        setupLoadMoreScroll();
        setupRefreshLayout();

        initCategoryTabs((TabLayout) rootView.findViewById(R.id.top_tabs));

        // Must run before setupAppBarListeners, because it looks up placeholderView and
        // statusBarHeight, which the app bar listener uses.
        initStatusBarPadding(rootView);

        setupAppBarListeners();

        initHeaderViews();

        setupBidListClick();

        // Runs last, after searchHintView is found, so saved or hot keywords can populate the
        // rotator.
        loadSearchHistory();
    }

    /** Listener of the banner popups; the banner's image loader and click delegate hold it. */
    public abstract class BannerCallback implements PopupHelper.OnPopupsLoadedListener {
        /**
         * Since the class is inner, each callback captures the enclosing fragment, and this field
         * exposes it to the banner loader and delegate.
         */
        public final HomeBroFragment fragment = HomeBroFragment.this;
    }

    /**
     * Static accessor for the fragment's mainActivity field, for callers that hold only the
     * fragment.
     */
    public static MainActivity getMainActivity(HomeBroFragment fragment) {
        return fragment.mainActivity;
    }
}
