/*
 * Shows the owner companies tied to one company in a pull-to-refresh list, with a summary card of
 * count and total amount. onCreate runs initTitleBar, then initViews, which creates the refresh
 * helper and finds the card views that loadData needs. loadData reads the intent extras, sets the
 * CompanyNewDataSource to the owner type, fills the card from its success callback, attaches the
 * adapter and refreshes. Tapping a row opens CompanyCooperationActivity in owner mode for that
 * company paired with this one.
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
import cn.jalmerel.bidding.adapter.home.OwnerEnterpriseAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.CompanyNewBean;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

import java.util.List;

public class OwnerCompanyActivity extends BaseActivity {

    private MVCSwipeRefreshHelper refreshHelper;
    private CompanyNewDataSource ownerLoader;
    private OwnerEnterpriseAdapter adapter;
    private ListView listView;
    private SwipeRefreshLayout swipeRefresh;
    private TextView titleLabelView;
    private TextView countView;
    private TextView amountLabelView;
    private TextView totalView;
    /**
     * Read from the extra keyed by this class's canonical name and forwarded as the counterpart;
     * while it is empty, row taps do nothing.
     */
    private String companyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bidding_list);
        initTitleBar();
        initViews();
        loadData();
    }

    private void initTitleBar() {
        ((TextView) findViewById(R.id.title_bar_from_home)).setText("业主单位");
        findViewById(R.id.iv_arrow_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadData() {
        // Callers must key the company name by this class's simple name and the id by its
        // canonical name.
        String companyName = getIntent().getStringExtra(OwnerCompanyActivity.class.getSimpleName());
        companyId = getIntent().getStringExtra(OwnerCompanyActivity.class.getCanonicalName());

        ownerLoader = new CompanyNewDataSource(this, companyName);
        ownerLoader.setType(CompanyNewDataSource.TYPE_OWN);
        // onSuccess writes only the card's labels and numbers; the rows arrive through the
        // helper's adapter. A failure leaves the card unchanged.
        ownerLoader.setOnListListener(new CompanyListApi.CompanyListCallback() {
            @Override
            public void onSuccess(List<CompanyNewBean> result, int count, String TV, String amount) {
                titleLabelView.setText("业主单位（个）");
                countView.setText(String.valueOf(count));
                amountLabelView.setText("业主总金额（" + amount + "）");
                totalView.setText(TV);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
        // Data source and adapter are both set on the helper before refresh() starts the first
        // load.
        refreshHelper.setDataSource(ownerLoader);
        adapter = new OwnerEnterpriseAdapter(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tap needs a valid row index and an id. The row's name becomes the subject,
                // companyId the counterpart, and the row's guid the target of the header link in
                // CompanyCooperationActivity.
                if (adapter.getCount() > i && !TextUtils.isEmpty(companyId)) {
                    startActivity(new Intent(OwnerCompanyActivity.this, CompanyCooperationActivity.class)
                            .putExtra(CompanyCooperationActivity.class.getSimpleName(), adapter.getItem(i).getName())
                            .putExtra(CompanyCooperationActivity.class.getCanonicalName(), companyId)
                            .putExtra("COMPANY_TYPE", CompanyNewDataSource.TYPE_OWN)
                            .putExtra("COMPANY_GUID", adapter.getItem(i).getGuid())
                    );
                }
            }
        });

        refreshHelper.setAdapter(adapter);
        refreshHelper.refresh();
    }

    /**
     * Creates the helper around the swipe layout, finds the card views and gives the card its
     * owner background in code.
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
        layoutCard.setBackgroundResource(R.drawable.bg_card_owner_enterprise);
    }
}
