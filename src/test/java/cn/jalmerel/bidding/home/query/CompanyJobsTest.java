/*
 * Drives the company search, the company details and the role, agency, analysis and contact
 * screens under Robolectric, and checks the texts they show and the intents they start. Each test
 * logs in first. It then opens its screen directly or reaches it from a parent screen, and moves
 * on with the Flow helpers. step runs the main looper in 50 ms slices while real time passes,
 * await polls up to 80 times with 100 ms steps and then throws, and click and clickRow tap and
 * then step 300 ms. The 8000 dp tall qualifier lets long pages lay out many more rows than a
 * phone-sized screen would.
 */
package cn.jalmerel.bidding.home.query;

import static cn.jalmerel.bidding.home.query.Flow.await;
import static cn.jalmerel.bidding.home.query.Flow.click;
import static cn.jalmerel.bidding.home.query.Flow.clickRow;
import static cn.jalmerel.bidding.home.query.Flow.step;
import static cn.jalmerel.bidding.support.Session.loginByRequest;
import static cn.jalmerel.bidding.support.Session.loginBySms;
import static cn.jalmerel.bidding.support.Ui.dialogView;
import static cn.jalmerel.bidding.support.Ui.next;
import static cn.jalmerel.bidding.support.Ui.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.util.WebEventHandler;

import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.fragment.QueryFragment;
import cn.jalmerel.bidding.home.bro.AgencyDetailsActivity;
import cn.jalmerel.bidding.home.bro.QueryAgencyActivity;
import cn.jalmerel.bidding.home.company.CompanyCooperationActivity;
import cn.jalmerel.bidding.home.company.WinCompanyActivity;
import cn.jalmerel.bidding.home.sort.AnalysisActivity;
import cn.jalmerel.bidding.home.sort.BiddingCaseActivity;
import cn.jalmerel.bidding.home.sort.BiddingContactsActivity;
import cn.jalmerel.bidding.home.sort.EnterpriseAnalysisListActivity;
import cn.jalmerel.bidding.home.sort.OwnerDetailsActivity;
import cn.jalmerel.bidding.home.sort.WinnerDetailsActivity;
import cn.jalmerel.bidding.monitor.GroupActivity;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Ui;
import cn.jalmerel.bidding.user.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Company query and details, each from where the program reaches it, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h8000dp")
public class CompanyJobsTest {

    /**
     * Runs before every test, so each test starts after Backend.point() whatever order JUnit
     * picks.
     */
    @Before
    public void setUp() {
        Backend.point();
    }

    /** The home screen's company search (QueryActivity page 15), as HomeFragment opens it. */
    static QueryActivity companySearch() {
        // Shared with CompanyRulesTest.searchRoleAllListsEveryRole, so any change to how this page
        // is opened changes both tests.
        QueryActivity query = open(QueryActivity.class, "QueryActivity", 15, QueryActivity.class.getCanonicalName(), 1);
        // step(500) gives the looper ten 50 ms slices before callers touch searchEditText or the
        // fragments.
        step(500);
        return query;
    }

    /** Names complete while typing, the search lists companies, filters narrow it, history keeps the word. */
    @Test
    public void companySearchWithCompletionFiltersAndHistory() {
        // The history checked at the end of this test is read back under this same login.
        loginBySms("13970000051");
        QueryActivity query = companySearch();
        // The page counts as ready once a known company row and the 编辑 text both show. If they do
        // not, await fails after 80 polls of 100 ms.
        assertTrue(await(query, "华信数码").contains("编辑"));

        // Typing completes names only while the soft keyboard shows (none under Robolectric):
        // the text watcher then calls searchCompany, as here.
        query.searchEditText.setText("地铁");
        query.searchCompany();
        step(300);
        // Suggestions appear in companyQueryFragment. Tapping one fills the box and runs the
        // search, which the one-company total and the box text below both confirm.
        await(query.companyQueryFragment.getView(), "南京地铁集团有限公司");
        clickRow(query.companyQueryFragment.suggestionList, "南京地铁集团有限公司");
        String list = await(query.companyFragment.getView(), "共1家企业");
        assertTrue(list, list.contains("南京地铁集团有限公司"));
        assertEquals("南京地铁集团有限公司", query.searchEditText.getText().toString());

        // A second keyword goes through the search icon instead of completion. Both companies
        // containing it must be listed before the role filter is applied.
        query.searchEditText.setText("建设");
        query.findViewById(R.id.iv_search).performClick();
        assertTrue(await(query.companyFragment.getView(), "中建筑港建设集团有限公司").contains("杭州市城市建设投资集团有限公司"));
        // Opening the 企业角色 tab and picking 中标单位 in its pop view (index 1 of tabView's view list)
        // must leave a total of 1, keeping the winner and dropping the other company.
        click(query.companyFragment.getView(), "企业角色");
        click(query.companyFragment.tabView.getViewLists().get(1), "中标单位");
        String winners = await(query.companyFragment.getView(), "共1家企业");
        assertTrue(winners, winners.contains("中建筑港建设集团有限公司") && !winners.contains("杭州市城市建设投资集团有限公司"));

        // A fresh search activity opens on history, where the typed keyword and the earlier
        // completed name must both be listed.
        QueryActivity again = companySearch();
        String history = await(again, "建设");
        assertTrue(history, history.contains("南京地铁集团有限公司"));
    }

    /** A search row opens the details: business data, records, contacts, follow, monitor, report an error. */
    @Test
    public void companyDetails() {
        loginBySms("13970000052");
        QueryActivity query = companySearch();
        // The exact name yields a single row, so the row tap below can only open this company's
        // details.
        query.searchEditText.setText("华信数码");
        query.findViewById(R.id.iv_search).performClick();
        step(300);
        await(query.companyFragment.getView(), "共1家企业");
        clickRow(query.companyFragment.listView, "华信数码科技有限公司");
        // The cast fails the test if the row led anywhere but CompanyDetailsActivity.
        CompanyDetailsActivity details = (CompanyDetailsActivity) next(query);
        String shown = await(details, "南京地铁信息化系统集成项目中标公告");
        // Each failure message carries the whole screen text, so a missing label shows what was
        // there instead.
        for (String s : new String[]{"华信数码科技有限公司", "中标单位", "中标联系人", "林海", "电话：025-66010001"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // This SMS login must not see the contact's full mobile number. Membership effects are
        // checked in CompanyRulesTest.
        assertFalse(shown, shown.contains("13913800041"));

        click(details, "关注");
        // The button text turning to 已关注 is the sign that the follow went through.
        assertTrue(Ui.waitFor(() -> "已关注".equals(details.attentionButton.getText().toString()), 5000));
        // Reopening id E201 in a new activity proves the follow state comes back from loading, not
        // from the old screen's button.
        CompanyDetailsActivity reopened = open(CompanyDetailsActivity.class, "CompanyDetailsActivity", "E201");
        assertTrue(await(reopened, "华信数码科技有限公司").contains("已关注"));

        // Monitoring is checked on the started intent. It must target GroupActivity and carry the
        // company id under CompanyDetailsActivity's canonical name.
        click(reopened, "监控");
        Intent groups = Ui.nextStarted(reopened);
        assertEquals(GroupActivity.class.getName(), groups.getComponent().getClassName());
        assertEquals("E201", groups.getStringExtra(CompanyDetailsActivity.class.getCanonicalName()));
        // Feedback is likewise checked only by the class the started intent targets.
        click(reopened, "意见反馈");
        assertEquals(FeedbackActivity.class.getName(), Ui.nextStarted(reopened).getComponent().getClassName());
    }

    /** The details' records open the full list with its role filter; the partners and the projects with one partner. */
    @Test
    public void projectsAndPartners() {
        loginBySms("13970000053");
        // The details are opened straight by company id, without going through search.
        CompanyDetailsActivity details = open(CompanyDetailsActivity.class, "CompanyDetailsActivity", "E102");
        await(details, "查看更多");
        // The 查看更多 under the records opens the full record list, whose total for E102 must read 6.
        click(details, "查看更多");
        CompanyBiddingActivity all = (CompanyBiddingActivity) next(details);
        String records = await(all, "共6条数据");
        assertTrue(records, records.contains("南京地铁6号线车站装修工程中标结果公告"));

        // CompanyADetailsActivity takes the same extra key and id as CompanyDetailsActivity. Its
        // txt_more_win link leads to the winners list.
        CompanyADetailsActivity variant = open(CompanyADetailsActivity.class, "CompanyDetailsActivity", "E102");
        await(variant, "中建筑港建设集团有限公司");
        variant.findViewById(R.id.txt_more_win).performClick();
        WinCompanyActivity winners = (WinCompanyActivity) next(variant);
        String partners = await(winners, "华信数码科技有限公司");
        assertTrue(partners, partners.contains("中建筑港建设集团有限公司"));
        // Tapping one partner opens the projects it won from this company. The header sentence
        // names both companies, and records of other projects (the 装修工程 ones) must be absent.
        clickRow(winners.findViewById(R.id.listview), "华信数码科技有限公司");
        CompanyCooperationActivity projects = (CompanyCooperationActivity) next(winners);
        String coop = await(projects, "南京地铁信息化系统集成项目中标公告");
        assertTrue(coop, coop.contains("中标单位华信数码科技有限公司中标了南京地铁集团有限公司以下项目"));
        assertFalse(coop, coop.contains("装修工程"));
    }

    /** Members, shareholders and the registration data of a company. */
    @Test
    public void membersShareholdersRegistration() {
        loginBySms("13970000054");
        // The members and shareholders screens both take the id under the CompanyDetailsActivity
        // key. Each is ready once its field label (职位：, 持股比例：) shows.
        Activity members = open(CompanyMemberActivity.class, "CompanyDetailsActivity", "E106");
        assertTrue(await(members, "职位：").contains("主要成员"));
        Activity holders = open(CompanyShareholderActivity.class, "CompanyDetailsActivity", "E106");
        assertTrue(await(holders, "持股比例：").contains("股东信息"));

        // The business screen is fed details.company, so the details must finish loading (await on
        // the name) before that field is read.
        CompanyDetailsActivity details = open(CompanyDetailsActivity.class, "CompanyDetailsActivity", "E106");
        await(details, "广州供电局有限公司");
        Activity business = open(CompanyBusinessActivity.class, "CompanyBusinessActivity", details.company);
        // The texts are read once, without await, so this check does not poll.
        String shown = Ui.texts(business);
        assertTrue(shown, shown.contains("工商信息") && shown.contains("广州供电局有限公司") && shown.contains("存续"));
    }

    /** The query tab (MainActivity tab 1) on the page of the given tab position, searched. */
    static QueryFragment queryTab(int tab) {
        // Opens MainActivity on tab 1 and takes tabFragments[1]. The cast fails if that slot is
        // not a QueryFragment.
        MainActivity main = open(MainActivity.class, "MainActivity", 1);
        step(300);
        QueryFragment query = (QueryFragment) main.tabFragments[1];
        // The position picks the inner page: 11 for the purchaser list and 12 for the winner list
        // in the tests below.
        query.tabLayout.getTabAt(tab).select();
        step(300);
        return query;
    }

    /** The query tab's purchasers (业主单位) open a purchaser's details. */
    @Test
    public void purchaserDetails() {
        loginBySms("13970000055");
        QueryFragment query = queryTab(11);
        await(query.getView(), "江苏省人民医院");
        // The row is looked up in queryPurchaseFragment.listView. The started screen is then taken
        // from the fragment's hosting activity.
        clickRow(query.queryPurchaseFragment.listView, "江苏省人民医院");
        OwnerDetailsActivity owner = (OwnerDetailsActivity) next(query.getActivity());
        String shown = await(owner, "江苏省人民医院核磁共振设备采购招标公告");
        // The notice title is awaited first. The contact name is then polled separately with
        // waitFor against Ui.texts.
        assertTrue(shown, shown.contains("招标单位") && Ui.waitFor(() -> Ui.texts(owner).contains("吴晓芳"), 5000));
    }

    /** The query tab's winners (中标单位) open a winning bidder's details. */
    @Test
    public void winnerDetails() {
        loginBySms("13970000056");
        QueryFragment query = queryTab(12);
        await(query.getView(), "中建筑港建设集团有限公司");
        // The same pattern as purchaserDetails, but on querySupplyFragment's list and with
        // WinnerDetailsActivity as the started screen.
        clickRow(query.querySupplyFragment.listView, "中建筑港建设集团有限公司");
        WinnerDetailsActivity winner = (WinnerDetailsActivity) next(query.getActivity());
        String shown = await(winner, "广州供电局变电站土建工程中标候选人公示");
        assertTrue(shown, shown.contains("中标单位") && Ui.waitFor(() -> Ui.texts(winner).contains("韩经理"), 5000));
    }

    /** Agency search (home grid) and the agency's details. */
    @Test
    public void agencySearchAndDetails() {
        loginBySms("13970000057");
        // The agency search is reached through the QueryActivity key with 13.
        QueryAgencyActivity agencies = open(QueryAgencyActivity.class, "QueryActivity", 13);
        // Three agencies must be listed with a one-year count. Tapping the row of the second name
        // opens its details, showing its notices and the 代理机构 role.
        String list = await(agencies, "共3条数据");
        assertTrue(list, list.contains("江苏众诚招标代理有限公司") && list.contains("近一年代理8个"));
        clickRow(agencies.findViewById(R.id.list_view), "广东建科招标有限公司");
        AgencyDetailsActivity agency = (AgencyDetailsActivity) next(agencies);
        String shown = await(agency, "广州供电局配网自动化终端采购招标公告");
        assertTrue(shown, shown.contains("广东建科招标有限公司") && shown.contains("代理机构"));
    }

    /** The analysis list; a member opens a company's report, a free user gets the example. */
    @Test
    public void analysisReports() {
        // A member password login: the row leads straight to AnalysisActivity, and the report URL
        // is checked on the started intent.
        loginByRequest("13800000002", "Vip12345");
        EnterpriseAnalysisListActivity list = open(EnterpriseAnalysisListActivity.class);
        await(list, "南京地铁集团有限公司");
        clickRow(list.findViewById(R.id.frsListView), "南京地铁集团有限公司");
        // Polls until an activity start is recorded before nextStarted reads it.
        Ui.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null, 5000);
        Intent report = Ui.nextStarted(list);
        assertEquals(AnalysisActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getStringExtra("SHOW_URL"), report.getStringExtra("SHOW_URL").contains("/analysis/company/E102.html"));

        // The free case under an SMS login: the same row opens AnalysisActivity with isDemo true,
        // and a dialog offers the example.
        loginBySms("13970000058");
        EnterpriseAnalysisListActivity free = open(EnterpriseAnalysisListActivity.class);
        await(free, "南京地铁集团有限公司");
        clickRow(free.findViewById(R.id.frsListView), "南京地铁集团有限公司");
        AnalysisActivity demo = (AnalysisActivity) next(free);
        assertTrue(demo.getIntent().getExtras().toString(), demo.getIntent().getBooleanExtra("isDemo", false));
        step(300);
        assertTrue(Ui.dialogTexts(), Ui.dialogTexts().contains("企业分析为"));
        // tv_example starts another activity whose SHOW_URL only has to point under
        // /analysis/company/, not at E102.
        dialogView().findViewById(R.id.tv_example).performClick();
        step(1000);
        Ui.waitFor(() -> shadowOf(demo).peekNextStartedActivity() != null, 5000);
        Intent example = Ui.nextStarted(demo);
        assertTrue(example.getStringExtra("SHOW_URL"), example.getStringExtra("SHOW_URL").contains("/analysis/company/"));
    }

    /** A company's bidding contacts (more from the details) and the cases of one contact. */
    @Test
    public void biddingContactsAndCases() {
        loginBySms("13970000059");
        CompanyDetailsActivity details = open(CompanyDetailsActivity.class, "CompanyDetailsActivity", "E101");
        await(details, "周敏");
        // The search is limited to contactListView, since the same screen also shows a 查看更多 under
        // its records (see projectsAndPartners).
        click(details.contactListView, "查看更多");
        BiddingContactsActivity contacts = (BiddingContactsActivity) next(details);
        // Three contacts with masked phones for this free login. 查看项目 on a row opens the cases
        // that contact handled.
        String rows = await(contacts, "共3个招采联系人");
        assertTrue(rows, rows.contains("姓名：李建国") && rows.contains("电话：139****0011"));
        click(contacts, "查看项目");
        BiddingCaseActivity cases = (BiddingCaseActivity) next(contacts);
        assertTrue(await(cases, "江苏省人民医院核磁共振设备采购招标公告").contains("负责过的项目"));
    }

    /** A company's records by its id, from the web event the analysis pages send (50). */
    @Test
    public void recordsByCompanyId() {
        loginBySms("13970000060");
        // An empty CompanyDetailsActivity serves only as the context the web event is handled in.
        CompanyDetailsActivity host = open(CompanyDetailsActivity.class);
        // Trigger 50 carries its parameters as a JSON string inside otherParam, hence the double
        // escaping. enterpriseGuid E202 with companyType 102 must open BiddingInfoActivity with 3
        // won records.
        WebEventHandler.handleEventJson(host, "{\"triggerEvent\":50,\"otherParam\":\"{\\\"enterpriseGuid\\\":\\\"E202\\\",\\\"companyType\\\":\\\"102\\\"}\"}");
        BiddingInfoActivity records = (BiddingInfoActivity) next(host);
        String shown = await(records, "共3条数据");
        assertTrue(shown, shown.contains("杭州市城市道路综合整治工程中标公告"));
        // Records of another company must not show up.
        assertFalse(shown, shown.contains("南京地铁5号线"));
    }

    /** The members and shareholders of a company the server does not know end in its failure, not in loading. */
    @Test
    public void membersShareholdersOfAnUnknownCompany() {
        loginByRequest("13800000001", "Test1234");
        // E999 gets the 企业不存在 answer. await passes only once that text appears, with the screen
        // title still present.
        assertTrue(await(open(CompanyMemberActivity.class, "CompanyDetailsActivity", "E999"), "企业不存在").contains("主要成员"));
        assertTrue(await(open(CompanyShareholderActivity.class, "CompanyDetailsActivity", "E999"), "企业不存在").contains("股东信息"));
    }

    /** Trigger 47 (a company's wins) lists the company's records in the stage its link names. */
    @Test
    public void winRecordsByRelateIdKeepTheLinksStage() {
        loginBySms("13970000061");
        CompanyDetailsActivity host = open(CompanyDetailsActivity.class);
        // Here the id travels as a top-level relateId, and only the stage goes in otherParam.
        // bidProcessTypes 2 must give 2 records, fewer than the 6 that E102's full list shows in
        // projectsAndPartners.
        WebEventHandler.handleEventJson(host, "{\"triggerEvent\":47,\"relateId\":\"E102\",\"otherParam\":\"{\\\"bidProcessTypes\\\":\\\"2\\\"}\"}");
        BiddingInfoActivity records = (BiddingInfoActivity) next(host);
        String shown = await(records, "共2条数据");
        assertTrue(shown, shown.contains("南京地铁6号线车站装修工程中标结果公告"));
        assertFalse(shown, shown.contains("南京地铁5号线"));
    }

    /** A tap on a purchaser's figures before its details arrive leaves the screen open. */
    @Test
    public void purchaserFiguresTappedBeforeTheDetailsArrive() {
        loginBySms("13970000155");
        // Built by hand so the tap can land after create() but before start and resume.
        org.robolectric.android.controller.ActivityController<OwnerDetailsActivity> screen = org.robolectric.Robolectric.buildActivity(OwnerDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OwnerDetailsActivity.class).putExtra("OwnerDetailsActivity", "E101")).create();
        OwnerDetailsActivity owner = screen.get();
        // tenderLayout is tapped before any details are shown. The test fails right here if the
        // tap throws.
        owner.findViewById(R.id.tenderLayout).performClick();
        // The lifecycle then completes, and the details must still arrive and show.
        screen.start().resume().visible();
        assertTrue(await(owner, "江苏省人民医院核磁共振设备采购招标公告").contains("招标单位"));
    }

    /** 更多 on an agency's details opens the agency's whole bidding list. */
    @Test
    public void agencyOpensItsWholeBiddingList() {
        loginBySms("13970000161");
        AgencyDetailsActivity agency = open(AgencyDetailsActivity.class, "AgencyDetailsActivity", "E303");
        await(agency, "广东建科招标有限公司");
        // tv_more must start CompanyBiddingActivity with the id under that class's simple name,
        // unlike the canonical-name key the monitor intent carries.
        agency.findViewById(R.id.tv_more).performClick();
        Intent list = Ui.nextStarted(agency);
        assertTrue("更多 opened nothing", list != null);
        assertEquals(CompanyBiddingActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("E303", list.getStringExtra(CompanyBiddingActivity.class.getSimpleName()));
    }
}
