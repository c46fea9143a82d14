/*
 * Shows the user's followed items in five swipeable pages, with a scrollable TabLayout above them.
 * The tabs come from setupWithViewPager, and each tab's title comes from TITLES through the
 * adapter. initTabs gives every tab a custom view and styles the first tab as selected. It then
 * adds a listener that restyles all tabs and moves the pager whenever a tab is selected. When
 * biddingWeChat has been set, onResume asks for a user-info refresh once and then clears the flag.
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

import app.ui.callback.UserCheckView;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.user.attention.AttentionAuctionFragment;
import cn.jalmerel.bidding.user.attention.AttentionBiddingFragment;
import cn.jalmerel.bidding.user.attention.AttentionPredictionFragment;
import cn.jalmerel.bidding.user.attention.AttentionPropertyFragment;
import cn.jalmerel.bidding.user.attention.AttentionProposedFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.Tab;

import org.greenrobot.eventbus.EventBus;

public class MyAttentionActivity extends BaseActivity {

    public ViewPager        viewPager;
    public TabLayout        tabLayout;
    /**
     * The index order must match getItem: 0 bidding, 1 proposed, 2 prediction, 3 auction, 4
     * property. getCount uses this array's length, so a new title adds a page, and that page falls
     * back to AttentionBiddingFragment unless getItem also handles its position.
     */
    public static String[]  TITLES       =
                                                  new String[] { "标讯", "拟建项目", "商机预测", "拍卖", "产权交易" };
    /**
     * Reassigned for each tab view that is styled. After a styling pass it holds the holder built
     * last, which is not always the selected tab.
     */
    public AttentionTabHolder selectedHolder;

    /**
     * Set from outside through setBiddingWeChat and used up by the next onResume.
     */
    public boolean          biddingWeChat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);

        initTitleBar();
        initViewPager();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (biddingWeChat) {
            // The refresh gets a view whose showToast does nothing, so no refresh message reaches
            // the user. checkUserInfo only posts the event.
            GyApplication.instance.updateUserInfoFromHttp(new UserCheckView() {
                @Override
                public void checkUserInfo() {
                    // event code 24 is posted once the user info has been refreshed
                    EventBus.getDefault().post(24);
                }

                @Override
                public void showToast(String info) {
                }
            });
            // Cleared right after the request starts, so later resumes skip the refresh until the
            // flag is set again.
            biddingWeChat = false;
        }
    }

    public final void initTitleBar() {
        TextView title = (TextView) findViewById(R.id.title_tv);
        title.setText("关注");

        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void initViewPager() {
        AttentionPagerAdapter adapter = new AttentionPagerAdapter(getSupportFragmentManager());
        viewPager = ((ViewPager) findViewById(R.id.view_pager));
        viewPager.setAdapter(adapter);
        tabLayout = ((TabLayout) findViewById(R.id.tab_layout));
        // setupWithViewPager builds one tab per adapter page. It must run before initTabs, because
        // getTabAt only returns tabs that exist.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        initTabs();
    }

    public final void initTabs() {
        selectedHolder = null;
        for (int index = 0; index < TITLES.length; index++) {
            final Tab tab = tabLayout.getTabAt(index);
            if (tab != null) {
                // Replaces the default tab view with tab_indicator_layout. The holder then looks
                // up that layout's title and indicator views.
                tab.setCustomView(R.layout.tab_indicator_layout);
                if (tab.getCustomView() != null) {
                    selectedHolder = new AttentionTabHolder(tab.getCustomView());
                    selectedHolder.titleTv.setText(TITLES[index]);
                    View tabView = selectedHolder.titleTv.findViewById(R.id.indicator_iv);
                    // Default unselected look: no indicator background, #666666 text, bold.
                    selectedHolder.indicatorIv.setBackgroundResource(0);
                    selectedHolder.titleTv.setTextColor(Color.parseColor("#666666"));
                    selectedHolder.titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // Tab 0 is styled as selected because the pager opens on page 0.
                    if (index == 0) {
                        selectedHolder.titleTv.setSelected(true);
                        // Selected and unselected tabs both use size 16 and bold, so only the text
                        // colour and the indicator show which tab is chosen.
                        selectedHolder.titleTv.setTextSize(16);
                        selectedHolder.titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        selectedHolder.indicatorIv.setBackgroundResource(R.drawable.tab_indicator_selected_shape);
                        selectedHolder.titleTv.setTextColor(getResources().getColor(R.color.text_blue));
                    }
                }
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            // Keeps the position of the tab chosen last; the loop and the pager call below both
            // read it.
            private int position;

            @Override
            public void onTabSelected(Tab tab) {
                if (tab.getCustomView() != null) {
                    selectedHolder = new AttentionTabHolder(tab.getCustomView());
                    selectedHolder.titleTv.setSelected(true);
                    selectedHolder.titleTv.setTextSize(16);
                    selectedHolder.titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    position = tab.getPosition();
                    selectedHolder.titleTv.setTextColor(getResources().getColor(R.color.text_blue));
                    selectedHolder.indicatorIv.setBackgroundResource(R.drawable.tab_indicator_selected_shape);
                    // Resets every tab except the chosen one. For example, choosing position 2 of
                    // 5 restyles tabs 0, 1, 3 and 4 to gray with no indicator.
                    for (int i = 0; i < getTabLayout(MyAttentionActivity.this).getTabCount(); i++) {
                        if (i != position) {
                            Tab unSelectedTab = getTabLayout(MyAttentionActivity.this).getTabAt(i);
                            if (unSelectedTab != null) {
                                if (unSelectedTab.getCustomView() != null) {
                                    selectedHolder = new AttentionTabHolder(unSelectedTab.getCustomView());
                                    selectedHolder.titleTv.setTextColor(getResources().getColor(R.color.gray_text));
                                    selectedHolder.titleTv.setTextSize(16);
                                    selectedHolder.titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                    selectedHolder.indicatorIv.setBackgroundResource(0);
                                }
                            }
                        }
                    }
                    if (getViewPager(MyAttentionActivity.this) != null) {
                        // Passing false switches pages without the smooth scroll animation.
                        getViewPager(MyAttentionActivity.this).setCurrentItem(position, false);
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

    public static class AttentionPagerAdapter extends FragmentPagerAdapter {

        public AttentionPagerAdapter(FragmentManager fm) {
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
            if (2 == position) {
                return new AttentionPredictionFragment();
            }
            else if (1 == position) {
                return new AttentionProposedFragment();
            }
            else if (3 == position) {
                return new AttentionAuctionFragment();
            }
            else if (4 == position) {
                return new AttentionPropertyFragment();
            }
            // Position 0, and any position not matched above, gets the bidding fragment.
            return new AttentionBiddingFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside TITLES. For example, position 7 gives 7 % 5 = 2,
            // the prediction title.
            return getTitles()[position % getTitles().length];
        }
    }

    /**
     * Wraps the title text and indicator image found inside one tab's custom view.
     */
    public static class AttentionTabHolder {

        public TextView  titleTv;
        public ImageView indicatorIv;

        public AttentionTabHolder(View view) {
            titleTv = (TextView) view.findViewById(R.id.tab_title_tv);
            indicatorIv = (ImageView) view.findViewById(R.id.indicator_iv);
        }
    }

    public static TabLayout getTabLayout(MyAttentionActivity myAttentionActivity) {
        return myAttentionActivity.tabLayout;
    }

    public static ViewPager getViewPager(MyAttentionActivity myAttentionActivity) {
        return myAttentionActivity.viewPager;
    }

    public static String[] getTitles() {
        return TITLES;
    }

    public boolean isBiddingWeChat() {
        return biddingWeChat;
    }

    public void setBiddingWeChat(boolean biddingWeChat) {
        this.biddingWeChat = biddingWeChat;
    }

}
