/*
 * Drives the monitoring screens end to end under Robolectric: each test logs in with its own phone
 * number, opens a screen, clicks the labels it names and asserts on the texts shown or on the next
 * activity started. The static helpers are also used by MonitorRulesTest. monitorTab opens
 * MainActivity on tab index 3 and jianCe casts that tab's fragment. saveInGroup completes the
 * GroupActivity that a monitoring click starts, and findEdit searches a dialog's view tree for its
 * text field. saveInGroup must follow directly on the click that starts GroupActivity, because it
 * takes that activity from next(from).
 */
package cn.jalmerel.bidding.monitor;

import static cn.jalmerel.bidding.home.query.Flow.await;
import static cn.jalmerel.bidding.home.query.Flow.click;
import static cn.jalmerel.bidding.home.query.Flow.step;
import static cn.jalmerel.bidding.support.Session.loginBySms;
import static cn.jalmerel.bidding.support.Ui.dialogView;
import static cn.jalmerel.bidding.support.Ui.next;
import static cn.jalmerel.bidding.support.Ui.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.MonitorAddAdapter;
import cn.jalmerel.bidding.bean.Monitor.MonitorCompanyBean;
import cn.jalmerel.bidding.bean.home.MonitorBean;
import cn.jalmerel.bidding.fragment.JianCeFragment;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The monitor tab (MainActivity tab 3), adding a company to monitoring, monitoring
 * groups and a monitored company's news feed, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h8000dp")
public class MonitorJobsTest {

    @Before
    public void setUp() {
        Backend.point();
    }

    static MainActivity monitorTab() {
        // The int extra 3 under the key "MainActivity" picks the tab whose fragment sits at
        // tabFragments[3], which jianCe reads back.
        MainActivity main = open(MainActivity.class, "MainActivity", 3);
        step(500);
        return main;
    }

    static JianCeFragment jianCe(MainActivity main) {
        // The cast throws ClassCastException if another fragment type sits at index 3, which is
        // why the first test checks it with instanceof before relying on it.
        return (JianCeFragment) main.tabFragments[3];
    }

    /** Picks the group in the GroupActivity the screen started, saves, and lets it finish. */
    static GroupActivity saveInGroup(Activity from, String group) {
        // The activity comes from next(from) and is cast, so the click that starts the group
        // screen must be the last start made from that activity.
        GroupActivity groups = (GroupActivity) next(from);
        // 默认分组 showing means the group list has loaded, so the click on the wanted group below
        // finds its row.
        await(groups, "默认分组");
        click(groups, group);
        click(groups, "保存");
        step(1700);
        // Polls up to 8000, calling Ui.later(50) each round, until the group screen finishes; a
        // save that leads elsewhere, like the membership page in MonitorRulesTest, leaves it open
        // and fails here.
        assertTrue(Ui.waitFor(() -> {
            Ui.later(50);
            return groups.isFinishing();
        }, 8000));
        return groups;
    }

    /** The monitor tab lists recommendations; monitoring one puts it under 我监控的. */
    @Test
    public void monitorTabShowsMonitoredAndRecommendedCompanies() {
        loginBySms("13970010001");
        MainActivity main = monitorTab();
        assertTrue(main.tabFragments[3] instanceof JianCeFragment);
        String shown = await(main, "推荐");
        // The empty-state text shows the user starts with nothing monitored, so the company found
        // later under tab 0 can only come from the click below.
        assertTrue(shown, Ui.waitFor(() -> Ui.texts(main).contains("暂无监控企业"), 5000));
        // The TabLayout tab at index 1 is assumed to show the fragment held at fragments.get(1);
        // the same index match is used for tab 0 further down.
        jianCe(main).tabLayout.getTabAt(1).select();
        MonitorAgentFragment recommend = (MonitorAgentFragment) jianCe(main).fragments.get(1);
        String rows = await(recommend.getView(), "同地区活跃单位");
        assertTrue(rows, rows.contains("江苏省人民医院"));

        // The recommendation fragment is hosted by main, so the GroupActivity this click starts is
        // taken from main.
        click(recommend.getView(), "监控企业");
        saveInGroup(main, "默认分组");

        jianCe(main).tabLayout.getTabAt(0).select();
        MonitorOwnerFragment owner = (MonitorOwnerFragment) jianCe(main).fragments.get(0);
        String mine = await(owner.getView(), "默认分组");
        assertTrue(mine, mine.contains("江苏省人民医院"));
        // The owner row carries a notice title as well as the company name, so monitored companies
        // are listed with their notices.
        assertTrue(mine, mine.contains("江苏省人民医院医用耗材集中采购项目招标公告"));
    }

    /** The add button searches by name, and a result is monitored in the chosen group. */
    @Test
    public void addCompanyFromSearch() {
        loginBySms("13970010002");
        MainActivity main = monitorTab();
        main.findViewById(R.id.imgMonitorAdd).performClick();
        MonitorAddActivity add = (MonitorAddActivity) next(main);
        EditText box = add.searchEditText;
        // Typing alone fills searchFragment with name suggestions; 确定 then runs the search whose
        // result rows carry 监控企业 and 近一年中标.
        box.setText("华信");
        String names = await(add, "华信数码科技有限公司");
        assertTrue(names, add.searchFragment.isVisible());

        click(add, "确定");
        String results = await(add, "监控企业");
        assertTrue(results, results.contains("近一年中标"));
        click(add, "监控企业");
        saveInGroup(add, "默认分组");
        // After saving, the result row reads 取消监控 without the search screen being reopened.
        assertTrue(await(add, "取消监控").contains("华信数码科技有限公司"));

        // A new MainActivity confirms the monitoring reached the owner list under 默认分组.
        MainActivity again = monitorTab();
        MonitorOwnerFragment owner = (MonitorOwnerFragment) jianCe(again).fragments.get(0);
        assertTrue(await(owner.getView(), "华信数码科技有限公司").contains("默认分组"));
    }

    /** A new group is created where a company is monitored, then the company is moved back and forth. */
    @Test
    public void groupsCreateAndMove() {
        loginBySms("13970010003");
        CompanyDetailsActivity details = open(CompanyDetailsActivity.class,
                "CompanyDetailsActivity", "E204");
        await(details, "浙江绿源环境工程有限公司");
        click(details, "监控");
        GroupActivity groups = (GroupActivity) next(details);
        await(groups, "选择分组");
        click(groups, "新建分组");
        // The dialog's text field has no id used here, so findEdit locates it in the dialog view.
        findEdit(dialogView()).setText("环保对手");
        click(dialogView(), "确定");
        await(groups, "环保对手");
        click(groups, "环保对手");
        click(groups, "保存");
        // Unlike saveInGroup, no finish check follows; the await on the owner list below confirms
        // the save.
        step(1700);

        MainActivity main = monitorTab();
        MonitorOwnerFragment owner = (MonitorOwnerFragment) jianCe(main).fragments.get(0);
        assertTrue(await(owner.getView(), "浙江绿源环境工程有限公司").contains("环保对手"));

        // Clicking the group label on a monitored row opens GroupActivity again, now to move the
        // company to another group.
        click(owner.getView(), "环保对手");
        GroupActivity move = (GroupActivity) next(main);
        await(move, "环保对手");
        click(move, "默认分组");
        click(move, "保存");
        step(500);
        assertTrue(Ui.waitFor(move::isFinishing, 5000));
        // The owner list is reloaded by hand so it shows the group after the move.
        owner.reloadData();
        String after = await(owner.getView(), "浙江绿源环境工程有限公司");
        assertFalse(after, after.contains("环保对手"));
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null if the tree has
     * none, so a caller's setText then throws NullPointerException. For a layout holding a
     * TextView and then an EditText, the TextView yields null and the loop returns the child at
     * index 1.
     */
    static EditText findEdit(android.view.View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /** The news feed of a monitored company lists the notices that name it. */
    @Test
    public void monitoredCompanyFeed() {
        loginBySms("13970010004");
        CompanyDetailsActivity details = open(CompanyDetailsActivity.class,
                "CompanyDetailsActivity", "E303");
        await(details, "广东建科招标有限公司");
        click(details, "监控");
        saveInGroup(details, "默认分组");

        MainActivity main = monitorTab();
        MonitorOwnerFragment owner = (MonitorOwnerFragment) jianCe(main).fragments.get(0);
        await(owner.getView(), "广东建科招标有限公司");
        // The adapter's first item is the only company this test monitors, so its id belongs to
        // 广东建科招标有限公司.
        String monitorId = ((MonitorBean) owner.listView.getAdapter().getItem(0)).getId();

        // The feed gets the monitor id under Bid_SubscribeId and the position 2 under
        // SUBSCRIBE_POSITION; the back button has to hand that position back.
        MonitorSetDetailActivity feed = open(MonitorSetDetailActivity.class, "Bid_SubscribeId", monitorId, "SUBSCRIBE_POSITION", 2);
        String rows = await(feed, "广州供电局配网自动化终端采购招标公告");
        assertTrue(rows, rows.contains("监控详情"));
        // The absence of 南京地铁 shows the feed is limited to notices naming this company.
        assertFalse(rows, rows.contains("南京地铁"));
        feed.findViewById(R.id.iv_head_back).performClick();
        // The default of 0 is used if the result lacks the extra, which fails against 2.
        assertEquals(2, org.robolectric.Shadows.shadowOf(feed).getResultIntent().getIntExtra("SUBSCRIBE_POSITION", 0));
    }

    /** The search results, covered by the group screen, show the company monitored on return. */
    @Test
    public void searchResultsShowTheMonitoringDoneWhileCovered() {
        loginBySms("13970010005");
        // An ActivityController lets the test drive the lifecycle by hand: pause and stop model
        // the group screen covering the search results, and restart through resume model the
        // return.
        org.robolectric.android.controller.ActivityController<MonitorAddActivity> screen =
                org.robolectric.Robolectric.buildActivity(MonitorAddActivity.class).setup();
        MonitorAddActivity add = screen.get();
        add.searchEditText.setText("华信");
        await(add, "华信数码科技有限公司");
        click(add, "确定");
        await(add, "监控企业");
        click(add, "监控企业");
        screen.pause().stop();
        saveInGroup(add, "默认分组");
        screen.restart().start().resume();
        assertTrue(await(add, "取消监控").contains("华信数码科技有限公司"));
    }

    /** A row of the add list monitors its company: once the request succeeds the button shows it monitored. */
    @Test
    public void addListRowShowsTheMonitoringDone() {
        loginBySms("13970010006");
        MonitorAddActivity add = Ui.launch(MonitorAddActivity.class);
        // The adapter is fed one bean directly, so only the row's click handling and its update of
        // that bean are under test.
        MonitorAddAdapter adapter = new MonitorAddAdapter(add);
        MonitorCompanyBean company = new MonitorCompanyBean();
        company.setName("华信数码科技有限公司");
        adapter.notifyDataChanged(java.util.Collections.singletonList(company), true);
        // A null convertView and parent make getView inflate a new row.
        TextView button = adapter.getView(0, null, null).findViewById(R.id.tv_item_add_monitoring);
        assertEquals("监控", button.getText().toString());
        button.performClick();
        // The bean's isSubscribe turning 1 marks the request done; the same TextView must then
        // read 已监控.
        assertTrue(Ui.waitFor(() -> company.getIsSubscribe() == 1, 5000));
        assertEquals("已监控", button.getText().toString());
    }
}
