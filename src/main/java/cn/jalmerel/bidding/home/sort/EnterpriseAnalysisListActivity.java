/*
 * A searchable company list in which tapping a row opens the analysis for that company. onCreate
 * runs initTitleBar, initViews, then initList; initViews must come first because it creates
 * refreshHelper and the views that initList's listeners use. The data source reports a result
 * count, which is shown above the list. Searching by button or by keyboard action goes through
 * refresh(), which pushes the trimmed keyword into the source and the adapter and reloads from the
 * top. A row tap picks a company type from the row's counts and passes the request to AnalysisApi.
 */
package cn.jalmerel.bidding.home.sort;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.company.list.AnalysisApi;
import app.datasource.CompanyListSource;
import app.datasource.RankDataSource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.query.QueryCompanyAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.CompanyBean;
import cn.jalmerel.bidding.views.ClearEditText;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;

/**
 * 企业分析列表
 */

public class EnterpriseAnalysisListActivity extends BaseActivity implements View.OnClickListener {

    public ClearEditText searchEditText;
    public TextView resultCountView;
    public ListView listView;
    public MVCSwipeRefreshHelper refreshHelper;
    public CompanyListSource dataSource;
    public QueryCompanyAdapter adapter;
    /**
     * Row tapped last; onActivityResult marks it read when a RESULT_OK with request code 0x0C
     * comes back.
     */
    public int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_analysis_list);
        initTitleBar();
        initViews();
        initList();
    }


    // 初始化标题
    public final void initTitleBar() {
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText("企业分析");

        // 返回按钮
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void initList() {
        dataSource = new CompanyListSource(this);
        dataSource.setQueryType(23);
        dataSource.setListener(new CompanyListSource.CompanyListListener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onResult(String resultCount) {
                // Example: a count of "500" shows "搜索到 超过500 家企业" with the number in orange. An
                // empty or null count hides the label.
                if (!TextUtils.isEmpty(resultCount)) {
                    resultCountView.setText(Html.fromHtml("搜索到 <font color='#fa6400'>超过" + resultCount + "</font> 家企业"));
                    resultCountView.setVisibility(View.VISIBLE);
                } else {
                    resultCountView.setVisibility(View.GONE);
                }
            }

            @Override
            public void showButtonType(int type) {
                // Passes the source's button type to the base activity's showUserState together
                // with this list's refresh helper.
                showUserState(refreshHelper, type);
            }
        });
        // The source is attached before the adapter; both must be set before the refresh call at
        // the end of this method.
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {
                // Each refresh hides the keyboard using the search field's window token, so the
                // results are not covered.
                if (searchEditText != null) {
                    // 刷新时收起软键盘
                    InputMethodManager imm = (InputMethodManager) EnterpriseAnalysisListActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {

            }
        });

        // The adapter is set last, just before the first load is started.
        adapter = new QueryCompanyAdapter(this);
        refreshHelper.setAdapter(adapter);
        refreshHelper.refresh();
    }

    public final void initViews() {
        findViewById(R.id.tv_search_btn).setOnClickListener(this);
        searchEditText = findViewById(R.id.et_query);
        resultCountView = findViewById(R.id.tv_result_count);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query. Returning true consumes it, and other
                // actions return false so the editor handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refresh();
                    return true;
                }
                return false;
            }
        });

        SwipeRefreshLayout mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Created here rather than in initList, because initList configures this helper straight
        // away.
        refreshHelper = new MVCSwipeRefreshHelper<CompanyBean>(mSwipeRefreshLayout);

        listView = findViewById(R.id.frsListView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 1.条目有效性判断
                if (adapter == null
                        || adapter.getCount() <= position
                        || adapter.getItem(position) == null) {
                    // Ignores taps past the loaded rows or on null items.
                    return;
                }
                CompanyBean company = adapter.getItem(position);
                selectedPosition = position;

                // The checks run in order, so a company with any tenders counts as owner (101)
                // even if it also has wins. Example: tenderCountOne 0 and winCountOne 3 gives
                // winner (102). Only when both counts are zero or less is it treated as agency
                // (103).
                if (company.getTenderCountOne() > 0) {  // 业主
                    AnalysisApi.loadAnalysis(EnterpriseAnalysisListActivity.this, adapter.getItem(position).getGuid(), AnalysisActivity.ENTERPRISE_ANALYSIS_TYPE, RankDataSource.COMPANY_TYPE_101);
                } else if (company.getWinCountOne() > 0) {    // 中标
                    AnalysisApi.loadAnalysis(EnterpriseAnalysisListActivity.this, adapter.getItem(position).getGuid(), AnalysisActivity.ENTERPRISE_ANALYSIS_TYPE, RankDataSource.COMPANY_TYPE_102);
                } else {    // 代理
                    AnalysisApi.loadAnalysis(EnterpriseAnalysisListActivity.this, adapter.getItem(position).getGuid(), AnalysisActivity.ENTERPRISE_ANALYSIS_TYPE, RankDataSource.COMPANY_TYPE_103);
                }
            }
        });
    }

    public final void refresh() {
        if (dataSource != null && adapter != null) {
            // Trimmed, so "  abc " searches "abc"; an empty keyword still starts a reload.
            String keyword = searchEditText.getText().toString().trim();
            dataSource.setKeyword(keyword);
            adapter.setKeyword(keyword);
            // Hands the adapter an empty list as a refresh, so the old rows are replaced at once
            // instead of staying until the new load returns.
            adapter.notifyDataChanged(new ArrayList<CompanyBean>(), true);
            // Re-attaches the source if the helper has none, so the refresh below has something to
            // load.
            if (refreshHelper.getDataSource() == null) {
                refreshHelper.setDataSource(dataSource);
            }
            refreshHelper.refresh();
            // Posted so the jump to the top happens after the list has applied the cleared data.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(0);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The search button is the only view routed here.
        if (R.id.tv_search_btn == v.getId()) {
            refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 0x0C && adapter != null) {
            // Same bounds check as elsewhere: with 3 rows, only positions 0–2 are marked read.
            if (selectedPosition <= adapter.getData().size() - 1) {
                adapter.getData().get(selectedPosition).setRead(true);
                adapter.notifyDataChanged(null, false);
            }
        }
    }
}
