/*
 * Lists the bidding items of one monitoring subscription, whose id arrives as the
 * "Bid_SubscribeId" extra, with an optional keyword for the adapter, in a pull-to-refresh list.
 * onCreate reads the extras, then builds the title bar and list and loads the data. That order
 * matters because loadSubscribeData uses the refresh helper that initListView creates. A tapped
 * item opens its detail screen, and when it returns with RESULT_OK the item's browse count,
 * attention state and read flag are updated locally. Leaving by the title back arrow or the back
 * key returns RESULT_OK with the subscription position so the caller can find its entry.
 */
package cn.jalmerel.bidding.monitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.MonitoringDataSource;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.SubscribeAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

public class MonitorSetDetailActivity extends BaseActivity {

	public SwipeRefreshLayout swipeRefreshLayout;
	public ListView listView;
	public MVCSwipeRefreshHelper refreshHelper;
	public SubscribeAdapter adapter;
	public String subscribeId;
	public MonitoringDataSource dataSource;
	/**
	 * Set after the detail screen is launched and read back in onActivityResult to locate the item
	 * to update.
	 */
	public int clickedPosition;
	public String keyword;
	public static final int MONITOR_READ_CODE = 65;//监控详情
	/**
	 * Stays 0 when the caller passes no "SUBSCRIBE_POSITION" extra, and is sent back unchanged on
	 * exit.
	 */
	public int subscribePosition = 0;//订阅项的具体位置

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		subscribeId = getIntent().getStringExtra("Bid_SubscribeId");
		keyword = getIntent().getStringExtra("keyword");
		subscribePosition = getIntent().getIntExtra("SUBSCRIBE_POSITION", subscribePosition);/// 订阅的具体位置
		setContentView(R.layout.activity_bid_subscribe_detail);
		initTitleBar();
		initListView();
		loadSubscribeData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (refreshHelper != null) {
			refreshHelper.destory();
		}
	}

	public final void initTitleBar() {
		TextView tvHeadTitle = (TextView)this.findViewById(R.id.tv_head_title);
		tvHeadTitle.setText("监控详情");

		findViewById(R.id.iv_head_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishWithResult();
			}
		});
	}

	public final void loadSubscribeData() {
		// Without a subscription id no source or adapter is made, so the list stays empty and taps
		// are ignored by the adapter null check.
		if (!TextUtils.isEmpty(subscribeId)) {
			dataSource = new MonitoringDataSource(this, subscribeId);
			refreshHelper.setDataSource(dataSource);
			adapter = new SubscribeAdapter(this);
			if (!StringUtils.isEmpty(keyword)) {
				adapter.setKeyword(keyword);
			}
			refreshHelper.setAdapter(adapter);
			refreshHelper.refresh();
		}
	}

	public final void initListView() {
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_view);
		listView = (ListView) findViewById(R.id.list_view);
		refreshHelper = new MVCSwipeRefreshHelper(swipeRefreshLayout);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position must lie within the loaded items, for example 0..4 when 5 items are
				// loaded.
				if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0 && adapter.getData().size() > position) {
					if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
						BiddingBean isRead = adapter.getData().get(position);
						// The tapped bean itself goes to the helper, and the same index is kept
						// for updating that bean when the result comes back.
						BiddingListHelper.startDetailActivityForResult(MonitorSetDetailActivity.this,isRead);

						clickedPosition = position;
					}
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK, so a cancelled detail screen leaves the item unchanged.
		if (resultCode != -1) return;
		if (requestCode == 12 && adapter != null && adapter.getData() != null && adapter.getData().size() > 0 && adapter.getData().size() > clickedPosition) {
			// The browse count is bumped locally, for example 7 becomes 8, instead of reloading
			// the list.
			adapter.getData().get(clickedPosition).setBrowseCount(adapter.getData().get(clickedPosition).getBrowseCount() + 1);//加浏览
			// Without an "isAttention" extra the attention state is set to -1.
			int isAttention = data.getIntExtra("isAttention", -1);
			adapter.getData().get(clickedPosition).setAttentionState(isAttention);//更新收藏状态
			adapter.getData().get(clickedPosition).setIsRead(true);//更新是否已读
			adapter.notifyDataSetChanged();
		}
	}


	public final void finishWithResult() {
		Intent returnIntent = new Intent();
		// Returns the position received at start so the caller knows which subscription entry was
		// viewed.
		returnIntent.putExtra("SUBSCRIBE_POSITION", subscribePosition);
		setResult(Activity.RESULT_OK, returnIntent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns the same result as the title back arrow.
		if (keyCode == KeyEvent.KEYCODE_BACK) {//返回按钮处理
			finishWithResult();
		}
		return super.onKeyDown(keyCode, event);
	}

}
