/*
 * Robolectric tests that drive the order list, invoice and coupon screens and then check both the
 * screen and the server side. Each test signs in or registers through Session and creates orders
 * with PaySupport.call. It then launches an activity and compares its rows, toasts and dialogs
 * with what PaySupport.orders and PaySupport.api return. orderTab and unpaidTabWithTwoOrders find
 * a loaded OrderLeftFragment by its type field, so several tests share one way of reaching the
 * list. PaySupport.point runs before every test.
 */
package cn.jalmerel.bidding.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static cn.jalmerel.bidding.user.paycenter.PaySupport.find;
import static cn.jalmerel.bidding.user.paycenter.PaySupport.orders;
import static cn.jalmerel.bidding.support.Ui.toast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.support.Session;
import cn.jalmerel.bidding.support.Ui;
import cn.jalmerel.bidding.user.pay.BillNormalFragment;
import cn.jalmerel.bidding.user.pay.BillSpecialFragment;
import cn.jalmerel.bidding.user.paycenter.PaySupport;
import cn.jalmerel.bidding.views.bottomdialog.CouponDialogForRegisterUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;
import java.util.Map;

/** Orders, invoices, coupons and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class OrderBillCouponJobsTest {

    @Before
    public void setUp() {
        // Runs before each test, so every PaySupport.call, orders and api call in the test goes
        // through whatever this call sets up.
        PaySupport.point();
    }

    /**
     * Builds an explicit Intent on the Robolectric application context, so a test can add extras
     * before launching a screen directly, as the special-invoice test does with strRechargeIds and
     * totalPrice.
     */
    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** The order list tab of the given type (200 paid, 0 unpaid) once it has loaded. */
    static OrderLeftFragment orderTab(UserOrderListActivity a, int type) {
        // Scans every fragment attached to the activity's support FragmentManager and returns the
        // first OrderLeftFragment whose type field matches; the paged tabs are separate instances
        // that differ only in that field.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderLeftFragment && ((OrderLeftFragment) f).type == type) {
                return (OrderLeftFragment) f;
            }
        }
        // Null means the tab is not attached yet, so the conditions at 64 and 108 check for null
        // before touching the adapter.
        return null;
    }

    /** A WeChat order for 1 month and an Alipay one for 12, shown in the unpaid tab of the order list. */
    static OrderLeftFragment unpaidTabWithTwoOrders() {
        // The order of these two calls matters: the tests expect the Alipay order, created second,
        // at adapter position 0 and the WeChat order at position 1.
        PaySupport.call("/pay/api/weixin/weixinPayGetInfo", "vipType=0&rechargeMonth=1&pricingPackageType=0");
        PaySupport.call("/pay/api/ali/aliPayGetInfo", "vipType=1&rechargeMonth=12&pricingPackageType=0");
        UserOrderListActivity a = Ui.launch(UserOrderListActivity.class);
        // Page 1 of the pager holds the unpaid tab (type 0); unlike the paid tab, it has to be
        // selected before its fragment loads.
        a.getViewPager().setCurrentItem(1);
        // The condition looks the tab up again each time, because the fragment, its adapter and
        // its rows appear at different moments; a count of 2 means both new orders are listed.
        assertTrue(Ui.waitFor(() -> orderTab(a, 0) != null && orderTab(a, 0).adapter != null && orderTab(a, 0).adapter.getCount() == 2, 10000));
        return orderTab(a, 0);
    }

    /** An unpaid order can be paid again (still unpaid) or deleted, and a deleted order is gone. */
    @Test
    public void unpaidOrderPaysAgainUnpaidAndIsDeleted() {
        // Each test registers its own phone number, and the exact order counts asserted below are
        // counts for that account.
        Session.registerByRequest("13980000011", "Pay12345");
        OrderLeftFragment unpaid = unpaidTabWithTwoOrders();
        // getView with a null convertView inflates a fresh row for the position from the adapter's
        // data, independent of what the ListView currently has on screen.
        View alipayRow = unpaid.adapter.getView(0, null, unpaid.listView);
        assertTrue(Ui.texts(alipayRow), Ui.texts(alipayRow).contains("[超级VIP 12个月]"));
        // Paying again leaves the order unpaid: the toast mentions 未支付, and orders("0") still
        // holds exactly 2, so the retry created no new order.
        alipayRow.findViewById(R.id.btn_action_button).performClick();
        assertTrue(Ui.waitFor(() -> toast().contains("未支付"), 10000));
        assertEquals(2, orders("0").size());

        View weChatRow = unpaid.adapter.getView(1, null, unpaid.listView);
        // Delete asks for confirmation first; the order is only removed once 确定 is tapped in the
        // dialog.
        weChatRow.findViewById(R.id.button_cancel).performClick();
        Ui.clickInDialog("确定");
        // Waits for both the success toast and the adapter shrinking to 1, which shows the list
        // reloaded after the delete.
        assertTrue(Ui.waitFor(() -> toast().equals("订单已删除") && unpaid.adapter.getCount() == 1, 10000));
        assertEquals(1, orders("0").size());
        // The survivor is the Alipay order, which proves that the row at position 1, the WeChat
        // order, was the one removed.
        assertEquals("支付宝", orders("0").get(0).get("rechargeTypeName"));
    }

    /** The rule: the delete confirmed deletes the order whose button was tapped, though the list reloaded meanwhile. */
    @Test
    public void orderDeletedIsTheOneConfirmed() {
        Session.registerByRequest("13980000012", "Pay12345");
        OrderLeftFragment unpaid = unpaidTabWithTwoOrders();
        // Taps delete on the WeChat row but leaves its confirmation dialog open while the list
        // changes underneath.
        unpaid.adapter.getView(1, null, unpaid.listView).findViewById(R.id.button_cancel).performClick();
        // A third order is created while the dialog is open; after the refresh the adapter holds 3
        // rows and the positions shift, so position 1 need not be the WeChat order any more.
        PaySupport.call("/pay/api/ali/aliPayGetInfo", "vipType=0&rechargeMonth=1&pricingPackageType=0");
        unpaid.refreshHelper.refresh();
        assertTrue(Ui.waitFor(() -> unpaid.adapter.getCount() == 3, 10000));
        // Confirming now must act on the order captured at the tap, not on whatever sits at the
        // tapped position after the reload.
        Ui.clickInDialog("确定");
        assertTrue(Ui.waitFor(() -> toast().equals("订单已删除") && unpaid.adapter.getCount() == 2, 10000));
        // Every remaining unpaid order is Alipay, so the WeChat order went; had the delete used
        // the position after the reload, an Alipay order would be gone and the WeChat one would
        // remain.
        for (Map<String, Object> order : orders("0")) {
            assertEquals("支付宝", order.get("rechargeTypeName"));
        }
    }

    /** The rule on paid orders: a member's paid order is in the purchase records and offers buying again (no delete). */
    @Test
    public void paidOrderOffersBuyingAgainNotDeleting() {
        // This account's paid tab (type 200) is expected to hold exactly one order.
        Session.loginByRequest("13800000003", "Svip1234");
        UserOrderListActivity a = Ui.launch(UserOrderListActivity.class);
        // No setCurrentItem call comes before this wait, unlike the unpaid case, so the paid tab
        // loads without selecting a page.
        assertTrue(Ui.waitFor(() -> orderTab(a, 200) != null && orderTab(a, 200).adapter != null && orderTab(a, 200).adapter.getCount() == 1, 10000));
        OrderLeftFragment paid = orderTab(a, 200);
        View row = paid.adapter.getView(0, null, paid.listView);
        // A paid row's action button reads 再次购买, its cancel button is GONE and the action layout
        // stays VISIBLE.
        assertEquals("再次购买", ((android.widget.TextView) row.findViewById(R.id.btn_action_button)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.button_cancel).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_action_button).getVisibility());
        row.findViewById(R.id.btn_action_button).performClick();
        // Tapping buy-again starts BuyVipActivity.
        assertEquals(BuyVipActivity.class.getName(), Ui.nextStarted(a).getComponent().getClassName());
        // an order of another state that may be bought again offers the same, not the row's own label
        cn.jalmerel.bidding.bean.company.OrderPageContent other = new cn.jalmerel.bidding.bean.company.OrderPageContent();
        other.setRechargestate(100);
        other.setRechargeStateName("已退款");
        other.setIsPayAgain(1);
        // The bean goes straight into the adapter's data with no server round trip; getView at
        // position 1 renders it because getView is called directly.
        paid.adapter.getData().add(other);
        View otherRow = paid.adapter.getView(1, null, paid.listView);
        assertEquals("再次购买", ((android.widget.TextView) otherRow.findViewById(R.id.btn_action_button)).getText().toString());

        BuyVipRecordActivity records = Ui.launch(BuyVipRecordActivity.class);
        // The purchase records screen shows the same paid order with its price, package, payment
        // method and buy-again label in one bracketed run of texts.
        assertTrue(Ui.waitFor(() -> Ui.texts(records).contains("[¥2998.0] [超级VIP 12个月] [支付方式：微信支付] [再次购买]"), 10000));
    }

    /** A member picks a paid order (a reload unpicks it, and the list with rows hides the empty view), applies for a normal invoice, and the invoice shows in the records. */
    @Test
    public void normalInvoiceAppliedAndListed() {
        // This member has one invoiceable paid order, whose price of 1598.0 is the totalPrice
        // checked at 147.
        Session.loginByRequest("13800000002", "Vip12345");
        BillOpenActivity open = Ui.launch(BillOpenActivity.class);
        BillLeftFragment left = find(open.getSupportFragmentManager().getFragments(), BillLeftFragment.class);
        assertTrue(Ui.waitFor(() -> left.adapter != null && left.adapter.getCount() == 1, 10000));
        // With a row loaded, the empty view is GONE.
        assertEquals(View.GONE, left.emptyView.getVisibility());
        // a reload unpicks the orders, so no stale ids are sent
        left.selectAllBox.performClick();
        // Select-all enables the pay button; this establishes a selection for the refresh to
        // clear.
        assertTrue(left.payButton.isEnabled());
        left.refreshHelper.refresh();
        // After the reload the pay button turns disabled, select-all is unchecked and the summary
        // is GONE, so no stale ids remain selected.
        assertTrue(Ui.waitFor(() -> !left.payButton.isEnabled(), 10000));
        assertTrue(!left.selectAllBox.isChecked());
        assertEquals(View.GONE, left.summaryText.getVisibility());
        // Selects again after the reload, so the ids and total sent next come from the fresh rows.
        left.selectAllBox.performClick();
        left.payButton.performClick();
        Intent next = Ui.nextStarted(open);
        // With one order selected, totalPrice equals that order's price, 1598.0.
        assertEquals(1598.0, next.getDoubleExtra("totalPrice", 0), 0);

        // Launches BillInfoActivity with the intent the open screen produced, so its extras carry
        // over unchanged.
        BillInfoActivity info = Ui.launch(BillInfoActivity.class, next);
        BillNormalFragment normal = find(info.getSupportFragmentManager().getFragments(), BillNormalFragment.class);
        // The edit fields are only set after the fragment is resumed, when its views exist.
        assertTrue(Ui.waitFor(() -> normal.isResumed(), 5000));
        normal.companyNameEdit.setText("示例科技有限公司");
        normal.taxCodeEdit.setText("91320100MA1TEST01X");
        normal.emailEdit.setText("bill@example.com");
        normal.phoneEdit.setText("13800000002");
        normal.submitButton.performClick();
        // Success shows as a dialog; confirming it starts BillRecordActivity, checked at 159.
        assertTrue(Ui.waitFor(() -> Ui.dialogTexts().contains("发票申请成功！"), 10000));
        Ui.clickInDialog("确定");
        assertEquals(BillRecordActivity.class.getName(), Ui.nextStarted(info).getComponent().getClassName());

        BillRecordActivity records = Ui.launch(BillRecordActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.dataRows(records.listView) == 1, 10000));
        // Position getHeaderViewsCount skips any header rows and lands on the first data row.
        View row = records.listView.getAdapter().getView(records.listView.getHeaderViewsCount(), null, records.listView);
        assertTrue(Ui.texts(row), Ui.texts(row).contains("示例科技有限公司"));
    }

    /**
     * The rule: a normal invoice for a company without its tax number is refused and nothing is
     * recorded; the special invoice, with the taxpayer certificate picked, is applied.
     */
    @Test
    public void companyInvoiceWithoutTaxNumberRefusedThenSpecialApplied() throws Exception {
        Session.loginByRequest("13800000003", "Svip1234");
        // The id comes back from JSON as some Number type, so it is normalised with longValue
        // before being turned into the strRechargeIds string.
        String id = String.valueOf(((Number) orders("200").get(0).get("rechargeid")).longValue());
        // Opens the invoice form directly with the two extras that BillOpenActivity would
        // otherwise pass.
        BillInfoActivity info = Ui.launch(BillInfoActivity.class, intent(BillInfoActivity.class).putExtra("strRechargeIds", id).putExtra("totalPrice", 2998.0));
        BillNormalFragment normal = find(info.getSupportFragmentManager().getFragments(), BillNormalFragment.class);
        assertTrue(Ui.waitFor(() -> normal.isResumed(), 5000));
        normal.companyNameEdit.setText("示例科技有限公司");
        normal.emailEdit.setText("bill@example.com");
        normal.phoneEdit.setText("13800000003");
        normal.submitButton.performClick();
        // The toast is read right after the click without waiting, so the missing tax number is
        // caught before any request is made.
        assertEquals("请填写公司税号", toast());
        Ui.settle(300);
        // After a short settle, the invoice list is still empty, so the refused form recorded
        // nothing.
        assertTrue(((List<?>) PaySupport.api("/jrzb-user/api/invoice/getInvoiceList", "curPage=1&pageSize=10").get("PageContent")).isEmpty());

        // The special-invoice radio button swaps in a BillSpecialFragment, which the test waits
        // for before filling it.
        info.findViewById(R.id.rb_special_bill).performClick();
        assertTrue(Ui.waitFor(() -> find(info.getSupportFragmentManager().getFragments(), BillSpecialFragment.class) != null, 5000));
        BillSpecialFragment special = find(info.getSupportFragmentManager().getFragments(), BillSpecialFragment.class);
        special.companyNameEdit.setText("示例科技有限公司");
        special.taxCodeEdit.setText("91320100MA1TEST01X");
        special.regAddressEdit.setText("南京市示例路1号");
        special.regTelEdit.setText("025-00000000");
        special.bankNameEdit.setText("示例银行南京分行");
        special.bankAccountEdit.setText("6222000000000000");
        // cityId is assigned directly, with cityView set to a matching name, instead of choosing a
        // city on screen.
        special.cityId = 3201;
        special.cityView.setText("南京");
        special.detailAddressEdit.setText("南京市示例路1号");
        special.receiverEdit.setText("张三");
        special.receiverTelEdit.setText("13800000003");
        // WRITE_EXTERNAL_STORAGE is granted beforehand, so the tap at 203 is not held up by a
        // permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the picker ignores taps within 600 ms of the device's start (its double-tap guard)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        special.getView().findViewById(R.id.btn_add_taxCredentials).performClick();
        // Captures the intent the picker was started with, so the result can be returned against
        // it at 211.
        Intent picker = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        // A small temporary .jpg file serves as the picked taxpayer certificate.
        java.io.File jpg = java.io.File.createTempFile("taxpayer", ".jpg");
        java.nio.file.Files.write(jpg.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 7, 7, (byte) 0xFF, (byte) 0xD9});
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setRealPath(jpg.getPath());
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        picked.add(media);
        // The picked list is returned under extra_result_media with RESULT_OK; the fragment keeps
        // the media's real path in taxCredentialsPath, as asserted next.
        Shadows.shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        assertEquals(jpg.getPath(), special.taxCredentialsPath);
        special.getView().findViewById(R.id.btn_bill_submit).performClick();
        assertTrue(Ui.waitFor(() -> Ui.dialogTexts().contains("发票申请成功！"), 10000));
        List<?> invoices = (List<?>) PaySupport.api("/jrzb-user/api/invoice/getInvoiceList", "curPage=1&pageSize=10").get("PageContent");
        // The newest invoice in the list is the special VAT invoice.
        assertEquals("增值税专用发票", ((Map<?, ?>) invoices.get(0)).get("invoicetypeName"));
        // Its taxcredentials value contains /files/, showing that the uploaded certificate was
        // stored and its path recorded.
        assertTrue(((String) ((Map<?, ?>) invoices.get(0)).get("taxcredentials")).contains("/files/"));
    }

    /** The user's coupons are listed with their state; a usable one leads to buying; the registration coupon popup shows and closes. */
    @Test
    public void couponsListedAndPopupShown() {
        // This account holds two coupons, one usable and one expired.
        Session.loginByRequest("13800000001", "Test1234");
        MyCouponActivity c = Ui.launch(MyCouponActivity.class);
        ListView list = Ui.listOf(c, R.id.list_view);
        assertTrue(Ui.waitFor(() -> Ui.dataRows(list) == 2, 10000));
        // Data rows start after the headers: the first is the usable coupon and the next is the
        // expired one.
        View usable = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        View expired = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertTrue(Ui.texts(usable), Ui.texts(usable).contains("[¥50.0] [立即使用] [满198元可用]"));
        assertTrue(Ui.texts(expired), Ui.texts(expired).contains("[已过期]"));
        // tv_user is the use button; the start is read from the application's shadow, where
        // Robolectric records activities started from any context of the app.
        usable.findViewById(R.id.tv_user).performClick();
        assertEquals(BuyVipActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        CouponDialogForRegisterUser popup = new CouponDialogForRegisterUser();
        popup.setTitle("50元新用户优惠券已放入您的账户");
        // The popup is shown on the coupon activity's fragment manager with a custom title; the
        // 200 ms settle lets the dialog appear.
        popup.show(c.getSupportFragmentManager());
        Ui.settle(200);
        assertTrue(Ui.dialogTexts(), Ui.dialogTexts().contains("50元新用户优惠券已放入您的账户"));
        popup.getDialog().findViewById(R.id.ib_close).performClick();
        Ui.settle(200);
        // After close, either the dialog is already released (null) or it no longer shows.
        assertTrue(popup.getDialog() == null || !popup.getDialog().isShowing());
    }
}
