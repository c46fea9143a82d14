/*
 * Robolectric tests drive the purchase and supply screens end to end against the backend that
 * Backend points the app at. Each test logs in by SMS or password, launches screens with Ui.launch
 * and fills fields. It answers screens started for a result through AreaTestSupport.answer, then
 * checks text, toasts, started intents or direct backend replies. The looper is paused, so pending
 * work only runs inside Ui.settle or Ui.waitFor, which polls for up to 5000 ms. Several tests post
 * straight to the backend with the token from loginBySms, so they can set up or verify state
 * without going through the form.
 */
package cn.jalmerel.bidding.home.purchase;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.bidding.api.ApiRequest;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Session;
import cn.jalmerel.bidding.support.Ui;

import static cn.jalmerel.bidding.home.purchase.AreaTestSupport.answer;
import static cn.jalmerel.bidding.support.Session.loginByRequest;
import static cn.jalmerel.bidding.support.Session.loginBySms;
import static cn.jalmerel.bidding.support.Ui.clickInDialog;
import static cn.jalmerel.bidding.support.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Purchase demands, the supplier landing page, supplier info and products, suppliers and products. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PurchaseJobsTest {

    @Before
    public void setUp() {
        // City and filter lists are fetched only while still empty or null, so once a test has
        // loaded them, later tests in the same process skip the wait.
        AreaTestSupport.start();
    }

    /**
     * The text is set directly, without key events, and the 200 ms settle lets work posted in
     * reaction to the change run on the paused looper.
     */
    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        Ui.settle(200);
    }

    /** A picked image as PictureSelector hands it back: a local file. */
    static Intent picked(String name) throws Exception {
        // The temp file gets the given name as prefix and a .png suffix, and a few fixed bytes are
        // written to it. The result intent carries a single LocalMedia built from its absolute
        // path with the image/png mime type, in the form PictureSelector reads results back.
        File f = File.createTempFile(name, ".png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia m = LocalMedia.generateLocalMedia(f.getAbsolutePath(), "image/png");
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(m);
        return PictureSelector.putIntentResult(list);
    }

    /**
     * Only fragments attached directly to the activity's support fragment manager are searched,
     * and the first instance of the type is returned; nested child fragments are not seen. When
     * none matches, the test fails with an AssertionError naming the type.
     */
    static <T> T fragment(androidx.fragment.app.FragmentActivity a, Class<T> type) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The picker ignores a call within 600 ms of its last one (a static time, kept across tests): forget it. */
    static void pickerReady() throws Exception {
        // The field is private and static, so it is opened by reflection and written with a null
        // target. Setting it to -1000 means that for any current time t of 0 or more, the gap t +
        // 1000 is at least 1000 ms, which passes the 600 ms check.
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000L);
    }

    /** Taps the add slot of an image grid. */
    static void clickAddSlot(RecyclerView recycler) throws Exception {
        // The grid has had no real layout pass, and findViewHolderForAdapterPosition(0) would
        // return null without one, so it is measured with UNSPECIFIED specs and laid out at
        // 1000×1000 by hand. Position 0 is the add slot.
        pickerReady();
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 1000);
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_supply_image_item).performClick();
    }

    /** Publish a purchase with an image, an end date and an SMS-checked contact; it shows in my purchases. */
    @Test
    public void publishPurchaseWithSmsCheckedContact() throws Exception {
        // The phone number doubles as the account, so each test uses a different number and does
        // not see another test's purchases.
        loginBySms("13980000001");
        PurchasePublishActivity a = Ui.launch(PurchasePublishActivity.class);
        type(a, R.id.purchase_product_name_input, "激光打印机");
        type(a, R.id.purchase_product_num_input, "20台");
        ((RadioButton) a.findViewById(R.id.purchase_term_type_group).findViewById(R.id.purchase_term_type_short)).setChecked(false);
        ((android.widget.RadioGroup) a.findViewById(R.id.purchase_term_type_group)).check(((android.widget.RadioGroup) a.findViewById(R.id.purchase_term_type_group)).getChildAt(1).getId());
        // The term type has just been switched to the group's second option by checking its child
        // at index 1. Tapping the end date opens a date dialog, and confirming it writes the date
        // as yyyy-MM-dd, which the regex checks.
        a.findViewById(R.id.purchase_end_time_on).performClick();
        clickInDialog("确定");
        assertTrue(((TextView) a.findViewById(R.id.purchase_end_time_on)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));

        // The add slot starts the picker for a result, and the answer hands back one image. After
        // the wait the count label reads 1 of a maximum of 4.
        clickAddSlot(a.findViewById(R.id.supply_demand_image_recycler));
        answer(a, picked("printer"));
        assertTrue(Ui.waitFor(() -> a.selectedMedia.size() == 1, 5000));
        assertEquals("图片(1/4)", ((TextView) a.findViewById(R.id.add_image_count)).getText().toString());

        type(a, R.id.contact_person_input, "赵工");
        type(a, R.id.product_phone_input, "13980000091");
        // The SMS row shows up asynchronously after the phone is typed, so it is waited for before
        // the send button is used.
        assertTrue(Ui.waitFor(() -> a.findViewById(R.id.purchase_send_sms_row).getVisibility() == View.VISIBLE, 5000));
        // Sending the code first starts a verification screen for a result. It is answered with
        // the ticket and randstr from Session.ticket(). The backend then records a code for the
        // phone, which is read back and typed.
        a.findViewById(R.id.send_task_code_btn).performClick();
        String[] t = Session.ticket();
        answer(a, new Intent().putExtra("ticket", t[0]).putExtra("randstr", t[1]));
        assertTrue(Ui.waitFor(() -> Backend.get().lastSmsCode("13980000091") != null, 5000));
        type(a, R.id.send_task_code_input, Backend.get().lastSmsCode("13980000091"));

        // The purchase form's area screen is answered with an int cityId extra, whereas the
        // product and supplier forms further down read string CITY_ID and CITY_NAME extras.
        a.findViewById(R.id.activity_area_layout).performClick();
        answer(a, new Intent().putExtra("cityId", 32));
        // A successful submit finishes the form and starts MyPurchaseActivity, which is checked as
        // the next started intent.
        a.findViewById(R.id.activity_bottom_button).performClick();
        assertTrue(Ui.waitFor(a::isFinishing, 5000));
        assertEquals(MyPurchaseActivity.class.getName(), Ui.nextStarted(a).getComponent().getClassName());

        // A fresh MyPurchaseActivity is launched, because the started intent is only recorded, not
        // run.
        MyPurchaseActivity mine = Ui.launch(MyPurchaseActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.texts(mine).contains("激光打印机"), 5000));
        assertTrue(Ui.texts(mine).contains("13980000091"));
        // The uploaded image went with the purchase as its id.
        assertTrue(Backend.post(MY_PURCHASES, "publishType=0&tokenKey=" + ApiRequest.ApiConfig.token).contains("\"imgId\""));
        // 查看 of the approved purchase opens the notice it was published as.
        PurchaseBaseFragment list = fragment(mine, PurchaseBaseFragment.class);
        // Row 0 is built by calling the adapter's getView with a null convertView, and its look
        // button is clicked on that detached view.
        list.adapter.getView(0, null, list.listView).findViewById(R.id.tv_purchase_look).performClick();
        BidInfoDetailActivity notice = Ui.next(mine, BidInfoDetailActivity.class);
        // The notice screen loads its page into the WebView asynchronously. The last loaded URL is
        // then fetched from the backend to check that it contains the product name.
        assertTrue(Ui.waitFor(() -> org.robolectric.Shadows.shadowOf(notice.webView).getLastLoadedUrl() != null, 5000));
        String url = org.robolectric.Shadows.shadowOf(notice.webView).getLastLoadedUrl();
        assertTrue(Backend.page(url).contains("激光打印机"));

        // A purchase's details (nothing in the program starts this screen; started as its extras name it), then a call.
        cn.jalmerel.bidding.bean.home.PurchaseBean bean = fragment(mine, PurchaseBaseFragment.class).adapter.getData().get(0);
        // The bean travels under the activity's simple name and its image list under the canonical
        // name, as two separate extras.
        PurchaseDetailsActivity d = Ui.launch(PurchaseDetailsActivity.class, new Intent()
                .putExtra(PurchaseDetailsActivity.class.getSimpleName(), bean)
                .putParcelableArrayListExtra(PurchaseDetailsActivity.class.getCanonicalName(), new ArrayList<>(bean.getImgList())));
        assertTrue(Ui.texts(d).contains("采购产品名：激光打印机") && Ui.texts(d).contains("联系电话：13980000091"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.id_purchase_image_section).getVisibility());
        d.findViewById(R.id.id_button_add_contact).performClick();
        // The add-contact button starts an intent whose data is a tel: URI of the purchase's
        // phone.
        assertEquals("tel:13980000091", String.valueOf(org.robolectric.Shadows.shadowOf(d).getNextStartedActivity().getData()));
    }

    /**
     * publishType selects a tab of the user's purchases. 2 is the approved tab in the test below,
     * and 0 still returns a closed purchase, so 0 is used to read back ids and totals.
     */
    static final String MY_PURCHASES = "/jrzb-supply-demand/api/purchase/queryPurchaseInfoPageList";

    /** Rule: only an approved purchase can be closed; closing moves it out of the approved tab and disables the button. */
    @Test
    public void closingAPurchase() throws Exception {
        String token = loginBySms("13980000003");
        // The purchase is saved through the API rather than the form, so the list opens with one
        // purchase whose close button can be checked.
        Backend.post("/jrzb-supply-demand/api/purchase/savePurchaseInfo", "productName=钢板&purchaseNum=5吨&purchaseTermType=1&contactsPerson=钱工"
                + "&contactsTell=13980000003&cityId=32&tokenKey=" + token);
        MyPurchaseActivity mine = Ui.launch(MyPurchaseActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.texts(mine).contains("钢板"), 5000));
        // Ui.find searches the whole decor view for a TextView with the given text.
        TextView close = Ui.find(mine.getWindow().getDecorView(), "关闭");
        assertTrue(close.isEnabled());
        close.performClick();
        clickInDialog("确定");
        assertTrue(Ui.waitFor(() -> "已关闭".equals(toast()), 5000));
        // the list reloads after closing: the button is looked up again until it shows disabled
        assertTrue(Ui.waitFor(() -> {
            TextView shown = Ui.find(mine.getWindow().getDecorView(), "关闭");
            return shown != null && !shown.isEnabled();
        }, 5000));
        assertTrue(Ui.texts(mine).contains("查看信息"));
        // Approved (2) no longer lists it; closing it again is refused.
        assertTrue(!Backend.post(MY_PURCHASES, "publishType=2&tokenKey=" + token).contains("钢板"));
        // The id is read from the publishType 0 list, because the closed purchase no longer
        // appears under 2.
        String id = Backend.field(Backend.post(MY_PURCHASES, "publishType=0&tokenKey=" + token), "purchaseId");
        // A second close through the API is answered with a refusal message instead of success.
        assertTrue(Backend.post("/jrzb-supply-demand/api/purchase/closePurchaseInfo", "purchaseId=" + id + "&tokenKey=" + token).contains("只能关闭已通过的采购信息"));
    }

    /** Rule: each publish form refuses to send with a required field left empty. */
    @Test
    public void publishFormsRefuseAnEmptyRequiredField() throws Exception {
        String token = loginBySms("13980000004");
        PurchasePublishActivity purchase = Ui.launch(PurchasePublishActivity.class);
        type(purchase, R.id.purchase_product_name_input, "水泥");
        // Only the product name is filled, so the submit stops at the quantity check and shows its
        // toast without sending.
        purchase.findViewById(R.id.activity_bottom_button).performClick();
        assertEquals("请填写采购数量及单位", toast());

        ProductAddActivity product = Ui.launch(ProductAddActivity.class);
        type(product, R.id.edit_name, "水泥");
        type(product, R.id.edit_price, "300元/吨");
        type(product, R.id.edit_specs, "P.O 42.5");
        product.findViewById(R.id.text_city).performClick();
        answer(product, new Intent().putExtra("CITY_ID", "32").putExtra("CITY_NAME", "江苏省"));
        // Name, price, specs and city are set but no image is, so the commit stops with the image
        // toast.
        product.findViewById(R.id.text_commit).performClick();
        assertEquals("请选择图片", toast());

        SupplyPublishActivity supplier = Ui.launch(SupplyPublishActivity.class);
        // The settle lets the form's first page attach before its fields are looked up.
        Ui.settle(300);
        type(supplier, R.id.clear_edit_contact, "孙工");
        type(supplier, R.id.clear_edit_phone, "13980000004");
        type(supplier, R.id.clear_enterprise_name, "苏建材料有限公司");
        // The credit code is never typed, and after the third press of next the toast asks for it.
        supplier.findViewById(R.id.nextButton).performClick();
        Ui.settle(300);
        supplier.findViewById(R.id.nextButton).performClick();
        Ui.settle(300);
        supplier.findViewById(R.id.nextButton).performClick();
        assertEquals("请填写信用代码", toast());
        Ui.settle(500);
        // Two direct queries show that nothing was saved by any of the three forms: a total of 0
        // purchases and null supplier info.
        assertTrue(Backend.post(MY_PURCHASES, "publishType=0&tokenKey=" + token).contains("\"total\":0"));
        assertTrue(Backend.post("/jrzb-supply-demand/api/supplier/querySupplierInfo", "tokenKey=" + token).contains("\"JsonContent\":null"));
    }

    /** The supplier landing page loads its page from the stand-in; leaving it without a home screen opens MainActivity. */
    @Test
    public void supplierLandingPage() throws Exception {
        loginBySms("13980000005");
        SupplyActivity a = Ui.launch(SupplyActivity.class);
        // url is filled asynchronously once the page address is built, and it ends with the
        // sysContent path for channel 41.
        assertTrue(Ui.waitFor(() -> a.url != null, 5000));
        assertTrue(a.url.endsWith("/jrzb-pub/api/pubInfo/sysContent?ChannelId=41"));
        // The back button finishes the screen and, with no home screen behind it, starts
        // MainActivity.
        a.findViewById(R.id.back).performClick();
        assertTrue(Ui.waitFor(a::isFinishing, 5000));
        assertEquals(MainActivity.class.getName(), Ui.nextStarted(a).getComponent().getClassName());
    }

    /** Supplier info in three pages with logo and licence images, then a product with an image; both show in my supply. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void publishSupplierInfoAndProduct() throws Exception {
        loginBySms("13980000006");
        // Both storage permissions are granted on the shadow application up front, so the picker
        // can be opened from the logo and licence buttons.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        SupplyPublishActivity a = Ui.launch(SupplyPublishActivity.class);
        Ui.settle(300);
        type(a, R.id.clear_edit_contact, "周工");
        type(a, R.id.clear_edit_phone, "13980000006");
        type(a, R.id.clear_enterprise_name, "金陵机电设备有限公司");
        type(a, R.id.clear_credit_code, "91320100MA1XXXXX06");
        // The picker's last-click time is reset before each pick, because the static time survives
        // from the previous click.
        pickerReady();
        a.findViewById(R.id.relative_upload_logo).performClick();
        answer(a, picked("logo"));
        // The logo is uploaded asynchronously, and BaseInfoFragment.getLogoUrl stays null until
        // the upload has returned.
        assertTrue(Ui.waitFor(() -> fragment(a, BaseInfoFragment.class).getLogoUrl() != null, 5000));

        a.findViewById(R.id.nextButton).performClick();
        Ui.settle(300);
        // The second page takes an area, answered with string extras, and a main business keyword
        // added through the search input.
        a.findViewById(R.id.select_area_view).performClick();
        answer(a, new Intent().putExtra("CITY_ID", "3201").putExtra("CITY_NAME", "南京市"));
        type(a, R.id.search_input, "电机");
        a.findViewById(R.id.add_button).performClick();
        a.findViewById(R.id.nextButton).performClick();
        Ui.settle(300);
        pickerReady();
        a.findViewById(R.id.btn_supply_add_license).performClick();
        answer(a, picked("licence"));
        // The licence image is also uploaded before its URL appears on IdentificationFragment.
        assertTrue(Ui.waitFor(() -> fragment(a, IdentificationFragment.class).getBusinessLicenseUrl() != null, 5000));
        a.findViewById(R.id.nextButton).performClick();
        // Finishing the last page closes the supplier form and starts ProductAddActivity. That
        // intent is then launched, so the product form receives whatever extras the supplier form
        // set.
        assertTrue(Ui.waitFor(a::isFinishing, 5000));
        Intent next = Ui.nextStarted(a);
        assertEquals(ProductAddActivity.class.getName(), next.getComponent().getClassName());

        ProductAddActivity p = Ui.launch(ProductAddActivity.class, next);
        type(p, R.id.edit_name, "三相异步电机");
        type(p, R.id.edit_price, "1200元/台");
        type(p, R.id.edit_specs, "YE3-132M");
        p.findViewById(R.id.text_city).performClick();
        answer(p, new Intent().putExtra("CITY_ID", "3201").putExtra("CITY_NAME", "南京市"));
        clickAddSlot(p.findViewById(R.id.recycler_images));
        answer(p, picked("motor"));
        assertTrue(Ui.waitFor(() -> p.selectedImages.size() == 1, 5000));
        p.findViewById(R.id.text_commit).performClick();
        // A saved product shows a dialog, and confirming it starts MySupplyActivity.
        assertTrue(Ui.waitFor(() -> Ui.dialogTexts().contains("保存成功"), 5000));
        clickInDialog("确定");
        assertEquals(MySupplyActivity.class.getName(), Ui.nextStarted(p).getComponent().getClassName());

        MySupplyActivity mine = Ui.launch(MySupplyActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.texts(mine).contains("三相异步电机") && Ui.texts(mine).contains("金陵机电设备有限公司"), 5000));
    }

    /** A supplier's page lists its products; a product's detail; calling the supplier dials its number. */
    @Test
    public void browseSupplierProductAndCall() throws Exception {
        String owner = loginBySms("13980000007");
        // The supplier and its product are created through the API as the owner. supplierId is
        // read from the save reply to open its page.
        String supplier = Backend.post("/jrzb-supply-demand/api/supplier/saveSupplierInfo", "contactsName=吴工&contactsTel=13980000007"
                + "&enterpriseName=钟山阀门有限公司&creditCode=91320100MA1XXXXX07&cityIds=3201&mainBusiness=阀门&tokenKey=" + owner);
        String supplierId = Backend.field(supplier, "supplierId");
        Backend.post("/jrzb-supply-demand/api/supplier/saveSupplierProductInfo", "productName=不锈钢球阀&productPrice=260元/个&productSpecs=DN50"
                + "&cityIds=3201&otherExplain=现货&tokenKey=" + owner);
        // A second account, logged in by password, browses the supplier that the first one
        // created.
        loginByRequest("13800000002", "Vip12345");

        SupplyDetailsActivity a = Ui.launch(SupplyDetailsActivity.class,
                new Intent().putExtra(SupplyDetailsActivity.class.getSimpleName(), supplierId));
        assertTrue(Ui.waitFor(() -> Ui.texts(a).contains("钟山阀门有限公司") && Ui.texts(a).contains("不锈钢球阀"), 5000));
        android.widget.GridView grid = a.findViewById(R.id.sup_product_grid);
        // The grid item click passes a row view built by the adapter at position 0, which starts
        // ProductDetailActivity.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent detail = Ui.nextStarted(a);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // getNextStartedActivity above has already consumed the detail intent. The peek below
        // therefore sees the dial intent, and since peeking does not consume it, the wait can poll
        // repeatedly.
        a.findViewById(R.id.dial_up_button).performClick();
        assertTrue(Ui.waitFor(() -> {
            Intent dial = org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity();
            return dial != null && "tel:13980000007".equals(String.valueOf(dial.getData()));
        }, 5000));

        ProductDetailActivity d = Ui.launch(ProductDetailActivity.class, detail);
        assertTrue(Ui.waitFor(() -> Ui.texts(d).contains("不锈钢球阀") && Ui.texts(d).contains("DN50"), 5000));
    }

    /** The publish dialog's supplier check answered once its screen has gone to the background: the supply form opens, the dialog goes. */
    @Test
    public void publishDialogAnsweredInTheBackground() throws Exception {
        loginBySms("13980000009");
        // setup() runs the activity through create, start and resume, so the dialog can be shown
        // on a live fragment manager.
        org.robolectric.android.controller.ActivityController<MySupplyActivity> screen = org.robolectric.Robolectric.buildActivity(MySupplyActivity.class).setup();
        cn.jalmerel.bidding.views.bottomdialog.PublishBottomDialog dialog = new cn.jalmerel.bidding.views.bottomdialog.PublishBottomDialog();
        dialog.show(screen.get().getSupportFragmentManager());
        Ui.settle(200);
        // The supplier check starts here, and its answer arrives only after the screen has been
        // paused, stopped and had its state saved. The dialog is still removed and
        // SupplyPublishActivity is still started.
        dialog.getDialog().findViewById(R.id.tv_person_procure).performClick();
        screen.pause().stop().saveInstanceState(new android.os.Bundle());
        assertTrue(Ui.waitFor(() -> !dialog.isAdded(), 5000));
        assertEquals(SupplyPublishActivity.class.getName(), Ui.nextStarted(screen.get()).getComponent().getClassName());
    }

    /** Back from publishing a product, my supply's list shows it. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void mySupplyShowsTheProductJustPublished() throws Exception {
        String owner = loginBySms("13980000008");
        Backend.post("/jrzb-supply-demand/api/supplier/saveSupplierInfo", "contactsName=郑工&contactsTel=13980000008"
                + "&enterpriseName=秦淮五金有限公司&creditCode=91320100MA1XXXXX08&cityIds=3201&mainBusiness=五金&tokenKey=" + owner);
        MySupplyActivity mine = Ui.launch(MySupplyActivity.class);
        assertTrue(Ui.waitFor(() -> Ui.texts(mine).contains("秦淮五金有限公司"), 5000));
        mine.findViewById(R.id.btn_my_supply_publish).performClick();
        // The publish button starts its screen for a result. The product is posted straight to the
        // backend while that screen is considered open, then RESULT_OK with null data is
        // delivered, after which the list is expected to reload and show it.
        Intent publish = org.robolectric.Shadows.shadowOf(mine).getNextStartedActivityForResult().intent;
        Backend.post("/jrzb-supply-demand/api/supplier/saveSupplierProductInfo", "productName=镀锌螺栓&productPrice=2元/个&productSpecs=M12"
                + "&cityIds=3201&otherExplain=现货&tokenKey=" + owner);
        org.robolectric.Shadows.shadowOf(mine).receiveResult(publish, android.app.Activity.RESULT_OK, null);
        assertTrue(Ui.waitFor(() -> Ui.texts(mine).contains("镀锌螺栓"), 5000));
    }
}
