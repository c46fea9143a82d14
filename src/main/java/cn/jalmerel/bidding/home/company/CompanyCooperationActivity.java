/*
 * Lists the projects two companies share: a subject company, read from the simple-name extra, and
 * a counterpart, read from the canonical-name extra. COMPANY_TYPE picks winner, owner or agency
 * wording for the page name, title bar and header sentence. onCreate reads every extra before
 * initTitleBar, initViews and loadData, since each of them branches on these values. The header
 * shows the subject's name as a colored link that opens its detail page using COMPANY_GUID. Rows
 * open the bid detail after a login check, and an OK return marks the tapped row read.
 */
package cn.jalmerel.bidding.home.company;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.filter.LoginGuard;
import app.datasource.BiddingSearchDataSource2;
import app.datasource.CompanyNewDataSource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.query.QueryBiddingAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.home.bro.AgencyDetailsActivity;
import cn.jalmerel.bidding.home.query.CompanyBiddingActivity;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

public class CompanyCooperationActivity extends BaseActivity {
    private BiddingSearchDataSource2 cooperationLoader;
    private SwipeRefreshLayout swipeRefresh;
    private ListView listView;
    private MVCSwipeRefreshHelper refreshHelper;
    private TextView titleView;
    private QueryBiddingAdapter adapter;
    private String subjectName;
    private String counterpartName;
    /**
     * Defaults to CompanyBiddingActivity.TYPE_BIDDING_CODE when the extra is absent; any value
     * other than TYPE_WIN or TYPE_OWN takes the agency branches.
     */
    private int companyType;
    private String companyId;
    /**
     * Index of the last opened row, used by onActivityResult; 0 until a tap.
     */
    private int selectedPosition;

    @Override
    public String getPageName() {
        if (companyType == CompanyNewDataSource.TYPE_WIN) {
            return "公司详情-中标单位-中标项目";
        } else if (companyType == CompanyNewDataSource.TYPE_OWN) {
            return "公司详情-业主单位-参与项目";
        } else {
            return "公司详情-代理机构-代理项目";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cooperation);
        subjectName = getIntent().getStringExtra(CompanyCooperationActivity.class.getSimpleName());
        counterpartName = getIntent().getStringExtra(CompanyCooperationActivity.class.getCanonicalName());
        // Extras are read first because the title, header and loader all depend on them.
        companyType = getIntent().getIntExtra("COMPANY_TYPE", CompanyBiddingActivity.TYPE_BIDDING_CODE);
        companyId = getIntent().getStringExtra("COMPANY_GUID");
        initTitleBar();
        initViews();
        loadData();
    }

    private void initTitleBar() {
        TextView titleBar = findViewById(R.id.title_bar_from_home);
        if (companyType == CompanyNewDataSource.TYPE_WIN) {
            titleBar.setText("中标单位-中标项目");
        } else if (companyType == CompanyNewDataSource.TYPE_OWN) {
            titleBar.setText("业主单位-参与项目");
        } else {
            titleBar.setText("代理机构-代理项目");
        }
        findViewById(R.id.iv_arrow_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadData() {
        // Built without a company name: the counterpart goes in as the subscribe id, the subject
        // as the data region, and the type as the bid type. AgencyCompanyActivity and
        // OwnerCompanyActivity pass the row's name as the subject and their own id as the
        // counterpart.
        cooperationLoader = new BiddingSearchDataSource2(CompanyCooperationActivity.this);
        cooperationLoader.setTimeType(5);
        cooperationLoader.setSubscribeId(counterpartName);
        cooperationLoader.setDataRegion(subjectName);
        cooperationLoader.setBidType(companyType);
        cooperationLoader.setBidType(companyType);
        cooperationLoader.setFlagEnabled(true);

        refreshHelper.setDataSource(cooperationLoader);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter currentAdapter) {
            }

            @Override
            public void onEndRefresh(IDataAdapter currentAdapter, Object result) {

            }
        });
        adapter = new QueryBiddingAdapter(CompanyCooperationActivity.this);
        refreshHelper.setAdapter(adapter);
        refreshHelper.refresh();
    }

    private void initViews() {
        swipeRefresh = findViewById(R.id.swipe_refresh_view);
        listView = findViewById(R.id.list_view);
        refreshHelper = new MVCSwipeRefreshHelper<>(swipeRefresh);
        titleView = findViewById(R.id.tv_cooperation_desc);

        // Must follow the titleView lookup, because the header is written into that view.
        initSpannableText();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The size checks guard get(i). When requireLogin returns true the tap is dropped,
                // so the detail screen opens only after that check passes.
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0 && adapter.getData().size() > i) {
                    if (LoginGuard.requireLogin(CompanyCooperationActivity.this)) return;
                    if (i <= adapter.getData().size() - 1) {
                        selectedPosition = i;
                        Intent intent = new Intent(CompanyCooperationActivity.this, BidInfoDetailActivity.class);
                        intent.putExtra("Bid_InfomationId", adapter.getData().get(i).getId());
                        startActivityForResult(intent, 12);
                    }
                }
            }
        });
    }

    /**
     * Spannable 拼接
     * 其中一个公司名称着色且可点击，点击后进入该公司详情
     */
    private void initSpannableText() {
        // If either name is empty the header keeps its laid-out text and no link is made.
        if (TextUtils.isEmpty(counterpartName) || TextUtils.isEmpty(subjectName)) return;
        int start, end;
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // Like the title and page name, the wording follows the CompanyNewDataSource constants. Any
        // type not matched here gets the agency wording.
        if (companyType == CompanyNewDataSource.TYPE_OWN) {
            // Owner wording puts the subject after the counterpart and the five characters of
            // "与业主单位". For example, a four-character counterpart and a six-character subject give
            // a span from 9 to 15.
            spannable.append(counterpartName).append("与业主单位").append(subjectName).append("合作过的项目有：");
            start = counterpartName.length() + 5;
            end = start + subjectName.length();
        } else if (companyType == CompanyNewDataSource.TYPE_WIN) {
            // Here the subject follows the four-character prefix "中标单位". A six-character subject
            // therefore spans 4 to 10; the agency branch uses the same offsets.
            spannable.append("中标单位").append(subjectName).append("中标了").append(counterpartName).append("以下项目：");
            start = 4;
            end = subjectName.length() + 4;
        } else {
            spannable.append("代理机构").append(subjectName).append("代理了").append(counterpartName).append("以下项目：");
            start = 4;
            end = subjectName.length() + 4;
        }
        // Taps open CompanyDetailsActivity for winner and owner types and AgencyDetailsActivity
        // for agencies, keyed by the guid, and do nothing if it is empty. Overriding
        // updateDrawState without calling super drops both the underline and the default link
        // color, so the color comes from the ForegroundColorSpan added next. The flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!TextUtils.isEmpty(companyId)) {
                    if (companyType != CompanyNewDataSource.TYPE_AGENCY) {
                        startActivity(new Intent(CompanyCooperationActivity.this, CompanyDetailsActivity.class).putExtra(CompanyDetailsActivity.class.getSimpleName(), companyId));
                    } else {
                        startActivity(new Intent(CompanyCooperationActivity.this, AgencyDetailsActivity.class).putExtra(AgencyDetailsActivity.class.getSimpleName(), companyId));
                    }
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, end, 33);
        titleView.setText(spannable);
        // The color span is added after the first setText, so the text is set again below to show
        // it. The LinkMovementMethod is what lets the ClickableSpan receive taps.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0284FF")), start, end, 33);
        titleView.setMovementMethod(LinkMovementMethod.getInstance());
        titleView.setText(spannable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 12 acts. The index is rechecked because the list may have
        // changed while the detail screen was open.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 12:
                    if (adapter != null && selectedPosition <= adapter.getData().size() - 1) {
                        adapter.getData().get(selectedPosition).setIsRead(true);
                        adapter.notifyDataChanged(null, false);
                    }
                    break;
            }
        }
    }
}
