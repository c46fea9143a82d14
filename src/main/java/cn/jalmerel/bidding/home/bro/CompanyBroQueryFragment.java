/*
 * Shows company names suggested for the activity's keyword. initData attaches a QuerySearchAdapter
 * that starts with no rows and posts the keyword to the enterprise name list endpoint. Tapping a
 * suggestion, once past the login guard, puts that name into the activity's search box and calls
 * searchResult on the activity.
 */
package cn.jalmerel.bidding.home.bro;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import app.bidding.api.ApiRequest;
import app.filter.LoginGuard;
import app.net.callback2.NetCallback;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.QuerySearchAdapter;
import cn.jalmerel.bidding.base.BaseFragment;
import cn.jalmerel.bidding.bean.company.QueryCompanyRoot;
import com.zhy.http.okhttp.OkHttpUtils;


/**
 * 搜索企业：展示列表数据
 */

public class CompanyBroQueryFragment extends BaseFragment {
    /**
     * Set in onCreate by casting the hosting activity; initData uses it for the keyword, so
     * onCreate must run first.
     */
    private QueryCompanyActivity activity;
    private ListView listView;
    private QuerySearchAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_bro_query;
    }

    @Override
    public void initViews(View view) {
        listView = view.findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the login guard returns true, the tap does nothing more.
                if (LoginGuard.requireLogin(getActivity())) {
                    return;
                }
                // Positions beyond the loaded names are ignored; with 3 names, position 3 does
                // nothing.
                if (adapter != null && adapter.getCompanyBeans() != null && adapter.getCompanyBeans().size() > position) {
                    if (activity != null && activity.getEtSearchKeyword() != null) {
                        activity.getEtSearchKeyword().setText(adapter.getCompanyBeans().get(position).getName());
                        activity.searchResult();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        adapter = new QuerySearchAdapter(activity, null);
        adapter.setKeyword(activity.getKeyword());
        listView.setAdapter(adapter);
        searchCompanies(activity.getKeyword());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (QueryCompanyActivity) getActivity();
    }

    public void searchCompanies(final String keyword) {
        // ApiRequest builds the url and the body from the path and one keyword pair; the body is
        // posted as a string.
        ApiRequest apiRequest = new ApiRequest("/jrzb-enterprise/api/newEnterprise/queryEnterpriseNameList", new String[][]{new String[]{"keyword", keyword}});
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new NetCallback<QueryCompanyRoot>() {
            @Override
            public void onSuccess(QueryCompanyRoot queryResult, int id) {
                // A null or empty page of results leaves the rows already shown unchanged.
                if (adapter != null && queryResult.getPageContent() != null && queryResult.getPageContent().size() > 0) {
                    // The keyword is set together with the rows from the same reply, so the two
                    // always match.
                    adapter.setKeyword(keyword);
                    adapter.setCompanyBeans(queryResult.getPageContent());
                }
            }

            @Override
            public void onFail(String errorMessage) {
                // Any failure message is shown as a toast by the activity.
                activity.showToast(errorMessage);
            }
        });
    }
}
