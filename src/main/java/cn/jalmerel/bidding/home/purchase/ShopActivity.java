/*
 * Displays one supplier's shop: a header with name, main products and logo over a three-tab pager
 * (home, all products, contacts) inside a collapsing app bar. onCreate reads the starting tab and
 * supplier id from the launching Intent, builds the views and tabs, then posts the supplier-detail
 * request. DetailCallback hands the parsed detail to showShopDetail, which fills the header,
 * stores the detail in shopDetail and pushes it into whichever page fragment is current. The
 * fragments read supplierId and shopDetail back through the getters, so the field has to be set
 * before they are notified.
 */
package cn.jalmerel.bidding.home.purchase;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.bidding.api.ApiRequest;
import app.util.PhoneUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.ShopDetailBean;
import cn.jalmerel.bidding.views.NiceImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.RequestBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import android.os.Handler;
import app.net.callback2.NetCallback;
import app.purchase.listeners.ShopLoadingRunnable;
import cn.jalmerel.bidding.bean.home.ShopRoot;
import okhttp3.Request;

/**
 * Shop页面
 *
 */
public class ShopActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleText;
    public String supplierId;
    public ShopDetailBean shopDetail;
    public TextView nameText;
    public TextView mainProductText;
    public NiceImageView logoView;
    public ViewPager viewPager;

    public AppBarLayout appBarLayout;

    public TabLayout tabLayout;
    public TabViewHolder selectedTabHolder;
    /**
     * Pager page to show first; it comes from the Intent extra keyed by the class's canonical name
     * and defaults to 0 (home).
     */
    public int initialTab;

    public ShopPagerAdapter pagerAdapter;

    /**
     * Tab order fixes the pager order: index 0 home, 1 all products, 2 contacts, matching
     * ShopPagerAdapter.getItem.
     */
    public static String[] tabTitles = {"首页", "全部产品", "联系方式"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        // Read before initViews, because initViews calls viewPager.setCurrentItem(initialTab).
        initialTab= getIntent().getIntExtra(ShopActivity.class.getCanonicalName(), 0);
        initViews();
        initTitleBar();
        readIntentAndLoad();
    }

    /**
     * Must run after tabLayout.setupWithViewPager, which creates one tab per adapter page;
     * getTabAt returns null for indexes that have no tab, and those are skipped.
     */
    public final void setupTabs() {
        selectedTabHolder = null;
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.shop_tab_bar);
                if (tab.getCustomView() != null) {
                    selectedTabHolder = new TabViewHolder(tab.getCustomView());

                    selectedTabHolder.titleView.setText(tabTitles[i]);
                    selectedTabHolder.titleView.findViewById(R.id.indicator_img);
                    selectedTabHolder.indicatorView.setBackgroundResource(0);
                    // Every tab starts unselected: grey #666666 bold text with no indicator; only
                    // index 0 is restyled as selected below.
                    selectedTabHolder.titleView.setTextColor(Color.parseColor("#666666"));
                    selectedTabHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    // Tab 0 is styled as selected even when initialTab is different; the later
                    // setCurrentItem(initialTab) selects the matching tab and the listener below
                    // restyles it.
                    if (i == 0) {
                        selectedTabHolder.titleView.setSelected(true);
                        selectedTabHolder.titleView.setTextSize(16);
                        selectedTabHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        selectedTabHolder.indicatorView.setBackgroundResource(R.drawable.home_bar);

                        selectedTabHolder.titleView.setTextColor(getResources().getColor(R.color.public_color_primaryColor));
                    }
                }
            }
        }

        // Only selection is handled; unselect and reselect do nothing, so the loop inside
        // onTabSelected is what clears the old tab's look.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            int position = 0;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab.getCustomView() != null) {
                    selectedTabHolder = new TabViewHolder(tab.getCustomView());
                    selectedTabHolder.titleView.setSelected(true);
                    selectedTabHolder.titleView.setTextSize(16);
                    selectedTabHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    position = tab.getPosition();

                    selectedTabHolder.titleView.setTextColor(getResources().getColor(R.color.public_color_primaryColor));
                    selectedTabHolder.indicatorView.setBackgroundResource(R.drawable.home_bar);

                    /* 还原其它项 */
                    for (int i = 0; i < ShopActivity.this.getTabLayout().getTabCount(); i++) {
                        // Every tab except the new one is reset to the policy text colour with no
                        // indicator; for example, selecting 2 resets 0 and 1.
                        if(i != position){
                            TabLayout.Tab tabItem = ShopActivity.this.getTabLayout().getTabAt(i);
                            if (tabItem != null && tabItem.getCustomView() != null) {
                                selectedTabHolder = new TabViewHolder(tabItem.getCustomView());

                                selectedTabHolder.titleView.setTextColor(getResources().getColor(R.color.public_color_textPrimary_policy));
                                selectedTabHolder.titleView.setTextSize(16);
                                selectedTabHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                selectedTabHolder.indicatorView.setBackgroundResource(0);
                            }
                        }
                    }

                    if(ShopActivity.this.getViewPager() != null){
                        // false switches the page without the swipe animation.
                        ShopActivity.this.getViewPager().setCurrentItem(position, false);
                    }

                    // The app bar expands for the home tab and collapses for the other two; for
                    // example, selecting position 1 collapses it.
                    ShopActivity.this.getAppBarLayout().setExpanded(position==0,true);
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

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Needs setContentView to have run already. The adapter is attached before setupWithViewPager
     * so that the tabs take their titles from getPageTitle.
     */
    public final void initViews() {
        logoView = findViewById(R.id.logo_img);
        nameText = findViewById(R.id.enterprise_name_text);
        mainProductText = findViewById(R.id.main_product_text);
        findViewById(R.id.tel_btn).setOnClickListener(this);
        findViewById(R.id.qr_layout).setOnClickListener(this);
        findViewById(R.id.contacts_layout).setOnClickListener(this);

        appBarLayout = findViewById(R.id.app_bar_layout);

        pagerAdapter = new ShopPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        setupTabs();

        viewPager.setCurrentItem(initialTab);
        // Forwards every app-bar offset change to onOffsetChanged so the product page can turn
        // pull-to-refresh on and off.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onOffsetChanged(appBarLayout, verticalOffset));
    }

    public final void readIntentAndLoad() {
        // The supplier id is the extra keyed by the class's simple name; it has to be set before
        // loadShopDetail puts it in the request body.
        supplierId =getIntent().getStringExtra(ShopActivity.class.getSimpleName());
        loadShopDetail();
    }

    public final void initTitleBar() {
        titleText = findViewById(R.id.title_text);
        titleText.setText("--");
        findViewById(R.id.back_btn).setOnClickListener(view -> onBackClick(view));
    }

    /**
     * verticalOffset is 0 only when the app bar is fully expanded, so the product list can refresh
     * only then; for example, an offset of -120 while collapsing disables it. This applies only
     * when the product fragment exists and is added and visible.
     */
    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (pagerAdapter != null && pagerAdapter.getProductFragment() != null) {
            ShopProductFragment goodsPage = pagerAdapter.getProductFragment();
            if (goodsPage != null && goodsPage.isAdded() && !goodsPage.isHidden() && goodsPage.isVisible()) {
                goodsPage.setRefreshEnabled(verticalOffset == 0);
            }
        }
    }


    private void onBackClick(View view) {
        finish();
    }

    public String getSupplierId() {
        return supplierId;
    }

    public ShopDetailBean getShopDetailBean() {
        return shopDetail;
    }

    /**
     * Posts the enterprise id with all detail flags set to "1"; tagging the request with this
     * activity ties it to this screen.
     */
    public final void loadShopDetail() {
        ApiRequest request = new ApiRequest("/jrzb-supplier/api/supplier/getSupplierDtl",
                new String[][]{{"enterpriseId", supplierId}, {"businessFlag", "1"}, {"managementFlag", "1"},
                        {"qualificationFlag", "1"}, {"sceneImgFlag", "1"}, {"clazzDataFlag", "1"}, {"industryDataFlag", "1"}});

        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new DetailCallback(this));
    }

    public final void showShopDetail(ShopDetailBean shopDetail) {
        titleText.setText(shopDetail.getEnterpriseName());
        nameText.setText(shopDetail.getEnterpriseName());
        // Names are joined with single spaces, so ["A","B"] shows "A B"; a null or empty list
        // shows "--".
        if (shopDetail.getMainProductNameList() != null && shopDetail.getMainProductNameList().size() > 0) {
            String content = String.join(" ", shopDetail.getMainProductNameList());
            mainProductText.setText(content);
        } else {
            mainProductText.setText("--");
        }
        // Stored before the fragments are notified, because their initData reads the detail back
        // through getShopDetailBean.
        this.shopDetail = shopDetail;
        if (pagerAdapter != null) {
            // getItem returns the adapter's cached instance rather than a new one, so only the
            // page on screen receives the detail here; other pages read it when they load.
            Fragment currentFragment = pagerAdapter.getItem(viewPager.getCurrentItem());
            if (currentFragment instanceof ShopHomeFragment) {
                ShopHomeFragment goodsPage = (ShopHomeFragment) currentFragment;
                goodsPage.setShopDetail(shopDetail);
            }
            if (currentFragment instanceof ShopContactsFragment) {
                ShopContactsFragment contactsFragment = (ShopContactsFragment) currentFragment;
                contactsFragment.setShopDetail(shopDetail);
            }
            if (currentFragment instanceof ShopProductFragment) {
                ShopProductFragment goodsPage = (ShopProductFragment) currentFragment;
                goodsPage.setShopDetail(shopDetail);
            }
        }
        // The logo loads only for a non-empty URL when Util.isOnMainThread() returns true; otherwise the layout's
        // image stays.
        if (!TextUtils.isEmpty(this.shopDetail.getLogoUrl()) && Util.isOnMainThread()) {
            ((RequestBuilder) Glide.with(this).load(this.shopDetail.getLogoUrl()).placeholder(R.drawable.app_default_icon_normal)).into(logoView);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by view id for the three header views registered in initViews.
        int resId = view.getId();
        if (R.id.tel_btn == resId) {
            // Ignored until the detail response has arrived.
            if (shopDetail != null) {
                PhoneUtils.requestSupplierTel(this, shopDetail.getEnterpriseId(), 0);
            }
        } else if (R.id.qr_layout == resId) {
            // Opens another ShopActivity for the same supplier, starting on tab 2 (contacts).
            startActivity(new Intent(this, ShopActivity.class).putExtra(ShopActivity.class.getCanonicalName(), 2)
                    .putExtra(ShopActivity.class.getSimpleName(), supplierId));
        } else if (R.id.contacts_layout == resId) {
            // No tab extra is set, so the new screen opens on tab 0.
            startActivity(new Intent(this, ShopActivity.class)
                    .putExtra(ShopActivity.class.getSimpleName(), supplierId));
        }

    }

    /**
     * Creates each page fragment on first request and keeps it in a field, so later getItem calls
     * return the same instance; the activity relies on this when it pushes data to the current
     * page.
     */
    public static class ShopPagerAdapter extends FragmentPagerAdapter {
        public ShopHomeFragment homeFragment;
        public ShopContactsFragment contactsFragment;
        public ShopProductFragment getProductFragment;

        public ShopPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public ShopProductFragment getProductFragment() {
            return getProductFragment;
        }

        @Override
        public int getCount() {
            // Page count follows the title array, so it is 3.
            return getTabTitles().length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 1 is products, 2 is contacts, and any other position falls back to home.
            if (1 == position) {
                if (getProductFragment == null) {
                    getProductFragment = new ShopProductFragment();
                }
                return getProductFragment;
            } else if (2 == position) {
                if (contactsFragment == null) {
                    contactsFragment = new ShopContactsFragment();
                }
                return contactsFragment;
            } else {
                if (homeFragment == null) {
                    homeFragment = new ShopHomeFragment();
                }
                return homeFragment;
            }
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index in range; for example, position 4 gives tabTitles[1].
            return getTabTitles()[position % getTabTitles().length];
        }

    }

    public static String[] getTabTitles() {
        return tabTitles;
    }


    /**
     * Looks up the title text and indicator image inside a tab's custom view inflated from
     * shop_tab_bar.
     */
    public static class TabViewHolder {
        public TextView titleView;
        public ImageView indicatorView;

        public TabViewHolder(@NonNull View v) {
            titleView = v.findViewById(R.id.tab_title_text);
            indicatorView = v.findViewById(R.id.indicator_img);
        }
    }

    /**
     * Receives the supplier-detail response for its owning activity and records when the request
     * has finished.
     */
    public static class DetailCallback extends NetCallback<ShopRoot> {
        public final ShopActivity owner;
        /**
         * Becomes true in onAfter, whether the request succeeded or failed; isLoaded reads it.
         */
        public boolean loaded;

        public DetailCallback(ShopActivity shopActivity) {
            this.owner = shopActivity;
        }

        public static boolean isLoaded(DetailCallback callback) {
            return callback.loaded;
        }

        @Override
        public void onSuccess(ShopRoot response,int id) {
            // The whole detail comes from getJsonContent and is passed straight to showShopDetail.
            owner.showShopDetail( response.getJsonContent());
        }

        @Override
        public void onFail(String message) {

        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            // Set before the loading dialog is dismissed.
            loaded = true;
            owner.dimissLoadingDialog();
        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            // The no-argument Handler uses the calling thread's Looper; a ShopLoadingRunnable
            // holding this callback runs 300 ms after the request starts.
            new Handler().postDelayed(new ShopLoadingRunnable(this), 300);
        }
    }
}
