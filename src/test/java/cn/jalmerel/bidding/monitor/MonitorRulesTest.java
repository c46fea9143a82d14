/*
 * Checks the rules beneath monitoring: group names unique per user, 默认分组 included, renames,
 * deleting a group moving its companies to 默认分组, groups hidden from another login, and a free user
 * stopped at the second monitored company. It reuses MonitorJobsTest's helpers and adds
 * createGroup to fill and confirm the new-group dialog, clickIcon to click an icon in the row of a
 * named group, and ownerList, which opens a new MainActivity on the monitor tab at each call and
 * returns its owner fragment.
 */
package cn.jalmerel.bidding.monitor;

import static cn.jalmerel.bidding.home.query.Flow.await;
import static cn.jalmerel.bidding.home.query.Flow.click;
import static cn.jalmerel.bidding.home.query.Flow.step;
import static cn.jalmerel.bidding.support.Session.loginBySms;
import static cn.jalmerel.bidding.support.Ui.dialogView;
import static cn.jalmerel.bidding.support.Ui.next;
import static cn.jalmerel.bidding.support.Ui.open;
import static cn.jalmerel.bidding.support.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Ui;
import cn.jalmerel.bidding.user.BuyVipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The rules the monitor jobs rest on: group edits per user, and the monitoring allowance of free users. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h8000dp")
public class MonitorRulesTest {

    @Before
    public void setUp() {
        Backend.point();
    }

    static void createGroup(GroupActivity groups, String name) {
        // Nothing here waits for the group to appear; callers await the name or, for a refused
        // duplicate, the toast.
        click(groups, "新建分组");
        MonitorJobsTest.findEdit(dialogView()).setText(name);
        click(dialogView(), "确定");
        step(300);
    }

    /** Clicks the icon of the group row showing the name. */
    static void clickIcon(GroupActivity groups, String name, int icon) {
        ViewGroup list = groups.recyclerView;
        // A RecyclerView holds only the rows laid out as children, so a row off screen would not
        // be found; the h8000dp qualifier gives a long list room.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The brackets match a whole text, as Ui.texts is matched elsewhere in these tests, so
            // 甲组 does not hit a row reading 甲组二.
            if (Ui.texts(row).contains("[" + name + "]")) {
                row.findViewById(icon).performClick();
                step(300);
                return;
            }
        }
        // The failure lists the list's texts, showing which group names were present.
        throw new AssertionError("no group " + name + " in " + Ui.texts(list));
    }

    static MonitorOwnerFragment ownerList() {
        // A new MainActivity at each call means the owner list is loaded after the latest change,
        // not kept from an earlier load.
        MainActivity main = MonitorJobsTest.monitorTab();
        return (MonitorOwnerFragment) MonitorJobsTest.jianCe(main).fragments.get(0);
    }

    /** Groups: names are unique per user, renames show, and deleting a group moves its companies to 默认分组. */
    @Test
    public void groupEdits() {
        loginBySms("13970010011");
        GroupActivity manage = open(GroupActivity.class, "IS_GROUP_MANAGE", true);
        await(manage, "分组管理");
        createGroup(manage, "甲组");
        await(manage, "甲组");
        createGroup(manage, "甲组");
        assertTrue(toast(), Ui.waitFor(() -> toast().contains("分组名称已存在"), 5000));
        // The second duplicate shows the same message, so the count is taken first; without
        // requiring a newer toast, the earlier one would satisfy the wait.
        int toasts = ShadowToast.shownToastCount();
        createGroup(manage, "默认分组");
        assertTrue(toast(), Ui.waitFor(() -> ShadowToast.shownToastCount() > toasts && toast().contains("分组名称已存在"), 5000));

        clickIcon(manage, "甲组", R.id.iv_edit);
        // The rename dialog opens filled with the current name.
        assertEquals("甲组", MonitorJobsTest.findEdit(dialogView()).getText().toString());
        MonitorJobsTest.findEdit(dialogView()).setText("乙组");
        click(dialogView(), "确定");
        String renamed = await(manage, "乙组");
        assertFalse(renamed, renamed.contains("甲组"));

        CompanyDetailsActivity details = open(CompanyDetailsActivity.class, "CompanyDetailsActivity", "E205");
        await(details, "北方医疗器械有限公司");
        click(details, "监控");
        MonitorJobsTest.saveInGroup(details, "乙组");
        assertTrue(await(ownerList().getView(), "北方医疗器械有限公司").contains("乙组"));

        GroupActivity again = open(GroupActivity.class, "IS_GROUP_MANAGE", true);
        await(again, "乙组");
        clickIcon(again, "乙组", R.id.iv_delete);
        // Deleting asks for confirmation with 确定删除 before the group leaves the list.
        click(dialogView(), "确定删除");
        step(500);
        assertTrue(Ui.texts(again), Ui.waitFor(() -> !Ui.texts(again).contains("乙组"), 5000));
        String moved = await(ownerList().getView(), "北方医疗器械有限公司");
        // The company from the deleted group now appears under 默认分组 and nowhere under 乙组.
        assertTrue(moved, moved.contains("默认分组") && !moved.contains("乙组"));
    }

    /** Another user sees none of these groups. */
    @Test
    public void groupsArePerUser() {
        loginBySms("13970010013");
        GroupActivity manage = open(GroupActivity.class, "IS_GROUP_MANAGE", true);
        await(manage, "分组管理");
        createGroup(manage, "丙组");
        await(manage, "丙组");
        // Logging in with another number in the same test switches user; the second group screen
        // must not list 丙组.
        loginBySms("13970010014");
        GroupActivity other = open(GroupActivity.class, "IS_GROUP_MANAGE", true);
        step(500);
        assertFalse(Ui.texts(other), await(other, "默认分组").contains("丙组"));
    }

    /** A free user monitors one company; the second is refused and leads to the membership page. */
    @Test
    public void freeUserMonitorsOneCompany() {
        loginBySms("13970010012");
        CompanyDetailsActivity first = open(CompanyDetailsActivity.class, "CompanyDetailsActivity", "E103");
        await(first, "上海市教育委员会");
        click(first, "监控");
        MonitorJobsTest.saveInGroup(first, "默认分组");

        CompanyDetailsActivity second = open(CompanyDetailsActivity.class, "CompanyDetailsActivity", "E105");
        await(second, "北京市海淀区人民政府");
        click(second, "监控");
        GroupActivity groups = (GroupActivity) next(second);
        await(groups, "默认分组");
        click(groups, "保存");
        step(500);
        // The wait's result is not asserted; the assertions below decide the outcome.
        Ui.waitFor(() -> shadowOf(groups).peekNextStartedActivity() != null, 5000);
        // The refused save leaves the group screen open and starts BuyVipActivity instead of
        // finishing.
        assertFalse(groups.isFinishing());
        assertEquals(BuyVipActivity.class.getName(), Ui.nextStarted(groups).getComponent().getClassName());

        String mine = await(ownerList().getView(), "上海市教育委员会");
        // The owner list keeps only the first company, so the refused one was not saved.
        assertFalse(mine, mine.contains("北京市海淀区人民政府"));
    }
}
