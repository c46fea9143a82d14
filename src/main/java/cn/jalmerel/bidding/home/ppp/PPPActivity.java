/*
 * Shows a list of PPP projects under two filter tabs, a city picker and an industry picker.
 * initData builds a PPProjectDataSource and a PPProjectListAdapter, hands both to the inherited
 * swipeRefreshHelper and starts the first load, while initAdapter builds the tabs. A city choice
 * stores its id on the data source and then, like an industry pick, calls refresh(). Tapping any
 * row opens PPProjectDetailsActivity.
 */
package cn.jalmerel.bidding.home.ppp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.auction.PPProjectDataSource;
import app.filter.FilterOptions;
import app.util.DensityUtil;

import cn.jalmerel.bidding.adapter.home.PPProjectListAdapter;
import cn.jalmerel.bidding.base.BaseListActivity;
import cn.jalmerel.bidding.bean.city.CityManager;

import com.obvavio.expandtab.ExpandPopTabView;
import com.obvavio.expandtab.PopOneListView;
import com.obvavio.expandtab.PopTwoListView;

import expandtab.adapter.ExpandItem;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PPPActivity extends BaseListActivity {

    public PPProjectListAdapter adapter;
    public PPProjectDataSource dataSource;

    @Override
    public void refresh() {

    }

    /**
     * Builds a single-column picker preselected by defaultValue, adds it to the tab bar under the
     * label firstString, and calls refresh() on every pick.
     */
    public void addItem(final int index, final ExpandPopTabView expandTabView, List<ExpandItem> lists, final String defaultValue, final String firstString) {
        final PopOneListView popOneListView = new PopOneListView(hostActivity);
        popOneListView.setDefaultSelectByValue(defaultValue);

        popOneListView.setData(lists, expandTabView, new PopOneListView.OnOneSelectListener() {

            @Override
            public void onSelected(String key, String value) {
                refresh();
            }
        });

        expandTabView.addItemToExpandTab(firstString, popOneListView);
        // Pads the tab bar's toggle button by 60dp, converted to pixels for the screen density;
        // this uses the inherited expandTabView field, which initAdapter also passes in as the
        // parameter.
        this.expandTabView.setToggleButtonRightPading(DensityUtil.dp2px(hostActivity, 60.0F));
    }

    @Override
    public void initData() {
        dataSource = new PPProjectDataSource(hostActivity, 0);
        adapter = new PPProjectListAdapter(hostActivity);
        // Adapter and data source go to the helper before refresh() so the first load has both a
        // source to pull from and a list to fill.
        swipeRefreshHelper.setAdapter(adapter);
        swipeRefreshHelper.setDataSource(dataSource);
        swipeRefreshHelper.refresh();
    }

    @Override
    public void initAdapter() {
        setSelectListener(new PopTwoListView.OnSelectListener() {

            @Override
            public void getValue(String showText, String primary, String value) {
                if (dataSource != null) {
                    // value must be a decimal integer string, or Integer.valueOf throws
                    // NumberFormatException; the city id is stored only once a data source exists.
                    dataSource.setCityId(Integer.valueOf(value));
                }

                refresh();
            }
        });
        addCityItem(expandTabView, CityManager.getInstance().getParentLists(), CityManager.getInstance().getChildrenListLists(), "全国", "全部", "全国");
        addItem(3, expandTabView, FilterOptions.getInstance().getIndustryOptions(), "全部", "行业");
    }

    @Override
    public AdapterView.OnItemClickListener getItemClickListener() {
        return new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position is not used, so every row opens the same details screen with no extras.
                startActivity(new Intent(PPPActivity.this, PPProjectDetailsActivity.class));
            }
        };
    }

    @Override
    public void saveKeyword(String keyword) {
    }

    /** BaseListActivity registers every list screen with EventBus; the refresh events 15 and 17 reload the list, as on the sibling lists. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        if (event == 15 || event == 17) {
            refresh();
        }
    }
}
