/*
 * Checks the notice search screen: keyword search across the result tabs, the history page, the
 * default time range, phone masking by membership, filter tabs becoming request parameters, and
 * paging. Backend.point() and HomeWire.tap() run before each test. sent() reads HomeWire.last for
 * the search path, the map that every parameter assertion compares against. rows() waits until a
 * result page has finished loading and collects the row texts from its own adapter. pick() and
 * tap() drive the ExpandPopTabView pop views.
 */
package cn.jalmerel.bidding.home.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.home.HomeWire;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Session;
import cn.jalmerel.bidding.support.Ui;

import com.google.android.material.tabs.TabLayout;
import com.obvavio.expandtab.ExpandPopTabView;

import expandtab.adapter.ExpandItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Search (QueryActivity) as the home search box opens it, its result tabs and their filter tabs. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    /**
     * The path whose last parameters sent() reads and whose calls HomeWire.count counts.
     */
    private static final String SEARCH = "/jrzb-search/api/dataSearch/searchAllDataInfoList";

    @Before
    public void setUp() {
        Backend.point();
        HomeWire.tap();
    }

    /** HomeFragment.openQuery for "查标讯": the history page first. */
    private static QueryActivity openFromHome() {
        // Passes -1 under the simple-name key and 1 under the canonical-name key. The history page
        // then exists, as keywordSearchAcrossTheResultTabs asserts through historyFragment.
        return Ui.launch(QueryActivity.class, new Intent(RuntimeEnvironment.getApplication(), QueryActivity.class)
                .putExtra(QueryActivity.class.getSimpleName(), -1).putExtra(QueryActivity.class.getCanonicalName(), 1));
    }

    /**
     * Only fills the box and taps the icon. Waiting for the answer is left to rows().
     */
    private static void search(QueryActivity a, String keyword) {
        a.searchEditText.setText(keyword);
        a.findViewById(R.id.iv_search).performClick();
    }

    /**
     * Each call reads the latest request. A check therefore belongs after rows() has seen the
     * answer it is about.
     */
    private static Map<String, String> sent() {
        return HomeWire.last(SEARCH);
    }

    /** Waits for a search answer shown by the result page; answers the texts of its rows. */
    private static String rows(QueryBaseFragment page) {
        // Ready means the refresh helper exists and is not loading, and the list has an adapter.
        // Anything else after 5000 ms fails the assertion.
        assertTrue(Ui.waitFor(() -> page.refreshHelper != null && !page.refreshHelper.isLoading()
                && page.listView.getAdapter() != null, 5000));
        Ui.settle(200);
        StringBuilder sb = new StringBuilder();
        Adapter ad = data(page);
        // Each row is built through getView with no recycled view, so rows off screen are read as
        // well.
        for (int i = 0; i < ad.getCount(); i++) sb.append(Ui.texts(ad.getView(i, null, page.listView))).append('\n');
        return sb.toString();
    }

    /** The page's own adapter, inside the list's header/footer wrapper. */
    private static Adapter data(QueryBaseFragment page) {
        Adapter ad = page.listView.getAdapter();
        // Unwrapping the header/footer adapter leaves counts of data rows only. For example, 15
        // data rows plus a load-more footer give 15, not 16.
        return ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad;
    }

    private static int dataRows(QueryBaseFragment page) {
        return data(page).getCount();
    }

    /** Taps filter tab {@code tab} and then the rows with these names in its pop view. */
    static void pick(ExpandPopTabView tabs, int tab, String... names) {
        // Clicking the tab's child opens its pop view. getViewLists().get(tab) is the content for
        // that same index.
        tabs.getChildAt(tab).performClick();
        View content = tabs.getViewLists().get(tab);
        // Names are tapped in order, such as a province before its city on the region tab.
        for (String name : names) assertTrue("no row " + name, tap(content, name));
        View sure = content.findViewById(R.id.btn_sure);
        // The confirm button is pressed only when the pop view has one and it is shown.
        if (sure != null && sure.isShown()) sure.performClick();
    }

    /**
     * A depth-first search for a ListView holding an ExpandItem whose name equals this one. It
     * answers false when nothing matches.
     */
    private static boolean tap(View v, String name) {
        if (v instanceof ListView) {
            ListView lv = (ListView) v;
            Adapter ad = lv.getAdapter();
            for (int i = 0; ad != null && i < ad.getCount(); i++) {
                Object item = ad.getItem(i);
                if (item instanceof ExpandItem && name.equals(((ExpandItem) item).getName())) {
                    View row = ad.getView(i, null, lv);
                    // the check-box rows act on pressed taps only
                    row.setPressed(true);
                    // performClick answers false when the row has no click listener of its own.
                    // The tap then goes through the list's item click, with the position as id.
                    if (!row.performClick()) lv.performItemClick(row, i, i);
                    row.setPressed(false);
                    return true;
                }
            }
            return false;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), name)) return true;
        }
        return false;
    }

    private static void selectTab(QueryActivity a, int position) {
        TabLayout.Tab tab = a.tabLayout.getTabAt(position);
        // Fails here if the position has no tab.
        assertNotNull(tab);
        tab.select();
    }

    /** A keyword searched from the history page, then the result tabs each with their own notice kinds. */
    @Test
    public void keywordSearchAcrossTheResultTabs() {
        // The search starts from the history page. One keyword fills the all-results page, whose
        // count text must contain 16.
        QueryActivity a = openFromHome();
        assertNotNull(a.historyFragment);
        search(a, "采购");
        assertNotNull(a.biddingAllFragment);
        String all = rows(a.biddingAllFragment);
        assertEquals("采购", sent().get("keyWord"));
        assertTrue(all.contains("苏州市公共资源交易平台服务器采购询价公告"));
        assertTrue(all.contains("杭州市垃圾分类设备采购项目中标公告"));
        assertTrue(((TextView) a.biddingAllFragment.countText).getText().toString().contains("16"));

        // Each selected tab sends a fresh search, so after rows() sent() holds that tab's stage
        // codes: 201–203 for win, 101–105 for tender, 301 for preview and 501 for purchase. The
        // contract tab sends contractPeriodTimeType instead.
        selectTab(a, QueryActivity.BIDDING_WIN_CODE);
        String win = rows(a.biddingWinFragment);
        assertEquals("201,202,203", sent().get("bidProcessTypes"));
        assertTrue(win.contains("杭州市垃圾分类设备采购项目中标公告"));
        assertFalse(win.contains("询价公告"));

        selectTab(a, QueryActivity.BIDDING_CODE);
        String tender = rows(a.biddingFragment);
        assertEquals("101,102,103,104,105", sent().get("bidProcessTypes"));
        assertTrue(tender.contains("苏州市公共资源交易平台服务器采购询价公告"));
        assertFalse(tender.contains("中标公告"));

        selectTab(a, QueryActivity.BIDDING_PREVIEW_CODE);
        rows(a.previewFragment);
        assertEquals("301", sent().get("bidProcessTypes"));

        selectTab(a, QueryActivity.BIDDING_PURCHASE_CODE);
        String purchase = rows(a.purchaseFragment);
        assertEquals("501", sent().get("bidProcessTypes"));
        assertTrue(purchase.contains("深圳市电力设备直接采购公示"));
        assertFalse(purchase.contains("招标公告"));

        selectTab(a, QueryActivity.CONTRACT_CODE);
        rows(a.contractFragment);
        assertNotNull(sent().get("contractPeriodTimeType"));
    }

    /** The history tab: hot words and the user's browse history, a hot word searching at once. */
    @Test
    public void historyPageShowsHotWordsAndBrowsedNotices() {
        Session.loginBySms("13950000011");
        // A notice is requested through the API under this login before the page opens. The
        // history page must then list it among the browsed notices.
        Session.api("/jrzb-search/api/searchnew/searchBidInfo", "id=100012");
        QueryActivity a = openFromHome();
        HistoryFragment h = a.historyFragment;
        assertTrue(Ui.waitFor(() -> Ui.rows(h.browseHistoryList).contains("杭州市污水处理厂提标改造工程招标公告"), 5000));
        assertTrue(Ui.waitFor(() -> Ui.rows(h.hotKeywordList).contains("医用耗材"), 3000));
    }

    /** The lists start at 近半年 (timeType 4): a notice 120 days old is listed, one 200 days old is not. */
    @Test
    public void defaultTimeRangeIsHalfAYear() {
        // With no time filter touched, timeType goes out as 4. The second keyword matches one
        // notice inside that range and one outside it.
        QueryActivity a = openFromHome();
        search(a, "武汉");
        assertTrue(rows(a.biddingAllFragment).contains("武汉市地铁线网监控中心建设项目招标公告"));
        assertEquals("4", sent().get("timeType"));
        search(a, "医用耗材");
        String shown = rows(a.biddingAllFragment);
        assertTrue(shown.contains("江苏省人民医院医用耗材集中采购项目招标公告"));
        assertFalse(shown.contains("成都市医院医用耗材采购项目中标公告"));
    }

    /** Contact phones in result rows are masked for a free user and whole for a member. */
    @Test
    public void contactPhonesInRowsAreWholeForMembersOnly() {
        // One intent serves both logins. Each launch builds a new activity, so its rows load under
        // the current login.
        Intent bidding = new Intent(RuntimeEnvironment.getApplication(), QueryActivity.class)
                .putExtra(QueryActivity.class.getSimpleName(), QueryActivity.BIDDING_CODE);
        Session.loginBySms("13950000012");
        String free = rows(Ui.launch(QueryActivity.class, bidding).biddingFragment);
        assertTrue(free, free.contains("联系方式：025****0019") && !free.contains("025-83710019"));
        Session.loginByRequest("13800000002", "Vip12345");
        assertTrue(rows(Ui.launch(QueryActivity.class, bidding).biddingFragment).contains("联系方式：025-83710019"));
    }

    /** Rule: each filter tab becomes its request parameter, and the rows shown keep to it. */
    @Test
    public void filterTabsBecomeRequestParameters() {
        QueryActivity a = Ui.launch(QueryActivity.class, new Intent(RuntimeEnvironment.getApplication(), QueryActivity.class)
                .putExtra(QueryActivity.class.getSimpleName(), QueryActivity.BIDDING_CODE));
        BiddingFragment f = a.biddingFragment;
        // Waiting for the first load keeps later sent() reads from picking up that request.
        rows(f);
        // region, time, type, more: the type tab
        pick(f.tabView, 2, "询价公告");
        // 询价公告 on the type tab sends bidProcessTypes 102, and only that kind of notice remains.
        String shown = rows(f);
        assertEquals("102", sent().get("bidProcessTypes"));
        assertTrue(shown.contains("南京地铁网络安全设备询价公告"));
        assertFalse(shown.contains("招标公告"));

        // 近三天 sends timeType 1 and drops the inquiry notice, which 近一周, picked next, keeps.
        pick(f.tabView, 1, "近三天");
        shown = rows(f);
        assertEquals("1", sent().get("timeType"));
        assertFalse(shown.contains("南京地铁网络安全设备询价公告"));

        pick(f.tabView, 1, "近一周");
        pick(f.tabView, 0, "浙江省", "杭州市");
        // No rows() here: the wait is on cityIds 3301 going out, after which the data row count
        // must be 0.
        assertTrue(Ui.waitFor(() -> "3301".equals(sent().get("cityIds")), 3000));
        assertEquals(0, dataRows(f));
        // Switching to 南京市 sends cityIds containing 3201 and brings the inquiry notice back,
        // without rows from 苏州市.
        pick(f.tabView, 0, "江苏省", "南京市");
        shown = rows(f);
        assertTrue(sent().get("cityIds").contains("3201"));
        assertTrue(shown.contains("南京地铁网络安全设备询价公告"));
        assertFalse(shown.contains("苏州市"));

        // sortText opens sortPopup. Row 1 of its mListView must send orderType 4.
        f.sortText.performClick();
        ListView sorts = f.sortPopup.getContentView().findViewById(R.id.mListView);
        sorts.getAdapter().getView(1, null, sorts).performClick();
        rows(f);
        assertEquals("4", sent().get("orderType"));
    }

    /** Rule: paging goes on while the stand-in says there is more and stops at the last page. */
    @Test
    public void pagingStopsAtTheLastPage() {
        // Opening BIDDING_ALL with a keyword extra searches at once, starting at curPage 1.
        QueryActivity a = Ui.launch(QueryActivity.class, new Intent(RuntimeEnvironment.getApplication(), QueryActivity.class)
                .putExtra(QueryActivity.class.getSimpleName(), QueryActivity.BIDDING_ALL).putExtra("keyword", "采购"));
        BiddingAllFragment f = a.biddingAllFragment;
        rows(f);
        // The first page holds 15 of the 16 matches, so the footer offers more. Tapping its parent
        // loads page 2 with the one remaining row and switches the footer to 没有更多啦~.
        assertEquals(15, dataRows(f));
        assertEquals("1", sent().get("curPage"));
        TextView foot = foot(f);
        assertNotNull(foot);
        assertEquals("点击加载更多", foot.getText().toString());
        ((View) foot.getParent()).performClick();
        assertTrue(Ui.waitFor(() -> dataRows(f) == 16, 5000));
        assertEquals("2", sent().get("curPage"));
        assertEquals("没有更多啦~", foot.getText().toString());
        // Once the footer shows no more, a further tap must not send any request, so the search
        // call count stays the same.
        int requests = HomeWire.count(SEARCH);
        ((View) foot.getParent()).performClick();
        Ui.settle(300);
        assertEquals(requests, HomeWire.count(SEARCH));
    }

    /** The load-more footer's text, found among the list's footer views. */
    private static TextView foot(QueryBaseFragment page) {
        Adapter ad = page.listView.getAdapter();
        // Footer rows come after the data rows in the wrapping adapter, so the search starts at
        // index dataRows.
        for (int i = dataRows(page); i < ad.getCount(); i++) {
            TextView t = ad.getView(i, null, page.listView).findViewById(R.id.tv_load_text);
            if (t != null) return t;
        }
        return null;
    }
}
