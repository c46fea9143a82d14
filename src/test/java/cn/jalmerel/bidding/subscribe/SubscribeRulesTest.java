package cn.jalmerel.bidding.subscribe;

import static cn.jalmerel.bidding.support.Session.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.subscribe.SubscribeSetPageContent;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Session;
import cn.jalmerel.bidding.support.Ui;
import cn.jalmerel.bidding.user.BuyVipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the subscription jobs rest on: a plan's fields as request parameters, the non-member limit, no empty keyword. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeRulesTest {

    @Before
    public void setUp() {
        SubscribeSupport.start();
    }

    /**
     * A saved plan opened for editing from the subscription settings: its conditions come back into the screen, the
     * count asks for the same notices under the search's names (bidIndustryClassIds, contactTypes, tenderTypes), and
     * the update sends every condition again under the plan's names, only the keyword changed.
     */
    @Test
    public void planFieldsBecomeTheRequestParameters() {
        Session.loginBySms("13960000101");
        String fields = "keyWord=医院&keyWordType=1&isFuzzyMatching=0&excludeWords=耗材&excludedWordType=1&cityIds=3201&industryClassIds=301"
                + "&bidProcessTypes=101&startBudgetAmount=1000&endBudgetAmount=2000&contactType=2&tenderType=1&fileTypes=1";
        String id = SubscribeSupport.addPlan("planName=全条件&" + fields);
        String before = plan();

        MainActivity main = SubscribeJobsTest.openTab();
        main.findViewById(R.id.tv_subscribe_setting).performClick();
        SubscribeSetDetailActivity set = Ui.launch(SubscribeSetDetailActivity.class, Ui.nextStarted(main));
        Ui.waitFor(() -> set.adapter.getCount() == 1, 5000);
        set.listView.getChildAt(0).findViewById(R.id.tv_subscribe_edit).performClick();
        Intent edit = Ui.nextStarted(set);
        SubscribeAddInfoActivity a = Ui.launch(SubscribeAddInfoActivity.class, edit);
        String expected = Backend.field(api("/jrzb-search/api/dataSearch/getSubscribeAllInfoListPreviewNum",
                fields.replace("industryClassIds", "bidIndustryClassIds").replace("contactType", "contactTypes").replace("tenderType", "tenderTypes")
                        + "&timeType=3"), "totalStr");
        assertEquals("1", expected);
        assertTrue(Ui.waitFor(() -> Ui.texts(a).contains("[近30日共1条数据]"), 5000));
        String texts = Ui.texts(a);
        assertTrue(texts, texts.contains("[修改订阅]") && texts.contains("[医院]") && texts.contains("[耗材]") && texts.contains("[全条件]"));
        assertTrue(a.titleKeywordCheck.isChecked() && a.exactMatchCheck.isChecked() && a.excludeRadioYes.isChecked());

        a.keywordInput.setText("核磁共振");
        a.findViewById(R.id.btn_submit).performClick();
        assertTrue(Ui.waitFor(a::isFinishing, 5000));
        String after = plan();
        assertTrue(after, after.contains("\"id\":\"" + id + "\"") && after.contains("\"keyword\":\"核磁共振\""));
        assertEquals(before.replaceAll("\"(keyword|updatetime|updatetimeStr|newmessagecount|lastHandlerAddTime)\":(\"[^\"]*\"|\\d+),", ""),
                after.replaceAll("\"(keyword|updatetime|updatetimeStr|newmessagecount|lastHandlerAddTime)\":(\"[^\"]*\"|\\d+),", ""));
    }

    /** The user's only plan as the stand-in lists it, without the latest notice. */
    static String plan() {
        String list = api("/jrzb-behavior/api/subscribeAllInfo/userSubscribeList", "curPage=1&pageSize=10");
        return list.substring(list.indexOf("\"id\""), list.indexOf("\"bidInfo\""));
    }

    /** A free user keeps one plan: the second is refused with the offer to become a member; a member adds it. */
    @Test
    public void nonMembersKeepOnePlan() {
        Session.loginBySms("13960000102");
        SubscribeSupport.addPlan("keyWord=医院");
        SubscribeAddInfoActivity a = Ui.launch(SubscribeAddInfoActivity.class);
        assertTrue(Ui.texts(a).contains("[您可免费添加5个关键词]"));
        a.keywordInput.setText("地铁");
        a.findViewById(R.id.btn_submit).performClick();
        assertTrue(Ui.waitFor(() -> Ui.dialogTexts().contains("订阅方案数量已达上限"), 5000));
        assertFalse(a.isFinishing());
        Ui.clickInDialog("开通会员");
        assertEquals(BuyVipActivity.class.getName(), Ui.nextStarted(a).getComponent().getClassName());
        assertEquals(1, count());

        Session.loginByRequest("13800000002", "Vip12345");
        SubscribeSupport.dropPlans();
        SubscribeSupport.addPlan("keyWord=医院");
        SubscribeAddInfoActivity m = Ui.launch(SubscribeAddInfoActivity.class);
        assertEquals(View.GONE, m.freeTipText.getVisibility());
        m.keywordInput.setText("地铁");
        m.findViewById(R.id.btn_submit).performClick();
        assertTrue(Ui.waitFor(m::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
        assertEquals(2, count());
    }

    /** A saved plan without bid types, edited in the by-keyword form, is updated with no process ids, not the word null. */
    @Test
    public void keywordPlanWithoutBidTypesSendsNoProcessIds() {
        Session.loginBySms("13960000104");
        SubscribeSetPageContent plan = new SubscribeSetPageContent();
        plan.setId(SubscribeSupport.addPlan("keyWord=医院"));
        plan.setKeyword("医院");
        SubscribeAddInfoActivity a = Ui.launch(SubscribeAddInfoActivity.class, new Intent().putExtra(SubscribeSetPageContent.class.getSimpleName(), plan));
        SubcribeByKeywordFragment k = SubscribeJobsTest.host(a, new SubcribeByKeywordFragment());
        k.getView().findViewById(R.id.tv_subscribe_submit).performClick();
        assertTrue(k.request.body, k.request.body.contains("processIds=") && !k.request.body.contains("processIds=null"));
        assertTrue(Ui.waitFor(a::isFinishing, 5000));
    }

    static int count() {
        return Integer.parseInt(Backend.field(api("/jrzb-behavior/api/subscribeAllInfo/userSubscribeList", "curPage=1&pageSize=10"), "total"));
    }

    /** No plan without a keyword: the add screen, the keyword page and the by-keyword and by-industry forms refuse to send. */
    @Test
    public void emptyKeywordIsRefused() {
        Session.loginBySms("13960000103");
        SubscribeAddInfoActivity a = Ui.launch(SubscribeAddInfoActivity.class);
        a.keywordInput.setText("医院");
        Ui.settle(500);
        assertTrue(a.submitButton.isEnabled());
        // the preview count for 医院 answered, so no late answer shows it after the keyword is cleared
        Ui.waitFor(() -> a.previewCountText.getText().toString().contains("近30日共"), 5000);
        a.keywordInput.setText("");
        Ui.settle(500);
        assertFalse(a.submitButton.isEnabled());
        assertEquals(View.GONE, a.previewCountText.getVisibility());
        a.submitSubscribe();
        assertEquals("请添加至少一个关键词！", Ui.toast());

        SubcribeByKeywordFragment k = SubscribeJobsTest.host(a, new SubcribeByKeywordFragment());
        k.getView().findViewById(R.id.tv_subscribe_submit).performClick();
        assertEquals("请输入关键字", Ui.toast());
        k.getView().findViewById(R.id.btn_keyword_set).performClick();
        SubscribeCustomKeyWordActivity c = Ui.launch(SubscribeCustomKeyWordActivity.class, Ui.nextStarted(a));
        ((TextView) c.findViewById(R.id.edit_keyword1)).setText(" ，");
        c.findViewById(R.id.txt_operator).performClick();
        assertFalse(c.isFinishing());
        assertEquals("请输入关键字", Ui.toast());

        SubcribeByIndustryFragment i = SubscribeJobsTest.host(a, new SubcribeByIndustryFragment());
        i.getView().findViewById(R.id.tv_subscribe_submit).performClick();
        assertEquals("请选择行业", Ui.toast());
        Ui.settle(500);
        assertEquals(0, count());
        assertFalse(a.isFinishing());
    }
}
