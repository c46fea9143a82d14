/*
 * Hosts a two-page ViewPager with a TabLayout that switches between a MonitorOwnerFragment and a
 * MonitorAgentFragment, under a spacer view sized to the system status bar. onCreateView inflates
 * the layout once and keeps it in rootView, so the pages, adapter and tab link are built only on
 * the first call and later calls return the same view. initViews must run before initTabs, because
 * initTabs reads titles and the tabs that setupWithViewPager creates from the adapter. A
 * tab-selection listener restyles every tab's custom view and moves the pager. The add icon opens
 * MonitorAddActivity for a result.
 */
package cn.jalmerel.bidding.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.GyFragmentPagerAdapter;
import cn.jalmerel.bidding.monitor.MonitorAddActivity;
import cn.jalmerel.bidding.monitor.MonitorAgentFragment;
import cn.jalmerel.bidding.monitor.MonitorOwnerFragment;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class JianCeFragment extends Fragment implements View.OnClickListener {

    public MainActivity activity;
    public View rootView;

    public ViewPager viewPager;

    public TabLayout tabLayout;

    /**
     * fragments and titles are parallel lists: index i of each becomes page i of the pager and tab
     * i of the TabLayout, so they must keep the same length and order.
     */
    public List<Fragment> fragments;
    public List<String> titles;
    public GyFragmentPagerAdapter pagerAdapter;
    /**
     * A scratch holder that is reassigned for each tab being styled, so after initTabs or a
     * selection it refers to whichever tab was styled last, not necessarily the selected one.
     */
    public TabViewHolder selectedTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a MainActivity; any other host throws
        // ClassCastException here.
        activity = (MainActivity) getActivity();

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing rootView means the pager, adapter and tab setup run only once, even if the
        // framework asks for the view again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_jian_ce, container, false);

            initViews(rootView);
            initLayout();

            rootView.setTag(rootView);
        } else {
            rootView.getTag();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void initLayout() {


    }

    public final void initViews(View v) {
        // The spacer's height is set to the status bar height so that content starts below the bar
        // once initImmersionBar makes the page full screen.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        View statusViewImg = v.findViewById(R.id.status_view_img);
        ViewGroup.LayoutParams layoutParams = statusViewImg.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusViewImg.setLayoutParams(layoutParams);
        initImmersionBar();

        viewPager =  v.findViewById(R.id.viewPager);
        tabLayout = v.findViewById(R.id.tabs);
        View imgAdd = v.findViewById(R.id.imgMonitorAdd);

        imgAdd.setOnClickListener(this);

        fragments = new ArrayList<>();
        // The owner page is given a reference to this fragment; the agent page is created without
        // one.
        fragments.add(MonitorOwnerFragment.newInstance(this));
        fragments.add(new MonitorAgentFragment());
        titles = new ArrayList<>();
        titles.add("我监控的");
        titles.add("推荐");

        // getChildFragmentManager makes the pages children of this fragment, so their lifecycle
        // follows it.
        pagerAdapter = new GyFragmentPagerAdapter(fragments, titles, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, using the adapter's titles, so
        // getTabAt in initTabs only finds tabs after this call.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

        initTabs();

    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public final void initTabs() {
        selectedTab = null;
        // Each tab gets the custom layout and is first styled as unselected (no indicator, grey
        // bold text). Tab 0 is then restyled as selected, matching setCurrentItem(0) in initViews.
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.custom_load_tab_view);
                if (tab.getCustomView() != null) {
                    selectedTab = new TabViewHolder(tab.getCustomView());
                    selectedTab.title.setText(titles.get(i));
                    selectedTab.title.findViewById(R.id.indicator);
                    selectedTab.indicator.setBackgroundResource(0);
                    selectedTab.title.setTextColor(Color.parseColor("#666666"));
                    selectedTab.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    if (i == 0) {
                        selectedTab.title.setSelected(true);

                        selectedTab.title.setTextSize(16);
                        selectedTab.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        selectedTab.indicator.setBackgroundResource(R.drawable.bg_round_tab_selected);
                        selectedTab.title.setTextColor(this.getResources().getColor(R.color.blue));

                    }
                }
            }
        }

        // The listener is added after the initial styling, so it only reacts to selections made
        // from this point on.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            // Holds the index of the most recently selected tab; it belongs to this listener
            // instance alone.
            public int selectedPosition;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    selectedTab = new TabViewHolder(tab.getCustomView());
                    selectedTab.title.setSelected(true);

                    selectedTab.title.setTextSize(16);
                    selectedTab.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    selectedPosition = tab.getPosition();
                    selectedTab.title.setTextColor(JianCeFragment.this.getResources().getColor(R.color.blue));

                    selectedTab.indicator.setBackgroundResource(R.drawable.bg_round_tab_selected);
                    // This loop resets every other tab to the unselected style, so the look of
                    // unselected tabs does not depend on onTabUnselected.
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        if (i != selectedPosition) {
                            TabLayout.Tab tabU = tabLayout.getTabAt(i);
                            if (tabU != null) {
                                if (tabU.getCustomView() != null) {
                                    selectedTab = new TabViewHolder(tabU.getCustomView());
                                    selectedTab.title.setTextColor(JianCeFragment.this.getResources().getColor(R.color.text_primary));

                                    selectedTab.title.setTextSize(16);
                                    selectedTab.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                    selectedTab.indicator.setBackgroundResource(0);
                                }
                            }
                        }
                    }

                    // Passing false jumps straight to the page with no scroll animation; with two
                    // pages, tapping tab 1 shows page 1 at once.
                    if (viewPager != null)
                        viewPager.setCurrentItem(selectedPosition, false);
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
     * Looks up the title text and the indicator image inside one tab's custom view. A new holder
     * is built each time a tab is styled, so the holder keeps no state between calls.
     */
    public static class TabViewHolder {
        public TextView title;
        public ImageView indicator;


        public TabViewHolder(View view) {
            title = view.findViewById(R.id.text);
            indicator = view.findViewById(R.id.indicator);
        }
    }


    /**
     * Lets content draw under transparent system bars with dark navigation icons, bound to the
     * status_view_img spacer that initViews has already sized.
     */
    public void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .statusBarView(R.id.status_view_img)//带沉浸式状态栏的无虚拟键时需要，这里填写状态栏view的id
                .transparentNavigationBar()
                .navigationBarDarkIcon(true)//当前页面虚拟按键图标设置为黑色
                .fullScreen(true)
                .init();
    }

    @Override
    public void onClick(View v) {
        // The intent carries an extra of 0 keyed by MonitorAddActivity's simple class name.
        // MONITOR_ADD_CODE identifies the result when it comes back to this fragment.
        if (R.id.imgMonitorAdd == v.getId()) {
            startActivityForResult(new Intent(getActivity(), MonitorAddActivity.class)
                    .putExtra(MonitorAddActivity.class.getSimpleName(), 0), MonitorAddActivity.MONITOR_ADD_CODE);
        }

    }
}
