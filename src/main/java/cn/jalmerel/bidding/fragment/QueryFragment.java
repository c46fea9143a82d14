/*
 * Hosts a search screen with a keyword box, a scrollable row of category tabs built from the
 * shared categories list, and one content area where result pages are shown. Result pages are
 * created lazily by switchToFragment from a page number, then hidden or shown in the child
 * fragment manager rather than replaced, with shownFragments keeping them in creation order. The
 * keyboard search action, the search button and tab changes all save the keyword to history, show
 * the right page and call its refreshResults, then set savedPage to 100. While tab 10 is selected,
 * each text edit shows company suggestions on page 16 instead. The fragment also implements
 * QueryView and answers keyword, city, industry and display-type queries from its own fields.
 */
package cn.jalmerel.bidding.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.KeyboardUtils;
import app.util.SharedPrefsUtils;
import app.core.common.view.QueryView;
import app.filter.CategoryLists;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.home.Category;
import cn.jalmerel.bidding.home.UserServicesActivity;
import cn.jalmerel.bidding.home.auction.AuctionFragment;
import cn.jalmerel.bidding.home.property.PropertyFragment;
import cn.jalmerel.bidding.home.query.BiddingAllFragment;
import cn.jalmerel.bidding.home.query.BiddingFragment;
import cn.jalmerel.bidding.home.query.BiddingPredictionFragment;
import cn.jalmerel.bidding.home.query.BiddingWinFragment;
import cn.jalmerel.bidding.home.query.CompanyFragment;
import cn.jalmerel.bidding.home.query.CompanyQueryFragment;
import cn.jalmerel.bidding.home.query.ContractFragment;
import cn.jalmerel.bidding.home.query.PreviewFragment;
import cn.jalmerel.bidding.home.query.PurchaseFragment;
import cn.jalmerel.bidding.home.query.QueryAgencyFragment;
import cn.jalmerel.bidding.home.query.QueryBaseFragment;
import cn.jalmerel.bidding.home.query.QueryPurchaseFragment;
import cn.jalmerel.bidding.home.query.QuerySupplyFragment;
import cn.jalmerel.bidding.views.AutoEditText;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.mvc.MVCHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class QueryFragment extends Fragment implements View.OnClickListener, QueryView {
    /**
     * With 0, showInitialFragment and tab changes always show and search a page. With any other
     * value and no keyword, they request page -1 or 15 instead.
     */
    public int loadState = 0;
    /**
     * Last number passed to switchToFragment, including numbers with no page such as -1. onClick
     * checks it for -1 to choose the logged page name.
     */
    public int currentPage;

    /**
     * Start-up page code. initViews maps -1 to tab 0 and 15 to tab 10. 100 means keep tabIndex,
     * and any other value is a page number. Each search that refreshes a page sets it to 100.
     */
    public int savedPage;
    /**
     * Scratch holder reused while restyling tabs. After initTabs or a selection it refers to the
     * tab styled last, which is not necessarily the selected one.
     */
    public TabViewHolder selectedTab;
    public AutoEditText searchInput;
    public BiddingFragment biddingFragment;
    public BiddingAllFragment allFragment;
    public BiddingWinFragment biddingWinFragment;
    public ContractFragment contractFragment;
    public PreviewFragment previewFragment;
    public PurchaseFragment purchaseFragment;
    public BiddingPredictionFragment biddingPredictionFragment;
    public AuctionFragment auctionFragment;
    public PropertyFragment propertyFragment;
    public CompanyFragment companyFragment;
    public CompanyQueryFragment companyQueryFragment;
    public QuerySupplyFragment querySupplyFragment;
    public QueryPurchaseFragment queryPurchaseFragment;
    public QueryAgencyFragment queryAgencyFragment;

    public ProposedFragment proposedFragment;

    public TextView titleView;
    public FragmentManager childFragmentManager;
    public FragmentTransaction fragmentTransaction;
    public TabLayout tabLayout;
    /**
     * Returned unchanged by getIndustryId; nothing shown here changes it from -1.
     */
    public int industryId = -1;
    public boolean directProcurement = false;
    public String cityId;
    public String cityName;
    /**
     * Trimmed search term handed out by getKeyword and set through setKeyword. If it is non-empty
     * when initData runs, it is copied into the box and saved to history.
     */
    public String keyword;
    public int keyWordType = 0;
    /**
     * A non-empty hint is put on the box by initData. A hint other than the placeholder is taken
     * as the search text when the box is empty.
     */
    public String hint;
    public View rootView;
    public boolean autoSearch = true;

    /**
     * Page name logged with search button presses, except when currentPage is -1.
     */
    public String pageTrackName = "首页-搜索页面-查标讯";

    /**
     * Selected tab position, also passed straight to switchToFragment as a page number. Position
     * 10 is the tab that turns on live company suggestions.
     */
    public int tabIndex;
    /**
     * Static, so every instance shares it. Its order fixes tab positions, titles and the offsets
     * from calcTabWidth.
     */
    public static final List<Category> categories = CategoryLists.typeCategories();
    public boolean showTabs = true;

    /**
     * Reported by getShowType. loadShowType replaces the initial 1 with the stored value, or 2 if
     * none is stored.
     */
    public int showType = 1;
    /**
     * Pages in creation order. getVisibleFragment scans only this list, so each page
     * switchToFragment adds must be recorded here.
     */
    public ArrayList<Fragment> shownFragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_query_main, container, false);
        if (savedInstanceState != null) {
            // Pages restored by the system are removed, so showInitialFragment adds each page once.
            FragmentTransaction restored = getChildFragmentManager().beginTransaction();
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment.getId() == R.id.fragment_content) {
                    restored.remove(fragment);
                }
            }
            restored.commitNowAllowingStateLoss();
        }
        // Order matters. loadShowType creates shownFragments, initTitle must set titleView before
        // initTabs calls updateTitle, and initData needs searchInput from initViews.
        loadShowType();
        initTitle(rootView);
        initViews(rootView);
        // Runs after the text watcher is attached, so putting the keyword into the box here also
        // reaches searchCompanyOnTab.
        initData();

        return rootView;
    }


    public final void initViews(View rootView) {
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // Gives the spacer view the status bar's height so the content below it starts under the
        // status bar area.
        View viewById = rootView.findViewById(R.id.statusBarView);
        ViewGroup.LayoutParams layoutParams = viewById.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viewById.setLayoutParams(layoutParams);

        //init ImmersionBar
        initImmersionBar();
        searchInput = rootView.findViewById(R.id.autoEditText);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        rootView.findViewById(R.id.btn_query_search).setOnClickListener(this);
        rootView.findViewById(R.id.back_button).setOnClickListener(this);

        // Only the keyboard's search action is handled, and returning true consumes it. If the box
        // is empty but holds a real suggestion hint, the hint becomes the text and the hint resets
        // to the placeholder; searchResult then reads the keyword from that text. If neither
        // exists, the keyword is cleared and the search runs without one.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String inputKey = searchInput.getText().toString();
                String hintText = searchInput.getHint().toString();
                if (!TextUtils.isEmpty(inputKey)) {
                    setKeyword(inputKey);
                } else if (!TextUtils.isEmpty(hintText) && !hintText.equals("请输入关键词")) {
                    searchInput.setText(hintText);
                    searchInput.setHint("请输入关键词");

                } else {
                    setKeyword(inputKey);
                }
                searchResult();
                return true;
            }
            return false;
        });
        // Every edit, typed or set in code, goes to searchCompanyOnTab, which decides by tab and
        // keyboard state whether to show suggestions.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchCompanyOnTab();
            }
        });

        // Maps the saved page to a tab position. -1 means none and becomes tab 0; 15 becomes the
        // company tab 10; 100 keeps the current tab; any other value is used as the position itself.
        if (savedPage == -1) {
            tabIndex = 0;
        } else {
            if (savedPage == 15) {
                tabIndex = 10;
            } else if (savedPage != 100) {
                tabIndex = savedPage;
            }
        }
        // initTabs selects tabIndex before setupTabListener registers the listener, so that first
        // selection starts no search. The starting page comes from showInitialFragment instead.
        showInitialFragment();
        initTabs();
        setupTabListener();
    }

    public final void saveSearchHistory() {
        // Blank or whitespace-only input, or a fragment without a context, saves nothing.
        String key = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(key) || getContext() == null) return;

        // A missing or empty stored list is replaced by a new list holding only this key. A key
        // already in the list leaves the stored list and its order unchanged.
        List<String> keys = (List<String>) SharedPrefsUtils.getSerializable(getContext(), "search_history");
        if (keys != null && keys.size() > 0) {
            if (!keys.contains(key)) {
                keys.add(key);
                // 超过10条时移除最早的记录
                if (keys.size() > 10) {
                    // With 11 entries the loop runs once at i = 10 and removes index 0, the
                    // oldest, leaving the newest 10.
                    for (int i = 10; i < keys.size(); i++) {
                        keys.remove(i - 10);
                    }
                }
                SharedPrefsUtils.putSerializable(getContext(), "search_history", keys);
            }
        } else {
            List<String> keys_c = new ArrayList<>();
            keys_c.add(key);
            SharedPrefsUtils.putSerializable(getContext(), "search_history", keys_c);
        }
    }

    public final void searchCompany() {
        // Empty text returns before any page switch, so clearing the box leaves whatever page is
        // showing.
        String key = searchInput.getText().toString();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Runs on each typed character, so nothing is saved here; searchResult saves the keyword.
        Fragment fragment = switchToFragment(16);
        // Page 16 is reached only through this method and is not tied to any tab position.
        if (fragment instanceof CompanyQueryFragment) {
            CompanyQueryFragment companyQueryFragment = (CompanyQueryFragment) fragment;
            if (searchInput != null && !TextUtils.isEmpty(key)) {
                setKeyword(key);
            }
            companyQueryFragment.loadSuggestions(key);
            // Marks that a search ran, so the next tab change searches the newly selected tab even
            // with an empty box.
            savedPage = 100;
        }
    }

    public final void searchCompanyOnTab() {
        // Suggestions run only on tab 10 and only while KeyboardUtils reports the keyboard as
        // showing. Text set in code with the keyboard closed, such as the keyword in initData,
        // therefore does not open the suggestion page. Without an activity the keyboard check is
        // skipped.
        if (tabIndex != 10) {
            return;
        }
        if (getActivity() != null && !KeyboardUtils.isKeyboardShowing(getActivity())) {
            return;
        }
        searchCompany();
    }

    public final void initData() {
        // City values come from the application's location-search settings, while
        // saveEnterpriseCity writes the separate enterprise-search settings.
        cityId = GyApplication.instance.getLocationSearchCityId();
        cityName = GyApplication.instance.getLocationSearchCityName();
        if (!TextUtils.isEmpty(keyword)) {
            searchInput.setText(keyword);
            saveSearchHistory();
        }
        if (!TextUtils.isEmpty(this.hint)) {
            searchInput.setHint(hint);
        }

    }

    public final void showInitialFragment() {
        // With loadState 0 or a keyword, the page for savedPage is shown, or tabIndex when
        // savedPage is 100. Otherwise -1 is requested for savedPage up to 9 and 15 above it.
        // Neither number has a case in switchToFragment, so only currentPage changes and no page
        // is added or shown.
        if (this.loadState == 0) {
            switchToFragment(this.savedPage == 100 ? tabIndex : this.savedPage);
        } else if (!TextUtils.isEmpty(keyword)) {
            switchToFragment(this.savedPage == 100 ? tabIndex : this.savedPage);
        } else {
            if (savedPage <= 9) {
                switchToFragment(-1);
            } else {
                switchToFragment(15);
            }
        }
    }

    public void searchCurrentFragment() {
        String key = searchInput.getText().toString();
        saveSearchHistory();
        // Unlike searchResult, this always switches to the page for tabIndex, because a tab change
        // must both show and search that tab's page.
        Fragment fragment = switchToFragment(tabIndex);
        // Only these three page kinds are refreshed. Any other page is shown but not refreshed,
        // and savedPage keeps its value.
        if (fragment instanceof QueryBaseFragment) {
            QueryBaseFragment queryBaseFragment = (QueryBaseFragment) fragment;
            if (searchInput != null && !TextUtils.isEmpty(key)) {
                setKeyword(key);
            }
            queryBaseFragment.refreshResults();
            savedPage = 100;
        }
        if (fragment instanceof ProposedFragment) {
            ((ProposedFragment) fragment).refreshResults();
            savedPage = 100;
        }
        if (fragment instanceof BiddingPredictionFragment) {
            ((BiddingPredictionFragment) fragment).refreshResults();
            savedPage = 100;
        }
    }


    public final void setupTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab without a custom view is ignored, so tabIndex and the styling stay on the
                // previous tab.
                if (tab.getCustomView() == null) {
                    return;
                }
                tabIndex = tab.getPosition();
                selectedTab = new TabViewHolder(tab.getCustomView());
                updateTitle(tabIndex);
                selectedTab.titleText.setSelected(true);
                selectedTab.titleText.setTextColor(getResources().getColor(R.color.text_accent_tab_selected));
                selectedTab.indicatorView.setBackgroundResource(R.drawable.tab_indicator_query); // 单独设置当前项的背景

                // 处理未选中状态
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (i != tabIndex) {
                        TabLayout.Tab otherTab = tabLayout.getTabAt(i);
                        if (otherTab == null || otherTab.getCustomView() == null) continue;

                        selectedTab = new TabViewHolder(otherTab.getCustomView());
                        selectedTab.titleText.setTextColor(getResources().getColor(R.color.text_color_tab_unselected)); // 未选中文字颜色
                        selectedTab.indicatorView.setBackgroundResource(0); // 未选中时隐藏指示器
                    }
                }

                // Searches the new tab when the box has text, a search has already run (savedPage
                // 100), or loadState is 0. Otherwise it requests -1 for tabs up to 9 and 15 for
                // later tabs; this shows no new page but sets currentPage, which the search
                // button's logging reads.
                if (!TextUtils.isEmpty(searchInput.getText().toString()) || 100 == savedPage || loadState == 0) {
                    searchCurrentFragment();
                } else {
                    if (tabIndex <= 9) {
                        switchToFragment(-1);
                    } else {
                        switchToFragment(15);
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

    public final void initTabs() {
        TabViewHolder tabViewHolder;
        selectedTab = null;
        for (int i = 0; i < categories.size(); i++) {
            // One tab per category, in list order, so tab positions match category indexes.
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_item_query);
                if (tab.getCustomView() == null) {
                    continue;
                }
                tabViewHolder = new TabViewHolder(tab.getCustomView());
                selectedTab = tabViewHolder;
                tabViewHolder.titleText.setText(categories.get(i).getName());

                tabViewHolder.titleText.findViewById(R.id.tabIndicatorNew);
                tabViewHolder.titleText.setTextColor(Color.parseColor("#666666"));
                tabViewHolder.indicatorView.setBackgroundResource(0);

                // Every tab first gets grey text and no indicator, and only the tab at tabIndex is
                // then given the selected style and becomes the title.
                if (i == tabIndex) {
                    updateTitle(tabIndex);

                    selectedTab.titleText.setSelected(true);
                    selectedTab.indicatorView.setBackgroundResource(R.drawable.tab_indicator_query); // 选中项显示指示器
                    selectedTab.titleText.setTextColor(getResources().getColor(R.color.text_accent_tab_selected));
                }


            }
        }
        // Brings tabIndex into view when the screen opens. No listener is attached yet, so
        // selecting here triggers no search.
        scrollToTab(tabIndex);
    }

    public final void scrollToTab(int index) {
        if (tabLayout.getTabAt(index) != null) {
            Objects.requireNonNull(tabLayout.getTabAt(index)).select();
        }

        // calcTabWidth returns an estimate in dp, and multiplying by density gives pixels. At
        // density 3, an estimate of 108 becomes a scroll of 324.
        float density = getResources().getDisplayMetrics().density;
        int scrollX = (int) (calcTabWidth(index) * density);

        // Posted so the scroll runs after the tab row has been laid out.
        tabLayout.post(() -> {
            tabLayout.smoothScrollTo(scrollX, 0);
        });
    }

    public final int calcTabWidth(int index) {
        // Estimates the left edge of tab index as 14 per character of the earlier tab names plus
        // 12 per earlier tab. If the first two names have 2 and 4 characters, index 2 gives 6 * 14
        // + 2 * 12 = 108. index must not exceed categories.size().
        String all = "";
        for (int i = 0; i < index; i++) {
            all += categories.get(i).getName();
        }
        return all.length() * 14 + index * 12;
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.statusBarView)
                .transparentNavigationBar()
                .navigationBarDarkIcon(true)
                .fullScreen(true)
                .init();
    }


    /**
     * Wraps the title and indicator views of one tab_item_query custom view. Both are null if that
     * view lacks those ids.
     */
    public static class TabViewHolder {
        public TextView titleText;
        public ImageView indicatorView;

        public TabViewHolder(View view) {
            this.titleText = view.findViewById(R.id.tabTitleNew);
            this.indicatorView = view.findViewById(R.id.tabIndicatorNew);
        }
    }


    public final void initTitle(View rootView) {
        titleView = rootView.findViewById(R.id.tv_title);
        // Stays until initTabs or a tab selection replaces it with a category name.
        titleView.setText("找标讯");
    }

    public final void updateTitle(int index) {
        // Negative positions show the first category's name, and positions past the list leave the
        // title unchanged.
        if (index < 0) index = 0;
        if (categories.size() > index) {
            String titlePrefix = categories.get(index).getName();
            titleView.setText(titlePrefix);
        }
    }


    public void setKeyword(String keyword) {
        // Non-empty terms are trimmed. Empty or null input is stored as is, which clears the
        // keyword.
        if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword.trim();
        } else {
            this.keyword = keyword;
        }
    }

    public Fragment switchToFragment(int currentPage) {
        // Recorded even for numbers that have no page.
        this.currentPage = currentPage;
        if (shownFragments == null) {
            shownFragments = new ArrayList<>();
        }
        this.childFragmentManager = getChildFragmentManager();
        fragmentTransaction = childFragmentManager.beginTransaction();
        // Every existing page is hidden in the same transaction, so after the commit the chosen
        // page is the only one showing among those created here.
        hideFragments(fragmentTransaction);
        // Page numbers 0 to 10 follow tab positions, 11 to 13 are further query pages, and 16 is
        // the company suggestion page. Each page is created, added to fragment_content and
        // recorded in shownFragments on first use. Later calls only show it, which keeps its
        // state.
        switch (currentPage) {
            case 0:
                if (allFragment == null) {
                    allFragment = new BiddingAllFragment();
                    shownFragments.add(allFragment);
                    fragmentTransaction.add(R.id.fragment_content, allFragment);
                } else {
                    fragmentTransaction.show(allFragment);
                }
                // commitAllowingStateLoss schedules the change instead of running it at once, and
                // it does not throw if the state has already been saved.
                fragmentTransaction.commitAllowingStateLoss();
                return allFragment;
            case 1:
                if (biddingFragment == null) {
                    biddingFragment = new BiddingFragment();
                    shownFragments.add(biddingFragment);
                    fragmentTransaction.add(R.id.fragment_content, biddingFragment);
                } else {
                    fragmentTransaction.show(biddingFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return biddingFragment;
            case 2:
                if (biddingWinFragment == null) {
                    biddingWinFragment = new BiddingWinFragment();
                    shownFragments.add(biddingWinFragment);
                    fragmentTransaction.add(R.id.fragment_content, biddingWinFragment);
                } else {
                    fragmentTransaction.show(biddingWinFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return biddingWinFragment;
            case 3:
                if (contractFragment == null) {
                    contractFragment = new ContractFragment();
                    shownFragments.add(contractFragment);
                    fragmentTransaction.add(R.id.fragment_content, contractFragment);
                } else {
                    fragmentTransaction.show(contractFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return contractFragment;
            case 4:
                if (previewFragment == null) {
                    previewFragment = new PreviewFragment();
                    shownFragments.add(previewFragment);
                    fragmentTransaction.add(R.id.fragment_content, previewFragment);
                } else {
                    fragmentTransaction.show(previewFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return previewFragment;
            case 5:
                if (purchaseFragment == null) {
                    purchaseFragment = new PurchaseFragment();
                    shownFragments.add(purchaseFragment);
                    fragmentTransaction.add(R.id.fragment_content, purchaseFragment);
                } else {
                    fragmentTransaction.show(purchaseFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return purchaseFragment;
            case 6:
                if (proposedFragment == null) {
                    proposedFragment = new ProposedFragment();
                    shownFragments.add(proposedFragment);
                    fragmentTransaction.add(R.id.fragment_content, proposedFragment);
                } else {
                    fragmentTransaction.show(proposedFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return proposedFragment;
            case 7:
                if (biddingPredictionFragment == null) {
                    biddingPredictionFragment = new BiddingPredictionFragment();
                    shownFragments.add(biddingPredictionFragment);
                    fragmentTransaction.add(R.id.fragment_content, biddingPredictionFragment);
                } else {
                    fragmentTransaction.show(biddingPredictionFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return biddingPredictionFragment;
            case 8:
                if (auctionFragment == null) {
                    auctionFragment = new AuctionFragment();
                    shownFragments.add(auctionFragment);
                    fragmentTransaction.add(R.id.fragment_content, auctionFragment);
                } else {
                    fragmentTransaction.show(auctionFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return auctionFragment;
            case 9:
                if (propertyFragment == null) {
                    propertyFragment = new PropertyFragment();
                    shownFragments.add(propertyFragment);
                    fragmentTransaction.add(R.id.fragment_content, propertyFragment);
                } else {
                    fragmentTransaction.show(propertyFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return propertyFragment;
            case 10:
                if (companyFragment == null) {
                    companyFragment = new CompanyFragment();
                    shownFragments.add(companyFragment);
                    fragmentTransaction.add(R.id.fragment_content, companyFragment);
                } else {
                    fragmentTransaction.show(companyFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return companyFragment;
            case 16:
                if (companyQueryFragment == null) {
                    companyQueryFragment = new CompanyQueryFragment();
                    shownFragments.add(companyQueryFragment);
                    fragmentTransaction.add(R.id.fragment_content, companyQueryFragment);
                } else {
                    fragmentTransaction.show(companyQueryFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return companyQueryFragment;
            case 11:
                if (queryPurchaseFragment == null) {
                    queryPurchaseFragment = new QueryPurchaseFragment();
                    shownFragments.add(queryPurchaseFragment);
                    fragmentTransaction.add(R.id.fragment_content, queryPurchaseFragment);
                } else {
                    fragmentTransaction.show(queryPurchaseFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return queryPurchaseFragment;
            case 12:
                if (querySupplyFragment == null) {
                    querySupplyFragment = new QuerySupplyFragment();
                    shownFragments.add(querySupplyFragment);
                    fragmentTransaction.add(R.id.fragment_content, querySupplyFragment);
                } else {
                    fragmentTransaction.show(querySupplyFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return querySupplyFragment;
            case 13:
                if (queryAgencyFragment == null) {
                    queryAgencyFragment = new QueryAgencyFragment();
                    shownFragments.add(queryAgencyFragment);
                    fragmentTransaction.add(R.id.fragment_content, queryAgencyFragment);
                } else {
                    fragmentTransaction.show(queryAgencyFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                return queryAgencyFragment;
        }
        // Any other number, such as -1 or 15, ends here. The hides are never committed, so the
        // visible page stays, and the returned BiddingFragment is a new instance that is not added
        // anywhere.
        return new BiddingFragment();
    }


    public final void hideFragments(FragmentTransaction fragmentTransaction) {
        // Must cover every page field that switchToFragment creates. A page left out here would
        // stay visible under the next one shown.
        if (allFragment != null) {
            fragmentTransaction.hide(allFragment);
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

    @Override
    public void searchResult() {
        String key = searchInput.getText().toString();
        saveSearchHistory();
        // Refreshes the page already on screen, so a search from the box stays on the current
        // results. If no page is visible, or company suggestions are showing, it first switches to
        // the page for tabIndex.
        Fragment fragment = getVisibleFragment();
        if (fragment == null || fragment instanceof CompanyQueryFragment) {
            fragment = switchToFragment(tabIndex);
        }
        if (fragment instanceof QueryBaseFragment) {
            QueryBaseFragment queryBaseFragment = (QueryBaseFragment) fragment;
            if (searchInput != null && !TextUtils.isEmpty(key)) {
                setKeyword(key);
            }
            queryBaseFragment.refreshResults();
            // savedPage 100 tells later tab changes to search the newly selected tab.
            savedPage = 100;
        }
        if (fragment instanceof ProposedFragment) {
            ((ProposedFragment) fragment).refreshResults();
            savedPage = 100;
        }
        if (fragment instanceof BiddingPredictionFragment) {
            ((BiddingPredictionFragment) fragment).refreshResults();
            savedPage = 100;
        }
    }

    public final Fragment getVisibleFragment() {
        if (shownFragments == null) {
            return null;
        }
        // Returns the first page in creation order that is added, not hidden and visible.
        // isVisible also needs the page's view to be attached and shown, so during start-up this
        // can return null.
        for (Fragment fragment : shownFragments) {
            if (fragment != null && !fragment.isHidden() && fragment.isAdded() &&
                    fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    public void saveEnterpriseCity(String cityId, String cityName) {
        GyApplication.instance.setEnterpriseSearchCityId(cityId);
        GyApplication.instance.setEnterpriseSearchCityName(cityName);
    }

    @Override
    public String getCityID() {
        return cityId;
    }

    @Override
    public String getCityName() {
        return cityName;
    }

    @Override
    public AutoEditText getEtSearchKeyword() {
        return searchInput;
    }

    @Override
    public int getIndustryId() {
        return industryId;
    }

    @Override
    public void setCityID(String cityID) {
        this.cityId = cityID;
    }

    @Override
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public void hideSoftInput() {
        if (getEtSearchKeyword() != null && getContext() != null) {
            try {
                // Uses the search box's window token. Any exception is printed and swallowed, so
                // callers see no error.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getEtSearchKeyword().getWindowToken(), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getKeyWordType() {
        return keyWordType;
    }

    @Override
    public boolean isDirectProcurement() {
        return directProcurement;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query_search:
                // currentPage is -1 after showInitialFragment or a tab change requested page -1,
                // so those presses are logged under a different page name.
                if (currentPage == -1) {
                    GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3,
                            "首页-搜索推荐-查标讯", "搜索", ""));
                } else {
                    GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3,
                            pageTrackName, "搜索", ""));
                }
                // Same keyword rules as the keyboard search action set up in initViews.
                String inputKey = searchInput.getText().toString();
                String hintText = searchInput.getHint().toString();
                if (!TextUtils.isEmpty(inputKey)) {
                    setKeyword(inputKey);
                } else if (!TextUtils.isEmpty(hintText) && !hintText.equals("请输入关键词")) {
                    searchInput.setText(hintText);
                    searchInput.setHint("请输入关键词");
                } else {
                    setKeyword(inputKey);
                }
                searchResult();
                break;
            case R.id.back_button:
                // Starts UserServicesActivity; this fragment itself is not removed here.
                startActivity(new Intent(getContext(), UserServicesActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void showUserState(MVCHelper mvcHelper, int userState) {

    }

    @Override
    public int getShowType() {
        return showType;
    }

    @Override
    public void saveShowType(int type) {
        if (getContext() != null) {
            // Written under key type in the BIDDING_SHOW_TYPE preferences file, which loadShowType
            // reads, and apply writes it in the background. The showType field is not updated
            // here, and without a context nothing is stored.
            SharedPreferences systemConfig = getContext().getSharedPreferences("BIDDING_SHOW_TYPE", Context.MODE_PRIVATE);
            if (systemConfig != null) {
                systemConfig.edit().putInt("type", type).apply();
            }
        }
    }

    public final void loadShowType() {
        if (getContext() != null) {
            SharedPreferences systemConfig = getContext().getSharedPreferences("BIDDING_SHOW_TYPE", Context.MODE_PRIVATE);
            if (systemConfig != null) {
                // Defaults to 2 when nothing has been stored. Without a context, showType keeps
                // its initial 1.
                showType = systemConfig.getInt("type", 2);
            }
        }
        // Starts an empty page list before showInitialFragment adds the first page.
        shownFragments = new ArrayList<>();
    }
}
