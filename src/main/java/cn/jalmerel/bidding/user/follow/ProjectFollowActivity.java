/*
 * Lists the user's project follow-ups in a pull-to-refresh list backed by FollowDataSource and
 * ProjectFollowAdapter. The whole list reloads through refresh. refresh is reached from the
 * adapter's refresh callback and from an OK result carrying request code REFRESH_PROJECT_FOLLOW.
 */
package cn.jalmerel.bidding.user.follow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.FollowDataSource;
import app.ui.callback.RefreshListener;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.user.ProjectFollowAdapter;
import cn.jalmerel.bidding.base.BaseActivity;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

import java.util.ArrayList;

/**
 * 项目跟进入口页面
 */
public class ProjectFollowActivity extends BaseActivity {

    public ListView listView;

    public FollowDataSource dataSource;

    public ProjectFollowAdapter adapter;

    public MVCSwipeRefreshHelper refreshHelper;

    /**
     * Request code checked in onActivityResult; a result with this code and RESULT_OK reloads the
     * list.
     */
    public static int REFRESH_PROJECT_FOLLOW = 10000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_follow);
        initToolbar();
        // initViews must run before initAdapter, because initAdapter uses the refreshHelper that
        // initViews creates.
        initViews();
        initAdapter();
    }

    public final void initToolbar() {
        TextView titleText = findViewById(R.id.text_toolbar_title);
        titleText.setText("我的跟进");
        findViewById(R.id.image_view_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void initAdapter() {
        dataSource = new FollowDataSource(this);
        refreshHelper.setDataSource(dataSource);
        adapter = new ProjectFollowAdapter(this);
        // The adapter can ask the activity for a full reload through this callback.
        adapter.setRefreshListener(new RefreshListener() {
            @Override
            public void refreshList() {
                refresh();
            }
        });
        refreshHelper.setAdapter(adapter);
        refreshHelper.refresh();
    }

    public final void initViews() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        refreshHelper = new MVCSwipeRefreshHelper(swipeRefreshLayout);
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REFRESH_PROJECT_FOLLOW && resultCode == RESULT_OK) {
            refresh();
        }
    }

    public void refresh() {

        // Does nothing until initAdapter has created both the data source and the adapter.
        if (dataSource == null || null == adapter) {
            return;
        }
        // Empties the adapter before the reload starts. If the helper has lost its data source,
        // the activity's source is attached again.
        adapter.notifyDataChanged(new ArrayList(), true);
        if (null != refreshHelper) {
            if (null == refreshHelper.getDataSource()) {
                refreshHelper.setDataSource(dataSource);
            }
            refreshHelper.refresh();
        }
        // Scrolling back to the top is posted, so it runs after the list has handled the cleared
        // data.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(0);
            }
        });
    }
}
