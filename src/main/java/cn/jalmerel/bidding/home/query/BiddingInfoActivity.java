/*
 * Shows a searchable, filterable list of bid notices for one enterprise and opens a detail screen
 * when a row is tapped. onCreate reads the intent extras, then builds the title bar, the views and
 * finally the list, in that order because initList uses the refresh helper and list view created
 * in initViews. Every keyword, time or city change writes its value into the shared
 * BiddingSearchDataSource2 and then calls refresh(), which clears the adapter and reloads through
 * the MVCSwipeRefreshHelper. Counts and keyword matches come back through callbacks registered on
 * the data source.
 */
package cn.jalmerel.bidding.home.query;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.BiddingSearchDataSource2;
import app.filter.FilterOptions;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.query.EnterpriseBiddingAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.city.CityManager;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.views.listener.GetDataCountListener;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.obvavio.expandtab.ExpandPopTabView;
import com.obvavio.expandtab.PopCityListView;
import com.obvavio.expandtab.PopMoreListView;
import com.obvavio.expandtab.PopOneListView;
import com.obvavio.expandtab.PopOneTimeListView;
import com.obvavio.expandtab.PopTwoListView;

import expandtab.adapter.ExpandItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BiddingInfoActivity extends BaseActivity implements OnClickListener {

	/**
	 * Codes callers put in the intent extra keyed by this class's canonical name;
	 * TYPE_BIDDING_CODE is also the value used when that extra is absent.
	 */
	public static int TYPE_BIDDING_CODE = 1;

	public static int TYPE_WIN_CODE = 2;
	public static int TYPE_AGENCY_CODE = 3;
	public static int TYPE_OWNER_CODE = 0;
	private int bidType = TYPE_BIDDING_CODE;

	private String categoryName;
	private String companyName;
	private String product;
	private String bidProcessTypes;
	private String companyType;

	private TextView countView;
	private ListView listView;
	private EnterpriseBiddingAdapter adapter;
	private BiddingSearchDataSource2 dataSource;
	private MVCSwipeRefreshHelper refreshHelper;
	private View filterPanel;
	private View resultPanel;
	private TextView hintView;
	private EditText searchEditText;

	private TextView titleView;
	private PopMoreListView moreListView;
	private int selectedPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Callers must use these exact keys: the company name under CompanyDetailsActivity's
		// simple name, the enterprise guid (stored as categoryName) under this class's simple
		// name, and the type code under this class's canonical name.
		companyName = intent.getStringExtra(CompanyDetailsActivity.class.getSimpleName());
		categoryName = intent.getStringExtra(BiddingInfoActivity.class.getSimpleName());
		bidType = intent.getIntExtra(BiddingInfoActivity.class.getCanonicalName(), TYPE_BIDDING_CODE);
		product = intent.getStringExtra("product");
		bidProcessTypes = intent.getStringExtra("bidProcessTypes");
		companyType = intent.getStringExtra("companyType");
		setContentView(R.layout.activity_bidding_info);
		initTitleBar();
		initViews();
		initList();

	}

	@Override
	public void onDestroy() {
		if (refreshHelper != null) {
			// Null guard covers the case where onCreate stopped before initViews created the
			// helper.
			refreshHelper.destory();
		}
		super.onDestroy();
	}

	private void initTitleBar() {
		titleView = findViewById(R.id.fragment_title);
		titleView.setText("标讯列表");
		findViewById(R.id.left_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initList() {
		dataSource = new BiddingSearchDataSource2(this);
		// Initial time filter applied before any tab selection; the time tabs later overwrite it.
		dataSource.setTimeType(5);
		if (!TextUtils.isEmpty(categoryName)) {
			dataSource.setEnterpriseGuid(categoryName);
		}
		if (!TextUtils.isEmpty(product)) {
			dataSource.setProduct(product);
		}
		// The extra is a string; a non-numeric value is caught and printed, leaving the data
		// source's company type unchanged.
		if (!TextUtils.isEmpty(companyType) && !TextUtils.isEmpty(companyType)) {
			try {
				dataSource.setCompanyType(Integer.parseInt(companyType));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!TextUtils.isEmpty(bidProcessTypes)) {
			dataSource.setBidProcessTypes(bidProcessTypes);
		}
		dataSource.setCountCallback(new BiddingSearchDataSource2.CountListener() {
			@Override
			public void onCount(int total) {
				// Renders the total in red inside the fixed text, so a total of 37 shows the red
				// number 37 between the surrounding characters.
				countView.setText(Html.fromHtml("共" + "<font color='#FF0000'>" + total + "</font>" + "条数据"));
				if (moreListView != null) {
					moreListView.showFilteredCount(String.valueOf(total));
				}
			}
		});
		dataSource.setEnterpriseGuid(categoryName);
		refreshHelper.setDataSource(dataSource);
		refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
			@Override
			public void onStartRefresh(IDataAdapter iDataAdapter) {
				// Hides the soft keyboard whenever a reload starts, so a search submitted from the
				// keyboard does not leave it covering the results.
				if (searchEditText != null) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					if (imm != null) {
						imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
					}
				}
			}

			@Override
			public void onEndRefresh(IDataAdapter iDataAdapter, Object o) {
			}
		});
		// Registers the second callback channel (keyword matches and button state), separate from
		// the count callback above.
		setCountListener(dataSource);
		adapter = new EnterpriseBiddingAdapter(this);
		adapter.setIsCompany(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Bounds check keeps a stale tap index from reading past the current data after
				// the list was cleared by refresh().
				if (adapter != null && adapter.getData().size() > i) {
					selectedPosition = i;
					Intent intent = new Intent(BiddingInfoActivity.this, BidInfoDetailActivity.class);
					intent.putExtra("Bid_InfomationId", adapter.getData().get(i).getId());
					// Request code 12 is the one onActivityResult handles to mark the tapped row
					// as read.
					startActivityForResult(intent, 12);
				}
			}
		});
		// The adapter is attached before the first refresh so the initial load has somewhere to
		// deliver rows.
		refreshHelper.setAdapter(adapter);
		refreshHelper.refresh();
	}

	private void refresh() {
		if (dataSource != null && adapter != null) {
			// The keyword goes to both the data source, to filter the query, and the adapter,
			// which receives the same text for its rows.
			String keyword = searchEditText.getText().toString();
			dataSource.setKeyWord(keyword);
			adapter.setKeyword(keyword);
			// Emptying the adapter first keeps old results from showing while the new query loads.
			adapter.notifyDataChanged(new ArrayList<BiddingBean>(), true);
			if (refreshHelper.getDataSource() == null) {
				refreshHelper.setDataSource(dataSource);
			}
			refreshHelper.refresh();
			// Posting the scroll to the list's queue runs it after the pending layout, so the list
			// returns to its top row once the cleared data has been laid out.
			listView.post(new Runnable() {
				@Override
				public void run() {
					listView.setSelection(0);
				}
			});
		}
	}

	private ExpandPopTabView popExpandTabView;

	private void initViews() {
		popExpandTabView = findViewById(R.id.mmcontainer);
		countView = findViewById(R.id.result_hint);

		findViewById(R.id.search_bottom_hint).setOnClickListener(this);
		filterPanel = findViewById(R.id.advance_filter_container);
		resultPanel = findViewById(R.id.search_result_panel);
		hintView = (TextView) findViewById(R.id.search_hint);
		searchEditText = (EditText) findViewById(R.id.search_keywords);
		findViewById(R.id.searchButton).setOnClickListener(this);
		findViewById(R.id.search_button).setOnClickListener(this);
		findViewById(R.id.filter_button).setOnClickListener(this);
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				// Only the keyboard's search action triggers a reload; any other action returns
				// false so the default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					refresh();
					return true;
				}
				return false;
			}
		});
		SwipeRefreshLayout refreshLayout = findViewById(R.id.swipe_refresh_layout);
		refreshHelper = new MVCSwipeRefreshHelper(refreshLayout);
		listView = (ListView) findViewById(R.id.biddings);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Guards against a tap index beyond the current data; the chosen position is kept
				// so a later result can refer back to the same row.
				if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0 && adapter.getData().size() > i) {
					selectedPosition = i;
					Intent intent = new Intent(getApplicationContext(), BidInfoDetailActivity.class);
					intent.putExtra("Bid_InfomationId", adapter.getData().get(i).getId());
					intent.putExtra("RelateInfomationId", adapter.getData().get(i).getId());
					intent.putExtra("isAttention", adapter.getData().get(i).getAttentionState());
					intent.putExtra("BidProcessId", adapter.getData().get(i).getProcessId());
					startActivityForResult(intent, 55);
				}
			}
		});
		setSelectListener(new PopTwoListView.OnSelectListener() {
			@Override
			public void getValue(String city, String cityAll, String cityCode) {
				if (dataSource != null) {
					dataSource.setCityIds(cityCode);
				}
				refresh();
			}
		});
		// Adds the publish-time tab with its default selection, then the region tab defaulting to
		// the whole country.
		addItem(2, popExpandTabView, FilterOptions.getInstance().loadBidQueryTimeOptions(), "近一年", "近一年");
		addCityItem(popExpandTabView, CityManager.getInstance().getParentLists(), CityManager.getInstance().getChildrenListLists(), "全国", "全部", "全国");

	}

	private PopTwoListView.OnSelectListener selectListener;

	public void setSelectListener(PopTwoListView.OnSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	private void setCountListener(BiddingSearchDataSource2 dataSource) {
		dataSource.setCountListener(new GetDataCountListener() {
			@Override
			public void onKeyWordResult(List<String> keyWordResults) {
				if (adapter != null) {
					adapter.setKeyWordResults(keyWordResults);
				}
			}

			@Override
			public void onBefore() {

			}

			@Override
			public void onResult(String str) {

			}

			@Override
			public void showButtonType(int type) {
				showUserState(refreshHelper, type);
			}
		});
	}


	/**
	 * 筛选器
	 *
	 * @param defaultSelect 默认选择值
	 */
	public void addItem(int type, ExpandPopTabView tabView, final List<ExpandItem> itemList, String defaultSelect, String title) {
		final PopOneTimeListView timeListView = new PopOneTimeListView(this);
		timeListView.setDefaultSelectByValue(defaultSelect);
		timeListView.setData(itemList, tabView, new PopOneTimeListView.OnItemSelectListener2() {
			@Override
			public void onItemSelected(ExpandItem item) {
				// Item ids must be numeric strings, since parseInt is not wrapped here.
				int i = Integer.parseInt(item.getId());
				// Id -100 marks a custom range: the item's code and full title carry the start and
				// end bounds, and time type 0 tells the data source to use them.
				if (-100 == i) {
					dataSource.setPubTime1(item.getCode());
					dataSource.setPubTime2(item.getAllTitle());
					dataSource.setTimeType(0);
				} else {
					// For preset ranges both bounds are cleared so a previous custom range does
					// not linger, and the id itself becomes the time type.
					dataSource.setPubTime1("");
					dataSource.setPubTime2("");
					dataSource.setTimeType(i);
				}
				refresh();
			}
		});
		tabView.addItemToExpandTab(title, timeListView);
	}

	public void addCityItem(final ExpandPopTabView tabView, final List<ExpandItem> parents, final List<ArrayList<ExpandItem>> children, String allCityName, String allDisName, String defaultSelect) {
		final PopCityListView popCityListView = new PopCityListView(this);
		popCityListView.setDefaultSelect(allCityName, allDisName);
		popCityListView.setData(tabView, parents, children, new PopCityListView.OnCitySelectListener() {
			@Override
			public void getValue(String showText, String allCityName, String quName) {
				if (dataSource != null) {
					dataSource.setCityIds(quName);
					refresh();
					GyApplication.instance.setLocationSearchCityId(quName);
					GyApplication.instance.setLocationSearchCityName(showText);
				}
			}
		});
		tabView.addItemToExpandTab(defaultSelect, popCityListView);
	}

	@Override
	public void onClick(View v) {
		// search_button switches from the filter panel to results and searches; searchButton only
		// searches; filter_button only swaps panels and does not query.
		int id = v.getId();
		if (id == R.id.search_button) {
			filterPanel.setVisibility(View.GONE);
			resultPanel.setVisibility(View.VISIBLE);
			refresh();
		} else if (id == R.id.searchButton) {
			refresh();
		} else if (id == R.id.filter_button) {
			filterPanel.setVisibility(View.VISIBLE);
			resultPanel.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 12) {
				// selectedPosition must still index a row; if the list was reloaded to fewer rows
				// the result is ignored.
				if (adapter != null && selectedPosition <= adapter.getData().size() - 1) {
					adapter.getData().get(selectedPosition).setIsRead(true);
					// Passing null with false asks the adapter to redraw its existing rows so the
					// read state shows.
					adapter.notifyDataChanged(null, false);
				}
			}
		}
	}

	/**
	 * pv页面名
	 */
	@Override
	public String getPageName() {
		// Fixed page name returned for page-view tracking.
		return "首页-搜索页面-查公司-公司详情-投标项目";
	}

	/**
	 * 筛选器
	 *
	 * @param defaultSelect 默认选择值
	 */
	public void addItem(ExpandPopTabView tabView, final List<ExpandItem> itemList, String defaultSelect, String title) {
		final PopOneListView timeListView = new PopOneListView(this);
		timeListView.setDefaultSelectByValue(defaultSelect);
		timeListView.setData(itemList, tabView, new PopOneListView.OnOneSelectListener() {
			@Override
			public void onSelected(String selectId, String content) {
				try {
					int id = Integer.parseInt(selectId);
					// Id 0 builds a range from twelve months ago to today; Calendar clamps the
					// day, so starting from 29 February it yields 28 February of the previous
					// year.
					if (id == 0) {
						//近一年
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(new Date());
						String today = sdf.format(calendar.getTime());
						calendar.add(Calendar.MONTH, -12);
						String yearAgo = sdf.format(calendar.getTime());
						dataSource.setPubTime1(yearAgo);
						dataSource.setPubTime2(today);
					} else if (-1 == id) {
						dataSource.setPubTime1("");
						dataSource.setPubTime2("");
					} else {
						// Any other id is used as a position in the time options list, whose code
						// and full title give the start and end; an index outside the list throws,
						// is caught and printed, and refresh() still runs with the previous
						// bounds.
						dataSource.setPubTime1(FilterOptions.getInstance().loadBidQueryTimeOptions().get(id).getCode());
						dataSource.setPubTime2(FilterOptions.getInstance().loadBidQueryTimeOptions().get(id).getAllTitle());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reload happens even after a parse or lookup failure, so the list always reflects
				// the current state of the data source.
				refresh();
			}
		});
		tabView.addItemToExpandTab(title, timeListView);
	}


}
