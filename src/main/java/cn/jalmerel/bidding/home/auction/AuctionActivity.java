/*
 * Shows a paged, filterable auction list. The city, auction-type and start-time filter tabs write
 * their choices into the shared AuctionDataSource and call refresh, which clears the adapter,
 * reloads through swipeRefreshHelper and scrolls to the top. The data source listener reports the
 * total count; updateResultCount turns it into the header text and pageCount, and the adapter's
 * position listener uses both to show the current page. Item clicks need a logged-in user and open
 * AuctionDetailsActivity with request code 80; a RESULT_OK return marks the remembered row as
 * read. EventBus integer events 15 and 17 also trigger a refresh.
 */
package cn.jalmerel.bidding.home.auction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import app.auction.AuctionDataSource;
import app.auction.callbacks.AuctionActionClick;
import app.ui.callback.PositionListener;
import app.filter.FilterOptions;
import app.util.DialogFactory;
import app.util.StatusBarUtils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.AuctionListAdapter;
import cn.jalmerel.bidding.base.BaseListActivity;
import cn.jalmerel.bidding.bean.city.CityManager;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.obvavio.expandtab.ExpandPopTabView;
import com.obvavio.expandtab.PopOneListView;
import com.obvavio.expandtab.PopTwoListView;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拍卖信息
 */
public class AuctionActivity extends BaseListActivity {

    public AuctionListAdapter listAdapter;

    public AuctionDataSource dataSource;

    public BGABanner banner;

    /**
     * Total number of result pages, computed in updateResultCount in steps of 15 and read by the
     * position listener; it stays 0 until a positive count arrives.
     */
    public int pageCount;

    /**
     * Row index of the last opened detail, kept so onActivityResult can mark that row as read.
     */
    public int selectedPosition;

    @Override
    public void initData() {
        dataSource = new AuctionDataSource(hostActivity, 0);
        // The listener must be bound so that count updates reach the header and emptyView.
        bindDataSourceListener(dataSource);

        listAdapter = new AuctionListAdapter(hostActivity);
        listAdapter.setOnPositionListener(new PositionListener() {
            @Override
            public void onPositionChanged(int position) {
                if (dataSource != null && secondTabText != null) {
                    // Page number comes from integer division by the data source page size, e.g.
                    // page size 15 and position 20 give 20/15+1 = 2, shown as "第2/3页" when
                    // pageCount is 3.
                    secondTabText.setText("第" + (position / dataSource.getPageSize() + 1) + "/" + pageCount + "页");
                }
            }
        });

        swipeRefreshHelper.setAdapter(listAdapter);
        swipeRefreshHelper.setDataSource(dataSource);
        swipeRefreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onEndRefresh(IDataAdapter adapter, Object data) {
                // After each refresh the list footer is updated for the current user state.
                changeListFootViewByUserState(swipeRefreshHelper);
            }

            @Override
            public void onStartRefresh(IDataAdapter adapter) {
                // 搜索下拉的时候隐藏键盘
                if (searchEdit != null) {
                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager != null) {
                        manager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    }
                }
            }
        });
        // First load, issued once the adapter, data source and state listener are all attached.
        swipeRefreshHelper.refresh();
    }

    public final void bindDataSourceListener(AuctionDataSource source) {
        source.setListener(new AuctionDataSource.Listener() {
            @Override
            public void onBefore() {
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResult(int totalCount) {
                updateResultCount(totalCount);
            }
        });
    }

    @Override
    public void initAdapter() {
        PopTwoListView.OnSelectListener listener = new PopTwoListView.OnSelectListener() {

            @Override
            public void getValue(String showText, String showIndustryText, String values) {
                if (dataSource != null) {
                    // The selected value is parsed with Integer.valueOf, so a non-numeric value
                    // throws here before refresh runs.
                    dataSource.setCityId(Integer.valueOf(values));
                }
                refresh();
            }

        };
        setSelectListener(listener);
        addCityItem(expandTabView,
                CityManager.getInstance().getParentLists(),
                CityManager.getInstance().getChildrenListLists(),
                "全国",
                "全部",
                "全国");

        // The numbers 1 and 2 are the type codes that addItem uses to pick which data source field
        // receives the selection.
        addItem(1, expandTabView, FilterOptions.getInstance().getAuctionTypeOptions(), "全部", "拍卖类型");
        addItem(2, expandTabView, FilterOptions.getInstance().getAuctionTimeOptions(), "全部", "起拍时间");
    }

    public void addItem(final int type, ExpandPopTabView v,
                        List<ExpandItem> lists, String showValue, String text) {
        PopOneListView poplist2 = new PopOneListView(hostActivity);
        poplist2.setDefaultSelectByValue(showValue);
        poplist2.setData(lists, v, new PopOneListView.OnOneSelectListener() {

            @Override
            public void onSelected(String value, String text) {
                // Type 1 sets the auction type and type 2 the auction time type; any other type
                // only triggers a refresh.
                if (type == 1) {
                    if (dataSource != null) {
                        dataSource.setAuctionType(value);
                    }
                } else if (type == 2) {
                    if (dataSource != null) {
                        dataSource.setAuctionTimeType(value);
                    }
                }
                refresh();
            }
        });
        v.addItemToExpandTab(text, poplist2);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setTranslucentStatusColor(AuctionActivity.this, getResources().getColor(R.color.white), 0);
    }

    @Override
    public AdapterView.OnItemClickListener getItemClickListener() {
        return new LoginCallback() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Without login, a prompt is shown and AuctionActionClick receives this
                // LoginCallback, which gives it the activity; no detail page is opened.
                if (!GyApplication.instance.isUserLogined()) {
                    DialogFactory.getInstance().showDialogWithCancel("您尚未登录, 登录后可查看详细信息",
                            "去登录",
                            AuctionActivity.this,
                            new AuctionActionClick(this));
                } else {
                    // A stale or out-of-range position is ignored, so no detail opens for a row
                    // that no longer exists.
                    if (listAdapter == null
                            || listAdapter.getData() == null
                            || listAdapter.getData().size() <= position) {
                        return;
                    }
                    selectedPosition = position;
                    // Request code 80 must match the check in onActivityResult; the row's guid is
                    // sent under the detail class's simple name as the extra key.
                    startActivityForResult(new Intent(AuctionActivity.this, AuctionDetailsActivity.class)
                            .putExtra(AuctionDetailsActivity.class.getSimpleName(), listAdapter.getData().get(position).getGuid()), 80);
                }
            }
        };
    }

    /**
     * 保存关键词
     */
    @Override
    public void saveKeyword(String keyWord) {
        if (dataSource != null) {
            dataSource.setKeyWord(keyWord);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The saved position is checked against the current size, because the list may have been
        // refreshed and shortened while the detail page was open.
        if (requestCode == 80 && resultCode == Activity.RESULT_OK && listAdapter != null && selectedPosition < listAdapter.getData().size()) {
            listAdapter.getData().get(selectedPosition).setRead(true);
            // Redraws with null and false, unlike refresh, which passes an empty list and true.
            listAdapter.notifyDataChanged(null, false);
        }
    }

    @Override
    public void refresh() {
        if (listAdapter != null && dataSource != null) {
            // The adapter receives the current search text before the rows are cleared and
            // reloaded.
            listAdapter.setKeyWord(searchEdit.getText().toString());
            // Old rows are cleared at once, so the previous results do not stay visible during the
            // reload.
            listAdapter.notifyDataChanged(new ArrayList<>(), true);
            if (swipeRefreshHelper != null) {
                // The data source is attached again if the helper has none, so that refresh has
                // something to load.
                if (swipeRefreshHelper.getDataSource() == null) {
                    swipeRefreshHelper.setDataSource(dataSource);
                }
                swipeRefreshHelper.refresh();
            }
            if (listView != null) {
                // Posting defers the scroll until the list has handled the cleared data, so the
                // new results start at the top.
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        listView.setSelection(0);
                    }
                });
            }
        }
    }

    public final void updateResultCount(int count) {
        // A positive count shows emptyView and the header; zero or a missing data source hides
        // emptyView and leaves pageCount unchanged.
        if (count > 0 && dataSource != null) {
            emptyView.setVisibility(View.VISIBLE);
            if (count >= 5000) {
                // Counts of 5000 or more show a capped "5000+" text instead of the exact number.
                firstTabText.setText(Html.fromHtml("共<font color='#EC191B'>5000+</font>条数据"));
            } else {
                firstTabText.setText(Html.fromHtml("共<font color='#EC191B'>" + count + "</font>条数据"));
            }

            // 总页数
            pageCount = (int) Math.ceil((double) count / (double) 15);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        // Events 17 and 15 both reload the list; any other integer is ignored.
        if (event == 17) {
            refresh();
        } else if (event == 15) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner plays only while the activity is in the foreground and is stopped again in
        // onPause.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /** The list's item click listener; the login prompt's button reaches the activity through it. */
    public abstract class LoginCallback implements AdapterView.OnItemClickListener {
        /**
         * Holds the outer activity, so code that receives only the listener can still reach it.
         */
        public final AuctionActivity activity = AuctionActivity.this;
    }
}
