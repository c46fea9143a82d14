/*
 * Hosts the invoice screen: two pages in a ViewPager linked to a TabLayout whose tabs use a custom
 * view with a label and an indicator image. The first page shown comes from an int extra on the
 * launching intent. initTabs styles every tab once, and the selection listener it registers
 * restyles all tabs and moves the pager on each later selection. The header's extra button posts a
 * request and shows the returned URL in a bottom dialog.
 */
package cn.jalmerel.bidding.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.base.WebViwActivity;
import cn.jalmerel.bidding.bean.URLBean;
import cn.jalmerel.bidding.views.bottomdialog.BillDescriptionDialog;

import com.google.android.material.tabs.TabLayout;

import com.zhy.http.okhttp.OkHttpUtils;

public class BillOpenActivity extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Shared by the adapter and initTabs, so the length of this array fixes how many pages and
     * tabs exist, here two.
     */
    public static final String[] titles = new String[]{"发票申请", "发票记录"};

    public int selectedIndex;

    public final void loadInvoiceDescription() {
        ApiRequest request = new ApiRequest("/jrzb-pub/api/pubInfo/getPageInfo",
                new String[][]{{"type", "" + WebViwActivity.INVOICE_TYPE_CODE}});
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new NetCallback<URLBean>() {
            @Override
            public void onFail(String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(URLBean res, int id) {
                // A successful reply only opens the dialog when it carries content with a
                // non-empty URL; otherwise nothing is shown.
                if (res.getJsonContent() != null && !TextUtils.isEmpty(res.getJsonContent().getUrl())) {
                    GyApplication.instance.writeUserActionLog("19-1-0-0");
                    Bundle args = new Bundle();
                    // The URL is passed under the dialog class's simple name, so the dialog has to
                    // read its arguments with that same key.
                    args.putString(BillDescriptionDialog.class.getSimpleName(), res.getJsonContent().getUrl());
                    BillDescriptionDialog dialog = new BillDescriptionDialog();
                    dialog.setArguments(args);
                    dialog.show(getSupportFragmentManager());
                }
            }

        });
    }

    public final void initHeaderView() {
        TextView title = (TextView) findViewById(R.id.tv_title_content);
        title.setText("申请发票");

        findViewById(R.id.img_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tv_save_data = (TextView) findViewById(R.id.tv_save_data);
        tv_save_data.setText("开票说明");
        tv_save_data.setVisibility(View.VISIBLE);
        tv_save_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInvoiceDescription();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_open);

        initHeaderView();

        initViewPager();
    }

    /**
     * Static, so it holds no reference to the activity. Position 0 yields BillLeftFragment and any
     * other position yields BillRightFragment.
     */
    public static class TitlePagerAdapter extends FragmentPagerAdapter {

        public TitlePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new BillLeftFragment();
            }
            return new BillRightFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the array; with two titles, position 2 would map
            // to 0.
            return titles[position % titles.length];
        }
    }

    public TabViewHolder selectedHolder;

    /**
     * Must run after setupWithViewPager, which creates the tabs; before that getTabAt returns null
     * and no tab is styled.
     */
    public final void initTabs() {
        selectedHolder = null;
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.item_tab_text);
                if (tab.getCustomView() != null) {
                    // selectedHolder is reassigned for each tab, so after the loop it holds the
                    // views of the last tab processed, not necessarily the selected one.
                    selectedHolder = new TabViewHolder(tab.getCustomView());
                    //设置文字
                    selectedHolder.titleView.setText(titles[i]);
                    //设置文字大小
                    selectedHolder.titleView.setTextSize(15);
                    selectedHolder.titleView.findViewById(R.id.iv_tab_indicator);
                    // Each tab first gets the plain look, with no indicator and dark text, and
                    // only the tab at selectedIndex is then restyled as selected.
                    selectedHolder.indicatorView.setBackgroundResource(0);
                    selectedHolder.titleView.setTextColor(Color.parseColor("#333333"));
                    if (i == selectedIndex) {
                        selectedHolder.titleView.setSelected(true);
                        selectedHolder.titleView.setTextSize(15);
                        selectedHolder.indicatorView.setBackgroundResource(R.drawable.shape_main_indicator);
                        selectedHolder.titleView.setTextColor(getResources().getColor(R.color.LabelSelected));
                    }
                }
            }
        }
        // The unselect and reselect callbacks do nothing because each selection resets every other
        // tab itself.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Position of the latest selected tab, used to skip that tab when the others are
            // reset.
            public int selectedPosition;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    //选中tab标签
                    selectedHolder = new TabViewHolder(tab.getCustomView());
                    selectedHolder.titleView.setSelected(true);
                    selectedHolder.titleView.setTextSize(15);
                    selectedPosition = tab.getPosition();
                    selectedHolder.titleView.setTextColor(getResources().getColor(R.color.LabelSelected));
                    selectedHolder.indicatorView.setBackgroundResource(R.drawable.shape_main_indicator);
                    //其他没被选中的
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        if (i != selectedPosition) {
                            TabLayout.Tab t = tabLayout.getTabAt(i);
                            if (t != null && t.getCustomView() != null) {
                                selectedHolder = new TabViewHolder(t.getCustomView());
                                selectedHolder.titleView.setTextColor(getResources().getColor(R.color.font_black_9));
                                selectedHolder.titleView.setTextSize(15);
                                selectedHolder.indicatorView.setBackgroundResource(0);
                            }
                        }
                    }
                    if (viewPager != null) {
                        viewPager.setCurrentItem(selectedPosition, false);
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
     * Both ids must exist in the item_tab_text layout, or the fields stay null and the styling
     * code above throws.
     */
    public static class TabViewHolder {

        public TextView titleView;
        public ImageView indicatorView;

        public TabViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_label_text);
            indicatorView = (ImageView) view.findViewById(R.id.iv_tab_indicator);
        }
    }

    public final void initViewPager() {
        Intent intent = getIntent();
        // Callers must put the page index under this class's simple name; when the extra is
        // missing, the first page, 0, is used.
        selectedIndex = intent.getIntExtra(BillOpenActivity.class.getSimpleName(), 0);
        TitlePagerAdapter adapter = new TitlePagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.vp_bill);
        viewPager.setAdapter(adapter);
        tabLayout = (TabLayout) findViewById(R.id.tab_main);
        tabLayout.setupWithViewPager(viewPager);
        initTabs();
        // For a non-zero index, this page change selects the matching tab and fires the listener,
        // which restyles all tabs; for 0 the styling from initTabs already applies.
        viewPager.setCurrentItem(selectedIndex);
    }
}
