/*
 * Shows a ranking of companies for a keyword, filtered by company type, and opens the matching
 * details screen for a tapped row. onCreate reads the keyword, rank type and data type from the
 * intent. It then sets the title from the rank type, builds the views and refresh helper, and
 * finally connects the RankDataSource and adapter and starts loading. initRefresh needs the
 * refreshHelper and resultCountView that initViews creates. A row tap looks the company up on the
 * server by name and, if a guid comes back, opens the owner, winner or agency details according to
 * rankType.
 */
package cn.jalmerel.bidding.home.sort;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.datasource.CompanyListSource;
import app.datasource.RankDataSource;
import app.util.StringUtils;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.query.EnterpriseRankAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.CompanyDetailsRoot;
import cn.jalmerel.bidding.bean.home.RankBean;
import cn.jalmerel.bidding.home.bro.AgencyDetailsActivity;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业排行
 */

public class EnterpriseRankActivity extends BaseActivity {
    public String keyword;
    /**
     * Chooses the title, is passed to the source and the adapter, and picks which details screen a
     * tap opens.
     */
    public int rankType;
    /**
     * Passed to the data source as its source type.
     */
    public int dataType;
    public TextView resultCountView;
    public MVCSwipeRefreshHelper refreshHelper;
    public RankDataSource dataSource;
    public EnterpriseRankAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_rank);
        keyword = getIntent().getStringExtra(EnterpriseRankActivity.class.getSimpleName());// 关键词
        // Defaults to CompanyListSource.MODE_ALL. When the value matches none of the three company
        // types, the title stays "单位排行" and taps open agency details.
        rankType = getIntent().getIntExtra(EnterpriseRankActivity.class.getCanonicalName(), CompanyListSource.MODE_ALL);// 排行类型
        dataType = getIntent().getIntExtra("dataType", RankDataSource.TYPE_PRODUCT);
        initTitle();
        initViews();
        initRefresh();
    }

    public final void initTitle() {
        TextView titleView = findViewById(R.id.tv_title);
        // The generic title is set first and replaced only for the three known company types.
        titleView.setText("单位排行");
        if (rankType == RankDataSource.COMPANY_TYPE_101) {
            titleView.setText("业主单位排行");
        } else if (rankType == RankDataSource.COMPANY_TYPE_103) {
            titleView.setText("代理单位排行");
        } else if (rankType == RankDataSource.COMPANY_TYPE_102) {
            titleView.setText("中标单位排行");
        }
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void initRefresh() {
        dataSource = new RankDataSource(this);
        dataSource.setKeyword(keyword);
        dataSource.setSourceType(dataType);
        dataSource.setCompanyType(rankType);

        // The listener is registered before the first refresh so that the first count reaches the
        // label.
        bindResultListener(dataSource);

        adapter = new EnterpriseRankAdapter(this, rankType);
        refreshHelper.setAdapter(adapter);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {

            @Override
            public void onStartRefresh(IDataAdapter iDataAdapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter iDataAdapter, Object o) {
                // After every load the base activity adjusts the list footer for the user's state.
                changeListFootViewByUserState(refreshHelper);
            }
        });
        refreshHelper.refresh();
    }

    // 初始化视图
    public final void initViews() {
        resultCountView = findViewById(R.id.tv_enterprise_result_count);
        SwipeRefreshLayout mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshHelper = new MVCSwipeRefreshHelper<RankBean>(mSwipeRefreshLayout);
        ListView lv_company_list = findViewById(R.id.frsListView);
        lv_company_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 1.条目有效性判断
                if (adapter == null
                        || adapter.getCount() <= position
                        || adapter.getItem(position) == null) {
                    // Ignores taps past the loaded rows or on null items.
                    return;
                }

                RankBean companyBean = adapter.getItem(position);

                // Details are looked up by the company's name, not by an id, so the server decides
                // which company matches.
                loadCompanyDetails(companyBean.getName());
            }
        });
    }

    /**
     * 加载详情
     */
    public final void loadCompanyDetails(String name) {
        Map<String, String> params = new HashMap<>();
        // An empty or null name is left out of the request rather than sent as an empty value.
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        ApiRequest bean = new ApiRequest("/jrzb-enterprise/api/newEnterprise/getDetails", StringUtils.toParamArray(params));
        OkHttpUtils.postString().url(bean.url)
                .content(bean.body)
                .build().execute(new NetCallback<CompanyDetailsRoot>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onFail(String e) {
                        // Toasts use the application instance, so they do not depend on this
                        // activity still being shown.
                        ToastUtils.showToast(GyApplication.instance, e);
                    }

                    @Override
                    public void onFail(String e, int id) {
                        super.onFail(e, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(GyApplication.instance, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onSuccess(CompanyDetailsRoot response, int id) {
                        // Needs both a content object and a non-empty guid; otherwise the "not yet
                        // recorded" toast is shown and no screen opens.
                        if (response.getJsonContent() != null && !TextUtils.isEmpty(response.getJsonContent().getGuid())) {
                            // 101 opens owner details and 102 opens winner details. Every other
                            // value, including 103 and the MODE_ALL default, opens agency details.
                            if (RankDataSource.COMPANY_TYPE_101 == rankType) {
                                startActivity(new Intent(EnterpriseRankActivity.this, OwnerDetailsActivity.class).putExtra(OwnerDetailsActivity.class.getSimpleName(), response.getJsonContent().getGuid()));
                            } else if (RankDataSource.COMPANY_TYPE_102 == rankType) {
                                startActivity(new Intent(EnterpriseRankActivity.this, WinnerDetailsActivity.class).putExtra(WinnerDetailsActivity.class.getSimpleName(), response.getJsonContent().getGuid()));
                            } else {
                                startActivity(new Intent(EnterpriseRankActivity.this, AgencyDetailsActivity.class).putExtra(AgencyDetailsActivity.class.getSimpleName(), response.getJsonContent().getGuid()));
                            }
                        } else {
                            ToastUtils.showToast(GyApplication.instance, "很抱歉，暂未收录该公司信息！");
                        }
                    }
                });
    }

    /**
     * 注册数据源返回事件监听器
     *
     * @param rankDataSource 数据源
     */
    public final void bindResultListener(RankDataSource rankDataSource) {
        rankDataSource.setListener(new RankDataSource.RankListener() {
            @Override
            public void onResult(String result) {
                // Example: "120" shows "共120家企业" with the number in orange. An empty or null
                // result hides the label.
                if (!TextUtils.isEmpty(result)) {
                    resultCountView.setText(Html.fromHtml("共<font color='#fa6400'>" + result + "</font>家企业"));
                    resultCountView.setVisibility(View.VISIBLE);
                } else {
                    resultCountView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBefore() {

            }
        });
    }
}
