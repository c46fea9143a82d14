/*
 * Checks the rules beneath the company screens: which companies a role list shows for a company
 * id, and which records a role code selects. It also covers how the search role filter narrows and
 * widens, and what free and member logins may see, dial or open. Screens are opened directly with
 * an id and, where needed, a name or role code, then checked with Flow.await. The search page is
 * reused from CompanyJobsTest.companySearch. The last test shows the membership dialog by hand and
 * checks whether its host screen keeps running after each answer.
 */
package cn.jalmerel.bidding.home.query;

import static cn.jalmerel.bidding.home.query.Flow.await;
import static cn.jalmerel.bidding.home.query.Flow.click;
import static cn.jalmerel.bidding.home.query.Flow.step;
import static cn.jalmerel.bidding.support.Session.loginByRequest;
import static cn.jalmerel.bidding.support.Session.loginBySms;
import static cn.jalmerel.bidding.support.Ui.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.home.company.AgencyCompanyActivity;
import cn.jalmerel.bidding.home.company.OwnerCompanyActivity;
import cn.jalmerel.bidding.home.company.WinCompanyActivity;
import cn.jalmerel.bidding.home.sort.BiddingContactsActivity;
import cn.jalmerel.bidding.home.sort.EnterpriseRankActivity;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Ui;
import cn.jalmerel.bidding.user.BuyVipActivity;
import cn.jalmerel.bidding.views.bottomdialog.CenterDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the company jobs rest on: role lists by company id, role filters, and the membership gates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h8000dp")
public class CompanyRulesTest {

    /**
     * Runs before every test, so each one starts after Backend.point().
     */
    @Before
    public void setUp() {
        Backend.point();
    }

    /**
     * Opens a role list screen, passing the id after the class's simple name and the name after
     * its canonical name.
     */
    static Activity partners(Class<? extends Activity> cls, String guid, String name) {
        Activity a = open(cls, cls.getSimpleName(), guid, cls.getCanonicalName(), name);
        // A fixed second (twenty 50 ms slices) also lets a list that stays empty settle. The last
        // check in roleListsByCompanyId reads its texts once, without await.
        step(1000);
        return a;
    }

    /** Owners, winners and agencies of a company come from the notices naming it in each role. */
    @Test
    public void roleListsByCompanyId() {
        loginBySms("13970000071");
        // For E201 the owner list must name the tendering company with one tender. The company
        // itself and the agency must be absent.
        String owners = await(partners(OwnerCompanyActivity.class, "E201", "华信数码科技有限公司"), "招标次数：1次");
        assertTrue(owners, owners.contains("南京地铁集团有限公司") && owners.contains("招标次数：1次"));
        assertFalse(owners, owners.contains("华信数码科技有限公司") || owners.contains("江苏众诚"));

        String winners = await(partners(WinCompanyActivity.class, "E102", "南京地铁集团有限公司"), "中建筑港建设集团有限公司");
        assertTrue(winners, winners.contains("中建筑港建设集团有限公司") && winners.contains("华信数码科技有限公司"));
        assertFalse(winners, winners.contains("北方医疗器械有限公司"));

        // For E102 the agency must show 4 agency counts.
        String agencies = await(partners(AgencyCompanyActivity.class, "E102", "南京地铁集团有限公司"), "代理次数：4次");
        assertTrue(agencies, agencies.contains("江苏众诚招标代理有限公司") && agencies.contains("代理次数：4次"));

        // E102 as a company has no owners, so no count label may appear. The texts are read at
        // once because await needs some text to appear.
        String none = Ui.texts(partners(OwnerCompanyActivity.class, "E102", "南京地铁集团有限公司"));
        assertFalse(none, none.contains("招标次数"));
    }

    /** A company's records by its id follow the role asked for (102 won, 101 tendered). */
    @Test
    public void recordsFollowTheRole() {
        loginBySms("13970000072");
        // The same company under two role codes: 102 gives its 3 won records, and 101 gives none,
        // so the total reads 共0条数据.
        Activity won = open(BiddingInfoActivity.class, "BiddingInfoActivity", "E202", "companyType", "102");
        assertTrue(await(won, "共3条数据").contains("杭州市城市道路综合整治工程中标公告"));
        Activity tendered = open(BiddingInfoActivity.class, "BiddingInfoActivity", "E202", "companyType", "101");
        String none = await(tendered, "共0条数据");
        assertFalse(none, none.contains("杭州市城市道路综合整治工程中标公告"));
    }

    /** The role filter 全部 (-1) lifts the role restriction again. */
    @Test
    public void searchRoleAllListsEveryRole() {
        loginBySms("13970000073");
        QueryActivity query = CompanyJobsTest.companySearch();
        query.searchEditText.setText("建设");
        query.findViewById(R.id.iv_search).performClick();
        step(300);
        await(query.companyFragment.getView(), "中建筑港建设集团有限公司");
        click(query.companyFragment.getView(), "企业角色");
        // Narrowing to 招标单位 drops the winner. Reopening the filter through the tab, now labelled
        // with that choice, and picking 全部 brings both companies back.
        click(query.companyFragment.tabView.getViewLists().get(1), "招标单位");
        assertFalse(await(query.companyFragment.getView(), "杭州市城市建设投资集团有限公司").contains("中建筑港建设集团有限公司"));
        click(query.companyFragment.tabView, "招标单位");
        click(query.companyFragment.tabView.getViewLists().get(1), "全部");
        assertTrue(await(query.companyFragment.getView(), "中建筑港建设集团有限公司").contains("杭州市城市建设投资集团有限公司"));
    }

    /**
     * Opens a company's contact list with a type code and waits for the count label. The number is
     * left out, so any total passes.
     */
    static Activity contacts(String guid, int type) {
        Activity a = open(BiddingContactsActivity.class, "BiddingContactsActivity", guid, BiddingContactsActivity.class.getCanonicalName(), type);
        await(a, "个招采联系人");
        return a;
    }

    /** Free users see masked phones and are sent to membership for the full one; members get it and dial. */
    @Test
    public void fullPhoneAndRankingsNeedMembership() {
        loginBySms("13970000074");
        Activity free = contacts("E201", 2);
        String masked = Ui.texts(free);
        // Type 2 for E201 lists the contact whose phone is masked for this free login.
        assertTrue(masked, masked.contains("电话：139****0041") && !masked.contains("13913800041"));
        // Tapping the masked phone must start BuyVipActivity, not a dial.
        click(free, "电话：139****0041");
        step(500);
        Ui.waitFor(() -> shadowOf(free).peekNextStartedActivity() != null, 5000);
        assertEquals(BuyVipActivity.class.getName(), Ui.nextStarted(free).getComponent().getClassName());
        // A ranking with role 102 and dataType 1 for E102 must show the membership notice to this
        // free login.
        Activity rank = open(EnterpriseRankActivity.class, "EnterpriseRankActivity", "E102", EnterpriseRankActivity.class.getCanonicalName(), 102, "dataType", 1);
        assertTrue(await(rank, "中建筑港建设集团有限公司").contains("开通会员后才能查看此内容"));

        // The same screens under the member password login: the whole number shows, and its tap
        // starts ACTION_DIAL with a tel: URI.
        loginByRequest("13800000002", "Vip12345");
        Activity member = contacts("E201", 2);
        click(member, "电话：13913800041");
        step(500);
        Ui.waitFor(() -> shadowOf(member).peekNextStartedActivity() != null, 5000);
        Intent dial = Ui.nextStarted(member);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13913800041", dial.getDataString());
        Activity memberRank = open(EnterpriseRankActivity.class, "EnterpriseRankActivity", "E102", EnterpriseRankActivity.class.getCanonicalName(), 102, "dataType", 1);
        assertFalse(await(memberRank, "中建筑港建设集团有限公司").contains("开通会员后才能查看此内容"));
    }

    /** The details' membership prompt: confirming opens the membership page over the details, which stay; backing out of it closes them. */
    @Test
    public void vipPromptConfirmKeepsTheDetails() {
        loginBySms("13970000075");
        CompanyADetailsActivity details = open(CompanyADetailsActivity.class, "CompanyDetailsActivity", "E102");
        await(details, "中建筑港建设集团有限公司");
        // showVipDialog is called directly on a loaded screen. 确定 must start BuyVipActivity
        // without finishing the details.
        CompanyADetailsActivity.showVipDialog(details);
        Ui.click(Ui.dialogView(details), "确定");
        assertEquals(BuyVipActivity.class.getName(), Ui.nextStarted(details).getComponent().getClassName());
        assertFalse(details.isFinishing());
        CompanyADetailsActivity.showVipDialog(details);
        step(100);
        // The dialog is found as a showing CenterDialog among the fragments and sent a back press.
        // get() fails the test if none is showing.
        details.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CenterDialog && ((CenterDialog) f).getDialog() != null)
                .map(f -> ((CenterDialog) f).getDialog()).filter(d -> d.isShowing()).findFirst().get().onBackPressed();
        step(100);
        // Backing out of the prompt finishes the details screen.
        assertTrue(details.isFinishing());
    }
}
