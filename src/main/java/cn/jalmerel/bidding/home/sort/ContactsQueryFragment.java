/*
 * Shows company-name suggestions for the keyword typed in the host ContactsActivity and turns a
 * tapped suggestion into a search. searchCompany posts the keyword to the enterprise name list
 * endpoint and passes non-empty results to QuerySearchAdapter. A tap fills the host's search
 * field, calls doSearchResult and clears the suggestions. The host reference is cast in onCreate,
 * so this fragment works only inside a ContactsActivity.
 */
package cn.jalmerel.bidding.home.sort;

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


public class ContactsQueryFragment extends BaseFragment {

    public ListView resultListView;
    public QuerySearchAdapter queryAdapter;
    /**
     * Host activity set in onCreate; it supplies the keyword and the search field and receives
     * doSearchResult.
     */
    public ContactsActivity contactsActivity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_query_search;
    }

    @Override
    public void initData() {
        // Uses resultListView, so initViews must run first; the adapter starts with no data and
        // the host's current keyword.
        queryAdapter = new QuerySearchAdapter(getContext(), null);
        queryAdapter.setKeyword(contactsActivity.getKeyword());
        resultListView.setAdapter(queryAdapter);
    }

    @Override
    public void initViews(View view) {
        resultListView = view.findViewById(R.id.lv_company_list2);
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When LoginGuard.requireLogin returns true, the tap is dropped.
                if (LoginGuard.requireLogin(getActivity())) {
                    return;
                }
                // The size check ignores taps on positions beyond the current suggestion list.
                if (queryAdapter != null && queryAdapter.getCompanyBeans() != null && queryAdapter.getCompanyBeans().size() > position) {
                    if (contactsActivity.getEtSearchKeyword() != null) {
                        contactsActivity.getEtSearchKeyword().setText(queryAdapter.getCompanyBeans().get(position).getName());
                    }
                    if (contactsActivity != null) {
                        contactsActivity.doSearchResult(queryAdapter.getCompanyBeans().get(position).getName());
                    }

                    // Clearing the list and the keyword after a pick empties the suggestions until
                    // the next searchCompany result.
                    queryAdapter.getCompanyBeans().clear();
                    queryAdapter.setKeyword("");
                    queryAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void searchCompany(String keyword) {
        ApiRequest request = new ApiRequest("/jrzb-enterprise/api/newEnterprise/queryEnterpriseNameList",
                new String[][]{{"keyword", keyword}});
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build()
                .execute(new NetCallback<QueryCompanyRoot>() {
                    @Override
                    public void onSuccess(QueryCompanyRoot ret, int id) {
                        // Missing or empty results leave the adapter untouched, so the previous
                        // suggestions stay visible.
                        if (queryAdapter != null && ret.getPageContent() != null && ret.getPageContent().size() > 0) {
                            queryAdapter.setKeyword(keyword);
                            queryAdapter.setCompanyBeans(ret.getPageContent());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        contactsActivity.showToast(msg);
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity is not a ContactsActivity.
        contactsActivity =(ContactsActivity) getActivity();
    }
}
