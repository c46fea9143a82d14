/*
 * Runs a keyword search screen: a tab strip built from the shared categories list sits above one
 * container, fl_bidding_list, which shows one result page at a time, chosen by an integer page
 * code. onCreate reads the page code, source type and keyword from the intent, then runs init,
 * initTitleBar, initViews and initIntentExtras in that order, since initViews needs the title view
 * and initIntentExtras needs the search box. A search saves the term to a history kept to ten
 * entries and refreshes the visible page. Selecting a tab opens that tab's page or a history page,
 * and every switch hides all pages before showing or adding one.
 */
package cn.jalmerel.bidding.home.query;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.KeyboardUtils;
import app.util.SharedPrefsUtils;
import app.util.StringUtils;
import app.core.common.view.QueryView;
import app.filter.CategoryLists;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.common.BidprocessListBean;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.home.Category;
import cn.jalmerel.bidding.bean.home.Industry;
import cn.jalmerel.bidding.fragment.ProposedFragment;
import cn.jalmerel.bidding.home.UserServicesActivity;
import cn.jalmerel.bidding.home.auction.AuctionFragment;
import cn.jalmerel.bidding.home.property.PropertyFragment;
import cn.jalmerel.bidding.views.AutoEditText;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.greenrobot.eventbus.EventBus;


/**
 * 根据关键词查询招投标
 */
public class QueryActivity extends BaseActivity implements View.OnClickListener, QueryView {

    /**
     * Page codes passed to setTabSelection. Tab positions double as codes, because a selected
     * tab's position is stored in tabIndex and switchPage passes it straight to setTabSelection,
     * so the order of categories must match these values. The codes -1 and 15 are the two history
     * pages and 16 is the company keyword page, and none of these three has a tab.
     */
    public static final int BIDDING_ALL = 0;
    public static final int BIDDING_QUERY_CODE = 1;
    public static final int BIDDING_LIST_CODE = 0;
    public static final int BIDDING_CODE = 1;
    public static final int BIDDING_PROPOSED_CODE = 6;
    public static final int AUCTION_CODE = 8;
    public static final int CONTRACT_CODE = 3;
    public static final int BIDDING_WIN_CODE = 2;
    public static final int BIDDING_PREVIEW_CODE = 4;
    public static final int BIDDING_PURCHASE_CODE = 5;
    public static final int BIDDING_PREDICTION_CODE = 7;
    public static final int PROPERTY_CODE = 9;
    public static final int AGENCY_CODE = 13;
    public static final int WINNER_CODE = 12;
    public static final int OWNER_CODE = 11;
    public static final int COMPANY_CODE = 10;
    public static final int COMPANY_QUERY_CODE = 16;
    public static final int COMPANY_HISTORY_CODE = 15;
    public static final int GET_HAST_RED_LOG = 12;
    public static final int BIDDING_HISTORY_CODE = -1;
    /**
     * Shared by every instance and built once at class load. initTabs adds one tab per entry, and
     * updateTitle, measureTabWidth and the tab-switch log all index it by tab position.
     */
    public static final List<Category> categories = CategoryLists.typeCategories();
    //history
    public HistoryFragment historyFragment;
    //BIDDING_ALL
    public BiddingAllFragment biddingAllFragment;
    //BIDDING_CODE
    public BiddingFragment biddingFragment;
    //BIDDING_WIN_CODE
    public BiddingWinFragment biddingWinFragment;
    //user input keywords
    public String keyword;
    /**
     * searchResult, switchPage and saveSearchHistory read this box's text, not the keyword field,
     * so keyword only catches up when those run or when setKeyword is called.
     */
    public AutoEditText searchEditText;
    /**
     * Hint taken from the intent. When the box is empty and the hint is not the default prompt, a
     * search copies the hint into the text and resets the hint to the prompt.
     */
    public String keywordHint;
    //PROPERTY
    public PropertyFragment propertyFragment;
    //CONTRACT
    public ContractFragment contractFragment;
    //AUCTION
    public AuctionFragment auctionFragment;
    //PROPOSED
    public ProposedFragment proposedFragment;
    //BIDDING_PREVIEW_CODE
    public PreviewFragment previewFragment;
    //BIDDING_PURCHASE_CODE
    public PurchaseFragment purchaseFragment;
    //BIDDING_PREDICTION_CODE
    public BiddingPredictionFragment biddingPredictionFragment;
    //COMPANY
    public CompanyFragment companyFragment;
    public QueryPurchaseFragment queryPurchaseFragment;
    public QuerySupplyFragment querySupplyFragment;
    public QueryAgencyFragment queryAgencyFragment;
    public CompanyQueryFragment companyQueryFragment;
    public CompanyHistoryFragment companyHistoryFragment;
    /**
     * Pages in the order they were first created, scanned by getVisibleFragment. The two history
     * pages are never added, so a search started from a history page finds no visible page and
     * falls back to tabIndex.
     */
    public ArrayList<Fragment> fragmentList;
    /**
     * Starts as the intent's requested page, defaulting to BIDDING_CODE, and is set to 100 after
     * any page refresh. restoreTabSelection reads it, and the tab listener treats 100 as a reason
     * to open the real page even when the box is empty.
     */
    public int pageCode;
    public boolean directProcurement = false;
    /**
     * Rebuilt for whichever tab view is being styled. It ends up pointing at the last tab touched
     * and carries no state between calls.
     */
    public TabHolder tabHolder;
    /**
     * Position of the selected tab and, through it, the page code that switchPage and searchResult
     * open. A history start (-1) maps to BIDDING_ALL and a company history start (15) maps to
     * COMPANY_CODE, since neither code has a tab of its own.
     */
    public int tabIndex;
    public TabLayout tabLayout;
    /**
     * initIntentExtras replaces this with the intent value, and that value defaults to 0 rather
     * than to this initial 1.
     */
    public int keyWordType = 1;
    public String pageName = "首页-搜索页面-查标讯";
    /**
     * Starts true and is cleared only by onStop, so setTracking logs nothing until the activity
     * has been stopped at least once.
     */
    public boolean paused = true;
    public TextView titleView;
    public boolean queryCompany = true;
    public String cityId;
    /**
     * The value -1 means no industry filter. initIntentExtras replaces it only when the intent
     * carries an industry with a non-zero id.
     */
    public int industryId = -1;
    public String industryName;
    /**
     * Read from the intent under the class's canonical name. A value of 0 makes
     * restoreTabSelection and the tab listener always open the real page; any other value sends a
     * start without a keyword, and a tab switch with an empty box, to a history page.
     */
    public int sourceType = 0;
    /**
     * init overwrites this from preferences with a default of 2, so the value 1 only holds before
     * init runs.
     */
    public int showType = 1;
    public BidprocessListBean bidprocessBean;
    //记录展示的Fragment类型
    public int currentTabType;
    public String cityName;

    /**
     * Replaced on every setTabSelection call. Each transaction is committed inside the branch that
     * uses it.
     */
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;

    /**
     * Static accessors that the anonymous listeners below use to read or change this instance's
     * state. setTabIndex returns the value it stored.
     */
    public static int getCurrentTabType(QueryActivity queryActivity) {
        return queryActivity.currentTabType;
    }

    public static String getPageTitle(QueryActivity queryActivity) {
        return queryActivity.pageName;
    }

    public static int getSourceType(QueryActivity queryActivity) {
        return queryActivity.sourceType;
    }

    public static void backToMain(QueryActivity queryActivity) {
        queryActivity.backToHome();
    }

    public static AutoEditText getSearchEditText(QueryActivity queryActivity) {
        return queryActivity.searchEditText;
    }

    public static void searchCompanyIfNeeded(QueryActivity queryActivity) {
        queryActivity.searchCompanyIfAllowed();
    }

    public static int getTabIndex(QueryActivity queryActivity) {
        return queryActivity.tabIndex;
    }

    public static int setTabIndex(QueryActivity queryActivity, int i) {
        queryActivity.tabIndex = i;
        return i;
    }

    public static void selectTitle(QueryActivity queryActivity, int i) {
        queryActivity.updateTitle(i);
    }

    public static TabLayout getTabLayout(QueryActivity queryActivity) {
        return queryActivity.tabLayout;
    }

    public static List getCategories() {
        return categories;
    }

    public static int getPageCode(QueryActivity queryActivity) {
        return queryActivity.pageCode;
    }

    /**
     * Reads the remaining intent extras and copies the app-wide location city into this screen, so
     * later city changes stay local until onDestroy compares them. It must run after initViews
     * because it writes to searchEditText. Setting the intent keyword as text here also saves it
     * to history and fires the text watcher.
     */
    public final void initIntentExtras() {
        keyWordType = getIntent().getIntExtra("KeyWordType", 0);
        keywordHint = getIntent().getStringExtra("keywordHint");
        directProcurement = getIntent().getBooleanExtra("DirectProcurement", false);

        Industry industry = (Industry) getIntent().getSerializableExtra("industry");
        bidprocessBean = (BidprocessListBean) getIntent().getSerializableExtra("Bidprocess");
        cityId = GyApplication.instance.getLocationSearchCityId();
        cityName = GyApplication.instance.getLocationSearchCityName();
        // An industry with id 0 counts as none, which leaves industryId at -1.
        if (industry != null && industry.BidIndustryClassId != 0) {
            setIndustryId(industry.BidIndustryClassId);
            industryName = industry.IndustryClassName;
        }
        if (!TextUtils.isEmpty(keyword)) {
            searchEditText.setText(keyword);

            //save to local
            saveSearchHistory();
        }
        if (!TextUtils.isEmpty(keywordHint)) {
            searchEditText.setHint(keywordHint);
        }
    }

    /**
     * Adds one custom-view tab per category and styles each as unselected, then marks tab tabIndex
     * with the primary color and the dot and sets the title to match. The tab listener is attached
     * afterwards in initViews, so the select() done by scrollToTab at the end triggers no page
     * switch and no log entry.
     */
    public final void initTabs() {
        tabHolder = null;
        for (int i = 0; i < categories.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
            // Tabs are appended in order, so getTabAt(i) returns the tab just added.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_bidding_item_layout);
                if (tab.getCustomView() != null) {
                    tabHolder = new TabHolder(tab.getCustomView());
                    tabHolder.titleView.setText(categories.get(i).getName());
                    tabHolder.titleView.findViewById(R.id.iv_dots);
                    tabHolder.titleView.setTextColor(Color.parseColor("#666666"));
                    tabHolder.iconView.setBackgroundResource(0);
                    // Only the start tab is highlighted here; after start-up the tab listener does
                    // all highlighting.
                    if (i == tabIndex) {
                        updateTitle(tabIndex);
                        tabHolder.titleView.setSelected(true);
                        tabHolder.iconView.setBackgroundResource(R.drawable.bg_view_dot_little_red_two);
                        tabHolder.titleView.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                }
            }

        }

        scrollToTab(tabIndex);
    }

    /**
     * Finds the views and wires the search icon, the history icon, the keyboard search action and
     * the text watcher. It then maps pageCode to a tab position, opens the start page and builds
     * the tabs. The tab listener is bound last, so building and selecting the start tab cannot
     * fire switchPage.
     */
    public final void initViews() {
        searchEditText = findViewById(R.id.et_search_keyword);
        tabLayout = findViewById(R.id.tl_bidding_types);
        findViewById(R.id.iv_search).setOnClickListener(this);
        findViewById(R.id.iv_bidding_history).setOnClickListener(this);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (getCurrentTabType(QueryActivity.this) == BIDDING_HISTORY_CODE) {
                        // The history page logs under its own label, and every other page uses
                        // pageName, which nothing in this class reassigns.
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索推荐-查标讯", "搜索", ""));
                    } else {
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, getPageTitle(QueryActivity.this), "搜索", ""));
                    }
                    String searchStr = getSearchEditText(QueryActivity.this).getText().toString();
                    String HintStr = getSearchEditText(QueryActivity.this).getHint().toString();
                    // Text in the box becomes the keyword. With an empty box and a custom hint,
                    // the hint is moved into the box and searchResult then reads it as the
                    // keyword. With only the default prompt, the empty text is stored as the
                    // keyword and the search still runs.
                    if (!TextUtils.isEmpty(searchStr)) {
                        setKeyword(searchStr);
                    } else if (!TextUtils.isEmpty(HintStr) && !HintStr.equals("请输入关键词")) {
                        getSearchEditText(QueryActivity.this).setText(HintStr);
                        getSearchEditText(QueryActivity.this).setHint("请输入关键词");
                    } else {
                        setKeyword(searchStr);
                    }
                    searchResult();
                    return true;
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change asks for company suggestions, including changes made in code.
                // searchCompanyIfAllowed rejects all of them except typing on the company tab.
                searchCompanyIfNeeded(QueryActivity.this);
            }
        });
        // Tab positions equal page codes, so each history code is mapped to the tab that owns it:
        // -1 to BIDDING_ALL and 15 to COMPANY_CODE.
        if (pageCode == BIDDING_HISTORY_CODE) {
            tabIndex = BIDDING_ALL;
        } else if (pageCode == COMPANY_HISTORY_CODE) {
            tabIndex = COMPANY_CODE;
        } else {
            tabIndex = pageCode;
        }
        restoreTabSelection();
        initTabs();
        bindTabListener();
    }
    public final void onSearchUpdated() {

    }
    /**
     * Selects the tab, which fires the tab listener once that listener is bound, then scrolls the
     * strip to an offset that measureTabWidth estimates in dp and that screen density converts to
     * pixels. The scroll is posted to the tab strip, so it runs on a later pass of the UI thread
     * rather than inside this call.
     */
    public final void scrollToTab(int index) {
        if (tabLayout.getTabAt(index) != null) {
            Objects.requireNonNull(tabLayout.getTabAt(index)).select();
        }
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        final int scrollX =
            (int) (measureTabWidth(index) * dm.density);
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                getTabLayout(QueryActivity.this).smoothScrollTo(scrollX, 0);
            }
        });

    }

    /**
     * Sets the title bar to the category name at index. A negative code, such as -1 for the
     * history page, shows the first category's name, and an index past the end of the list leaves
     * the title unchanged. It needs titleView, so initTitleBar must run before initTabs.
     */
    public final void updateTitle(int index) {
        if (index < 0) {
            index = 0;
        }
        if (categories != null && categories.size() > index) {
            String title = categories.get(index).getName();
            titleView.setText(title);
        }
    }

    public final void searchCompany() {
        String inputText = searchEditText.getText().toString();
        if (TextUtils.isEmpty(inputText)) {
            return;
        }
        // Runs on each typed character, so nothing is saved here; searchResult saves the keyword.
        // Shows the company keyword page (16), which is separate from the company tab page (10).
        // searchResult leaves this page again on the next full search.
        Fragment fragment = setTabSelection(COMPANY_QUERY_CODE);
        // The company keyword page gets the box text both as its suggestion query and as the
        // activity keyword. pageCode then becomes 100, so later tab changes open real pages even
        // when the box is empty.
        if (fragment instanceof CompanyQueryFragment) {
            CompanyQueryFragment companyQueryFragment = (CompanyQueryFragment) fragment;
            if (searchEditText != null && !TextUtils.isEmpty(inputText)) {
                setKeyword(inputText);
            }
            companyQueryFragment.loadSuggestions(inputText);
            QueryActivity.this.pageCode = 100;
        }
    }

    /**
     * Runs on each text change. It lets a search through only on the company tab (tabIndex 10)
     * while the soft keyboard is showing, so text set in code while the keyboard is hidden does
     * not open the suggestions page.
     */
    public final void searchCompanyIfAllowed() {
        if (tabIndex != COMPANY_CODE) {
            return;
        }
        if (!KeyboardUtils.isKeyboardShowing(this)) {
            //only search while the keyboard is showing
            return;
        }
        searchCompany();
    }

    /**
     * Opens the start page for pageCode. With sourceType 0, or with a keyword from the intent, it
     * opens that code's page directly. Otherwise codes up to PROPERTY_CODE (9) open the bid
     * history page and higher codes open the company history page; for example, sourceType 1 with
     * no keyword and pageCode 11 gives COMPANY_HISTORY_CODE.
     */
    public final void restoreTabSelection() {
        if (sourceType == 0) {
            setTabSelection(pageCode);
        } else {
            if (!TextUtils.isEmpty(keyword)) {
                setTabSelection(pageCode);
            } else {
                if (pageCode <= PROPERTY_CODE) {
                    setTabSelection(BIDDING_HISTORY_CODE);
                } else {
                    setTabSelection(COMPANY_HISTORY_CODE);
                }
            }
        }
    }

    /**
     * On each new tab selection it records the position as tabIndex, highlights that tab, resets
     * the others, logs the switch and opens a page. Choosing the already selected tab again goes
     * to onTabReselected, which does nothing.
     */
    public final void bindTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //对应当前选项卡位置，将tab index置为相应的index，再切换Fragment
                if (tab.getCustomView() != null) {
                    setTabIndex(QueryActivity.this, tab.getPosition());
                    tabHolder = new TabHolder(tab.getCustomView());
                    selectTitle(QueryActivity.this, getTabIndex(QueryActivity.this));
                    tabHolder.titleView.setSelected(true);
                    tabHolder.titleView.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tabHolder.iconView.setBackgroundResource(R.drawable.bg_view_dot_little_red_two);

                    // Every other tab with a custom view is reset to the plain title color with no
                    // dot.
                    for (int i = 0; i < getTabLayout(QueryActivity.this).getTabCount(); i++) {
                        if (i != getTabIndex(QueryActivity.this)) {
                            TabLayout.Tab tab1 = getTabLayout(QueryActivity.this).getTabAt(i);
                            if (tab1 != null && tab1.getCustomView() != null) {
                                tabHolder = new TabHolder(tab1.getCustomView());
                                tabHolder.titleView.setTextColor(getResources().getColor(R.color.title_color_first));
                                tabHolder.iconView.setBackgroundResource(0);
                            }
                        }
                    }
                    // The logged category name is empty when tabIndex falls outside categories.
                    if (QueryActivity.getCurrentTabType(QueryActivity.this) == BIDDING_HISTORY_CODE) {
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索推荐-查标讯", "标题栏切换",
                            (getCategories() == null || getCategories().size() <= getTabIndex(QueryActivity.this)) ? ""
                                : ((Category) getCategories().get(
                                    getTabIndex(QueryActivity.this))).getName()));
                    } else {
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, getPageTitle(QueryActivity.this), "标题栏切换",
                            (getCategories() == null || getCategories().size() <= getTabIndex(QueryActivity.this)) ? ""
                                : ((Category) getCategories().get(
                                    getTabIndex(QueryActivity.this))).getName()));
                    }
                    // The tab's real page opens when the box has text, when a page has already
                    // been refreshed (pageCode 100) or when sourceType is 0. Otherwise the
                    // matching history page shows: bid history for tabs up to PROPERTY_CODE and
                    // company history beyond.
                    if (!TextUtils.isEmpty(getSearchEditText(QueryActivity.this).getText().toString()) || 100
                        == getPageCode(QueryActivity.this) || getSourceType(QueryActivity.this) == 0) {
                        switchPage();
                    } else {
                        if (getTabIndex(QueryActivity.this) <= PROPERTY_CODE) {
                            setTabSelection(BIDDING_HISTORY_CODE);
                        } else {
                            setTabSelection(COMPANY_HISTORY_CODE);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Writes one page-view log entry whose label is chosen by page code. Code 0 logs under
     * pageName and the other matched codes use fixed labels, while codes without a branch, such as
     * 16 for the company keyword page, log nothing. It runs on every setTabSelection call and from
     * setTracking.
     */
    public final void trackTabClick(int index) {
        if (index == 0) {
            //全部投标
            GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 1, pageName, "", ""));
        } else if (index == 1) {
            //整站搜索 竞标
            GyApplication.instance.writeUserActionLog(
                new TrackBean(System.currentTimeMillis(), 1, "首页-搜索页面-查招标", "", ""));
        } else if (index == -1) {
            //历史记录 查标讯
            GyApplication.instance.writeUserActionLog(
                new TrackBean(System.currentTimeMillis(), 1, "首页-搜索推荐-查招标", "", ""));
        } else if (index == 2) {
            //历史记录 查中标
            GyApplication.instance.writeUserActionLog(
                new TrackBean(System.currentTimeMillis(), 1, "首页-搜索推荐-查中标", "", ""));
        } else if (index == 4) {
            //整站搜索 预告
            GyApplication.instance.writeUserActionLog(
                new TrackBean(System.currentTimeMillis(), 1, "首页-搜索页面-查预告", "", ""));
        } else if (index == 5) {
            //整站搜索 采购
            GyApplication.instance.writeUserActionLog(
                new TrackBean(System.currentTimeMillis(), 1, "首页-搜索页面-查采购", "", ""));
        } else if (index == 15) {
            //历史记录 查公司
            GyApplication.instance.writeUserActionLog(
                new TrackBean(System.currentTimeMillis(), 1, "首页-搜索推荐-查公司", "", ""));
        } else if (index == 10) {
            //整站搜索 查公司
            GyApplication.instance.writeUserActionLog(
                new TrackBean(System.currentTimeMillis(), 1, "首页-搜索页面-查公司", "", ""));
        } else if (index == 11) {
            //整站搜索 查业主
            GyApplication.instance.writeUserActionLog(
                new TrackBean(System.currentTimeMillis(), 1, "首页-搜索页面-查业主", "", ""));
        } else if (index == 12) {
            //整站搜索 查中标单位
            GyApplication.instance.writeUserActionLog(
                new TrackBean(System.currentTimeMillis(), 1, "首页-搜索页面-查中标单位", "", ""));
        } else if (index == 13) {
            //整站搜索 查代理
            GyApplication.instance.writeUserActionLog(
                new TrackBean(System.currentTimeMillis(), 1, "首页-搜索页面-查代理", "", ""));
        } else if (index == 6) {
            //拟建
            GyApplication.instance.writeUserActionLog(
                new TrackBean(System.currentTimeMillis(), 1, "首页-搜索页面-查拟建", "", ""));
        } else if (index == 7) {
            //预测
            GyApplication.instance.writeUserActionLog(
                new TrackBean(System.currentTimeMillis(), 1, "首页-搜索页面-查预测", "", ""));
        } else if (index == 8) {
            //拍卖
            GyApplication.instance.writeUserActionLog(
                new TrackBean(System.currentTimeMillis(), 1, "首页-搜索页面-拍卖", "", ""));
        } else if (index == 9) {
            //产权交易
            GyApplication.instance.writeUserActionLog(
                new TrackBean(System.currentTimeMillis(), 1, "首页-搜索页面-产权交易", "", ""));
        } else if (index == 3) {
            //合同临期
            GyApplication.instance.writeUserActionLog(
                new TrackBean(System.currentTimeMillis(), 1, "首页-搜索页面-合同临期", "", ""));
        }
    }

    public BidprocessListBean getBidprocessListBean() {
        return bidprocessBean;
    }

    @Override
    public String getCityID() {
        return cityId;
    }

    @Override
    public String getCityName() {
        return cityName;
    }

    /**
     * The enterprise search city lives on the application object, so it outlives this activity;
     * saveEnterpriseCity writes the same two values.
     */
    public String getEnterpriseCityId() {
        return GyApplication.instance.getEnterpriseSearchCityId();
    }

    public String getEnterpriseCityName() {
        return GyApplication.instance.getEnterpriseSearchCityName();
    }

    @Override
    public AutoEditText getEtSearchKeyword() {
        return searchEditText;
    }

    @Override
    public int getIndustryId() {
        return industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    @Override
    public int getKeyWordType() {
        return keyWordType;
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public int getShowType() {
        return showType;
    }

    /**
     * Hides the keyboard using the search box's window token. It does nothing before initViews has
     * found the box, and any exception from the input service is printed and swallowed.
     */
    @Override
    public void hideSoftInput() {
        if (getEtSearchKeyword() == null) {
            return;
        }
        try {
            final InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
            if (imm != null) {
                imm.hideSoftInputFromWindow(getEtSearchKeyword().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the saved show type, defaulting to 2 when nothing has been saved yet, from the same
     * BIDDING_SHOW_TYPE file and type key that saveShowType writes. It also creates the page list
     * that setTabSelection and getVisibleFragment use.
     */
    public final void init() {
        SharedPreferences bidding_show_type = getSharedPreferences("BIDDING_SHOW_TYPE", Context.MODE_PRIVATE);
        if (bidding_show_type != null) {
            showType = bidding_show_type.getInt("type", 2);
        }
        fragmentList = new ArrayList<>();
    }

    @Override
    public boolean isDirectProcurement() {
        return directProcurement;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The search icon follows the keyboard search path: it logs, takes the text or a non-default
     * hint as the keyword and runs searchResult. The history icon opens UserServicesActivity and
     * leaves this screen on the back stack.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                if (currentTabType == BIDDING_HISTORY_CODE) {
                    GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索推荐-查标讯", "搜索", ""));
                } else {
                    GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, pageName, "搜索", ""));
                }
                String searchStr = searchEditText.getText().toString();
                String HintStr = searchEditText.getHint().toString();
                if (!TextUtils.isEmpty(searchStr)) {
                    setKeyword(searchStr);
                } else if (!TextUtils.isEmpty(HintStr) && !HintStr.equals("请输入关键词")) {
                    searchEditText.setText(HintStr);
                    searchEditText.setHint("请输入关键词");
                } else {
                    setKeyword(searchStr);
                }
                searchResult();
                break;
            case R.id.iv_bidding_history:
                startActivity(new Intent(this, UserServicesActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the page fields start null, so without this removal setTabSelection
        // would add new pages on top of the restored ones.
        if (savedInstanceState != null) {
            // Pages restored by the system are removed, so setTabSelection adds each page once.
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment.getId() == R.id.fl_bidding_list) {
                    restored.remove(fragment);
                }
            }
            // Runs the removal at once, before setContentView and before the first setTabSelection
            // queues new pages.
            restored.commitNowAllowingStateLoss();
        }
        setContentView(R.layout.activity_query);
        //初始为招投标
        pageCode = getIntent().getIntExtra(QueryActivity.class.getSimpleName(), BIDDING_CODE);
        sourceType = getIntent().getIntExtra(QueryActivity.class.getCanonicalName(), 0);
        keyword = getIntent().getStringExtra("keyword");
        init();
        initTitleBar();
        initViews();
        initIntentExtras();
    }

    @Override
    public void onDestroy() {
        // cityId starts equal to the app-wide location city and only setCityID changes it. So the
        // integer 13 is posted only when both values are set and a city was changed on this
        // screen; the history-keyword event is posted after teardown.
        String oldCityId = GyApplication.instance.getLocationSearchCityId();
        if (!TextUtils.isEmpty(oldCityId) && !TextUtils.isEmpty(cityId) && !oldCityId.equals(cityId)) {
            EventBus.getDefault().post(13);
        }
        super.onDestroy();
        EventBus.getDefault().post(JalmeRelContants.Event.UPDATE_HISTORY_KEYWORD);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns to MainActivity through backToHome instead of simply finishing, and
        // is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToHome();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reuses this screen for a new request. It rereads the page code, source type and keyword,
     * maps history codes to their tabs as initViews does, opens the start page and moves the tab
     * strip. The hint, industry and direct-procurement extras are not reread, and the tab listener
     * is already bound, so the select() inside scrollToTab can fire it for a different tab.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            pageCode = intent.getIntExtra(QueryActivity.class.getSimpleName(), BIDDING_CODE);
            sourceType = intent.getIntExtra(QueryActivity.class.getCanonicalName(), 0);
            keyword = intent.getStringExtra("keyword");
            if (pageCode == BIDDING_HISTORY_CODE) {
                tabIndex = BIDDING_ALL;
            } else if (pageCode == COMPANY_HISTORY_CODE) {
                tabIndex = COMPANY_CODE;
            } else {
                tabIndex = pageCode;
            }
            restoreTabSelection();
            // setScrollPosition only moves the indicator; the select() inside scrollToTab is what
            // changes the selection.
            tabLayout.setScrollPosition(tabIndex, 0, true);
            scrollToTab(tabIndex);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        paused = false;
    }

    @Override
    public void saveEnterpriseCity(String cityId, String cityName) {
        GyApplication.instance.setEnterpriseSearchCityId(cityId);
        GyApplication.instance.setEnterpriseSearchCityName(cityName);
    }

    /**
     * apply writes in the background. init reads the same key the next time this screen is
     * created.
     */
    @Override
    public void saveShowType(int type) {
        SharedPreferences bidding_show_type = getSharedPreferences("BIDDING_SHOW_TYPE", Context.MODE_PRIVATE);
        if (bidding_show_type != null) {
            bidding_show_type.edit().putInt("type", type).apply();
        }
    }

    /**
     * Saves the box text to history, then refreshes the page the user sees: the first visible page
     * in fragmentList. When no page is visible, or the company keyword page is up, it opens the
     * tab's page instead, so a full search leaves the suggestions page. QueryBaseFragment pages
     * get the box text as keyword first, and every refresh sets pageCode to 100.
     */
    @Override
    public void searchResult() {
        String inputText = searchEditText.getText().toString();
        saveSearchHistory();
        Fragment fragment = getVisibleFragment();
        // History pages are never in fragmentList, so a search from one opens the tab's own page;
        // for example, starting at -1 with tabIndex 0 opens BIDDING_ALL.
        if (fragment == null || fragment instanceof CompanyQueryFragment) {
            fragment = setTabSelection(tabIndex);
        }
        if (fragment instanceof QueryBaseFragment) {
            QueryBaseFragment queryBaseFragment = (QueryBaseFragment) fragment;
            if (searchEditText != null && !TextUtils.isEmpty(inputText)) {
                setKeyword(inputText);
            }
            queryBaseFragment.refreshResults();
            QueryActivity.this.pageCode = 100;
        }
        if (fragment instanceof ProposedFragment) {
            ((ProposedFragment) fragment).refreshResults();
            QueryActivity.this.pageCode = 100;
        }
        if (fragment instanceof BiddingPredictionFragment) {
            ((BiddingPredictionFragment) fragment).refreshResults();
            QueryActivity.this.pageCode = 100;
        }
    }

    public void setBidprocessListBean(BidprocessListBean bidprocessListBean) {
        this.bidprocessBean = bidprocessListBean;
    }

    @Override
    public void setCityID(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    /**
     * Puts a chosen keyword into the box and ignores null or empty keys. The cursor moves to the
     * end only for keys under 20 characters; longer keys keep the position that setText leaves.
     * Setting the text also fires the text watcher.
     */
    public void setKeyToEditText(String key) {
        if (searchEditText == null || StringUtils.isEmpty(key)) {
            return;
        }
        searchEditText.setText(key);
        if (key.length() < 20) {
            searchEditText.setSelection(key.length());
        }
        setKeyword(key);
        onSearchUpdated();
    }

    /**
     * Non-empty values are trimmed, so "  bridge " is stored as "bridge". Null and empty strings
     * are stored unchanged.
     */
    public void setKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword.trim();
        } else {
            this.keyword = keyword;
        }
    }

    public void setPageCode(int pageCode) {
        this.pageCode = pageCode;
    }

    public void setQueryCompany(boolean queryCompany) {
        this.queryCompany = queryCompany;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * 选择当前Fragment，获取相应的Fragment实例并返回
     *
     * @param index 页面类型
     */
    public Fragment setTabSelection(int index) {
        // 设置当前选中的Fragment
        currentTabType = index;
        // 跟踪 Tab点击
        trackTabClick(index);
        // Guards against a call made before init has created the list.
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Every existing page is hidden in the same transaction as the show or add, so once it
        // commits only the requested page is visible in fl_bidding_list.
        hideAllFragments(fragmentTransaction);
        //切换到新的Fragment
        switch (index) {
            //招投标
            case BIDDING_CODE:
                // Each page is created on first request and kept in its field and in the list;
                // later requests only show it, so its loaded state survives tab switches.
                // commitAllowingStateLoss lets a switch go through even after the activity state
                // has been saved, but such a change is not restored on recreation.
                if (biddingFragment == null) {
                    biddingFragment = new BiddingFragment();
                    fragmentList.add(biddingFragment);
                    fragmentTransaction.add(R.id.fl_bidding_list, biddingFragment);

                } else {
                    fragmentTransaction.show(biddingFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return biddingFragment;
            //拟建
            case BIDDING_PROPOSED_CODE:
                if (proposedFragment == null) {
                    proposedFragment = new ProposedFragment();
                    fragmentList.add(proposedFragment);
                    fragmentTransaction.add(R.id.fl_bidding_list, proposedFragment);
                } else {
                    fragmentTransaction.show(proposedFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return proposedFragment;

            //中标
            case BIDDING_WIN_CODE:
                if (biddingWinFragment == null) {
                    biddingWinFragment = new BiddingWinFragment();
                    fragmentList.add(biddingWinFragment);
                    fragmentTransaction.add(R.id.fl_bidding_list, biddingWinFragment);
                } else {
                    fragmentTransaction.show(biddingWinFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return biddingWinFragment;
            //合同
            case CONTRACT_CODE:
                if (contractFragment == null) {
                    contractFragment = new ContractFragment();
                    fragmentList.add(contractFragment);
                    fragmentTransaction.add(R.id.fl_bidding_list, contractFragment);
                } else {
                    fragmentTransaction.show(contractFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return contractFragment;
            //采购
            case BIDDING_PURCHASE_CODE:
                if (purchaseFragment == null) {
                    purchaseFragment = new PurchaseFragment();
                    fragmentList.add(purchaseFragment);
                    fragmentTransaction.add(R.id.fl_bidding_list, purchaseFragment);
                } else {
                    fragmentTransaction.show(purchaseFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return purchaseFragment;
            //预告
            case BIDDING_PREVIEW_CODE:
                if (previewFragment == null) {
                    previewFragment = new PreviewFragment();
                    fragmentList.add(previewFragment);
                    fragmentTransaction.add(R.id.fl_bidding_list, previewFragment);
                } else {
                    fragmentTransaction.show(previewFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return previewFragment;
            //预测
            case BIDDING_PREDICTION_CODE:
                if (biddingPredictionFragment == null) {
                    biddingPredictionFragment = new BiddingPredictionFragment();
                    fragmentList.add(biddingPredictionFragment);
                    fragmentTransaction.add(R.id.fl_bidding_list, biddingPredictionFragment);
                } else {
                    fragmentTransaction.show(biddingPredictionFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return biddingPredictionFragment;
            //拍卖
            case AUCTION_CODE:
                if (auctionFragment == null) {
                    auctionFragment = new AuctionFragment();
                    fragmentList.add(auctionFragment);
                    fragmentTransaction.add(R.id.fl_bidding_list, auctionFragment);
                } else {
                    fragmentTransaction.show(auctionFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return auctionFragment;
            //产权交易
            case PROPERTY_CODE:
                if (propertyFragment == null) {
                    propertyFragment = new PropertyFragment();
                    fragmentList.add(propertyFragment);
                    fragmentTransaction.add(R.id.fl_bidding_list, propertyFragment);
                } else {
                    fragmentTransaction.show(propertyFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return propertyFragment;
            case COMPANY_CODE:
                if (companyFragment == null) {
                    companyFragment = new CompanyFragment();
                    fragmentList.add(companyFragment);
                    fragmentTransaction.add(R.id.fl_bidding_list, companyFragment);
                } else {
                    fragmentTransaction.show(companyFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return companyFragment;
            case OWNER_CODE:
                if (queryPurchaseFragment == null) {
                    queryPurchaseFragment = new QueryPurchaseFragment();
                    fragmentList.add(queryPurchaseFragment);
                    fragmentTransaction.add(R.id.fl_bidding_list, queryPurchaseFragment);
                } else {
                    fragmentTransaction.show(queryPurchaseFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return queryPurchaseFragment;
            case WINNER_CODE:
                if (querySupplyFragment == null) {
                    querySupplyFragment = new QuerySupplyFragment();
                    fragmentList.add(querySupplyFragment);
                    fragmentTransaction.add(R.id.fl_bidding_list, querySupplyFragment);
                } else {
                    fragmentTransaction.show(querySupplyFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return querySupplyFragment;
            case AGENCY_CODE:
                if (queryAgencyFragment == null) {
                    queryAgencyFragment = new QueryAgencyFragment();
                    fragmentList.add(queryAgencyFragment);
                    fragmentTransaction.add(R.id.fl_bidding_list, queryAgencyFragment);
                } else {
                    fragmentTransaction.show(queryAgencyFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return queryAgencyFragment;
            case BIDDING_ALL:
                if (biddingAllFragment == null) {
                    biddingAllFragment = new BiddingAllFragment();
                    fragmentList.add(biddingAllFragment);
                    fragmentTransaction.add(R.id.fl_bidding_list, biddingAllFragment);
                } else {
                    fragmentTransaction.show(biddingAllFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return biddingAllFragment;
            // History pages are added to the container but not to fragmentList, so
            // getVisibleFragment never returns them.
            case BIDDING_HISTORY_CODE:
                if (historyFragment == null) {
                    historyFragment = new HistoryFragment();
                    fragmentTransaction.add(R.id.fl_bidding_list, historyFragment);
                } else {
                    fragmentTransaction.show(historyFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return historyFragment;
            case COMPANY_HISTORY_CODE:
                if (companyHistoryFragment == null) {
                    companyHistoryFragment = new CompanyHistoryFragment();
                    fragmentTransaction.add(R.id.fl_bidding_list, companyHistoryFragment);
                } else {
                    fragmentTransaction.show(companyHistoryFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return companyHistoryFragment;

            case COMPANY_QUERY_CODE:
                if (companyQueryFragment == null) {
                    companyQueryFragment = new CompanyQueryFragment();
                    fragmentList.add(companyQueryFragment);
                    fragmentTransaction.add(R.id.fl_bidding_list, companyQueryFragment);
                } else {
                    fragmentTransaction.show(companyQueryFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return companyQueryFragment;
            default:
                return new BiddingFragment();
        }

    }

    /**
     * Repeats the page-view log for the current page, but only after onStop has cleared paused.
     */
    @Override
    public void setTracking() {
        if (paused) {
            return;
        }
        trackTabClick(currentTabType);
    }

    /**
     * Called by the tab listener. It always opens the page for tabIndex, unlike searchResult,
     * which keeps the visible page, then saves history and refreshes that page the same way
     * searchResult does.
     */
    public void switchPage() {
        String inputText = searchEditText.getText().toString();
        saveSearchHistory();
        Fragment fragment = setTabSelection(tabIndex);
        if (fragment instanceof QueryBaseFragment) {
            QueryBaseFragment queryBaseFragment = (QueryBaseFragment) fragment;
            if (searchEditText != null && !TextUtils.isEmpty(inputText)) {
                setKeyword(inputText);
            }
            queryBaseFragment.refreshResults();
            QueryActivity.this.pageCode = 100;
        }
        if (fragment instanceof ProposedFragment) {
            ((ProposedFragment) fragment).refreshResults();
            QueryActivity.this.pageCode = 100;
        }
        if (fragment instanceof BiddingPredictionFragment) {
            ((BiddingPredictionFragment) fragment).refreshResults();
            QueryActivity.this.pageCode = 100;
        }
    }

    /**
     * 保存搜索记录
     */
    public final void saveSearchHistory() {
        // The box text is trimmed, and blank input saves nothing.
        String search = searchEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(search)) {
            List<String> searchHistory =
                (List<String>) SharedPrefsUtils.getSerializable(getApplicationContext(), "search_history");
            // A repeated term is skipped without being moved, and new terms go to the end, so the
            // list runs from oldest to newest.
            if (searchHistory != null && searchHistory.size() > 0) {
                if (!searchHistory.contains(search)) {
                    searchHistory.add(search);
                    //最多保存10条 (大于10开始删除最初的)
                    if (searchHistory.size() > 10) {
                        // With 11 entries the loop runs once at i = 10 and removes index 0, the
                        // oldest entry. The list is then 10 long, so the loop ends.
                        for (int i = 10; i < searchHistory.size(); i++) {
                            searchHistory.remove(i - 10);
                        }
                    }
                    SharedPrefsUtils.putSerializable(QueryActivity.this, "search_history", searchHistory);
                }
            } else {
                // When there is no stored list, or only an empty one, a new list starts with this
                // term.
                searchHistory = new ArrayList<>();
                searchHistory.add(search);
                SharedPrefsUtils.putSerializable(QueryActivity.this, "search_history", searchHistory);
            }
        }
    }

    /**
     * Returns the first page, in creation order, that is added, not hidden and visible. Because
     * setTabSelection hides all others, this is normally the page opened last. Commits run
     * asynchronously, so a page whose add has not yet executed is not found.
     */
    public final Fragment getVisibleFragment() {
        if (fragmentList == null) {
            return null;
        }
        for (Fragment fragment : fragmentList) {
            if (fragment != null && !fragment.isHidden() && fragment.isAdded() && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Estimates the dp offset of a tab from the names before it: 12 per preceding tab plus 14 per
     * character of their combined names. scrollToTab multiplies the result by density. The index
     * must not exceed the number of categories.
     */
    public final int measureTabWidth(int index) {
        String s = "";
        for (int i = 0; i < index; i++) {
            s += categories.get(i).getName();
        }
        return 12 * index + 14 * s.length();
    }

    /**
     * Brings an existing MainActivity to the front with CLEAR_TOP and SINGLE_TOP, passing 0 under
     * MainActivity's simple name. It then turns off the transition animation and finishes this
     * screen.
     */
    public final void backToHome() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class).putExtra(MainActivity.class.getSimpleName(), 0).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Must cover every page field that setTabSelection can create; a page left out here would stay
     * visible under the next one.
     */
    public final void hideAllFragments(FragmentTransaction fragmentTransaction) {
        if (historyFragment != null) {
            fragmentTransaction.hide(historyFragment);
        }
        if (biddingAllFragment != null) {
            fragmentTransaction.hide(biddingAllFragment);
        }
        if (biddingFragment != null) {
            fragmentTransaction.hide(biddingFragment);
        }
        if (biddingWinFragment != null) {
            fragmentTransaction.hide(biddingWinFragment);
        }
        if (contractFragment != null) {
            fragmentTransaction.hide(contractFragment);
        }
        if (previewFragment != null) {
            fragmentTransaction.hide(previewFragment);
        }
        if (purchaseFragment != null) {
            fragmentTransaction.hide(purchaseFragment);
        }
        if (auctionFragment != null) {
            fragmentTransaction.hide(auctionFragment);
        }
        if (propertyFragment != null) {
            fragmentTransaction.hide(propertyFragment);
        }
        if (companyHistoryFragment != null) {
            fragmentTransaction.hide(companyHistoryFragment);
        }
        if (companyFragment != null) {
            fragmentTransaction.hide(companyFragment);
        }
        if (companyQueryFragment != null) {
            fragmentTransaction.hide(companyQueryFragment);
        }
        if (querySupplyFragment != null) {
            fragmentTransaction.hide(querySupplyFragment);
        }

        if (queryPurchaseFragment != null) {
            fragmentTransaction.hide(queryPurchaseFragment);
        }
        if (queryAgencyFragment != null) {
            fragmentTransaction.hide(queryAgencyFragment);
        }
        if (proposedFragment != null) {
            fragmentTransaction.hide(proposedFragment);
        }
        if (biddingPredictionFragment != null) {
            fragmentTransaction.hide(biddingPredictionFragment);
        }
    }

    /**
     * 初始化标题栏
     */
    public final void initTitleBar() {
        titleView = findViewById(R.id.tv_title);
        titleView.setText("找标讯");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCurrentTabType(QueryActivity.this) == BIDDING_HISTORY_CODE) {
                    GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索推荐-查标讯", "返回按钮", ""));
                } else {
                    GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, getPageTitle(QueryActivity.this), "返回按钮", ""));
                }
                backToMain(QueryActivity.this);
            }
        });
    }

    /**
     * Looks up the title text and the dot image inside a tab's custom view. A new holder is built
     * each time a tab is styled, so it caches nothing between calls.
     */
    public static class TabHolder {

        public ImageView iconView;
        public TextView titleView;

        public TabHolder(View view) {
            titleView = view.findViewById(R.id.tv_tab_title);
            iconView = view.findViewById(R.id.iv_dots);
        }
    }
}
