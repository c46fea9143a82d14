/*
 * Lists company-name suggestions for the current search keyword. onCreate resolves queryView from
 * the hosting QueryActivity or from a parent QueryFragment. initData builds the adapter and
 * fetches names matching that view's keyword. Tapping a suggestion passes the login check, puts
 * the chosen name into the search box and runs the search.
 */
package cn.jalmerel.bidding.home.query;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.core.common.view.QueryView;
import app.filter.LoginGuard;
import app.util.ToastUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.QuerySearchAdapter;
import cn.jalmerel.bidding.base.BaseFragment;
import cn.jalmerel.bidding.bean.company.QueryCompanyRoot;
import cn.jalmerel.bidding.fragment.QueryFragment;
import com.zhy.http.okhttp.OkHttpUtils;

public class CompanyQueryFragment extends BaseFragment {

    public ListView suggestionList;
    public QuerySearchAdapter suggestionAdapter;
    /**
     * Set in onCreate. It stays null when the host is neither a QueryActivity nor inside a
     * QueryFragment.
     */
    public QueryView queryView;

    @Override
    public void initData() {
        // The adapter starts without data and is filled when the request below returns.
        suggestionAdapter = new QuerySearchAdapter(getContext(), null);
        suggestionAdapter.setKeyword(queryView.getKeyword());
        suggestionList.setAdapter(suggestionAdapter);
        loadSuggestions(queryView.getKeyword());
    }

    @Override
    public void initViews(View view) {
        suggestionList = view.findViewById(R.id.suggestion_list);
        suggestionList.setOnItemClickListener((parent, view1, position, id) -> onSuggestionClick(parent, view1, position, id));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_query;
    }

    private void onSuggestionClick(AdapterView parent, View view, int position, long id) {
        if (LoginGuard.requireLogin(getActivity()))
            return;

        // Ignores positions outside the adapter's current company list.
        if (suggestionAdapter == null || suggestionAdapter.getCompanyBeans() == null || suggestionAdapter.getCompanyBeans().size() <= position)
            return;

        if (null!=queryView && queryView.getEtSearchKeyword()!=null) {
            queryView.getEtSearchKeyword().setText(suggestionAdapter.getCompanyBeans().get(position).getName());
            queryView.searchResult();
        }
    }

    public void loadSuggestions(String keyword) {
        // The keyword is the only parameter sent.
        ApiRequest request = new ApiRequest("/jrzb-enterprise/api/newEnterprise/queryEnterpriseNameList",
                new String[][]{{"keyword",keyword},
                });

        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new NetCallback<QueryCompanyRoot>() {
            @Override
            public void onFail(String errMsg) {
                // Request failures are shown as a toast with the server's message.
                ToastUtils.showToast(getContext(), errMsg);
            }

            @Override
            public void onSuccess(QueryCompanyRoot queryCompanyRoot, int resultParam) {
                // An empty result keeps the previous suggestions. The keyword is set together with
                // the list so the adapter's keyword always matches the rows it holds.
                if (suggestionAdapter != null && queryCompanyRoot.getPageContent() != null && queryCompanyRoot.getPageContent().size() > 0) {
                    suggestionAdapter.setKeyword(keyword);
                    suggestionAdapter.setCompanyBeans(queryCompanyRoot.getPageContent());
                }
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A QueryActivity host takes precedence over a QueryFragment parent.
        if (getActivity()!=null && getActivity() instanceof QueryActivity) {
            queryView = (QueryActivity) getActivity();
        } else if (getParentFragment()!=null && getParentFragment() instanceof QueryFragment) {
            queryView = (QueryFragment) getParentFragment();
        }
    }
}
