/*
 * Shows the user's supply listings in four status tabs over a ViewPager and lets the user publish
 * a new one. onCreate sets the layout and the title bar, then initViewPager binds a
 * SupplyPagerAdapter, builds tabs from its titles, restyles them in initTabViews and wires the
 * publish button. Publishing starts ProductAddActivity with request code 1. When that returns
 * RESULT_OK, the fragment on the current page is asked to refresh. The activity also holds a
 * SupplierInfoBean and a bottom bar, which other code can read or reveal through its public
 * methods.
 */
package cn.jalmerel.bidding.home.purchase;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.SupplierInfoBean;

import com.google.android.material.tabs.TabLayout;

/**
 * 我的供应
 */


public class MySupplyActivity extends BaseActivity {
    /**
     * Read by getCount and getPageTitle, so the adapter has four pages, labelled in this order.
     */
    public static final String[] tabTitles ={"全部","未通过","审核中","已通过"};

    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Not assigned in this class, so it stays 0 and tab 0 is first drawn as selected.
     */
    public double selectedIndex;
    /**
     * Scratch holder reused per tab; after a loop it points at the last tab styled.
     */
    public SupplyTabHolder currentTabHolder;
    public View bottomView;
    /**
     * Set and read only through setSupplierInfoBean and getSupplierInfoBean; it is null until the
     * setter is called.
     */
    public SupplierInfoBean supplierInfoBean;

    /**
     * Kept as a field so onActivityResult can reach the live fragment of the current page.
     */
    public FragmentPagerAdapter pagerAdapter;

    public static String[] getTabTitles() {
        return tabTitles;
    }

    public SupplierInfoBean getSupplierInfoBean() {
        return supplierInfoBean;
    }

    public final void initTitleBar() {
        TextView titleTV = (TextView) findViewById(R.id.tv_common_title);
        titleTV.setText("我的供应");
        findViewById(R.id.iv_common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void initTabViews() {
        currentTabHolder = null;
        // Runs after setupWithViewPager has created the tabs. Each tab gets layout_tab_common,
        // dark text and no indicator, and the tab at selectedIndex then gets the main colour and
        // the indicator.
        for (int i = 0; i < tabTitles.length; i ++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.layout_tab_common);
                if (tab.getCustomView() != null) {
                    currentTabHolder = new SupplyTabHolder(tab.getCustomView());
                    currentTabHolder.titleView.setText(tabTitles[i]);
                    currentTabHolder.titleView.setTextSize(15);
                    currentTabHolder.titleView.findViewById(R.id.iv_common_tab_indicator);
                    currentTabHolder.indicatorView.setBackgroundResource(0);
                    currentTabHolder.titleView.setTextColor(Color.parseColor("#333333"));
                    if (i == selectedIndex) {
                        currentTabHolder.titleView.setSelected(true);
                        currentTabHolder.titleView.setTextSize(15);

                        currentTabHolder.indicatorView.setBackgroundResource(R.drawable.shape_tab_indicator);
                        currentTabHolder.titleView.setTextColor(getResources().getColor(R.color.color_main));
                    }
                }
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final View view = tab.getCustomView();
                if (view != null) {
                    currentTabHolder = new SupplyTabHolder(tab.getCustomView());
                    currentTabHolder.titleView.setSelected(true);
                    currentTabHolder.titleView.setTextSize(15);

                    int position = tab.getPosition();
                    currentTabHolder.titleView.setTextColor(getResources().getColor(R.color.color_main));
                    currentTabHolder.indicatorView.setBackgroundResource(R.drawable.shape_tab_indicator);
                    // All other tabs switch to grey text and lose the indicator, leaving one
                    // highlighted tab.
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        if (i != position) {
                            TabLayout.Tab tmpTab = tabLayout.getTabAt(i);
                            if (tmpTab != null && tmpTab.getCustomView() != null) {
                                currentTabHolder = new SupplyTabHolder(tmpTab.getCustomView());
                                currentTabHolder.titleView.setTextColor(getResources().getColor(R.color.color_greytext));
                                currentTabHolder.titleView.setTextSize(15);
                                currentTabHolder.indicatorView.setBackgroundResource(0);
                            }
                        }
                    }

                    if (viewPager != null) {
                        // Passing false jumps to the page without a smooth scroll.
                        viewPager.setCurrentItem(position, false);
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

    public final void initViewPager() {
        // The bottom bar is only looked up here; it keeps its layout visibility until
        // showBottomView is called.
        bottomView = findViewById(R.id.llayout_common_whitebottom);
        pagerAdapter = new SupplyPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.vp_purchase_my);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout) findViewById(R.id.tabs_purchase_my);
        tabLayout.setupWithViewPager(viewPager);
        initTabViews();
        viewPager.setCurrentItem(0);
        findViewById(R.id.btn_my_supply_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the code onActivityResult checks for.
                startActivityForResult(new Intent(MySupplyActivity.this, ProductAddActivity.class), 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the publish screen triggers a refresh, and only for the
        // page currently shown.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (pagerAdapter != null && viewPager != null) {
                try {
                    int position = viewPager.getCurrentItem();
                    // FragmentPagerAdapter.instantiateItem returns the fragment already added for
                    // that position and creates one only if none exists, so this reaches the
                    // visible page rather than a new copy.
                    SupplyBaseFragment fragment = (SupplyBaseFragment)pagerAdapter.instantiateItem(viewPager, position);
                    if (fragment != null) {
                        fragment.refreshAfterPublish();
                    }
                } catch (Exception e) {
                    // A failed cast or lookup is printed and otherwise ignored, and the list stays
                    // as it was.
                    e.printStackTrace();
                }

            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_supply);

        initTitleBar();
        initViewPager();

        afterInit();
    }

    public final void afterInit() {

    }

    public void setSupplierInfoBean(SupplierInfoBean supplierInfoBean) {
        this.supplierInfoBean = supplierInfoBean;
    }

    public void showBottomView() {
        // Does nothing if called before initViewPager has found the bar.
        if (bottomView != null) {
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    public static class SupplyPagerAdapter extends FragmentPagerAdapter {

        public SupplyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public SupplyBaseFragment getItem(int position) {
            // position%4 equals position for the four pages. Tab 0 gets code 0, tab 1 code 3, tab
            // 2 code 1 and tab 3 code 2, each passed through SupplyBaseFragment.newInstance.
            switch(position%4){
                case 0:
                    return SupplyBaseFragment.newInstance(0);
                case 1:
                    return SupplyBaseFragment.newInstance(3);
                case 2:
                    return SupplyBaseFragment.newInstance(1);
                default:
                    return  SupplyBaseFragment.newInstance(2);
            }
        }

        @Override
        public int getCount() {
            return getTabTitles().length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index within the four titles for any non-negative position.
            return getTabTitles()[position % getTabTitles().length];
        }
    }

    public static class SupplyTabHolder {
        public ImageView indicatorView;
        public TextView titleView;

        /**
         * A field is null if the given view lacks the matching id.
         */
        public SupplyTabHolder(View view) {
            titleView = view.findViewById(R.id.tv_common_tab_title);
            indicatorView = view.findViewById(R.id.iv_common_tab_indicator);
        }
    }

}
