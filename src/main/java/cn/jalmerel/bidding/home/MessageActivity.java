/*
 * Shows the message-category list. MVCSwipeRefreshHelper pulls from MessageDataSource into
 * MessageAdapter, and tapping a category opens MessageListActivity for that type. initViews must
 * run before initData, because initData configures the refreshHelper that initViews creates.
 */
package cn.jalmerel.bidding.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.auction.MessageDataSource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.MessageAdapter;
import cn.jalmerel.bidding.base.BaseActivity;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

/**
 * 消息中心
 */

public class MessageActivity extends BaseActivity {
    public MVCSwipeRefreshHelper refreshHelper;
    public ListView listView;
    public MessageAdapter adapter;

    /**
     * Request code passed to startActivityForResult when a category is opened.
     */
    public static int MESSAGE_CODE = 257;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messaage);
        initTitle();
        initViews();
        initData();
    }

    public final void initTitle() {
        ((TextView) findViewById(R.id.id_title)).setText("消息中心");
        findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public final void initData() {
        MessageDataSource dataSource = new MessageDataSource(this);
        adapter = new MessageAdapter(this);
        refreshHelper.setAdapter(adapter);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter iDataAdapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter iDataAdapter, Object o) {
                // After each refresh the load-more footer shows the no-more state with empty text,
                // so a refresh is treated as the whole list.
                refreshHelper.getLoadMoreView().showNomore("");
            }
        });
        refreshHelper.refresh();
    }

    public final void initViews() {
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.id_swipe_refresh_layout);
        refreshHelper = new MVCSwipeRefreshHelper(swipeRefreshLayout);
        listView = findViewById(R.id.id_message_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The count check skips taps on positions the adapter no longer has. The
                // simple-name key carries the type id and the canonical-name key the type name,
                // matching how MessageListActivity reads its type id and title.
                if (adapter != null && adapter.getCount() > i) {
                    startActivityForResult(new Intent(MessageActivity.this, MessageListActivity.class)
                            .putExtra(MessageListActivity.class.getSimpleName(), adapter.getItem(i).getMessageTypeId())
                            .putExtra(MessageListActivity.class.getCanonicalName(), adapter.getItem(i).getMessageTypeName()), MESSAGE_CODE);
                    // The unread count is cleared locally as soon as the category is opened,
                    // without waiting for a result.
                    adapter.getItem(i).setMessageSum(0);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
