/*
 * Shows the user's orders as two swipeable pages under a title bar, with tabs that restyle
 * themselves on selection and a title-bar action that opens a two-choice bottom dialog leading to
 * BillOpenActivity. onCreate reads the launch flag, then builds the title bar and then the pager;
 * the flag must be read first because initViewPager uses it to pick the start page.
 * OrderPagerAdapter creates one OrderLeftFragment per page, and initTabs gives each tab a custom
 * view and then keeps the highlight in sync through a selection listener. The static tabTitles
 * array sets the page count, the tab count and the page titles together.
 */
package cn.jalmerel.bidding.user;

import android.content.Intent;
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
import cn.jalmerel.bidding.fragment.UserFragment;
import cn.jalmerel.bidding.views.bottomdialog.BottomListDialog;

import com.google.android.material.tabs.TabLayout;

public class UserOrderListActivity extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * The length of this array is the single source for the adapter's page count, the initTabs
     * loop bound and getPageTitle, so adding an entry adds a page, a tab and a title together.
     */
    public static final String[] tabTitles = new String[]{"\u5df2\u652f\u4ed8", "\u672a\u652f\u4ed8"};
    public String launchFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_order_list);
        // Null when the caller passed no "flag" extra; initViewPager handles that case by staying
        // on page 0.
        launchFlag = getIntent().getStringExtra("flag");
        initTitleBar();
        initViewPager();
    }


    public final void initTitleBar() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("\u6211\u7684\u8ba2\u5355");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView tv_commit = findViewById(R.id.tv_commit);
        tv_commit.setVisibility(View.VISIBLE);
        tv_commit.setText("\u5f00\u7968");
        // The right-hand title-bar text is hidden unless made visible here; tapping it opens the
        // bottom dialog built in showActionDialog.
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showActionDialog();
            }
        });
    }

    public final void initViewPager() {
        OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        viewPager = this.findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        tabLayout = this.findViewById(R.id.tab);
        tabLayout.setupWithViewPager(viewPager);
        // Only a flag equal to UserFragment's simple class name starts on page 1, the second tab;
        // null or any other value stays on page 0. This runs before initTabs so the initial
        // highlight lands on the page actually shown.
        if (launchFlag != null && launchFlag.equals(UserFragment.class.getSimpleName())) {
            viewPager.setCurrentItem(1);
        }
        initTabs();
    }

    /**
     * Reused for every tab being styled, so after initTabs or the listener it refers to whichever
     * tab was handled last, not necessarily the selected one.
     */
    public TabViewHolder selectedTabHolder;

    public final void initTabs() {
        selectedTabHolder = null;
        // A tab or custom view that comes back null is skipped, leaving that tab with its default
        // look.
        for (int index = 0; index < tabTitles.length; index++) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab == null) {
                continue;
            }
            tab.setCustomView(R.layout.category_tab_layout);
            if (tab.getCustomView() == null) {
                continue;
            }

            selectedTabHolder = new TabViewHolder(tab.getCustomView());
            selectedTabHolder.titleView.setText(tabTitles[index]);
            selectedTabHolder.titleView.findViewById(R.id.icon_iv);
            selectedTabHolder.iconView.setBackgroundResource(0);
            // Every tab first gets the unselected look (grey, bold, no icon); only the tab
            // matching the pager's current item is then switched to the highlighted look below.
            selectedTabHolder.titleView.setTextColor(Color.parseColor("#666666"));

            selectedTabHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            if (index == viewPager.getCurrentItem()) {
                selectedTabHolder.titleView.setSelected(true);
                selectedTabHolder.titleView.setTextSize(16);
                selectedTabHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                selectedTabHolder.iconView.setBackgroundResource(R.drawable.clasic_selected_icon);
                selectedTabHolder.titleView.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }

        // The first selection change after setup restyles all tabs; reselecting the current tab
        // does nothing because onTabReselected is empty.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public int selectedPosition;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                // The tapped tab receives the highlighted style: selected state, primary colour
                // and the selected icon. The loop below then resets every other tab.
                selectedTabHolder = new TabViewHolder(tab.getCustomView());
                selectedTabHolder.titleView.setSelected(true);
                selectedTabHolder.titleView.setTextSize(16);
                selectedTabHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                selectedPosition = tab.getPosition();
                selectedTabHolder.titleView.setTextColor(getResources().getColor(R.color.colorPrimary));
                selectedTabHolder.iconView.setBackgroundResource(R.drawable.clasic_selected_icon);
                // Each non-selected tab is reset to colorText with no icon, so exactly one tab
                // shows the icon after a selection. With two tabs and position 1 selected, only
                // index 0 is reset.
                for (int i = 0; i < getTabLayout().getTabCount(); i++) {
                    if (i != selectedPosition) {
                        TabLayout.Tab tabNormal = getTabLayout().getTabAt(i);
                        if (tabNormal == null) {
                            continue;
                        }
                        if (tabNormal.getCustomView() == null) {
                            continue;
                        }
                        selectedTabHolder = new TabViewHolder(tabNormal.getCustomView());
                        selectedTabHolder.titleView.setTextColor(getResources().getColor(R.color.colorText));
                        selectedTabHolder.titleView.setTextSize(16);
                        selectedTabHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        selectedTabHolder.iconView.setBackgroundResource(0);
                    }
                }
                if (getViewPager() != null) {
                    // Passing false switches pages without the smooth-scroll animation.
                    getViewPager().setCurrentItem(selectedPosition, false);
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

    public ViewPager getViewPager() {
        return viewPager;
    }


    public TabLayout getTabLayout() {
        return tabLayout;
    }


    public static String[] getTabTitles() {
        return tabTitles;
    }

    /**
     * Wraps the title and icon views found in the inflated category_tab_layout. Each new holder
     * repeats the lookups, so holders are not cached per tab.
     */
    public static class TabViewHolder {

        public TextView titleView;
        public ImageView iconView;

        public TabViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.title);
            iconView = (ImageView) view.findViewById(R.id.icon_iv);
        }
    }


    public final void showActionDialog() {
        BottomListDialog dialog = new BottomListDialog();
        dialog.setTitle("\u9009\u62e9\u64cd\u4f5c\u7c7b\u578b");
        dialog.setDataList(new String[]{"\u7533\u8bf7\u53d1\u7968", "\u5f00\u7968\u8bb0\u5f55"});
        dialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Row 0 opens BillOpenActivity with no extras; any other row adds an int extra of
                // 1 keyed by BillOpenActivity's simple name, which the target can use to tell the
                // two entries apart.
                if (position == 0) {
                    startActivity(new Intent(getApplicationContext(), BillOpenActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), BillOpenActivity.class).putExtra(BillOpenActivity.class.getSimpleName(), 1));
                }
            }
        });
        dialog.show(this.getSupportFragmentManager());
    }

    public class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return getTabTitles().length;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment whose "type" argument is 200 for page 0 and 0 for every other
            // page. FragmentPagerAdapter calls this only when the FragmentManager does not already
            // hold the page's fragment.
            Fragment fragment = new OrderLeftFragment();
            Bundle data = new Bundle();
            if (position == 0) {
                data.putInt("type", 200);
            } else {
                data.putInt("type", 0);
            }
            fragment.setArguments(data);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the array; for example, position 3 with two titles
            // gives 3 % 2 = 1.
            return getTabTitles()[position % getTabTitles().length];
        }
    }
}
