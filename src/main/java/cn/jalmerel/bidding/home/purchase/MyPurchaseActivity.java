/*
 * Shows the user's purchases in four status tabs over a ViewPager. onCreate sets the layout, wires
 * the back button and then calls initViewPager. That method binds a PurchasePagerAdapter, lets
 * TabLayout build tabs from the page titles, and only then has initTabViews give each tab a custom
 * view. Each page is a new PurchaseBaseFragment whose arguments carry a status code chosen by tab
 * position. Selecting a tab restyles every tab's custom view and moves the pager without
 * animation.
 */
package cn.jalmerel.bidding.home.purchase;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;

import com.google.android.material.tabs.TabLayout;

/**
 * 我的采购
 */


public class MyPurchaseActivity extends BaseActivity {
    /**
     * Read by getCount and getPageTitle, so its length sets the number of pages and its order sets
     * the tab labels.
     */
    public static final String[] tabTitles ={"全部","未通过","审核中","已通过"};

    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Not assigned in this class, so it stays 0 and tab 0 gets the selected style; the int loop
     * index is widened to double for the comparison.
     */
    public double selectedIndex;
    /**
     * Scratch holder reused for each tab; after either loop it refers to whichever tab was styled
     * last, not necessarily the selected one.
     */
    public PurchaseTabHolder currentTabHolder;

    public static String[] getTabTitles() {
        return tabTitles;
    }

    public final void initTitleBar() {
        TextView titleTV = (TextView) findViewById(R.id.tv_common_title);
        titleTV.setText("我的采购");
        findViewById(R.id.iv_common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Must run after setupWithViewPager, since only then do tabs exist to receive custom views;
     * getTabAt returns null for a missing tab and such tabs are skipped.
     */
    public final void initTabViews() {
        currentTabHolder = null;
        for (int i = 0; i < tabTitles.length; i ++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.layout_tab_common);
                if (tab.getCustomView() != null) {
                    currentTabHolder = new PurchaseTabHolder(tab.getCustomView());
                    currentTabHolder.titleView.setText(tabTitles[i]);
                    currentTabHolder.titleView.setTextSize(15);
                    currentTabHolder.titleView.findViewById(R.id.iv_common_tab_indicator);
                    // Every tab starts with no indicator and dark text; the block below then marks
                    // only the tab at selectedIndex.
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
                    // Holders are rebuilt from the custom views on every selection, so no per-tab
                    // state is kept between selections.
                    currentTabHolder = new PurchaseTabHolder(tab.getCustomView());
                    currentTabHolder.titleView.setSelected(true);
                    currentTabHolder.titleView.setTextSize(15);

                    int position = tab.getPosition();
                    currentTabHolder.titleView.setTextColor(getResources().getColor(R.color.color_main));
                    currentTabHolder.indicatorView.setBackgroundResource(R.drawable.shape_tab_indicator);
                    // Every other tab gets grey text and no indicator, so exactly one tab looks
                    // selected afterwards; this grey differs from the initial #333333.
                    for (int i = 0 ; i< tabLayout.getTabCount(); i ++) {
                        if (i != position) {
                            TabLayout.Tab tmpTab = tabLayout.getTabAt(i);
                            if (tmpTab != null && tmpTab.getCustomView() != null) {
                                currentTabHolder = new PurchaseTabHolder(tmpTab.getCustomView());
                                currentTabHolder.titleView.setTextColor(getResources().getColor(R.color.color_greytext));
                                currentTabHolder.titleView.setTextSize(15);
                                currentTabHolder.indicatorView.setBackgroundResource(0);
                            }
                        }
                    }

                    if (viewPager != null) {
                        // Passing false switches the page without a smooth scroll.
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
        final PurchasePagerAdapter adapter = new PurchasePagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.vp_purchase_my);
        viewPager.setAdapter(adapter);

        tabLayout = (TabLayout) findViewById(R.id.tabs_purchase_my);
        tabLayout.setupWithViewPager(viewPager);
        initTabViews();
        // Page 0 is shown first, matching the tab that is styled as selected by default.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_purchase);

        initTitleBar();
        initViewPager();
    }

    /**
     * Looks up the title and indicator in a layout_tab_common view; a field is null if the view
     * lacks that id.
     */
    public static class PurchaseTabHolder {
        public ImageView indicatorView;
        public TextView titleView;

        public PurchaseTabHolder(View view) {
            titleView = view.findViewById(R.id.tv_common_tab_title);
            indicatorView = view.findViewById(R.id.iv_common_tab_indicator);
        }
    }

    public static class PurchasePagerAdapter extends FragmentPagerAdapter {

        public PurchasePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return getTabTitles().length;
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment on each call; FragmentPagerAdapter asks for one only when that page's
            // fragment is not already in the manager.
            Fragment fragment = new PurchaseBaseFragment();
            Bundle bundle = new Bundle();
            // getCount is 4, so position%4 equals position. Under the fragment's simple class
            // name, tab 0 stores code 0, tab 1 code 3, tab 2 code 1 and tab 3 (the default case)
            // code 2, so tab order and code order differ.
            switch(position%4){
                case 0:
                    bundle.putInt(PurchaseBaseFragment.class.getSimpleName(),0);
                    break;
                case 1:
                    bundle.putInt(PurchaseBaseFragment.class.getSimpleName(),3);
                    break;
                case 2:
                    bundle.putInt(PurchaseBaseFragment.class.getSimpleName(),1);
                    break;
                default:
                    bundle.putInt(PurchaseBaseFragment.class.getSimpleName(),2);
                    break;
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index within the four titles for any non-negative position.
            return getTabTitles()[position % getTabTitles().length];
        }


    }
}
