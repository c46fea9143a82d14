/*
 * Builds a two-page export preview. initPages creates the two ExportPreviewFragment pages and
 * their titles, gives both to the pager adapter, and links the TabLayout to the ViewPager. It then
 * calls initTabs and opens ExportPreviewDialog. initTabs puts a custom view on each tab, marks tab
 * 0 as selected, and adds a listener that restyles every tab and moves the pager whenever a tab is
 * selected. selectedTab is a scratch holder that is reassigned for each tab view it touches.
 */
package cn.jalmerel.bidding.subscribe;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.GyFragmentPagerAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.views.bottomdialog.ExportPreviewDialog;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ExportPreviewActivity extends BaseActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public GyFragmentPagerAdapter pagerAdapter;
    /**
     * Despite its name, after initTabs or any selection this holds whichever tab view was styled
     * last, not necessarily the selected one.
     */
    public TabViewHolder selectedTab;
    /**
     * fragments and titles must be the same length, because the adapter pairs them by index and
     * initTabs indexes titles by tab position.
     */
    public ArrayList<Fragment> fragments;
    public ArrayList<String> titles;

    public final void initTitleBar(){
        ((TextView)findViewById(R.id.title_name)).setText("预览数据");
        findViewById(R.id.title_left_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Must run after setupWithViewPager, which creates one tab per adapter title. Tabs that are
     * missing or have no custom view are skipped.
     */
    public final void initTabs() {
        selectedTab = null;
        for(int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab= tabLayout.getTabAt(i);
            if(tab == null)
                continue;
            tab.setCustomView(R.layout.tab_export_preview);
            if(tab.getCustomView() == null)
                continue;
            selectedTab = new TabViewHolder(tab.getCustomView());
            selectedTab.titleView.setText(titles.get(i));
            /*--------------------关键代码开始-----------------------*/
            selectedTab.titleView.findViewById(R.id.remove);
            // Each tab first gets the unselected look: grey bold text and no indicator background.
            // Tab 0 is then switched to blue at 16sp with the indicator drawable, matching the
            // pager's starting item 0.
            final TextView textView = selectedTab.titleView;
            final ImageView remove = selectedTab.indicatorView;
            remove.setBackgroundResource(0);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            if(i == 0) {
                textView.setSelected(true);
                textView.setTextSize(16);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                remove.setBackgroundResource(R.drawable.img_indicator_h);
                selectedTab.titleView.setTextColor(getResources().getColor(R.color.text_color_blue));
            }
            /*--------------------关键代码结束-----------------------*/
        }
        //这只viewpager改变动态加载的监听 这个和上面区别的地方就是 你上面点一下 下面的viewpager就切换到了你点的位置，但是如果你是左滑右滑呢？很明显，这样并不能改变tab的样式
        //所有这里再添加滑动切换的监听，这样tab就可以随着你的滑动而改变了。
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Remembers the index of the tab most recently selected, so the loop below can skip
            // it.
            public int pressedPosition;
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getCustomView() != null){
                    //这里获取tab每一个item的布局文件，然后初始化。
                    selectedTab = new TabViewHolder(tab.getCustomView());
                    selectedTab.titleView.setSelected(true);
                    selectedTab.titleView.setTextSize(16);
                    selectedTab.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // The position is recorded before the loop because that loop reassigns the tab
                    // parameter to each of the other tabs.
                    pressedPosition = tab.getPosition();
                    selectedTab.titleView.setTextColor(getResources().getColor(R.color.text_color_blue ));
                    selectedTab.indicatorView.setBackgroundResource(R.drawable.img_indicator_h);
                    //其余tab恢复为未选中的样式
                    for (int i=0;i<tabLayout.getTabCount();i++){
                        if(i!=pressedPosition){
                            tab = tabLayout.getTabAt(i);
                            if( tab != null && tab.getCustomView() != null) {
                                //这里获取tab每一个item的布局文件，然后初始化。
                                selectedTab = new TabViewHolder(tab.getCustomView());
                                selectedTab.titleView.setTextColor(getResources().getColor(R.color.text_color_black));
                                selectedTab.titleView.setTextSize(16);
                                selectedTab.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                //这里将下面的那个指示器取消
                                selectedTab.indicatorView.setBackgroundResource(0);
                            }
                        }
                    }
                    // Jumps to the page without animation. When the selection came from a swipe,
                    // the pager is already on that item.
                    if(viewPager != null)
                        viewPager.setCurrentItem(pressedPosition, false);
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
     * The order of steps matters here. The pager must have its adapter before setupWithViewPager
     * creates the tabs, and initTabs needs those tabs. The dialog is shown last, on top of the
     * finished pages.
     */
    public final void initPages() {
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.pager_title);

        fragments = new ArrayList<Fragment>();
        fragments.add(ExportPreviewFragment.newInstance(0));
        fragments.add(ExportPreviewFragment.newInstance(1));

        titles = new ArrayList<String>();
        titles.add("标准字段包");
        titles.add("高级字段包");
        pagerAdapter = new GyFragmentPagerAdapter(fragments,titles,getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        initTabs();
        showExportDialog();
    }

    public final void showExportDialog(){
        ExportPreviewDialog exportPreviewDialog = new ExportPreviewDialog();
        exportPreviewDialog.show(getSupportFragmentManager());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_preview);
        initTitleBar();
        initPages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Looks up a tab custom view's "title" text and its "remove" image, which is used as the
     * selection indicator.
     */
    public static class TabViewHolder{
        public TextView titleView;
        public ImageView indicatorView;

        public TabViewHolder(View view){
            titleView = view.findViewById(R.id.title);
            indicatorView = view.findViewById(R.id.remove);
        }}
}
