/*
 * Exercises the proposed-project screens under Robolectric's paused looper, where main-thread work
 * runs only as the test lets time pass, hence the waitFor and settle calls after actions.
 * AreaTestSupport.start runs before each test. Two tests log in by request with the same account,
 * while the monitored-item test needs no login because its data travels in the intent.
 */
package cn.jalmerel.bidding.proposed;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.JianCePageContent;
import cn.jalmerel.bidding.home.purchase.AreaTestSupport;
import cn.jalmerel.bidding.home.query.QueryActivity;
import cn.jalmerel.bidding.user.ContactUsActivity;
import cn.jalmerel.bidding.user.follow.FollowUpContentActivity;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Ui;

import static cn.jalmerel.bidding.support.Session.loginByRequest;
import static cn.jalmerel.bidding.support.Ui.dialogView;
import static cn.jalmerel.bidding.support.Ui.fragmentTexts;
import static cn.jalmerel.bidding.support.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Proposed projects with their filters, and a project's details. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "h2000dp")
public class ProposedJobsTest {

    @Before
    public void setUp() {
        AreaTestSupport.start();
    }



    /** The proposed tab of the query screen (home grid entry 95); the phase filter becomes projectPhaseIds. */
    @Test
    public void proposedProjectsWithFilters() throws Exception {
        loginByRequest("13800000003", "Svip1234");
        // The extra 6 under QueryActivity's simple name opens the proposed tab, whose list first
        // shows both projects.
        QueryActivity q = Ui.launch(QueryActivity.class, new Intent().putExtra(QueryActivity.class.getSimpleName(), 6));
        assertTrue(Ui.waitFor(() -> Ui.texts(q).contains("南京市江北新区综合医院新建项目") && Ui.texts(q).contains("杭州市第二水厂扩建工程"), 5000));
        // The phase list is the view of the second expand-tab popup, index 1; its items are
        // ExpandItem and are matched by name, not position.
        ListView phases = q.proposedFragment.tabView.getViewLists().get(1).findViewById(R.id.expand_tab_popview1_listView);
        for (int i = 0; i < phases.getAdapter().getCount(); i++) {
            if ("可研批复".equals(((expandtab.adapter.ExpandItem) phases.getAdapter().getItem(i)).getName())) {
                // Every item named 可研批复 is clicked through its inflated row view, and the loop
                // goes on after a match.
                phases.getAdapter().getView(i, null, phases).performClick();
            }
        }
        // The request body must hold projectPhaseIds=2, so the phase is sent by id; the refreshed
        // list then keeps only the first project.
        assertTrue(q.proposedFragment.query.request.body.contains("projectPhaseIds=2"));
        assertTrue(Ui.waitFor(() -> Ui.texts(q).contains("南京市江北新区综合医院新建项目") && !Ui.texts(q).contains("杭州市第二水厂扩建工程"), 5000));

        ListView list = q.proposedFragment.listView;
        // The row at position 0 opens NiJianDetailActivity with the project id 400001 under that
        // class's simple name.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent detail = Ui.nextStarted(q);
        assertEquals(NiJianDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("400001", detail.getStringExtra(NiJianDetailActivity.class.getSimpleName()));
    }

    /** A monitored item's detail screen shows the item it is opened with. */
    @Test
    public void monitoredItemDetail() {
        JianCePageContent content = new JianCePageContent();
        content.setProjectName("南京市江北新区综合医院新建项目");
        content.setBidTime("2024-05-20");
        content.setBidPrice(1200);
        // The bean travels whole under "content", with no request; the screen shows the price 1200
        // as ¥1200 and the time after 发布时间：.
        JianCeDetailActivity d = Ui.launch(JianCeDetailActivity.class, new Intent().putExtra("content", content));
        String texts = Ui.texts(d);
        assertTrue(texts, texts.contains("[南京市江北新区综合医院新建项目]") && texts.contains("[发布时间：2024-05-20]") && texts.contains("[¥1200]"));
    }

    /** A proposed project's details: follow, export, share, contact, follow-up and an attachment. */
    @Test
    public void proposedProjectDetails() throws Exception {
        loginByRequest("13800000003", "Svip1234");
        NiJianDetailActivity d = Ui.launch(NiJianDetailActivity.class, new Intent().putExtra(NiJianDetailActivity.class.getSimpleName(), "400001"));
        // proposedDetails turning non-null marks the detail load done; its page URL is read
        // further down.
        assertTrue(Ui.waitFor(() -> d.proposedDetails != null, 5000));
        // Recording the follow state first lets the check hold either way: one click must flip 0
        // to 1 or 1 to 0.
        int before = d.attentionState;
        d.findViewById(R.id.btn_follow).performClick();
        assertTrue(Ui.waitFor(() -> d.attentionState == 1 - before, 5000));

        d.findViewById(R.id.btn_export).performClick();
        // Export opens a dialog fragment whose email field and OK button lead to 下载完成.
        assertTrue(Ui.waitFor(() -> d.getSupportFragmentManager().getFragments().size() > 0, 5000));
        ((android.widget.EditText) dialogView(d).findViewById(R.id.et_email)).setText("svip@example.com");
        dialogView(d).findViewById(R.id.btn_ok).performClick();
        assertTrue(Ui.waitFor(() -> fragmentTexts(d).contains("下载完成"), 5000));

        d.findViewById(R.id.btn_share).performClick();
        Ui.settle(200);
        dialogView(d).findViewById(R.id.ll_share_moments).performClick();
        // The share to moments is checked only as far as its toast starting with 分享失败.
        assertTrue(Ui.waitFor(() -> toast().startsWith("分享失败"), 5000));

        d.findViewById(R.id.btn_contact_us).performClick();
        assertEquals(ContactUsActivity.class.getName(), Ui.nextStarted(d).getComponent().getClassName());
        d.findViewById(R.id.btn_add_dynamic).performClick();
        assertEquals(FollowUpContentActivity.class.getName(), Ui.nextStarted(d).getComponent().getClassName());

        // Storage permissions are granted before the attachment is opened, so saving the PDF is
        // not held up by a permission prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        String page = d.proposedDetails.getDetailHtmlContentUrl();
        // The slash search starts at index 8, past the scheme's double slash, so only the path and
        // query are posted; the first single-quoted href ending in .pdf is the attachment.
        Matcher m = Pattern.compile("href='([^']+\\.pdf)'").matcher(Backend.post(page.substring(page.indexOf("/", 8)), ""));
        assertTrue(m.find());
        WebView web = d.findViewById(R.id.wv_content);
        // Calling shouldOverrideUrlLoading with the PDF link acts as a tap on it; item 1 of the
        // dialog that follows saves the file, reported with the name 可研批复.pdf.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, m.group(1));
        Ui.settle(200);
        ListView choices = dialogView(d).findViewById(R.id.list_view);
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 0);
        assertTrue(Ui.waitFor(() -> Ui.dialogTexts().contains("文件成功保存至") && Ui.dialogTexts().contains("可研批复.pdf"), 5000));

        // the page asking for the camera is refused, not handed it unasked
        java.util.List<String> answers = new java.util.ArrayList<>();
        // The anonymous request records each answer, so [deny] means exactly one deny and no
        // grant; settle lets an answer posted later arrive before the check.
        Shadows.shadowOf(web).getWebChromeClient().onPermissionRequest(new android.webkit.PermissionRequest() {
            @Override public android.net.Uri getOrigin() { return android.net.Uri.parse(page); }
            @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            @Override public void grant(String[] resources) { answers.add("grant " + String.join(",", resources)); }
            @Override public void deny() { answers.add("deny"); }
        });
        Ui.settle(100);
        assertEquals("[deny]", answers.toString());
    }
}
