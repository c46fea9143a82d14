/*
 * Robolectric tests of the filter tabs: each test builds one or more pop views, hands each to
 * setData with the shared ExpandPopTabView and a listener, and adds it as a tab. It then opens the
 * tab through its toggle button, taps rows in the popup and checks what the listener received, the
 * tab caption, the toggle and popup state and which row is highlighted. Listeners append to the
 * selected list, which JUnit recreates for each test along with the activity and tab view. The
 * helpers run the paused main looper before and after taps, because rows are laid out and popups
 * shown through posted work.
 */
package com.obvavio.expandtab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jalmerel.bidding.support.Ui;

import expandtab.adapter.ExpandItem;
import expandtab.adapter.ParentTabAdapter;
import expandtab.adapter.PopAdapter;
import expandtab.adapter.RadioAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Filter tabs as the query screens build them: pop views added to an ExpandPopTabView with
 * addItemToExpandTab, a tab opened by its toggle button, a row tapped in the popup.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpandTabSelectionTest {

    /**
     * A plain activity hosts the tab view, so the popups have a window to show in.
     */
    private Activity activity;
    private ExpandPopTabView tabView;
    /**
     * Listener calls recorded as joined strings, such as "3|最新发布", in call order.
     */
    private final List<String> selected = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() brings the activity to resumed before the tab view is attached.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        tabView = new ExpandPopTabView(activity);
        activity.setContentView(tabView);
        idle();
    }

    @Test
    public void oneListSelectionRenamesOpenTabAndReportsIdAndName() {
        PopOneListView timeView = new PopOneListView(activity);
        // The cast chooses between setData's two listener overloads, OnOneSelectListener and
        // OnItemSelectListener, which the lambda alone would not tell apart.
        timeView.setData(items("1", "今天", "2", "近一周"), tabView, (PopOneListView.OnOneSelectListener) (id, name) -> selected.add(id + "|" + name));
        PopOneListView orderView = new PopOneListView(activity);
        orderView.setData(items("0", "默认排序", "3", "最新发布", "5", "金额最高"), tabView,
                (PopOneListView.OnOneSelectListener) (id, name) -> selected.add(id + "|" + name));
        tabView.addItemToExpandTab("时间", timeView);
        tabView.addItemToExpandTab("排序", orderView);

        // Tabs are indexed in the order addItemToExpandTab was called, so 1 is the sort tab.
        ToggleButton orderTab = openTab(1);
        assertTrue(orderTab.isChecked());
        assertTrue(latestPopup().isShowing());

        // Row 1 of the sort list is the item with id "3".
        clickRow(orderView.<ListView>findViewById(R.id.expand_tab_popview1_listView), 1);

        // Only the opened tab is renamed; the time tab keeps its label, and the toggle unchecks
        // and the popup closes on selection.
        assertEquals(Arrays.asList("3|最新发布"), selected);
        assertEquals("最新发布", orderTab.getText().toString());
        assertEquals("时间", tab(0).getText().toString());
        assertFalse(orderTab.isChecked());
        assertFalse(latestPopup().isShowing());
        // the tapped row is the highlighted one when the tab opens again
        openTab(1);
        ListView list = orderView.findViewById(R.id.expand_tab_popview1_listView);
        // The adapter remembers the chosen name, so reopening highlights row 1 in #0284FF and
        // leaves the others in #333333.
        assertEquals("最新发布", ((PopAdapter) list.getAdapter()).selectedName);
        assertEquals(Color.parseColor("#0284FF"), rowName(list, 1).getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), rowName(list, 0).getCurrentTextColor());
    }

    @Test
    public void oneListItemListenerGetsWholeItemAndDefaultIsHighlightedByName() {
        PopOneListView view = new PopOneListView(activity);
        // The default is given by name before setData, and the tab is added under that same
        // caption.
        view.setDefaultSelectByValue("金额最高");
        final List<ExpandItem> picked = new ArrayList<>();
        // OnItemSelectListener receives the whole ExpandItem, not just its id and name.
        view.setData(items("0", "默认排序", "5", "金额最高"), tabView, (PopOneListView.OnItemSelectListener) picked::add);
        tabView.addItemToExpandTab("金额最高", view);

        openTab(0);
        ListView list = view.findViewById(R.id.expand_tab_popview1_listView);
        assertEquals(Color.parseColor("#0284FF"), rowName(list, 1).getCurrentTextColor());

        clickRow(list, 0);
        assertEquals(1, picked.size());
        assertEquals("0", picked.get(0).getId());
        assertEquals("默认排序", tab(0).getText().toString());
    }

    @Test
    public void twoListHandsParentAndChildIds() {
        PopTwoListView cityView = new PopTwoListView(activity);
        List<ExpandItem> provinces = items("10", "北京", "20", "广东");
        // The whole-province row has the province's own id "20" and carries the province name as
        // its title.
        ExpandItem wholeProvince = new ExpandItem("20", "本省所有城市");
        wholeProvince.setTitle("广东");
        List<ArrayList<ExpandItem>> cities = new ArrayList<>();
        cities.add(items("101", "朝阳区", "102", "海淀区"));
        ArrayList<ExpandItem> guangdong = items("201", "广州", "202", "深圳");
        // Put first, it makes Guangdong's child list three rows long: the whole province,
        // Guangzhou, Shenzhen.
        guangdong.add(0, wholeProvince);
        cities.add(guangdong);
        cityView.setData(tabView, provinces, cities, (showText, parentId, childId) -> selected.add(showText + "|" + parentId + "|" + childId));
        tabView.addItemToExpandTab("地区", cityView);

        openTab(0);
        // the first parent is open at the start
        assertEquals("朝阳区", ((PopAdapter) cityView.childListView.getAdapter()).getItem(0).getName());
        clickRow(cityView.parentListView, 1);
        assertEquals(3, cityView.childListView.getAdapter().getCount());
        // Tapping a parent only swaps the child list; nothing is reported until a child is tapped.
        assertTrue(selected.isEmpty());
        // Row 2 is Shenzhen, after the whole-province row and Guangzhou, so the report is
        // "深圳|20|202".
        clickRow(cityView.childListView, 2);

        assertEquals(Arrays.asList("深圳|20|202"), selected);
        assertEquals("深圳", tab(0).getText().toString());
        assertFalse(tab(0).isChecked());

        // the whole-province row shows the province name
        openTab(0);
        clickRow(cityView.childListView, 0);
        // The whole-province row reports the parent id twice and shows its title instead of its
        // name.
        assertEquals("广东|20|20", selected.get(1));
        assertEquals("广东", tab(0).getText().toString());
    }

    @Test
    public void twoListDefaultOpensNamedParent() {
        PopTwoListView cityView = new PopTwoListView(activity);
        List<ArrayList<ExpandItem>> cities = new ArrayList<>();
        cities.add(items("101", "朝阳区"));
        cities.add(items("201", "广州", "202", "深圳"));
        // Defaults are given by parent and child names before setData; opening then shows
        // Guangdong's two children with Shenzhen chosen.
        cityView.setDefaultSelect("广东", "深圳");
        cityView.setData(tabView, items("10", "北京", "20", "广东"), cities,
                (showText, parentId, childId) -> selected.add(showText + "|" + parentId + "|" + childId));
        tabView.addItemToExpandTab("深圳", cityView);

        openTab(0);
        PopAdapter children = (PopAdapter) cityView.childListView.getAdapter();
        assertEquals(2, children.getCount());
        assertEquals("深圳", children.selectedName);
        assertEquals("广东", ((PopAdapter) cityView.parentListView.getAdapter()).selectedName);

        clickRow(cityView.childListView, 0);
        // Row 0 of the opened parent is Guangzhou, reported with that parent's id "20".
        assertEquals(Arrays.asList("广州|20|201"), selected);
    }

    @Test
    public void nameGridSelectionRenamesTabAndReportsIdAndName() {
        PopOneNameListView tradeView = new PopOneNameListView(activity);
        // The default is given by key, so "3" selects the row named 货物.
        tradeView.setDefaultSelectByKey("3");
        tradeView.setData(items("1", "工程", "2", "服务", "3", "货物"), tabView, (id, name) -> selected.add(id + "|" + name));
        tabView.addItemToExpandTab("行业", tradeView);

        openTab(0);
        GridView grid = tradeView.findViewById(R.id.expand_tab_grid_view);
        assertEquals("货物", ((RadioAdapter) grid.getAdapter()).selectedName);

        // GridView is an AbsListView too, so clickRow taps grid cell 1 the same way as a list row.
        clickRow(grid, 1);
        assertEquals(Arrays.asList("2|服务"), selected);
        assertEquals("服务", tab(0).getText().toString());
        assertFalse(tab(0).isChecked());
        assertFalse(latestPopup().isShowing());
        assertEquals("服务", ((RadioAdapter) grid.getAdapter()).selectedName);
    }

    @Test
    public void doubleListOpensPendingParentAndReportsItsChildren() {
        PopDoubleListView typeView = new PopDoubleListView(activity);
        List<List<ExpandItem>> groups = new ArrayList<>();
        groups.add(items("0", "全部"));
        groups.add(items("101", "招标公告", "102", "询价公告"));
        groups.add(items("201", "中标公告", "202", "成交公告"));
        // The parent is named "中标结果", which sits at index 2 of the parent list, and the child is
        // named "中标公告".
        typeView.setPendingSelection("中标结果", "中标公告");
        typeView.setData(tabView, items("0", "全部", "1", "招标公告", "2", "中标结果"), groups,
                (names, all, ids) -> selected.add(names + "|" + ids));
        tabView.addItemToExpandTab("信息类型", typeView);

        openTab(0);
        ListView parents = typeView.findViewById(R.id.parent_listView);
        assertEquals(2, ((ParentTabAdapter) parents.getAdapter()).selectedIndex);
        ListView children = typeView.findViewById(R.id.child_listView);
        // The children for the pending parent are laid out by posted work, so the looper is run
        // again before reading them.
        idle();
        // Child rows are CompoundButtons; pressing row 1 picks 成交公告, and btn_sure commits the
        // choice.
        Ui.press((CompoundButton) children.getChildAt(1));
        typeView.findViewById(R.id.btn_sure).performClick();
        // With one child picked, names and ids are each a single value, giving "成交公告|202".
        assertEquals(Arrays.asList("成交公告|202"), selected);
        assertEquals("成交公告", tab(0).getText().toString());

        // a listener given without a tab still gets the empty result
        PopDoubleListView bare = new PopDoubleListView(activity);
        // This view never got setData or a tab; btn_sure still calls the listener, whose ids print
        // as an empty string.
        bare.setOnSelectListener((names, all, ids) -> selected.add("bare|" + ids));
        bare.findViewById(R.id.btn_sure).performClick();
        assertEquals("bare|", selected.get(1));
    }

    @Test
    public void cityDefaultWithUnknownIdsKeepsLaterTaps() {
        PopCityListView cityView = new PopCityListView(activity);
        List<ArrayList<ExpandItem>> cities = new ArrayList<>();
        cities.add(items("101", "南京", "102", "苏州"));
        cities.add(items("201", "杭州"));
        cityView.setDefaultSelect("江苏", "南京");
        cityView.setData(tabView, items("1", "江苏", "2", "浙江"), cities,
                (names, parentIds, ids) -> selected.add(names + "|" + ids));
        // the located city is not among the loaded ones
        cityView.setDefaultSelectedCities("999");
        tabView.addItemToExpandTab("地区", cityView);

        openTab(0);
        ListView children = cityView.findViewById(R.id.child_listView);
        idle();
        assertFalse(((CompoundButton) children.getChildAt(0)).isChecked());
        Ui.press((CompoundButton) children.getChildAt(1));
        cityView.findViewById(R.id.btn_sure).performClick();
        // Only the later tap is reported, not the default named before.
        assertEquals(Arrays.asList("苏州|102"), selected);
    }

    @Test
    public void moreFilterReportsLargeCustomAmounts() {
        PopMoreListView moreView = new PopMoreListView(activity);
        final List<ExpandItem> amounts = new ArrayList<>();
        // Eight option lists of one "不限" item each, with the listener keeping only the win and
        // budget values of its 13 arguments.
        moreView.setDataSource(items("-1", "不限"), items("-1", "不限"), items("-1", "不限"), items("-1", "不限"),
                items("-1", "不限"), items("-1", "不限"), items("-1", "不限"), items("-1", "不限"), tabView,
                (content, match, win, budget, industry, contact, annex, display, exclude, owner, product, deadline, excludeAt) -> {
                    amounts.clear();
                    amounts.add(win);
                    amounts.add(budget);
                });
        tabView.addItemToExpandTab("更多筛选", moreView);

        // 30亿 and a ten-digit bound, both in 万
        ((EditText) moreView.findViewById(R.id.et_budget_min)).setText("300000");
        ((EditText) moreView.findViewById(R.id.et_win_max)).setText("1234567890");
        assertEquals("3000000000", amounts.get(1).getCode());
        assertEquals("12345678900000", amounts.get(0).getAllTitle());
    }

    /**
     * Assumes the tab view's children at these indexes are the toggle buttons, in the order the
     * tabs were added.
     */
    private ToggleButton tab(int index) {
        return (ToggleButton) tabView.getChildAt(index);
    }

    private ToggleButton openTab(int index) {
        ToggleButton button = tab(index);
        // The click toggles the button and asks for the popup; idle lets it show before the caller
        // checks.
        button.performClick();
        idle();
        return button;
    }

    private static PopupWindow latestPopup() {
        // Read from the application's shadow, since the popup is not a child of the tab view; null
        // fails the test.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        return popup;
    }

    /** Taps the laid-out row view, whose click listener the adapter set in getView. */
    private static void clickRow(AbsListView list, int position) {
        idle();
        // A list view holds child views only for visible rows, so the adapter position is offset
        // by the first visible position.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // A row not laid out gives null, and this names the position instead of throwing later.
        assertNotNull("row " + position + " is laid out", row);
        row.performClick();
        // Runs the work the tap posted, such as closing the popup or refreshing the lists.
        idle();
    }

    private static TextView rowName(ListView list, int position) {
        idle();
        // Row colours are read from tv_item_name after layout, like the rows clickRow taps.
        return list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.tv_item_name);
    }

    private static void idle() {
        // Robolectric's paused looper runs posted tasks only when told, so every helper calls
        // this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes id and name pairs, so items("1", "今天", "2", "近一周") gives two items; an odd count
     * throws on the last name.
     */
    private static ArrayList<ExpandItem> items(String... idsAndNames) {
        ArrayList<ExpandItem> list = new ArrayList<>();
        for (int i = 0; i < idsAndNames.length; i += 2) {
            list.add(new ExpandItem(idsAndNames[i], idsAndNames[i + 1]));
        }
        return list;
    }
}
