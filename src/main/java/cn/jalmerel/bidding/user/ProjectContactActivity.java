/*
 * Shows the project contacts in a swipe-to-refresh list. onCreate sets the title and back button,
 * then builds the refresh helper around the swipe layout. It then gives the helper a
 * ProjectContactSource and a ContactAdapter and starts the first load.
 */
package cn.jalmerel.bidding.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.ProjectContactSource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.user.ContactAdapter;
import cn.jalmerel.bidding.base.BaseActivity;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

public class ProjectContactActivity extends BaseActivity {

    public ListView listView;

    public MVCSwipeRefreshHelper refreshHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_contact);

        initTitleBar();
        initViews();

        // Must come after initViews, which creates the refreshHelper that loadContacts uses.
        loadContacts();
    }

    public final void initViews() {

        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // The helper wraps the swipe layout, which lives in the same layout as the contact
        // ListView.
        refreshHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout);

        listView = findViewById(R.id.listview);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    public final void loadContacts() {
        // The source and the adapter are both set before refresh is called, and a new source and
        // adapter are made on each call.
        refreshHelper.setDataSource(new ProjectContactSource(this));
        ContactAdapter adapter = new ContactAdapter(this);
        refreshHelper.setAdapter(adapter);
        refreshHelper.refresh();
    }

    public final void initTitleBar() {
        TextView titleBar = findViewById(R.id.tv_title_bar);
        titleBar.setText("项目联系人");

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon simply finishes this activity.
                finish();
            }
        });
    }

}
