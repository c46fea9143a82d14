/*
 * Suggests company names while the user types in the host activity's search box, and turns a
 * picked suggestion into a full search. searchCompanyNames posts the keyword to the enterprise
 * name-list endpoint and, when names come back, hands them to the adapter along with that keyword.
 * Tapping a suggestion puts its name into the host's search field, runs the host's doSearchResult,
 * and empties the suggestion list. hostActivity comes from onCreate, and initData needs the list
 * view that initViews finds.
 */
package cn.jalmerel.bidding.monitor;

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

/*
监控的搜索框
 */
public class MonitorSearchFragment extends BaseFragment {
    public ListView listView;
    //搜索框的Adapter
    public QuerySearchAdapter searchAdapter;
    //搜索后应属于的界面
    public MonitorAddActivity hostActivity;

    @Override
    public void initData() {
        // Starts with no names; suggestions only appear once a searchCompanyNames response fills
        // the adapter.
        searchAdapter = new QuerySearchAdapter(getContext(), null);
        searchAdapter.setKeyword(hostActivity.getKeyword());

        listView.setAdapter(searchAdapter);

    }

    @Override
    public void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.lv_search);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The login guard must pass before a suggestion can fill the field or start a
                // search.
                if (LoginGuard.requireLogin(getActivity())) return;
                if (searchAdapter != null && searchAdapter.getCompanyBeans() != null && searchAdapter.getCompanyBeans().size() > position) {
                    if (hostActivity.getEtSearchKeyword() != null)
                        hostActivity.getEtSearchKeyword().setText(searchAdapter.getCompanyBeans().get(position).getName());
                    if (hostActivity != null)
                        hostActivity.doSearchResult(searchAdapter.getCompanyBeans().get(position).getName());
                    // Emptying the names and keyword after a choice hides the suggestion list
                    // while the full results take over.
                    searchAdapter.getCompanyBeans().clear();
                    searchAdapter.setKeyword("");
                    searchAdapter.notifyDataSetChanged();

                }
            }
        });
    }


    /**
     * Sends the keyword as the request's only field; the callback holds this call's keyword so the
     * shown suggestions are paired with the text that produced them.
     */
    public void searchCompanyNames(final String keyword) {
        ApiRequest request = new ApiRequest("/jrzb-enterprise/api/newEnterprise/queryEnterpriseNameList",
                new String[][]{{"keyword", keyword}});
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new NetCallback<QueryCompanyRoot>() {

            @Override
            public void onSuccess(QueryCompanyRoot res, int rspCode) {
                // An empty or missing page of names returns early and leaves the earlier
                // suggestions on screen rather than clearing them.
                if (searchAdapter == null || res.getPageContent() == null || res.getPageContent().size() <= 0)
                    return;
                searchAdapter.setKeyword(keyword);
                searchAdapter.setCompanyBeans(res.getPageContent());
            }

            @Override
            public void onFail(String msg) {
                // Network or server failures are only reported as a toast; the list stays as it
                // was.
                hostActivity.showToast(msg);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_monitor;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = (MonitorAddActivity) getActivity();
    }

}
