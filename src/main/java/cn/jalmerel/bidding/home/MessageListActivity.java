/*
 * Lists the messages of one type, using a title and type id taken from the launching intent, and
 * opens a message in one of two ways. A message with trigger event 0 and URL type 0 opens
 * MessageWebViwActivity for result 1000. Every other message is shown through PopupHelper. The
 * tapped item is kept in selectedMessage, so when request 1000 returns that same item is marked
 * read and the list is redrawn.
 */
package cn.jalmerel.bidding.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.auction.MessageListDataSource;
import app.popup.PopupHelper;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.MessageListAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.MessageListBean;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

public class MessageListActivity extends BaseActivity {
    public MVCSwipeRefreshHelper refreshHelper;
    public ListView listView;
    public MessageListAdapter adapter;
    public MessageListBean selectedMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        initTitle();
        initList();
        initData();
    }

    public final void initTitle() {
        TextView title = findViewById(R.id.id_title);
        String titleText = getIntent().getStringExtra(MessageListActivity.class.getCanonicalName());
        // An empty or missing title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }
        findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public final void initData() {
        // The type id comes from the simple-name key and defaults to 1 when the extra is absent.
        int typeId = getIntent().getIntExtra(MessageListActivity.class.getSimpleName(), 1);
        MessageListDataSource dataSource = new MessageListDataSource(this);
        dataSource.setMessageTypeId(typeId);
        adapter = new MessageListAdapter(this);

        refreshHelper.setAdapter(adapter);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter iDataAdapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter iDataAdapter, Object o) {
                // Each refresh ends with the footer showing the no-more state, so only the first
                // page is shown.
                refreshHelper.getLoadMoreView().showNomore("");
            }
        });
        refreshHelper.refresh();
    }

    public final void initList() {
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.id_swipe_refresh_layout);
        refreshHelper = new MVCSwipeRefreshHelper(swipeRefreshLayout);
        listView = findViewById(R.id.id_message_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (adapter != null && adapter.getCount() > i) {
                    selectedMessage = adapter.getItem(i);
                    // Example: trigger event 0 with URL type 0 opens the web view, while trigger
                    // event 0 with URL type 1 goes to the popup. Both the title and the record id
                    // are passed as extras.
                    if (selectedMessage.getTriggerEvent() == 0 && selectedMessage.getUrlType() == 0) {
                        startActivityForResult(new Intent(MessageListActivity.this, MessageWebViwActivity.class)
                                .putExtra(MessageWebViwActivity.class.getSimpleName(), selectedMessage.getTitle())
                                .putExtra(MessageWebViwActivity.class.getCanonicalName(), selectedMessage.getMessageRecordId()), 1000);
                    } else {
                        PopupHelper.showPushMessage(MessageListActivity.this, selectedMessage);
                    }

                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 is handled, and the result code is ignored, so returning by back still
        // marks the item read.
        if (requestCode == 1000) {
            if (selectedMessage != null && adapter != null) {
                selectedMessage.setIsRead(true);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
