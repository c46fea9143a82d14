/*
 * Shows the signed-in user's followed bid announcements as a paged list on the home ViewPager.
 * createContentView inflates the layout once, and setupView binds the list to an MVCNormalHelper
 * and a tap handler. initData then attaches an AttentionSource and MyAttentionAdapter and starts
 * the first refresh, so setupView must have run first. Integer EventBus events trigger a cleared
 * reload or a load-more. The detail screen's result under request code 31 either drops the
 * unfollowed row or reloads the list.
 */
package cn.jalmerel.bidding.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.datasource.AttentionSource;
import app.ui.task.HomeFollowClickListener;
import app.util.DensityUtil;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.adapter.MyAttentionAdapter;
import cn.jalmerel.bidding.base.BaseLazyFragment;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.user.AttentionBean;
import cn.jalmerel.bidding.bean.user.AttentionRoot;
import cn.jalmerel.bidding.views.ExpandListView;
import cn.jalmerel.bidding.views.ExpandViewPager;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.mvc.mvchelper.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFollowFragment extends BaseLazyFragment {
	/** The list's refresh listener; while logged out its empty view offers login through HomeFollowClickListener. */
	public abstract class LoginCallback implements OnRefreshStateChangeListener {
		/**
		 * Exposes the enclosing fragment to code that holds only the callback; onEndRefresh hands
		 * the callback itself to HomeFollowClickListener.
		 */
		public final HomeFollowFragment fragment = HomeFollowFragment.this;
	}

	public ExpandViewPager viewPager;
	public MVCNormalHelper helper;
	public View contentView;
	public AttentionSource dataSource;   // 数据源
	public MyAttentionAdapter attentionAdapter;     // 适配器
	/**
	 * 公告数据的展示列表
	 */
	public ExpandListView listView;
	//活动当前窗体
	public FragmentActivity hostActivity;
	//当前子item位置
	public int position;

	@Override
	public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view is inflated and bound once and then reused, so list contents survive the view
		// being recreated. onDestroyView detaches it from its old parent because a View can have
		// only one parent.
		if (contentView == null) {
			contentView = inflater.inflate(cn.jalmerel.bidding.R.layout.fragment_home_follow, container, false);
			setupView(contentView);
			contentView.setTag(contentView);
		} else {
			contentView.getTag();
		}
		return contentView;
	}

	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = getActivity();
		// Registered for the fragment's whole life and unregistered only in onDestroy, so events
		// still arrive while the view is torn down.
		EventBus.getDefault().register(this);
	}

	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onDestroyView() {
		super.onDestroyView();
		// Resetting the inherited lazy-load flags makes the next view creation count as a first
		// load again.
		isFirstLoad = true;
		isFragmentVisible = false;
		isPrepared = false;
		if (contentView != null) ((ViewGroup) contentView.getParent()).removeView(contentView);
	}

	public final void setupView(View view) {
		// 注册到宿主VIEWPAGER中
		if (null != viewPager) {
			viewPager.setObjectForPosition(view, 1);
		}
		listView = (ExpandListView) view.findViewById(cn.jalmerel.bidding.R.id.listview_home_follow);
		helper = new MVCNormalHelper<AttentionRoot.PageContentDTO>(listView);
		//添加点击功能
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Ignores taps that arrive before initData has created the adapter, taps on an
				// empty list, and positions beyond the current data.
				if (attentionAdapter == null || attentionAdapter.getData() == null
						|| attentionAdapter.getData().size() <= 0
						|| attentionAdapter.getData().size() <= position) {
					return;
				}
				// Remembered so that onActivityResult knows which row to drop when the detail
				// screen reports an unfollow.
				HomeFollowFragment.this.position = position;
				// Each row is a PageContentDTO that wraps the AttentionBean carrying the ids and
				// follow state.
				AttentionBean item = ((AttentionRoot.PageContentDTO) attentionAdapter.getData().get(position)).getInfo();
				Intent intent = new Intent(getContext(), BidInfoDetailActivity.class);
				intent.putExtra("Bid_InfomationId", item.getId());
				intent.putExtra("RelateInfomationId", item.getId());
				intent.putExtra("isAttention", item.getAttentionState());
				intent.putExtra("BidProcessId", item.getProcessId());
				startActivityForResult(intent, 31);
			}
		});
	}

	/**
	 * 101、40 清空后重新加载，100 加载更多
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(Integer event) {
		// Both events go through refreshData, which does nothing until initData has created the
		// data source and adapter.
		if (event == JalmeRelContants.Event.HOME_REFRESH_PAGE || event == JalmeRelContants.Event.ATTION_BIDDING) {
			refreshData();
		}
		if (event == JalmeRelContants.Event.HOME_LOAD_MORE) {
			if (null != helper) {
				if (helper.getDataSource() == null) helper.setDataSource(dataSource);
				helper.loadMore();
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (helper != null) helper.destory();
	}

	@Override
	public void initData() {
		/**
		 * 数据源
		 */
		dataSource = new AttentionSource(hostActivity);
		// The source and adapter are set, and the listener is installed, before the refresh call
		// at the end, so the first load is observed.
		helper.setDataSource(dataSource);
		attentionAdapter = new MyAttentionAdapter(hostActivity);
		helper.setAdapter(attentionAdapter);
		helper.setOnStateChangeListener(new LoginCallback() {
			@Override
			public void onStartRefresh(IDataAdapter mAdapter) {
			}

			@Override
			public void onEndRefresh(IDataAdapter adapter, Object result) {
				//如果listview还很小,进行自适应高度数据加载数量不足的处理
				if (listView.getHeight() < 50) {
					android.view.ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
					layoutParams.height = DensityUtil.dp2px(hostActivity, 400.0F);
					listView.setLayoutParams(layoutParams);
				}
				if (!GyApplication.instance.isUserLogined()) {
					//未登录时显示带登录按钮的空视图
					Drawable buttonDrawable = getResources().getDrawable(R.drawable.button_bg_item_selector_net);
					String loadFailStr = getString(cn.jalmerel.bidding.R.string.hint_unlogined_follow);
					String goLoginStr = getString(cn.jalmerel.bidding.R.string.btn_go_login);
					// The empty view gets an empty title, the not-logged-in hint, a login button
					// label and a click listener built from this callback.
					helper.getLoadView().showEmpty(cn.jalmerel.bidding.R.drawable.bg_no_data, "", loadFailStr, goLoginStr, buttonDrawable, new HomeFollowClickListener(this));
				}
			}
		});
		helper.refresh();
	}


	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return for request 31 that carries data is handled. A missing
		// isAttention extra reads as -1 and changes nothing, while 0 means the item was
		// unfollowed.
		if (resultCode == Activity.RESULT_OK && requestCode == 31) {
			if (data == null) return;
			int state = data.getIntExtra("isAttention", -1);
			if (state == 0) {
				//说明是取消关注
				if (attentionAdapter.getData().size() <= 1) {
					attentionAdapter.notifyDataChanged(new ArrayList<>(), true);
					if (helper != null) {
						if (helper.getDataSource() == null) {
							helper.setDataSource(dataSource);
						}
						helper.refresh();
					}
				} else {
					attentionAdapter.getData().remove(position);
					attentionAdapter.notifyDataChanged(null, false);
				}
			}
		}
	}

	/** 刷新数据 */
	public final void refreshData() {
		if (dataSource != null && attentionAdapter != null) {
			//做数据的清空处理
			attentionAdapter.notifyDataChanged(new ArrayList<>(), true);
			if (helper.getDataSource() == null) {
				helper.setDataSource(dataSource);
			}
			helper.refresh();
		}
	}

}
