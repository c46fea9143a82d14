/*
 * Shows the details page of one agency enterprise: it reads a guid or name from the launching
 * intent, posts a details request, and DetailsCallback hands the parsed bean to bindCompany.
 * bindCompany fills the header, tags, the latest notice and the tender and win keyword grids, then
 * builds the contact tabs and starts the paged bidding list. Two MVCNormalHelper instances drive
 * the contact list and the bidding list, and their refresh listeners resize each ListView by item
 * count. Follow and monitor buttons post toggle requests whose callbacks update the shared company
 * bean, attentionState and the button labels, then broadcast a change on EventBus.
 */
package cn.jalmerel.bidding.home.bro;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.agency.callbacks.AgencyCompanyClick;
import app.agency.callbacks.AgencyContactsClick;
import app.bidding.api.ApiRequest;
import app.company.list.AnalysisApi;
import app.company.list.CompanyListApi;
import app.datasource.BiddingSearchDataSource2;
import app.datasource.EnterpriseContactSource;
import app.datasource.RankDataSource;
import app.net.callback2.NetCallback;
import app.util.DensityUtil;
import app.util.DialogFactory;
import app.util.PhoneUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.KeywordAdapter;
import cn.jalmerel.bidding.adapter.home.ProjectContactsAdapter;
import cn.jalmerel.bidding.adapter.query.QueryBiddingAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.Monitor.MonitorRoot;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.company.CompanyDetailsBean;
import cn.jalmerel.bidding.bean.home.BidUnitTypeListDTO;
import cn.jalmerel.bidding.bean.home.BiddingProductBean;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.home.query.CompanyBiddingActivity;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;
import cn.jalmerel.bidding.home.sort.AnalysisActivity;
import cn.jalmerel.bidding.monitor.GroupActivity;
import cn.jalmerel.bidding.monitor.MonitorAddActivity;
import cn.jalmerel.bidding.user.BuyVipActivity;
import cn.jalmerel.bidding.user.FeedbackActivity;
import cn.jalmerel.bidding.views.bottomdialog.ContactDialog;
import cn.jalmerel.bidding.views.bottomdialog.MemberPayDialog;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;
import cn.jalmerel.bidding.views.listener.OnCancelClickListener;
import cn.jalmerel.bidding.views.listener.OnItemSelectListener;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.JustifyContent;
import com.google.android.flexbox.FlexWrap;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.mvc.OnStateChangeListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import android.os.Handler;
import app.net.callback2.BaseStringCallback;
import app.agency.callbacks.AgencyFollowRunnable;
import app.agency.callbacks.AgencyLoadingRunnable;
import app.agency.callbacks.AgencyRefreshRunnable;
import cn.jalmerel.bidding.bean.company.CompanyDetailsRoot;
import okhttp3.Call;


public class AgencyDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Expanded state of the tender keyword grid; toggleSection reads it to pick the arrow
     * direction and height, then flips it.
     */
    private boolean tenderExpanded;
    private boolean winExpanded;
    /**
     * Tracks whether the contact-dialog arrow is rotated; animateArrow flips it on each call.
     */
    private boolean contactsExpanded;


    /**
     * Last bean received from the details request; null until bindCompany runs, so click handlers
     * check it before use.
     */
    private CompanyDetailsBean company;
    /**
     * Set from the intent extras; companyGuid is replaced by the server guid once details arrive.
     */
    private String companyGuid, companyName;
    /**
     * Created lazily by loadBidding on its first call; a non-null value makes later loadBidding
     * calls refresh instead of rebuilding.
     */
    private BiddingSearchDataSource2 biddingDataSource;

    private QueryBiddingAdapter biddingAdapter;

    private ProjectContactsAdapter contactAdapter;

    private View tenderArrow;
    private FlexboxLayoutManager flexLayoutManager;

    private View winArrow;
    /**
     * Row index of the last opened bidding item, kept so onActivityResult can mark that row as
     * read.
     */
    private int clickedPosition;

    // 联系人类型：1 招标，2 中标，3 代理
    private int contactType = 1;

    private EnterpriseContactSource contactDataSource;

    /**
     * Titles of the contact tabs in display order; the tab listener maps a selected position back
     * to a title here to choose the contact type.
     */
    private ArrayList<String> tabTitles = new ArrayList<String>();

    /**
     * Scratch holder reused for whichever tab view is being styled; it does not stay tied to one
     * tab.
     */
    private TabViewHolder tabHolder;
    /**
     * 数据加载辅助类
     */
    private MVCNormalHelper biddingHelper;
    private ListView biddingListView;
    private TextView attentionView;
    /**
     * Follow state shown by the follow button: 1 means followed, any other value means not
     * followed.
     */
    int attentionState;

    private View contactSection;
    private RecyclerView winRecycler;
    private TextView unitCountView;
    private TextView priceView;
    private TextView startDateView;

    private TextView capitalView;
    private TextView operNameView;
    private TextView nameView;
    private TextView phoneView;
    private LinearLayout tagContainer;
    private TextView countView;
    private TextView monitorView;
    private TextView agencyCountView;
    /**
     * Phone numbers from the last bound bean; only the first one is shown.
     */
    private List<String> telephoneList;
    private View noticeView;
    private TextView titleView, publishTimeView;
    private View winSection, latestBidSection, tenderSection;
    private RecyclerView tenderRecycler;
    private ListView contactListView;
    private TabLayout tabLayout;
    private MVCNormalHelper contactHelper;

    private ImageView expandArrow;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidding_agency);
        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 1, "首页-搜索页面-查代理-代理详情", "", ""));
        bindViews();
        readIntentExtras();
    }

    @Override
    public void setStatusBar() {

    }

    @Override
    public void setLoadViewFactory() {
        // Switches the shared MVCHelper load-view factory to the company style before lists on
        // this page are created.
        MVCHelper.setCompanyLoadViewFactory();
    }

    @Override
    public void setTracking() {

    }


    /**
     * 读取并处理intent对象
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // The guid arrives under the simple class name and the name under the canonical class
        // name, so callers must use those exact keys.
        companyGuid = intent.getStringExtra(AgencyDetailsActivity.class.getSimpleName());
        companyName = intent.getStringExtra(AgencyDetailsActivity.class.getCanonicalName());
        // Details are requested only when at least one of guid or name is present; with neither,
        // the page stays unbound.
        if (!TextUtils.isEmpty(companyGuid) || !TextUtils.isEmpty(companyName)) {
            loadDetails();
        }
    }

    /**
     * 加载企业明细
     */
    private void loadDetails() {
        // Adds only the keys that hold a value, so a lookup can go by guid, by name or by both.
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(companyGuid))
            params.put("guid", companyGuid);
        if (!TextUtils.isEmpty(companyName)) {
            params.put("name", companyName);
        }
        ApiRequest request = new ApiRequest("/jrzb-enterprise/api/newEnterprise/getDetails", StringUtils.toParamArray(params));
        // The request is asynchronous; DetailsCallback later calls bindCompany on success or
        // finishes the activity on a network error.
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new DetailsCallback(this));
    }

    /**
     * Fills every section from one details bean, then builds the contact tabs and starts the
     * bidding list, so it assumes bindViews has already run; a null bean leaves the page
     * untouched.
     */
    void bindCompany(CompanyDetailsBean bean) {
        company = bean;
        if (company == null)
            return;
        // Replaces the guid so that later requests, such as contacts, analysis and monitoring, use
        // the server's guid even if the page was opened by name.
        companyGuid = company.getGuid();
        nameView.setText(company.getName());
        if (!TextUtils.isEmpty(company.getOperName())) {
            operNameView.setText(company.getOperName());
        } else {
            operNameView.setText("--");
        }

        if (!TextUtils.isEmpty(company.getRegistCapiStr())) {
            capitalView.setText(company.getRegistCapiStr());
        } else {
            capitalView.setText("--");
        }

        if (!TextUtils.isEmpty(company.getStartDate())) {
            startDateView.setText(company.getStartDate());
        } else {
            startDateView.setText("--");
        }
        // Monitoring state 0 shows the add label; any other value shows the cancel label, matching
        // what toggleMonitoring later does on tap.
        if (company.getMonitoringState() == 0) {
            monitorView.setText("监控");
        } else {
            monitorView.setText("取消监控");
        }
        telephoneList = company.getTelephoneList();
        if (telephoneList != null && telephoneList.size() > 0) {
            // Html.fromHtml renders the number in blue after the label; only the first entry of
            // the list is shown, and an empty or null list shows the placeholder text in the same
            // colour.
            phoneView.setText(Html.fromHtml("电话：" + "<font color='#0284ff'>" + telephoneList.get(0) + "</font>"));
        } else {
            phoneView.setText(Html.fromHtml("电话：" + "<font color='#0284ff'>" + "暂无" + "</font>"));
        }
        List<BidUnitTypeListDTO> bidUnitTypeListDTOS = company.getBidUnitTypeList();
        // When type tags exist, the container is cleared and rebuilt with the status tag first,
        // then one tag per type; otherwise only the status tag is shown, if any.
        if (bidUnitTypeListDTOS != null && bidUnitTypeListDTOS.size() > 0) {
            tagContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps tags from piling up if bindCompany runs more than once.
            tagContainer.removeAllViews();
            if (!TextUtils.isEmpty(company.getEnterpriseStatus())) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_company_tag, null);
                TextView tagBtn = view.findViewById(R.id.tv_btn);
                tagBtn.setText(company.getEnterpriseStatus());
                tagBtn.setTextColor(Color.parseColor("#249870"));
                tagBtn.setBackgroundResource(R.drawable.tag_enterprise_status);
                tagContainer.addView(view);
            }
            for (int i = 0; i < bidUnitTypeListDTOS.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_company_tag, null);
                TextView tagBtn = view.findViewById(R.id.tv_btn);
                tagBtn.setText(bidUnitTypeListDTOS.get(i).getName());
                // Types 101, 102 and 103 each get their own text colour and background; any other
                // type keeps the default look of item_company_tag.
                if (101 == bidUnitTypeListDTOS.get(i).getType()) {
                    tagBtn.setTextColor(Color.parseColor("#0284ff"));
                    tagBtn.setBackgroundResource(R.drawable.tag_lianyi);
                } else if (102 == bidUnitTypeListDTOS.get(i).getType()) {
                    tagBtn.setTextColor(Color.parseColor("#A063D7"));
                    tagBtn.setBackgroundResource(R.drawable.tag_zhaobiao);
                } else if (103 == bidUnitTypeListDTOS.get(i).getType()) {
                    tagBtn.setTextColor(Color.parseColor("#ff6c00"));
                    tagBtn.setBackgroundResource(R.drawable.tag_zhongbiao);
                }
                tagContainer.addView(view);
            }

        } else {
            tagContainer.removeAllViews();
            if (!TextUtils.isEmpty(company.getEnterpriseStatus())) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_company_tag, null);
                TextView tagBtn = view.findViewById(R.id.tv_btn);
                tagBtn.setText(company.getEnterpriseStatus());
                tagBtn.setTextColor(Color.parseColor("#249870"));
                tagBtn.setBackgroundResource(R.drawable.tag_enterprise_status);
                tagContainer.addView(view);
            }
        }

        agencyCountView.setText(String.valueOf(company.getAgencyCountOne()));
        // The helper writes the price string, or a placeholder when it is missing.
        ViewUtils.setTextOrPlaceholder(priceView, company.getAgencyPriceOneStr());
        unitCountView.setText(String.valueOf(company.getTenderUnitCount()));

        // The latest notice is shown only when the bean has one; its title opens the notice detail
        // through BiddingListHelper.
        final BiddingBean lastBidding = company.getLastApiAllDataInfoVO();
        if (lastBidding != null) {
            publishTimeView.setText(lastBidding.getPublishTime());
            titleView.setText(lastBidding.getTitle());

            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BiddingListHelper.startDetailActivity(AgencyDetailsActivity.this, lastBidding);
                }
            });

            latestBidSection.setVisibility(View.VISIBLE);
        } else
            latestBidSection.setVisibility(View.GONE);


        // Each keyword section is shown only when its ranking list is non-empty, so an empty or
        // null list hides the whole section.
        if (company.getProductTenderRankingList() != null && company.getProductTenderRankingList().size() > 0) {
            showKeywords(company.getProductTenderRankingList(), CompanyBiddingActivity.TYPE_OWNER_CODE);
            tenderSection.setVisibility(View.VISIBLE);
        } else {
            tenderSection.setVisibility(View.GONE);
        }
        if (company.getProductWinRankingList() != null && company.getProductWinRankingList().size() > 0) {
            winSection.setVisibility(View.VISIBLE);
            showKeywords(bean.getProductWinRankingList(), CompanyBiddingActivity.TYPE_WIN_CODE);
        } else {
            winSection.setVisibility(View.GONE);
        }
        attentionState = company.getAttentionState();
        // 更新关注按钮
        updateAttentionButton();

        // Contact tabs need the contact counts from the bean, so they are built only after
        // binding; the bidding list then loads by the bean's guid.
        setupContactTabs();
        // 加载招标公告列表
        loadBidding(company.getGuid());
    }

    /**
     * Gives the win keyword grid its own wrapping row layout manager; a RecyclerView cannot share
     * one layout manager with the tender grid.
     */
    private void setupFlexLayout() {
        FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(this);
        flexLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexLayoutManager.setFlexWrap(FlexWrap.WRAP);
        winRecycler.setLayoutManager(flexLayoutManager);
    }

    /**
     * 设置 Banner
     */
    private void initHeader() {
        // Sizes the status-bar placeholder to the real status-bar height and lifts the bottom bar
        // by the navigation-bar height, so content clears both bars in full-screen mode.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        LinearLayout bottomView = (LinearLayout) findViewById(R.id.ll);

        int navSta = ImmersionBar.getNavigationBarHeight(this);
        ViewUtils.adjustBottomMargin(this, navSta, bottomView);

        // 修改状态栏高度
        View statusBarView = findViewById(R.id.status_bar_view);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(layoutParams);
        // 沉浸式状态栏
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        // 加载背景图
        ImageView imageViewBlur = (ImageView) findViewById(R.id.image_view_blur);
        // Glide loads the local banner drawable into the header image, using the same drawable as
        // placeholder.
        Glide.with(this).asDrawable().load(getResources().getDrawable(R.drawable.banner)).apply(new RequestOptions().placeholder(R.drawable.banner)).into(imageViewBlur);
    }


    /**
     * Adds one custom tab per entry in tabTitles and styles the first as selected; the listener
     * restyles all tabs on each selection and reloads contacts for the chosen type.
     */
    private void setupTabs() {

        tabHolder = null;
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.layout_custom_tab);
                if (tab.getCustomView() != null) {
                    tabHolder = new TabViewHolder(tab.getCustomView());
                    tabHolder.titleText.setText(tabTitles.get(i));
                    tabHolder.titleText.findViewById(R.id.iv_tab);
                    tabHolder.iconView.setBackgroundResource(0);
                    tabHolder.titleText.setTextColor(Color.parseColor("#333333"));
                    // Only the first tab starts selected, matching setupContactTabs, which loads
                    // contacts for the first non-empty type before this runs.
                    if (i == 0) {
                        tabHolder.titleText.setSelected(true);
                        tabHolder.titleText.setTextSize(16);
                        tabHolder.iconView.setBackgroundResource(R.drawable.icon_gouxuan);
                        tabHolder.titleText.setTextColor(getResources().getColor(R.color.color_0284ff));

                    }
                }
            }
        }

        // 设置切换监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            private int selectedPosition;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    // 设置选中页修改文字颜色  和  放大文字
                    tabHolder = new TabViewHolder(tab.getCustomView());
                    tabHolder.titleText.setSelected(true);
                    tabHolder.titleText.setTextSize(16);
                    selectedPosition = tab.getPosition();
                    tabHolder.titleText.setTextColor(getResources().getColor(R.color.color_0284ff));
                    tabHolder.iconView.setBackgroundResource(R.drawable.icon_gouxuan);
                    // Every other tab is reset to the grey, unselected style, so exactly one tab
                    // looks selected.
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        if (i != selectedPosition) {

                            TabLayout.Tab tab1 = tabLayout.getTabAt(i);
                            if (tab1 != null && tab1.getCustomView() != null) {
                                tabHolder = new TabViewHolder(tab1.getCustomView());
                                tabHolder.titleText.setTextColor(getResources().getColor(R.color.color_333333));
                                tabHolder.titleText.setTextSize(16);
                                tabHolder.iconView.setBackgroundResource(0);
                            }
                        }
                    }
                    // Guards against a tab position with no matching title.
                    if (tabTitles.size() <= selectedPosition) {
                        return;
                    }
                    String title = tabTitles.get(selectedPosition);
                    if (!TextUtils.isEmpty(title)) {
                        // Type comes from the title text: a title containing 招标 loads type 1, one
                        // containing 中标 loads type 2, and any other title loads type 3.
                        if (title.contains("招标")) {
                            loadContacts(1);
                        } else if (title.contains("中标")) {
                            loadContacts(2);
                        } else {
                            loadContacts(3);
                        }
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
     * Fills the tender or win keyword grid, chosen by type, with product names; tapping a keyword
     * opens CompanyBiddingActivity with both ranking lists and the tapped item, so that screen can
     * preselect it.
     */
    public void showKeywords(List<BiddingProductBean> keywords, int type) {
        // The arrow view passed along matches the grid being filled: the tender arrow for the
        // owner type, the win arrow otherwise.
        List<String> tags = ViewUtils.buildProductNames(keywords, type == CompanyBiddingActivity.TYPE_OWNER_CODE ? tenderArrow : winArrow);
        KeywordAdapter adapter = new KeywordAdapter(R.layout.item_keyword, tags);
        adapter.setSelectListener(new OnItemSelectListener() {
            @Override
            public void onClick(String item) {
                startActivity(new Intent(AgencyDetailsActivity.this, CompanyBiddingActivity.class)
                        .putExtra(CompanyDetailsActivity.class.getSimpleName(), company.getName())
                        .putExtra(CompanyBiddingActivity.class.getSimpleName(), company.getGuid())
                        .putExtra(CompanyBiddingActivity.class.getCanonicalName(), type)
                        .putParcelableArrayListExtra("TenderRankingList", (ArrayList) company.getProductTenderRankingList())
                        .putParcelableArrayListExtra("WinRankingList", (ArrayList) company.getProductWinRankingList())
                        .putExtra("currentItem", item));
            }
        });
        if (CompanyBiddingActivity.TYPE_WIN_CODE == type) {
            winRecycler.setAdapter(adapter);
        } else {
            tenderRecycler.setAdapter(adapter);
        }
    }


    /**
     * Looks up the title and icon inside one custom tab view.
     */
    public static class TabViewHolder {
        public TextView titleText;
        public ImageView iconView;

        public TabViewHolder(View v) {
            titleText = (TextView) v.findViewById(R.id.tv_title);
            iconView = (ImageView) v.findViewById(R.id.iv_tab);
        }
    }

    /**
     * Adds a tab title for each contact type with a positive count, then loads the first such type
     * in the order tender, win, agency; with all three counts at zero the contact section is
     * hidden and no tabs are built.
     */
    private void setupContactTabs() {
        // 获取联系人，填充联系人列表
        if (company.getTenderContactCount() > 0) {
            tabTitles.add("招标联系人");
        }
        if (company.getWinContactCount() > 0) {
            tabTitles.add("中标联系人");
        }
        if (company.getAgencyContactCount() > 0) {
            tabTitles.add("代理联系人");
        }
        // For example, counts of 0, 3 and 2 give the titles win then agency, and load type 2
        // first, which matches the first tab.
        if (company.getTenderContactCount() > 0) {
            loadContacts(1);
        } else if (company.getWinContactCount() > 0) {
            loadContacts(2);
        } else {
            if (company.getAgencyContactCount() > 0) {
                loadContacts(3);
            } else {
                contactSection.setVisibility(View.GONE);
                return;
            }
        }


        setupTabs();
    }

    /**
     * 加载联系人
     */
    private void loadContacts(int type) {
        // Stored before loading so that getContactType returns the type now shown.
        contactType = type;
        // The first branch builds the contact adapter, data source and refresh listener once;
        // later calls go to the else branch, which reuses them with a new type.
        if (biddingDataSource == null) {
            contactAdapter = new ProjectContactsAdapter(this);
            contactDataSource = new EnterpriseContactSource(this);
            contactDataSource.setGuid(companyGuid);
            contactDataSource.setContactsType(type);
            contactHelper.setDataSource(contactDataSource);
            contactHelper.setOnStateChangeListener(new ContactsCallback() {
                @Override
                public void onStartRefresh(IDataAdapter adapter) {

                }

                @Override
                public void onEndRefresh(IDataAdapter adapter, Object result) {
                    // List height follows the item count: 3 or more gives 200 dp plus a custom
                    // footer, 2 gives 160 dp, 1 gives 100 dp, and 0 gives 265 dp with the empty
                    // view.
                    if (contactAdapter.getCount() >= 3) {
                        setListHeight(contactListView, 200);
                        // Inside this anonymous listener `this` is the listener itself, whose
                        // activity field gives the click handler its page.
                        contactHelper.getLoadMoreView().showCustomeView("", "", null, new AgencyContactsClick(this));
                    } else if (contactAdapter.getCount() >= 2) {
                        contactHelper.getLoadMoreView().showNomore();
                        setListHeight(contactListView, 160);
                    } else if (contactAdapter.getCount() >= 1) {
                        setListHeight(contactListView, 100);
                        contactHelper.getLoadMoreView().showNomore();
                    } else {
                        setListHeight(contactListView, 265);
                        contactHelper.getLoadView().showEmpty("暂无联系人", R.drawable.icon_no_contacts);
                    }

                }
            });
            contactHelper.setAdapter(contactAdapter);
            contactHelper.refresh();
        } else {
            // Changing the type on the existing source and clearing the adapter makes the next
            // refresh show only the newly chosen type.
            contactDataSource.setContactsType(type);
            if (contactDataSource != null && contactAdapter != null) {
                contactAdapter.notifyDataChanged(new ArrayList<>(), true);
                if (contactHelper.getDataSource() == null) {
                    contactHelper.setDataSource(biddingDataSource);
                }
                contactHelper.refresh();
                // Scrolling to the top is posted so that it runs after the list has laid out the
                // refreshed rows.
                contactListView.post(new Runnable() {
                    @Override
                    public void run() {
                        contactListView.setSelection(0);
                    }
                });
            }
        }
    }


    /**
     * Converts the height from dp to pixels before applying it, so the same value looks alike
     * across screen densities.
     */
    private void setListHeight(ListView listView, int height) {

        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = DensityUtil.dp2px(AgencyDetailsActivity.this, height);
        listView.setLayoutParams(layoutParams);

    }

    /**
     * 更新关注按钮
     */
    void updateAttentionButton() {
        // setCompoundDrawables uses the drawable's bounds as given, so each icon gets explicit
        // bounds first; the icon goes in the top slot, above the text.
        if (attentionState == 1) {
            attentionView.setText("已关注");
            Drawable right = getResources().getDrawable(R.drawable.icon_company_yi_focus);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            attentionView.setCompoundDrawables(null, right, null, null);
        } else {
            Drawable right = getResources().getDrawable(R.drawable.icon_company_focus);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            attentionView.setCompoundDrawables(null, right, null, null);
            attentionView.setText("关注");
        }
    }

    /**
     * Looks up every view, wires click handlers and creates both list helpers; the list helpers
     * must exist before bindCompany calls loadContacts and loadBidding.
     */
    private void bindViews() {
        nameView = (TextView) findViewById(R.id.tv_name);
        operNameView = (TextView) findViewById(R.id.tv_oper_name);
        capitalView = (TextView) findViewById(R.id.tv_capital);
        startDateView = (TextView) findViewById((R.id.tv_start_time));
        phoneView = (TextView) findViewById(R.id.tv_phone);
        phoneView.setOnClickListener(this);
        latestBidSection = findViewById(R.id.ll_latest_bid);
        titleView = (TextView) findViewById(R.id.tv_notice_title);
        publishTimeView = (TextView) findViewById(R.id.tv_notice_date);
        tenderSection = findViewById(R.id.ll_opportunity);
        countView = (TextView) findViewById(R.id.tv_count);

        agencyCountView = (TextView) findViewById(R.id.tv_agency_num);
        priceView = findViewById(R.id.tv_agency_tender_num);
        unitCountView = findViewById(R.id.tv_connect_num);
        findViewById(R.id.call).setOnClickListener(this);
        findViewById(R.id.map_img).setOnClickListener(this);
        findViewById(R.id.call_ll).setOnClickListener(this);

        tagContainer = (LinearLayout) findViewById(R.id.ll_tab);
        noticeView = findViewById(R.id.view_divider);
        tabLayout = (TabLayout) findViewById(R.id.tab_contacts);
        tenderRecycler = (RecyclerView) findViewById(R.id.fl_keywords);


        // A wrapping row layout lets keywords flow onto new lines in the tender grid.
        flexLayoutManager = new FlexboxLayoutManager(this);
        flexLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexLayoutManager.setFlexWrap(FlexWrap.WRAP);
        tenderRecycler.setLayoutManager(flexLayoutManager);
        tenderArrow = findViewById(R.id.rl_tender);


        winArrow = findViewById(R.id.rl_win);
        findViewById(R.id.rl_win).setOnClickListener(this);

        winSection = findViewById(R.id.section_win);
        winRecycler = (RecyclerView) findViewById(R.id.fl_keywords_win);
        setupFlexLayout();
        // 联系人数据
        contactListView = (ListView) findViewById(R.id.lv_contacts);
        // Helper for the contact list; its data source and adapter are set on the first
        // loadContacts call.
        contactHelper = new MVCNormalHelper<>(contactListView);
        contactSection = findViewById(R.id.section_contacts);


        // 数据加载辅助类
        biddingListView = (ListView) findViewById(R.id.lv_view);
        // Helper for the bidding list; loadBidding gives it a data source and adapter.
        biddingHelper = new MVCNormalHelper<List<BiddingBean>>(biddingListView);

        expandArrow = (ImageView) findViewById(R.id.iv_expand);
        attentionView = (TextView) findViewById(R.id.tv_follow);
        attentionView.setOnClickListener(this);
        initHeader();

        findViewById(R.id.iv_rl).setOnClickListener(this);
        findViewById(R.id.iv_expand).setOnClickListener(this);
        findViewById(R.id.ll_2).setOnClickListener(this);

        monitorView = (TextView) findViewById(R.id.tv_monitor);
        monitorView.setOnClickListener(this);
        findViewById(R.id.tv_follow).setOnClickListener(this);
        findViewById(R.id.tv_more).setOnClickListener(this);
        findViewById(R.id.tv_feedback).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.rl_tender).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Routes every click registered in bindViews by view id.
        int id = v.getId();
        if (id == R.id.btn_back) {
            // Back returns RESULT_OK to the caller, the same as the hardware back key.
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.tv_feedback) {
            startActivity(new Intent(this, FeedbackActivity.class));
        } else if (id == R.id.tv_monitor) {
            onMonitorClick();
        } else if (id == R.id.iv_rl || id == R.id.iv_expand) {
            // Opening the dialog rotates the arrow; the dialog's cancel listener rotates it back.
            showContactDialog();
            animateArrow();
        } else if (id == R.id.tv_follow) {
            // Sends the opposite of the current state: 0 unfollows a followed company, 1 follows
            // it.
            if (attentionState == 1) {
                // 取消关注的操作
                requestAttention(0);
            } else {
                // 添加关注
                requestAttention(1);
            }

        } else if (id == R.id.tv_more && company != null) {
            startActivity(new Intent(this, CompanyBiddingActivity.class)
                    .putExtra(CompanyDetailsActivity.class.getSimpleName(), company.getName())
                    .putExtra(CompanyBiddingActivity.class.getSimpleName(), company.getGuid())
                    .putExtra(CompanyBiddingActivity.class.getCanonicalName(), CompanyBiddingActivity.TYPE_BIDDING_CODE));
        } else if (id == R.id.rl_tender) {
            toggleSection(tenderRecycler, tenderArrow, 0);
        } else if (id == R.id.rl_win) {
            toggleSection(winRecycler, winArrow, 1);
        } else if (id == R.id.call || id == R.id.call_ll || id == R.id.tv_connect_num || id == R.id.map_img || id == R.id.ll_2) {
            // The analysis type goes by which count is larger: for example, win 8 and tender 5
            // request type 102, while equal counts or a null company request type 101.
            if (company != null && company.getWinCountOne() > company.getTenderCountOne()) {
                AnalysisApi.loadAnalysis(this, companyGuid,
                        AnalysisActivity.ENTERPRISE_ANALYSIS_TYPE, RankDataSource.COMPANY_TYPE_102);

            } else {
                AnalysisApi.loadAnalysis(this, companyGuid,
                        AnalysisActivity.ENTERPRISE_ANALYSIS_TYPE, RankDataSource.COMPANY_TYPE_101);
            }
        } else if (id == R.id.tv_phone) {
            // Dials only when the bean has at least one number, and always uses the first.
            if (company != null && company.getTelephoneList() != null && company.getTelephoneList().size() > 0)
                PhoneUtils.dial(this, company.getTelephoneList().get(0));
        }

    }


    /**
     * Shows the contact dialog for the bound company; does nothing before details arrive.
     */
    private void showContactDialog() {
        if (company == null)
            return;
        ContactDialog dialog = new ContactDialog();
        dialog.setCurrentCompany(company);
        dialog.setCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onClick(View view) {
                animateArrow();
            }
        });
        dialog.show(getSupportFragmentManager());

    }

    /**
     * viewType 0 toggles the tender grid and any other value the win grid; collapsing sets a fixed
     * 60 dp height and expanding uses WRAP_CONTENT, each with a half-turn arrow animation.
     */
    private void toggleSection(RecyclerView container, final View arrow, int viewType) {
        boolean expanded = viewType == 0 ? tenderExpanded : winExpanded;
        if (expanded) {
            ObjectAnimator.ofFloat(arrow, "rotation", -180, 0).start();
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = DensityUtil.dp2px(this, 60.0F);
            container.setLayoutParams(params);
        } else {
            ObjectAnimator.ofFloat(arrow, "rotation", 0, 180).start();
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(params);
        }
        // The flag flips only after the layout change, so the next tap takes the other branch.
        if (viewType == 0)
            tenderExpanded = !expanded;
        else
            winExpanded = !expanded;
    }

    /**
     * Rotates the arrow down or back up by the current flag, then flips the flag, so paired calls
     * leave it where it started.
     */
    private void animateArrow() {
        if (contactsExpanded) {
            ObjectAnimator.ofFloat(expandArrow, "rotation", -180, 0).start();
        } else {
            ObjectAnimator.ofFloat(expandArrow, "rotation", 0, 180).start();
        }
        contactsExpanded = !contactsExpanded;
    }

    /**
     * Cancelling monitoring asks for confirmation first; starting it goes straight to
     * toggleMonitoring.
     */
    private void onMonitorClick() {
        if (company != null) {
            if (1 == company.getMonitoringState()) {
                DialogFactory.getInstance().showActionDialog("您确定要取消监控该公司吗?", this, new DialogFactory.DialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleMonitoring();
                    }
                });
            } else {
                toggleMonitoring();
            }
        }
    }

    /**
     * 切换 监控状态
     */
    private void toggleMonitoring() {
        // When monitoring is off, the group screen is opened with the company guid and no request
        // is sent here.
        if (company == null) return;

        if (company.getMonitoringState() == 0) {
            Intent intent = new Intent(this, GroupActivity.class);
            intent.putExtra(GroupActivity.class.getSimpleName(), 0);
            intent.putExtra(CompanyDetailsActivity.class.getCanonicalName(), company.getGuid());
            startActivity(intent);
            return;
        }
        // This request is reached only when the monitoring state is non-zero.
        ApiRequest request = new ApiRequest(company.getMonitoringState() == 0 ? "/jrzb-behavior/api/enterpriseMonitoring/addEnterpriseMonitoring" : "/jrzb-behavior/api/enterpriseMonitoring/cancelEnterpriseMonitoring",
                new String[][]{{"enterpriseGuid", company.getGuid() + ""}, {"isPushAllInfoData", "1"}});
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new NetCallback<MonitorRoot>() {

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(MonitorRoot root, int id) {
                ToastUtils.showToast(GyApplication.instance, root.getMsgBox());
                // The local state flips only after a successful response, so on failure the label
                // and the bean keep their old value.
                company.setMonitoringState(company.getMonitoringState() == 0 ? 1 : 0);
                if (company.getMonitoringState() == 0) {
                    monitorView.setText("监控");
                } else {
                    monitorView.setText("取消监控");
                }
                // Broadcasts the monitoring change so other screens listening on EventBus can
                // refresh.
                EventBus.getDefault().post(MonitorAddActivity.MONITOR_ADD_CODE);

            }
        });
    }


    /**
     * Posts a follow request with isAttention set to type (1 follow, 0 unfollow) and a fixed type
     * code of 10; AttentionCallback applies the result.
     */
    private void requestAttention(int type) {
        if (company == null) return;
        ApiRequest request = new ApiRequest("/jrzb-behavior/api/attention/doAttention",
                new String[][]{{"id", company.getGuid() + ""}, {"isAttention", type + ""}, {"type", "10"}});
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new AttentionCallback(this, type));

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key ends the page with RESULT_OK, like the on-screen back button, and
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12 matches the one used when a bidding row is opened; the returned result
        // marks that row as read.
        if (resultCode == RESULT_OK && requestCode == 12) {
            // Checks that the stored index still fits the data, for example index 4 with 5 rows,
            // in case the list was reloaded while the detail screen was open.
            if (biddingAdapter != null && clickedPosition <= biddingAdapter.getData().size() - 1) {
                BiddingBean bean = biddingAdapter.getData().get(clickedPosition);
                bean.setIsRead(true);
                biddingAdapter.notifyDataChanged(null, false);
            }
        }
    }

    /**
     * Builds the bidding list once, with pages of 5 filtered by the enterprise guid; later calls
     * only clear and refresh it.
     */
    private void loadBidding(final String guid) {
        if (biddingDataSource == null) {
            biddingDataSource = new BiddingSearchDataSource2(this);
            biddingDataSource.setFlagEnabled(true);
            biddingDataSource.setPageSize(5);
            biddingDataSource.setEnterpriseGuid(guid);
            biddingHelper.setDataSource(biddingDataSource);
            biddingHelper.setOnStateChangeListener(new CompanyCallback() {
                @Override
                public void onStartRefresh(IDataAdapter<List<BiddingBean>> adapter) {
                    // Refresh start shows the loading dialog, and refresh end hides it.
                    showLoadingDialog("加载中...");
                }

                @Override
                public void onEndRefresh(IDataAdapter<List<BiddingBean>> adapter, List<BiddingBean> result) {
                    dimissLoadingDialog();
                    // Height follows the count: a full page of 5 or more passes 900 and adds a
                    // custom footer that opens more biddings; 1 to 4 pass 800 with a no-more
                    // footer; an empty list passes 500.
                    if (biddingAdapter.getCount() >= 5) {
                        biddingHelper.getLoadMoreView().showCustomeView("", "", null, new AgencyCompanyClick(this));
                        CompanyListApi.adjustListHeight(AgencyDetailsActivity.this, biddingListView, 900);
                    } else if (biddingAdapter.getCount() > 0) {
                        CompanyListApi.adjustListHeight(AgencyDetailsActivity.this, biddingListView, 800);
                        biddingHelper.getLoadMoreView().showNomore();
                    } else {
                        CompanyListApi.adjustListHeight(AgencyDetailsActivity.this, biddingListView, 500);
                    }
                }

                @Override
                public void onStartLoadMore(IDataAdapter<List<BiddingBean>> adapter) {

                }

                @Override
                public void onEndLoadMore(IDataAdapter<List<BiddingBean>> adapter, List<BiddingBean> result) {

                }
            });
            biddingAdapter = new QueryBiddingAdapter(this);
            biddingAdapter.setIsCompany(true);
            biddingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opens a row only if its position holds data, then starts the detail screen
                    // for a result so onActivityResult can mark the row as read.
                    if (biddingAdapter != null && biddingAdapter.getData().size() > position) {

                        clickedPosition = position;
                        Intent intent = new Intent(AgencyDetailsActivity.this, BidInfoDetailActivity.class);
                        intent.putExtra("Bid_InfomationId", biddingAdapter.getData().get(position).getId());
                        startActivityForResult(intent, 12);
                    }

                }
            });
            biddingHelper.setAdapter(biddingAdapter);
            biddingHelper.refresh();
        } else {
            refreshBiddingList();
        }
    }

    /**
     * Clears the adapter, restores the data source if it was unset, then refreshes and scrolls
     * back to the top once the new rows are laid out.
     */
    private void refreshBiddingList() {
        if (biddingDataSource != null && biddingAdapter != null) {
            biddingAdapter.notifyDataChanged(new ArrayList<BiddingBean>(), true);
            if (biddingHelper.getDataSource() == null) {
                biddingHelper.setDataSource(biddingDataSource);
            }
            biddingHelper.refresh();
            biddingListView.post(new Runnable() {
                @Override
                public void run() {
                    biddingListView.setSelection(0);
                }
            });
        }
    }

    /**
     * Opens the membership purchase screen from the pay dialog's OK button.
     */
    private void openBuyVip(View view) {
        startActivity(new Intent(this, BuyVipActivity.class));
    }

    /**
     * Shows the membership dialog; OK opens the purchase screen, while cancel closes this whole
     * page.
     */
    public final void showTipDialog() {
        MemberPayDialog dialog = new MemberPayDialog();
        dialog.setCancelable(true);
        dialog.show(getSupportFragmentManager());
        dialog.setmOnOkClickListener(view -> openBuyVip(view));
        dialog.setmOnCancelClickListener(this::finish);
    }

    /**
     * Refresh listener of the contact list; its footer opens the contacts of activity.
     */
    public abstract class ContactsCallback implements OnRefreshStateChangeListener {
        /**
         * Holds the enclosing page so that handlers given this listener can reach it.
         */
        public final AgencyDetailsActivity activity = AgencyDetailsActivity.this;
    }

    /**
     * State listener of the bidding list; its footer opens the biddings of activity.
     */
    public abstract class CompanyCallback implements OnStateChangeListener<List<BiddingBean>> {
        /**
         * Holds the enclosing page so that the footer click handler built with this listener can
         * reach it.
         */
        public final AgencyDetailsActivity activity = AgencyDetailsActivity.this;
    }

    /**
     * The static accessors below expose private page state to code given an instance, without
     * making the fields public.
     */
    public static CompanyDetailsBean getCompany(AgencyDetailsActivity activity) {
        return activity.company;
    }

    public static BiddingSearchDataSource2 getBiddingDataSource(AgencyDetailsActivity activity) {
        return activity.biddingDataSource;
    }

    public static String getCompanyGuid(AgencyDetailsActivity activity) {
        return activity.companyGuid;
    }

    public static int getContactType(AgencyDetailsActivity activity) {
        return activity.contactType;
    }

    public static void openMemberDialog(AgencyDetailsActivity activity) {
        activity.showTipDialog();
    }

    /**
     * Receives the details response: success binds the bean, a network error or most failures show
     * a message and close the page, and failure id 100 runs a refresh task on the UI thread.
     */
    public static class DetailsCallback extends NetCallback<CompanyDetailsRoot> {
        public final AgencyDetailsActivity activity;
        /**
         * Set in onAfter once the request has completed, whatever the outcome; isFinished exposes
         * it.
         */
        private boolean finished;

        public DetailsCallback(AgencyDetailsActivity activity) {
            this.activity = activity;
        }

        public static boolean isFinished(DetailsCallback callback) {
            return callback.finished;
        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            // Posts the loading task 300 ms later; that task gets this callback and can read
            // isFinished.
            new Handler().postDelayed(new AgencyLoadingRunnable(this), 300);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showToast(GyApplication.instance, activity.getString(R.string.network_error));
            activity.finish();
        }

        @Override
        public void onFail(String msg, int id) {
            super.onFail(msg, id);
            // Failure id 100 is handled separately from other failures and keeps the page open.
            if (id == 100) {
                activity.runOnUiThread(new AgencyRefreshRunnable(this));
            } else {
                ToastUtils.showToast(GyApplication.instance, msg);
                activity.finish();
            }

        }

        @Override
        public void onFail(String msg) {
            activity.showToast(msg);
        }

        @Override
        public void onSuccess(CompanyDetailsRoot response, int id) {
            // Passes the bean on; a null bean leaves the page unbound, as bindCompany returns
            // early.
            activity.bindCompany(response.getJsonContent());
        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            // Marks completion before hiding the loading dialog, so the delayed loading task can
            // see the request is done.
            finished = true;

            activity.dimissLoadingDialog();
        }
    }

    /**
     * Handles the follow or unfollow response for AgencyDetailsActivity. state holds the
     * requested state.
     */
    public static class AttentionCallback extends BaseStringCallback {
        public final AgencyDetailsActivity activity;
        public final int state;
        private boolean finished;

        public AttentionCallback(AgencyDetailsActivity activity, int state) {
            this.activity = activity;
            this.state = state;
        }

        public static boolean isFinished(AttentionCallback callback) {
            return callback.finished;
        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            // Schedules the follow loading task 300 ms after the request starts, passing this
            // callback so it can check isFinished.
            new Handler().postDelayed(new AgencyFollowRunnable(this), 300);
        }

        @Override
        public void onFail(String msg) {
            activity.showToast(msg);
        }

        @Override
        public void onSuccess(String response, int id) {
            // Applies the requested state locally only after success: state 0 marks the company
            // unfollowed, any other value followed, then the button is redrawn.
            if (state == 0) {
                activity.showToast("关注已取消");
                activity.attentionState = 0;
                activity.updateAttentionButton();
            } else {
                activity.showToast("关注成功");
                activity.attentionState = 1;
                activity.updateAttentionButton();
            }
            // Tells other screens on EventBus that a follow state has changed.
            EventBus.getDefault().post(JalmeRelContants.Event.ATTENTION_CHANGE_CODE);
        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            // Set before the dialog is hidden, so isFinished is true once the request has ended in
            // any way.
            finished = true;

            activity.dimissLoadingDialog();
        }
    }
}
