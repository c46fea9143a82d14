/*
 * Shows the agency companies tied to one company in a pull-to-refresh list, with a summary card of
 * count and amount. onCreate inflates the layout and sets up the title bar. It then runs
 * initViews, which creates the refresh helper and finds the card views, and only after that
 * loadData, which uses both. loadData reads the intent extras, sets the CompanyNewDataSource to
 * the agency type, fills the card from its callback, attaches the adapter and starts the first
 * refresh. Tapping a row opens CompanyCooperationActivity for that agency paired with this
 * company.
 */
package cn.jalmerel.bidding.home.company;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.company.list.CompanyListApi;
import app.datasource.CompanyNewDataSource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.AgencyEnterpriseAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.CompanyNewBean;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

import java.util.List;

public class AgencyCompanyActivity extends BaseActivity {
    private MVCSwipeRefreshHelper refreshHelper;
    private CompanyNewDataSource companyLoader;

    private AgencyEnterpriseAdapter adapter;

    private ListView listView;
    private SwipeRefreshLayout swipeRefresh;
    private TextView titleLabelView;
    private TextView countView;
    private TextView amountLabelView;
    private TextView totalView;
    /**
     * Read from the extra keyed by this class's canonical name and forwarded as the counterpart on
     * row taps; while it is empty, taps do nothing.
     */
    private String companyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_company_list);
        initTitleBar();
        initViews();
        loadData();
    }

    private void initTitleBar() {
        ((TextView) findViewById(R.id.title_bar_from_home)).setText("代理机构");
        findViewById(R.id.iv_arrow_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadData() {
        // Both extras are keyed by this class's own names, so callers must use them: the simple
        // name carries the company name for the loader, the canonical name the id.
        String companyName = getIntent().getStringExtra(AgencyCompanyActivity.class.getSimpleName());
        companyId = getIntent().getStringExtra(AgencyCompanyActivity.class.getCanonicalName());
        companyLoader = new CompanyNewDataSource(this, companyName);
        companyLoader.setType(CompanyNewDataSource.TYPE_AGENCY);
        // onSuccess fills only the summary card from count, amount unit and total; its result list
        // is not used here, since rows reach the list through the helper's adapter. onFailure
        // leaves the card as laid out.
        companyLoader.setOnListListener(new CompanyListApi.CompanyListCallback() {
            @Override
            public void onSuccess(List<CompanyNewBean> result, int count, String TV, String amount) {
                titleLabelView.setText("代理单位（个）");
                countView.setText(String.valueOf(count));
                amountLabelView.setText("代理金额（" + amount + "）");
                totalView.setText(TV);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
        // The data source and adapter must both be set on the helper before refresh() starts the
        // first load.
        refreshHelper.setDataSource(companyLoader);
        adapter = new AgencyEnterpriseAdapter(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index must fall within the adapter's rows and the id must be present. The
                // row's name becomes the subject, companyId the counterpart, and the row's guid
                // the link target for the header in CompanyCooperationActivity.
                if (adapter.getCount() > i && !TextUtils.isEmpty(companyId)) {
                    startActivity(new Intent(AgencyCompanyActivity.this, CompanyCooperationActivity.class)
                            .putExtra(CompanyCooperationActivity.class.getSimpleName(), adapter.getItem(i).getName())
                            .putExtra(CompanyCooperationActivity.class.getCanonicalName(), companyId)
                            .putExtra("COMPANY_TYPE", CompanyNewDataSource.TYPE_AGENCY)
                            .putExtra("COMPANY_GUID", adapter.getItem(i).getGuid())
                    );
                }
            }
        });
        refreshHelper.setAdapter(adapter);
        refreshHelper.refresh();
    }

    /**
     * Creates the helper around the swipe layout and sets the card and statistic panel backgrounds
     * in code rather than in the layout.
     */
    private void initViews() {
        swipeRefresh = findViewById(R.id.swipe_refresh_view);
        listView = findViewById(R.id.list_view);
        refreshHelper = new MVCSwipeRefreshHelper<>(swipeRefresh);
        titleLabelView = findViewById(R.id.tv_title_label);
        amountLabelView = findViewById(R.id.tv_home_class_one_amount_label);
        totalView = findViewById(R.id.tv_home_class_one_amount);
        countView = findViewById(R.id.tv_home_class_one_count);
        LinearLayout layoutCard = (LinearLayout) findViewById(R.id.layout_card_view);
        layoutCard.setBackgroundResource(R.drawable.bg_card_agency_enterprise);
        LinearLayout statisLayout = (LinearLayout) findViewById(R.id.layout_statistic_view);
        statisLayout.setBackgroundResource(R.drawable.bg_home_tag_right_two);
    }
}
