/*
 * Shows one company's contact details. bindViews wires the views, the tabs and the scroll paging,
 * then readGuidFromIntent takes the company guid from the launching Intent and posts it to the
 * enterprise detail endpoint. CompanyDetailsCallback stores the returned bean in company and calls
 * fillCompanyInfo, which fills the header, tag chips and phone line and only then calls
 * setupListView to build the contact data source and adapter. Until that callback has run,
 * contactsDataSource and adapter are null, so tab changes and refreshList do nothing. Each of the
 * three tabs maps to contacts type 1, 2 or 3 on both the data source and the adapter, followed by
 * a list reload, and reaching the bottom of the scroll view loads the next page.
 */
package cn.jalmerel.bidding.home.sort;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.auction.ContactDataSource;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.ContactsAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.CompanyDetailsBean;
import cn.jalmerel.bidding.bean.home.BidUnitTypeListDTO;
import cn.jalmerel.bidding.user.BuyVipActivity;
import cn.jalmerel.bidding.views.RollScrollView;
import cn.jalmerel.bidding.views.bottomdialog.ContactDialog;
import cn.jalmerel.bidding.views.bottomdialog.MemberPayDialog;
import cn.jalmerel.bidding.views.listener.OnCancelClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.os.Handler;
import app.net.callback2.NetCallback;
import app.ui.listener.ContactsLoadingTask;
import app.ui.listener.ContactsRefreshTask;
import cn.jalmerel.bidding.bean.company.CompanyDetailsRoot;
import okhttp3.Request;
import okhttp3.Call;

public class ContactsDetailsActivity extends BaseActivity implements View.OnClickListener {
    public TextView companyNameText;
    public LinearLayout tagLayout;
    public TextView operNameText;
    public TextView registCapiText;
    public TextView startDateText;
    public TextView phoneText;
    public TabLayout tabLayout;
    public RollScrollView scrollLayout;
    public ListView listView;
    /**
     * Filled from the company bean in fillCompanyInfo; only its first entry is shown in phoneText.
     */
    public List<String> telephoneList;
    /**
     * Drives the ListView's refresh and paging; its adapter and data source are attached later, in
     * setupListView.
     */
    public MVCNormalHelper mvcHelper;
    public ContactDataSource contactsDataSource;
    public ContactsAdapter adapter;
    /**
     * Company key read from the Intent extra; passed to the detail request, the contact data
     * source and the adapter.
     */
    public String guid;
    /**
     * Set by CompanyDetailsCallback.onSuccess and null until then, in which case showContactDialog
     * returns without showing anything.
     */
    public CompanyDetailsBean company;
    /**
     * Scratch holder that is reassigned each time a tab view is styled, so it refers to whichever
     * tab was styled last.
     */
    public TabViewHolder selectedTab;

    public AppBarLayout appBarLayout;
    public ImageView arrowImage;

    /**
     * True while the down arrow is turned to 180 degrees; every toggleArrow call flips it.
     */
    public boolean expanded = false;
    /**
     * One tab is created per entry, and in the tab listener the tab at index i selects contacts
     * type i+1.
     */
    public static final String[] tabTitles = {"招标联系人", "中标联系人", "代理联系人"};

    /**
     * Looks up the title and indicator inside a tab's custom view so that their style can be
     * changed.
     */
    public static class TabViewHolder {
        public TextView titleText;
        public ImageView indicatorView;

        public TabViewHolder(View v) {
            titleText = v.findViewById(R.id.tab_title);
            indicatorView = v.findViewById(R.id.tab_indicator);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_details);
        // Views must be bound before readGuidFromIntent, because the detail response writes
        // straight into them.
        bindViews();
        readGuidFromIntent();
    }


    public final void bindViews() {
        companyNameText = findViewById(R.id.tv_company_name);
        tagLayout = findViewById(R.id.tag_layout);
        operNameText = findViewById(R.id.tv_oper_name);
        registCapiText = findViewById(R.id.tv_regist_capi);
        startDateText = findViewById(R.id.tv_start_date);
        phoneText = findViewById(R.id.tv_phone_number);
        phoneText.setOnClickListener(this);
        tabLayout = findViewById(R.id.tab_contacts);
        scrollLayout = findViewById(R.id.scroll_layout);
        listView = findViewById(R.id.lv_contacts);
        // Created before setupScrollListener runs, because its bottom-of-scroll callback calls
        // loadMore on this helper.
        mvcHelper = new MVCNormalHelper<>(listView);
        appBarLayout = findViewById(R.id.app_bar_layout);
        arrowImage = findViewById(R.id.iv_down_arrow);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_down_arrow).setOnClickListener(this);
        findViewById(R.id.btn_top_save).setOnClickListener(this);
        setupAppBarListener();
        setupScrollListener();
        setupStatusBar();
        setupTabs();
    }

    /**
     * Adds one tab per title using the contacts_tab_item_view layout, styles every tab as
     * unselected and then restyles tab 0 as selected. No data is loaded here because the list is
     * not built yet.
     */
    public final void setupTabs() {
        selectedTab = null;
        for (int i = 0; i < tabTitles.length; i++) {
            // The new tab is added first and then read back with getTabAt(i), so index i lines up
            // with tabTitles[i].
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.contacts_tab_item_view);
                if (tab.getCustomView() != null) {
                    selectedTab = new TabViewHolder(tab.getCustomView());
                    selectedTab.titleText.setText(tabTitles[i]);
                    selectedTab.titleText.findViewById(R.id.tab_indicator);
                    selectedTab.indicatorView.setBackgroundResource(0);
                    selectedTab.titleText.setTextColor(Color.parseColor("#333333"));

                    if (i == 0) {//--默认选中第一个tab
                        selectedTab.titleText.setSelected(true);
                        selectedTab.titleText.setTextSize(16);
                        selectedTab.indicatorView.setBackgroundResource(R.drawable.home_page_tab_indicator_background);
                        selectedTab.titleText.setTextColor(getResources().getColor(R.color.home_page_tab_color));
                    }
                }
            }
        }
        // A selection restyles the chosen tab, resets the others to gray with no indicator, then
        // switches the contacts type and reloads the list.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Index of the last selected tab; read by the restyle loop and by the switch below.
            private int position;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    selectedTab = new TabViewHolder(tab.getCustomView());
                    selectedTab.titleText.setSelected(true);
                    selectedTab.titleText.setTextSize(16);
                    position = tab.getPosition();
                    selectedTab.titleText.setTextColor(getResources().getColor(R.color.home_page_tab_color));
                    selectedTab.indicatorView.setBackgroundResource(R.drawable.home_page_tab_indicator_background);
                    // Every tab other than position is reset, so only the chosen tab keeps an
                    // indicator after a change.
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        if (i != position) {
                            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                            if (tabAt != null && tabAt.getCustomView() != null) {
                                selectedTab = new TabViewHolder(tabAt.getCustomView());
                                selectedTab.titleText.setTextColor(getResources().getColor(R.color.gray6));
                                selectedTab.titleText.setTextSize(16);
                                selectedTab.indicatorView.setBackgroundResource(0);
                            }
                        }
                    }
                    //设置选中后的回调
                    switch (position) {
                        case 0: {
                            if (contactsDataSource != null) {
                                if (adapter != null) {
                                    contactsDataSource.setContactsType(1);
                                    adapter.setContactsType(1);
                                }
                            }
                            refreshList();
                            break;
                        }
                        case 1: {
                            if (contactsDataSource != null) {
                                contactsDataSource.setContactsType(2);
                                adapter.setContactsType(2);
                            }
                            refreshList();
                            break;
                        }
                        default:
                            if (contactsDataSource != null) {
                                contactsDataSource.setContactsType(3);

                                adapter.setContactsType(3);
                            }
                            refreshList();
                            break;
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
     * Sizes the status_bar placeholder view to the system status bar height so that the header
     * starts below it in full-screen mode, then loads the header banner drawable.
     */
    public final void setupStatusBar() {
        int statusHeight = ImmersionBar.getStatusBarHeight(this);
        View statusView = findViewById(R.id.status_bar);
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = statusHeight;
        statusView.setLayoutParams(params);

        // fullScreen(true) lets content draw under the system bar, which is why the placeholder
        // height set above is needed.
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).fullScreen(true).init();

        ImageView banner = findViewById(R.id.iv_banner);
        // The same drawable serves as the placeholder, so the banner shows it right away while
        // Glide completes the load.
        Glide.with(this)
                .asDrawable()
                .load(getResources().getDrawable(R.drawable.press_page_ic_head_company))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.press_page_ic_head_company))
                .into(banner);

    }


    /**
     * Called only from fillCompanyInfo, after the detail response, so the adapter gets the company
     * name; a null company gives an empty name. No contacts type is set here, so the first refresh
     * uses whatever type the data source starts with.
     */
    public final void setupListView() {
        contactsDataSource = new ContactDataSource(this, guid);
        adapter = new ContactsAdapter(this);
        adapter.setGuid(guid);
        adapter.setCompanyName(company != null ? company.getName() : "");
        mvcHelper.setAdapter(adapter);
        mvcHelper.setDataSource(contactsDataSource);
        mvcHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter iDataAdapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter iDataAdapter, Object o) {

            }
        });
        // Starts the first page load; later pages come from loadMore in the scroll listener.
        mvcHelper.refresh();
    }


    public final void setupAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            }
        });
    }

    /**
     * Paging is driven by the outer RollScrollView reaching its bottom, not by the ListView
     * itself.
     */
    public final void setupScrollListener() {
        if (scrollLayout != null) {
            scrollLayout.setScrollViewListener(new RollScrollView.IScrollChangedListener() {
                @Override
                public void onScrolledToBottom() {
                    if (mvcHelper != null) {
                        mvcHelper.loadMore();
                    }
                }

                @Override
                public void onScrolledToTop() {

                }
            });
        }
    }

    /**
     * The extra key is this class's simple name, so callers must store the guid under that key. An
     * empty or missing guid skips the request, which leaves the header and the list empty.
     */
    public final void readGuidFromIntent() {
        guid = getIntent().getStringExtra(ContactsDetailsActivity.class.getSimpleName());
        if (!TextUtils.isEmpty(guid)) {
            requestDetail();
        }
    }

    /**
     * Builds the body from a one-entry map through StringUtils.toParamArray and posts it as a
     * string; the response arrives on CompanyDetailsCallback.
     */
    public final void requestDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("guid", guid);
        ApiRequest request = new ApiRequest("/jrzb-enterprise/api/enterpriseContacts/findContactsEnterpriseDetail",
                StringUtils.toParamArray(params));
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build()
                .execute(new CompanyDetailsCallback(this));
    }


    @Override
    public void setStatusBar() {

    }

    /**
     * The down arrow opens the contact dialog and rotates the arrow. Save and the back icon
     * return RESULT_OK, the same as the hardware back key.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.iv_down_arrow) {
            // If company is still null the dialog is not shown, but the arrow still rotates.
            showContactDialog();
            toggleArrow();
        } else if (id == R.id.btn_top_save) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * A missing registered capital, start date or operator name each falls back to "--". The phone
     * line and tag chips are rebuilt, and the method ends with setupListView, so every call builds
     * a new data source and adapter.
     */
    public final void fillCompanyInfo(CompanyDetailsBean data) {
        companyNameText.setText(data.getName());
        if (!TextUtils.isEmpty(data.getRegistCapiStr())) {
            registCapiText.setText(data.getRegistCapiStr());
        } else {
            registCapiText.setText("--");
        }
        if (!TextUtils.isEmpty(data.getStartDate())) {
            startDateText.setText(data.getStartDate());
        } else {
            startDateText.setText("--");
        }
        if (!TextUtils.isEmpty(data.getOperName())) {
            operNameText.setText(data.getOperName());
        } else {
            operNameText.setText("--");

        }

        //添加联系人号码
        telephoneList = data.getTelephoneList();
        // Only the first number is shown, wrapped in a font tag that Html.fromHtml turns into
        // colored text; a null or empty list shows a placeholder label instead.
        if (telephoneList != null && telephoneList.size() > 0) {
            phoneText.setText(Html.fromHtml("电话：" + "<font color='#0284ff'>" + telephoneList.get(0) + "</font>"));
        } else {
            phoneText.setText("电话：" + "暂无");
        }
        List<BidUnitTypeListDTO> bidUnitTypeList = data.getBidUnitTypeList();
        // removeAllViews runs first so that a repeated call does not duplicate chips, and the
        // enterprise status chip, when present, always comes before the type chips.
        if (bidUnitTypeList != null && bidUnitTypeList.size() > 0) {
            tagLayout.setVisibility(View.VISIBLE);
            tagLayout.removeAllViews();
            if (!TextUtils.isEmpty(data.getEnterpriseStatus())) {
                View statusChip = LayoutInflater.from(this).inflate(R.layout.company_details_header_tag_item_view, null);
                TextView statusText = statusChip.findViewById(R.id.tv_tag_name);
                statusText.setText(data.getEnterpriseStatus());
                statusText.setTextColor(Color.parseColor("#249870"));
                statusText.setBackgroundResource(R.drawable.company_details_header_free_tag_bg);
                tagLayout.addView(statusChip);
            }
            for (int i = 0; i < bidUnitTypeList.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.company_details_header_tag_item_view, null);
                TextView tagText = view.findViewById(R.id.tv_tag_name);
                tagText.setText(bidUnitTypeList.get(i).getName());
                // Types 101, 102 and 103 each get their own text color and background; any other
                // type keeps the layout's default style but is still added.
                if (101 == bidUnitTypeList.get(i).getType()) {
                    tagText.setTextColor(Color.parseColor("#0284ff"));
                    tagText.setBackgroundResource(R.drawable.company_details_header_buy_unit_tag_bg);
                } else if (102 == bidUnitTypeList.get(i).getType()) {
                    tagText.setTextColor(Color.parseColor("#A063D7"));
                    tagText.setBackgroundResource(R.drawable.company_details_header_buy_agent_tag_bg);
                } else if (103 == bidUnitTypeList.get(i).getType()) {
                    tagText.setTextColor(Color.parseColor("#ff6c00"));
                    tagText.setBackgroundResource(R.drawable.company_details_header_sup_unit_tag_bg);
                }
                tagLayout.addView(view);
            }
        } else {
            // With no type list only the status chip is shown, and the visibility of tagLayout is
            // left as it was.
            tagLayout.removeAllViews();
            if (!TextUtils.isEmpty(data.getEnterpriseStatus())) {
                View statusChip = LayoutInflater.from(this).inflate(R.layout.company_details_header_tag_item_view, null);
                TextView statusText = statusChip.findViewById(R.id.tv_tag_name);
                statusText.setText(data.getEnterpriseStatus());
                statusText.setTextColor(Color.parseColor("#249870"));
                statusText.setBackgroundResource(R.drawable.company_details_header_free_tag_bg);
                tagLayout.addView(statusChip);
            }
        }
        data.getName();
        // The list is built here because the adapter needs the company name and must wait for the
        // detail response.
        setupListView();
    }

    /**
     * Does nothing until setupListView has created both the data source and the adapter. Clearing
     * the adapter with an empty list first removes the previous type's rows before the reload, and
     * the data source is reattached if the helper no longer holds one.
     */
    public final void refreshList() {
        if (contactsDataSource != null) { //--数据源
            if (adapter != null) {
                adapter.notifyDataChanged(new ArrayList<>(), true);
                if (mvcHelper.getDataSource() == null) {
                    mvcHelper.setDataSource(contactsDataSource);
                }
                mvcHelper.refresh();
            }
        }
    }

    public final void showContactDialog() {
        if (company == null) {
            return;
        }
        ContactDialog dialog = new ContactDialog();
        dialog.setCurrentCompany(company);
        // Cancelling the dialog rotates the arrow back, pairing with the toggle that onClick does
        // when it opens the dialog.
        dialog.setCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onClick(View view) {
                ContactsDetailsActivity.this.toggleArrow();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Confirming opens BuyVipActivity; cancelling closes this activity through finish.
     */
    public final void showTipDialog() {
        MemberPayDialog dialog = new MemberPayDialog();
        dialog.setCancelable(true);
        dialog.show(getSupportFragmentManager());
        dialog.setmOnOkClickListener(this::openBuyVip);
        dialog.setmOnCancelClickListener(this::finish);
    }

    private void openBuyVip(View view) {
        startActivity(new Intent(this, BuyVipActivity.class));
    }

    /**
     * Example: while expanded is false the arrow animates from 0 to 180 and expanded becomes true;
     * the next call animates from -180 to 0 and sets it back to false.
     */
    public final void toggleArrow() {
        if (expanded) {
            ObjectAnimator.ofFloat(arrowImage, "rotation", -180, 0).start();
        } else {
            ObjectAnimator.ofFloat(arrowImage, "rotation", 0, 180).start();
        }
        expanded = !expanded;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns RESULT_OK like the back icon, and returning true consumes the event so the
        // default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static entry point that shows the membership dialog on a given instance.
     */
    public static void openMemberTip(ContactsDetailsActivity activity) {
        activity.showTipDialog();
    }

    /**
     * Holds the activity and writes results straight into it; onSuccess stores the bean before
     * fillCompanyInfo so the contact dialog can use it. The finished flag is set in onAfter and
     * read through isFinished.
     */
    public static class CompanyDetailsCallback extends NetCallback<CompanyDetailsRoot> {
        public final ContactsDetailsActivity activity;
        // set once the request has completed
        public boolean finished;

        public CompanyDetailsCallback(ContactsDetailsActivity activity) {
            this.activity = activity;
        }

        public static boolean isFinished(CompanyDetailsCallback callback) {
            return callback.finished;
        }

        public ContactsDetailsActivity getActs() {
            return activity;
        }

        @Override
        public void onSuccess(CompanyDetailsRoot ret, int id) {
            activity.company = ret.getJsonContent();
            activity.fillCompanyInfo(ret.getJsonContent());
        }

        @Override
        public void onFail(String msg) {
            activity.showToast(msg);
        }

        @Override
        public void onFail(String msg, int id) {
            super.onFail(msg, id);
            // The superclass handles the message first; only id 100 then posts a
            // ContactsRefreshTask onto the UI thread.
            if (id == 100) {
                activity.runOnUiThread(new ContactsRefreshTask(this));
            }
        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            // new Handler() binds to the looper of the calling thread, and the ContactsLoadingTask
            // is posted to run 300 ms later.
            new Handler().postDelayed(new ContactsLoadingTask(this), 300);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Network errors are shown as a toast with the exception message.
            activity.showToast(e.getMessage());
        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            // Runs after either success or failure; finished is set before the loading dialog is
            // dismissed.
            finished = true;
            activity.dimissLoadingDialog();
        }
    }
}
