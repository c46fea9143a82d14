/*
 * Shows the contacts of one company, identified by a guid taken from the launching intent. An int
 * extra (default 1) picks the title and is passed to both the data source and the adapter.
 * onCreate runs initTitle, initViews and initContactList in that order. initViews must come before
 * initContactList, because initContactList uses the count view and refresh helper that initViews
 * creates. initContactList connects a ContactDataSource and a ContactsAdapter through
 * MVCSwipeRefreshHelper and starts a refresh, then requests the company details so the company
 * name can be handed to the adapter.
 */
package cn.jalmerel.bidding.home.sort;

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
import app.auction.ContactDataSource;
import app.ui.callback.ButtonStateListener;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.ContactsAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.CompanyDetailsRoot;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.HashMap;

/**
 * 招标联系人
 */

public class BiddingContactsActivity extends BaseActivity {
    public String companyName;
    public ContactsAdapter adapter;
    public TextView countView;
    public String guid;
    public int contactsType;
    public MVCSwipeRefreshHelper refreshHelper;

    public final void loadCompanyDetails() {
        HashMap<String, String> map = new HashMap<String, String>();
        // The guid is sent only when it is non-empty; otherwise the request is posted with no
        // parameters.
        if (!TextUtils.isEmpty(guid)) {
            map.put("guid", guid);
        }
        // ApiRequest turns the path and parameter array into a URL and a body, and the body is
        // posted as a plain string.
        ApiRequest apiRequest = new ApiRequest("/jrzb-enterprise/api/newEnterprise/getDetails", StringUtils.toParamArray(map));
        OkHttpUtils.postString().url(apiRequest.url)
                .content(apiRequest.body)
                .build().execute(new NetCallback<CompanyDetailsRoot>() {

            @Override
            public void onFail(String errMsg) {
                // A failure message goes straight to a toast; the two-argument variant defers to
                // NetCallback's own handling.
                showToast(errMsg);
            }

            @Override
            public void onFail(String errMsg, int errCode) {
                super.onFail(errMsg, errCode);
            }

            @Override
            public void onSuccess(CompanyDetailsRoot res, int resCode) {
                // The name is stored only when the response has content and a non-empty name, so
                // an earlier value is never overwritten with an empty one. The field also lets
                // initContactList pass the name to a new adapter, while an existing adapter is
                // updated here directly.
                if (res.getJsonContent() != null) {
                    if (!TextUtils.isEmpty(res.getJsonContent().getName())) {
                        companyName = res.getJsonContent().getName();
                        if (adapter != null) {
                            adapter.setCompanyName(companyName);
                        }
                    }
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    public final void initTitle() {
        TextView textTitle = (TextView) findViewById(R.id.tv_title);
        // Type 2 gives the winning-bid contacts title and 3 the agency contacts title. Any other
        // value, including the default 1, gives the tendering contacts title.
        if (2 == contactsType) {
            textTitle.setText("中标联系人");
        } else if (3 == contactsType) {
            textTitle.setText("代理联系人");
        } else {
            textTitle.setText("招标联系人");
        }
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void initContactList() {
        ContactDataSource dataSource = new ContactDataSource(this, guid);
        dataSource.setListListener(new ButtonStateListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void showButtonType(int buttonType) {

            }

            // The data source reports a count string here. For example, "12" renders as
            // "共12个招采联系人" with 12 in red. An empty or null string hides the count view instead.
            @Override
            public void setButtonText(String info) {
                if (!TextUtils.isEmpty(info)) {
                    countView.setText(Html.fromHtml("共" + "<font color='#FF0000'>" + info + "</font>个招采联系人"));
                    countView.setVisibility(View.VISIBLE);
                } else {
                    countView.setVisibility(View.GONE);
                }
            }
        });

        // The same type is set on the data source and the adapter so that the loaded rows and
        // their rendering agree.
        dataSource.setContactsType(contactsType);
        adapter = new ContactsAdapter(this);
        adapter.setGuid(guid);
        adapter.setContactsType(contactsType);
        if (!TextUtils.isEmpty(companyName)) {
            adapter.setCompanyName(companyName);
        }
        // The adapter and data source must both be set on the helper before refresh() is called,
        // because the refresh loads through them.
        refreshHelper.setAdapter(adapter);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter iDataAdapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter iDataAdapter, Object o) {

            }
        });
        refreshHelper.refresh();
        // Both requests run asynchronously, so the company name may arrive after the list has been
        // drawn; the adapter is then updated from the success callback.
        loadCompanyDetails();
    }

    public final void initViews() {
        countView = (TextView) findViewById(R.id.tv_contacts_count);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipe_refresh_layout);
        // Building the helper here is what allows initContactList to attach the adapter and data
        // source to it.
        refreshHelper = new MVCSwipeRefreshHelper(swipeRefreshLayout);

        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guid extra is keyed by the class's simple name and the type extra by its canonical
        // name; when the type extra is missing, it falls back to 1.
        guid = getIntent().getStringExtra(BiddingContactsActivity.class.getSimpleName());
        contactsType = getIntent().getIntExtra(BiddingContactsActivity.class.getCanonicalName(), 1);
        setContentView(R.layout.activity_bid_contacts_new);

        initTitle();
        initViews();
        initContactList();
    }
}
