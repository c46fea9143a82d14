/*
 * Shows the user's browsing history as six swipeable pages under a scrollable TabLayout. The
 * starting page comes from an int intent extra keyed by this class's simple name. initTabs gives
 * every tab a custom view and styles the tab at that starting page as selected. A listener then
 * restyles all tabs and moves the pager on each selection. The adapter maps page positions to
 * history fragments, and TITLES supplies both the page count and the tab labels.
 */
package cn.jalmerel.bidding.user;

import android.graphics.Color;
import android.graphics.Typeface;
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
import cn.jalmerel.bidding.user.footprint.AuctionFootprintFragment;
import cn.jalmerel.bidding.user.footprint.BiddingFootprintFragment;
import cn.jalmerel.bidding.user.footprint.EnterpriseFootprintFragment;
import cn.jalmerel.bidding.user.footprint.PredictionFootprintFragment;
import cn.jalmerel.bidding.user.footprint.PropertyFootprintFragment;
import cn.jalmerel.bidding.user.footprint.ProposedFootprintFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.Tab;

public class MyFootprintActivity extends BaseActivity {

    public ViewPager               viewPager;
    public TabLayout               tabLayout;
    /**
     * Not assigned, so it is 0, the bidding tab. COMPANY_PAGE_CODE 3 matches the company tab,
     * which EnterpriseFootprintFragment fills.
     */
    public static int              BIDDING_PAGE_CODE;
    public static int              COMPANY_PAGE_CODE = 3;
    /**
     * Index of the page to open first; it is read from the intent in onCreate.
     */
    public int                     initialPage       = 0;
    /**
     * The order must match getItem: 0 bidding, 1 proposed, 2 prediction, 3 company, 4 auction, 5
     * property.
     */
    public static String[]         TITLES            =
                                                             new String[] { "标讯", "拟建项目", "商机预测", "公司", "拍卖", "产权交易" };
    public FootprintTabHolder selectedHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_footprint);
        // Defaults to 0 when the extra is absent. The value is not range-checked here.
        initialPage = getIntent().getIntExtra(MyFootprintActivity.class.getSimpleName(), 0);
        initTitleBar();
        initViewPager();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void initTitleBar() {
        TextView title = (TextView) findViewById(R.id.title_tv);
        title.setText("我的足迹");

        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void initViewPager() {
        FootprintPagerAdapter adapter = new FootprintPagerAdapter(getSupportFragmentManager());
        viewPager = ((ViewPager) findViewById(R.id.view_pager));
        viewPager.setAdapter(adapter);
        tabLayout = ((TabLayout) findViewById(R.id.tab_layout));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Moves the pager before initTabs, so the tab that initTabs highlights is the page
        // actually shown. ViewPager clamps out-of-range items, but initTabs highlights no tab for
        // them. For example, 9 shows page 5 with no tab styled as selected.
        viewPager.setCurrentItem(initialPage);
        initTabs();
    }

    public final void initTabs() {
        selectedHolder = null;
        for (int index = 0; index < TITLES.length; index++) {
            final Tab tab = tabLayout.getTabAt(index);
            if (tab != null) {
                // Replaces the default tab view with tab_indicator_layout, so the holder can find
                // the title and indicator views.
                tab.setCustomView(R.layout.tab_indicator_layout);
                if (tab.getCustomView() != null) {
                    selectedHolder = new FootprintTabHolder(tab.getCustomView());
                    selectedHolder.titleTv.setText(TITLES[index]);
                    View tabView_ = selectedHolder.titleTv.findViewById(R.id.indicator_iv);
                    // Default unselected look: no indicator background, #666666 text, bold.
                    selectedHolder.indicatorIv.setBackgroundResource(0);
                    selectedHolder.titleTv.setTextColor(Color.parseColor("#666666"));
                    selectedHolder.titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // The initial selection follows the intent extra, not always tab 0.
                    if (index == initialPage) {
                        selectedHolder.titleTv.setSelected(true);
                        // Selected and unselected tabs share size 16 and bold, so only the colour
                        // and the indicator tell them apart.
                        selectedHolder.titleTv.setTextSize(16);
                        selectedHolder.titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        selectedHolder.indicatorIv.setBackgroundResource(R.drawable.tab_indicator_selected_shape);
                        selectedHolder.titleTv.setTextColor(getResources().getColor(R.color.text_blue));
                    }
                }
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            // Keeps the position of the tab chosen last; the reset loop and the pager call both
            // read it.
            private int position;

            @Override
            public void onTabSelected(Tab tab) {
                if (tab.getCustomView() != null) {
                    selectedHolder = new FootprintTabHolder(tab.getCustomView());
                    selectedHolder.titleTv.setSelected(true);
                    selectedHolder.titleTv.setTextSize(16);
                    selectedHolder.titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    position = tab.getPosition();
                    selectedHolder.titleTv.setTextColor(getResources().getColor(R.color.text_blue));
                    selectedHolder.indicatorIv.setBackgroundResource(R.drawable.tab_indicator_selected_shape);
                    // Resets every tab except the chosen one. For example, choosing position 3 of
                    // 6 restyles tabs 0, 1, 2, 4 and 5 to gray with no indicator.
                    for (int i = 0; i < getTabLayout(MyFootprintActivity.this).getTabCount(); i++) {
                        if (i != position) {
                            Tab unSelectedTab = getTabLayout(MyFootprintActivity.this).getTabAt(i);
                            if (unSelectedTab != null) {
                                if (unSelectedTab.getCustomView() != null) {
                                    selectedHolder = new FootprintTabHolder(unSelectedTab.getCustomView());
                                    selectedHolder.titleTv.setTextColor(getResources().getColor(R.color.gray_text));
                                    selectedHolder.titleTv.setTextSize(16);
                                    selectedHolder.titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                    selectedHolder.indicatorIv.setBackgroundResource(0);
                                }
                            }
                        }
                    }
                    if (getViewPager(MyFootprintActivity.this) != null) {
                        // Passing false switches pages without the smooth scroll animation.
                        getViewPager(MyFootprintActivity.this).setCurrentItem(position, false);
                    }
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });

    }

    public final void initData() {
    }

    public static class FootprintPagerAdapter extends FragmentPagerAdapter {

        public FootprintPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return getTitles().length;
        }

        /**
         * Called by FragmentPagerAdapter when it needs the fragment for a page position.
         */
        @Override
        public Fragment getItem(int position) {
            if (3 == position) {
                return new EnterpriseFootprintFragment();
            }
            else if (2 == position) {
                return new PredictionFootprintFragment();
            }
            else if (1 == position) {
                return new ProposedFootprintFragment();
            }
            else if (position == 4) {
                return new AuctionFootprintFragment();
            }
            else if (5 == position) {
                return new PropertyFootprintFragment();
            }
            // Position 0, and any position not matched above, gets the bidding history fragment.
            return new BiddingFootprintFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside TITLES. For example, position 8 gives 8 % 6 = 2,
            // the prediction title.
            return getTitles()[position % getTitles().length];
        }
    }

    /**
     * Wraps the title text and indicator image found inside one tab's custom view.
     */
    public static class FootprintTabHolder {

        public TextView  titleTv;
        public ImageView indicatorIv;

        public FootprintTabHolder(View view) {
            titleTv = (TextView) view.findViewById(R.id.tab_title_tv);
            indicatorIv = (ImageView) view.findViewById(R.id.indicator_iv);
        }
    }

    public static TabLayout getTabLayout(MyFootprintActivity myFootprintActivity) {
        return myFootprintActivity.tabLayout;
    }

    public static ViewPager getViewPager(MyFootprintActivity myFootprintActivity) {
        return myFootprintActivity.viewPager;
    }

    public static String[] getTitles() {
        return TITLES;
    }

}
