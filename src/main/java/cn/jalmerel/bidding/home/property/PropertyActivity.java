/*
 * Lists property listings with search, city, transaction-type and price filters. initData reads an
 * optional search keyword from the launching intent, builds the data source and adapter, wires the
 * result-count callback and the page indicator, and starts the first load; initAdapter builds the
 * three filter tabs. Every filter, keyword-driven or event-bus reload goes through refresh(),
 * which empties the list and reloads it from the updated data source. Opening a row needs a
 * logged-in user and starts PropertyDetailsActivity for a result, after which the opened row is
 * marked read.
 */
package cn.jalmerel.bidding.home.property;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import app.auction.PropertyListDataSource;
import app.property.callbacks.PropertyActionClick;
import app.ui.callback.PositionListener;
import app.filter.FilterOptions;
import app.util.DialogFactory;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.adapter.home.PropertyListAdapter;
import cn.jalmerel.bidding.base.BaseListActivity;
import cn.jalmerel.bidding.bean.city.CityManager;
import cn.jalmerel.bidding.bean.home.PropertyBean;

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

public class PropertyActivity extends BaseListActivity {

    /**
     * keyWord holds the current search text; it is pushed into both the data source and the
     * adapter.
     */
    public String keyWord;
    public BGABanner banner;
    public PropertyListAdapter adapter;
    public PropertyListDataSource dataSource;
    /**
     * position is the row last opened for details and is read back in onActivityResult; pageCount
     * is set in showResultCount and feeds the page indicator.
     */
    public int position;
    public int pageCount;

    /**
     * Before each load emptyView is hidden; once a load reports its total, showResultCount decides
     * whether to show it again.
     */
    public final void setLoadCallback(PropertyListDataSource dataSource) {
        dataSource.setListener(new PropertyListDataSource.Listener() {

            @Override
            public void onBefore() {

                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResult(int totalCount) {

                showResultCount(totalCount);
            }
        });
    }

    public final void showResultCount(int totalCount) {
        // Worked case: totalCount 7321 shows 5000+, but pageCount becomes ceil(7321 / 15.0) = 489.
        // With zero results or no data source, emptyView hides and pageCount keeps its old value.
        if (totalCount > 0 && dataSource != null) {
            emptyView.setVisibility(View.VISIBLE);

            if (totalCount >= 5000) {
                firstTabText.setText(Html.fromHtml(String.format("共<font color='#EC191B'>%s</font>条数据",
                        "5000+")));
            } else {
                firstTabText.setText(Html.fromHtml(String.format("共<font color='#EC191B'>%s</font>条数据",
                        totalCount)));
            }

            // 15 items per page
            pageCount = (int) Math.ceil(totalCount / 15.0);

        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * index picks which data-source field a selection sets: 1 writes the option key as the
     * transaction type, 2 as the price type, and any other index only refreshes.
     */
    public void addItem(final int index, final ExpandPopTabView expandTabView, List<ExpandItem> lists, final String defaultValue, final String firstString) {
        final PopOneListView popOneListView = new PopOneListView(hostActivity);
        popOneListView.setDefaultSelectByValue(defaultValue);

        popOneListView.setData(lists, expandTabView, new PopOneListView.OnOneSelectListener() {

            @Override
            public void onSelected(String key, String value) {
                if (index == 1) {

                    if (dataSource != null) {
                        dataSource.setTransactionType(key);
                    }
                } else if (index == 2) {

                    if (dataSource != null) {
                        dataSource.setPriceType(key);
                    }
                }

                refresh();
            }
        });

        expandTabView.addItemToExpandTab(firstString, popOneListView);
    }

    /**
     * Reapplies the keyword, empties the adapter so old rows vanish, reloads, and scrolls back to
     * the top; it does nothing until initData has built both the adapter and the data source.
     */
    @Override
    public void refresh() {
        if (adapter != null && dataSource != null) {
            adapter.setKeyWord(keyWord);
            ArrayList<PropertyBean> dataList = new ArrayList<PropertyBean>();
            adapter.notifyDataChanged(dataList, true);
            if (swipeRefreshHelper != null) {

                // Reattaches the data source only when the helper has none, so an existing one is
                // not replaced.
                if (swipeRefreshHelper.getDataSource() == null) {
                    swipeRefreshHelper.setDataSource(dataSource);
                }

                swipeRefreshHelper.refresh();
            }

            if (listView != null) {
                // Posting defers setSelection(0) until queued view work, such as laying out the
                // cleared list, has run.
                listView.post(new Runnable() {

                    @Override
                    public void run() {
                        PropertyActivity.this.listView.setSelection(0);
                    }
                });
            }
        }
    }

    @Override
    public void initData() {
        // The keyword extra is keyed by this class's simple name; TextUtils.isEmpty treats a
        // missing (null) extra and an empty one alike, so neither sets a search.
        keyWord = getIntent().getStringExtra(PropertyActivity.class.getSimpleName());
        dataSource = new PropertyListDataSource(hostActivity, 0);
        adapter = new PropertyListAdapter(hostActivity);

        if (!TextUtils.isEmpty(keyWord)) {
            dataSource.setKeyWord(keyWord);
            searchEdit.setText(keyWord);
            adapter.setKeyWord(keyWord);
        }

        setLoadCallback(dataSource);

        // Page indicator: with position 32 and a page size of 15, integer division gives 32 / 15 +
        // 1 = 3, shown as page 3 of pageCount.
        adapter.setOnPositionListener(new PositionListener() {

            @Override
            public void onPositionChanged(int position) {

                if (dataSource != null && secondTabText != null) {
                    secondTabText.setText(
                            String.format("第" + "%s" + "/" + "%s" + "页", (position / dataSource.getPageSize() + 1),
                                    pageCount));
                }
            }
        });

        swipeRefreshHelper.setAdapter(adapter);
        swipeRefreshHelper.setDataSource(dataSource);
        // Starting a refresh hides the soft keyboard from the search box's window; ending one lets
        // the inherited footer logic adjust to the user's login state.
        swipeRefreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {


            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {

                changeListFootViewByUserState(swipeRefreshHelper);
            }

            @Override
            public void onStartRefresh(IDataAdapter adapter) {

                if (searchEdit != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) PropertyActivity.this
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(),
                                0);
                    }
                }
            }
        });

        swipeRefreshHelper.refresh();
    }

    @Override
    public void initAdapter() {
        setSelectListener(new PopTwoListView.OnSelectListener() {

            @Override
            public void getValue(String showText, String primary, String value) {
                if (dataSource != null) {
                    // value must parse as a decimal integer, or Integer.valueOf throws
                    // NumberFormatException.
                    dataSource.setCityId(Integer.valueOf(value));
                }

                refresh();
            }
        });
        addCityItem(expandTabView, CityManager.getInstance().getParentLists(), CityManager.getInstance().getChildrenListLists(), "全国", "全部", "全国");
        addItem(1, expandTabView, FilterOptions.getInstance().getTransactionTypeOptions(),
                "全部", "交易类型");
        addItem(2, expandTabView, FilterOptions.getInstance().getTransactionPriceOptions(),
                "全部", "金额");
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public AdapterView.OnItemClickListener getItemClickListener() {
        // Inside this listener, this is the LoginCallback instance, which is passed to
        // PropertyActionClick and carries the activity in its activity field.
        return new LoginCallback() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                // A logged-out user gets a login prompt and no navigation.
                if (!GyApplication.instance.isUserLogined()) {

                    DialogFactory.getInstance().showDialogWithCancel("您尚未登录, 登录后可查看详细信息",
                            "去登录", PropertyActivity.this, new PropertyActionClick(this));
                    return;
                }

                // pos is checked against the data size, then saved in position so the result can
                // mark that row; the row's guid goes out under PropertyDetailsActivity's simple
                // name with request code 96.
                if (adapter != null && adapter.getData() != null
                        && adapter.getData().size() > pos) {
                    position = pos;
                    startActivityForResult(new Intent(
                            PropertyActivity.this,
                            PropertyDetailsActivity.class)
                            .putExtra(PropertyDetailsActivity.class.getSimpleName(),
                                    adapter.getData().get(pos).getGuid()), 96);
                }
            }
        };
    }

    @Override
    public void saveKeyword(String keyword) {
        // Only stores the keyword; the list is reloaded by a later refresh().
        this.keyWord = keyword;

        if (dataSource != null) {
            dataSource.setKeyWord(keyword);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 96 && resultCode == RESULT_OK) {

            // position is checked again because a refresh while the details screen was open may
            // have shrunk the list; the row is marked read and redrawn without new data.
            if (adapter != null && position < adapter.getData().size()) {
                adapter.getData().get(position).setRead(true);
                adapter.notifyDataChanged(null, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        // Events 15 and 17 reload the list; every other value is ignored.
        switch (event) {
            case 15:
            case 17:
                refresh();
                break;

            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Banner autoplay stops while paused and restarts in onResume; both calls skip a null
        // banner.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    /** The list's item click listener; the login prompt's button reaches the activity through it. */
    public abstract class LoginCallback implements AdapterView.OnItemClickListener {
        /**
         * Captures the enclosing activity, so code that holds only the listener can reach it.
         */
        public final PropertyActivity activity = PropertyActivity.this;
    }
}
