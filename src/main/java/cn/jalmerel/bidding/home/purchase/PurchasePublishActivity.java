/*
 * Form for publishing a new purchase demand or, when the launching intent carries a PurchaseBean,
 * for editing one. onCreate builds the views and then fills them from that bean. Picked images
 * wait in pendingMedia while each one uploads, and they move to selectedMedia with their server
 * id; imageSlots stays at 4 minus the number of selected images. A valid phone number asks the
 * server whether an SMS check is needed. The code button runs a captcha screen (request 522) and
 * then sendSmsCode, and the city chooser answers under PUBLISH_CODE. submitPurchase validates the
 * fields and posts them with a PublishCallback.
 */
package cn.jalmerel.bidding.home.purchase;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bidding.api.ApiRequest;
import app.net.callback2.BaseStringCallback;
import app.net.callback2.NetCallback;
import app.util.DialogFactory;
import app.util.LogUtil;
import app.util.SmsCountDownTimer;
import app.util.StringUtils;
import app.util.TextWatchBinder;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.SupplyPurchaseImageAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.city.CityManager;
import cn.jalmerel.bidding.bean.home.ImageUpload;
import cn.jalmerel.bidding.bean.home.ImgListDTO;
import cn.jalmerel.bidding.bean.home.PurchaseBean;
import cn.jalmerel.bidding.bean.home.SmsCheckRoot;
import cn.jalmerel.bidding.common.SelectCityActivity;
import cn.jalmerel.bidding.user.VerificationActivity;
import cn.jalmerel.bidding.views.ClearEditText;

import com.github.gzuliyujiang.wheelpicker.DatimePicker;
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.shizhefei.utils.NetworkUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Title:  发布采购需求界面
 */
public class PurchasePublishActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {
    /**
     * Request code used when starting SelectCityActivity; onActivityResult reads the chosen cityId
     * under it.
     */
    public static final int PUBLISH_CODE = 17;

    public ClearEditText productNameInput;
    public ClearEditText purchaseNumInput;
    public RadioGroup termTypeGroup;
    public ClearEditText productDetailInput;
    public TextView endDateText;
    public RecyclerView imageRecycler;
    public TextView wordCountText;
    public TextView imageCountText;
    public SupplyPurchaseImageAdapter imageAdapter;
    public ClearEditText contactPersonInput;
    public ClearEditText contactPhoneInput;
    public ClearEditText smsCodeInput;
    public Button sendCodeButton;

    /**
     * Created in initViews on sendCodeButton for 60 seconds in 1-second ticks, and started only
     * after the server confirms an SMS was sent.
     */
    public SmsCountDownTimer countDownTimer;

    public View smsRowView;
    public View smsHintView;

    /**
     * Filled from the verification screen's result under request 522 and sent, together with
     * captchaRandStr, in sendSmsCode.
     */
    public String captchaTicket;
    public String captchaRandStr;


    /**
     * 剩余可选图片数量
     */
    public int imageSlots = 4;
    /**
     * 已选图片
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Picked images whose upload has not answered yet; selectImages counts them against imageSlots
     * so that the same free slot cannot be offered twice.
     */
    public List<LocalMedia> pendingMedia = new ArrayList<>();
    /**
     * 采购信息id 修改采购信息的时候使用
     */
    public int purchaseId = 0;


    public int state = 0;

    public TextView cityText;
    /**
     * Sent as cityId on submit. It stays 0 unless the bean or the city chooser sets it, and it
     * becomes -1 if the chooser result lacks the extra.
     */
    public int cityId = 0;
    public String cityName;

    public final void sendSmsCode() {
        // Spaces are stripped from the phone number here, but requestSmsFlag sends the number as
        // typed.
        String phone=contactPhoneInput.getText().toString().replace(" ", "");
        // The ticket and randStr come from the captcha result, so this method runs only after
        // onActivityResult has stored both.
        ApiRequest request=new ApiRequest("/jrzb-pub/api/sms/sendSms",new String[][]{{"appId", "YOUR_CAPTCHA_APP_ID"},{"userPhone", phone},{"ticket", captchaTicket},{"randStr", captchaRandStr},{"isCaptchaNew", "true"},{"smsType", "14"}});

        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new BaseStringCallback() {
            @Override
            public void onFail(String error) {
                showToast(error);
                // Ends and cancels the countdown and puts back the button label, so a failed send
                // can be tried again.
                countDownTimer.onFinish();
                countDownTimer.cancel();
                countDownTimer.setTextIfNotEmpty("获取验证码");
            }

            @Override
            public void onSuccess(String data, int where) {
                LogUtil.logError("send code succsss!");
                showToast("获取验证码成功");
                // The countdown starts only once the server reports success.
                countDownTimer.start();
            }
        });
    }

    /**
     * 加载图片
     */
    public final void loadImages(List<ImgListDTO> imgList) {
        // Each stored image becomes a LocalMedia whose path is its URL. The images are appended to
        // selectedMedia, not swapped in.
        for (int i = 0; i < imgList.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            // The stored image keeps its id, so a resubmit sends it again in imgIdList.
            localMedia.setId(imgList.get(i).getImgId());
            localMedia.setPath(imgList.get(i).getImgUrl());
            selectedMedia.add(localMedia);
        }
        imageAdapter.setList(selectedMedia);
        // For example, 3 stored images leave imageSlots at 1.
        this.imageSlots = 4 - selectedMedia.size();
        imageCountText.setText(Html.fromHtml("图片(" + selectedMedia.size() + "/4)"));
    }

    /**
     * Opens the picker for the free image slots; the picked images come back to onActivityResult
     * under PictureConfig.CHOOSE_REQUEST and wait in pendingMedia until each upload answers.
     */
    public void selectImages() {
        // Free room is the open slots minus images still uploading; for example, imageSlots 2 with
        // 1 pending gives 1, and 0 or less opens no picker.
        int room = imageSlots - pendingMedia.size();
        if (room <= 0) {
            return;
        }
        // Passes room, along with multiple-select mode, to the picker.
        PublishImages.pick(PictureSelector.create(this), SelectModeConfig.MULTIPLE, room);
    }

    /**
     * Uploads one picked image. The answer's imgId is kept on the image, which then joins
     * selectedMedia; submitPurchase sends these ids as imgIdList.
     */
    public final void uploadImage(final LocalMedia media) {
        // Each image gets its own request, and answers may arrive in any order; selectedMedia
        // grows in the order the successes arrive.
        boolean sent = PublishImages.upload(this, this, media, new NetCallback<ImageUpload>() {
            @Override
            public void onSuccess(ImageUpload result, int where) {
                // The image leaves pendingMedia before it joins selectedMedia, because
                // selectImages subtracts the pending images from imageSlots and would otherwise
                // count it twice.
                pendingMedia.remove(media);
                media.setId(result.getJsonContent().getImgId());
                selectedMedia.add(media);
                imageAdapter.setList(selectedMedia);
                // The count is recomputed rather than decremented, so it always matches
                // selectedMedia.
                imageSlots = 4 - selectedMedia.size();
                imageCountText.setText(Html.fromHtml("图片(" + selectedMedia.size() + "/4)"));
            }

            @Override
            public void onFail(String error) {
                // A failed upload just frees the pending slot, and the image is not kept.
                pendingMedia.remove(media);
                showToast(error);
            }
        });
        // When upload returns false, the image is dropped from pendingMedia at once, so its slot
        // is offered again.
        if (!sent) {
            pendingMedia.remove(media);
        }
    }

    /**
     * The end date for a long-term purchase, from today up to three years ahead, shown as
     * yyyy-MM-dd.
     */
    public void showDateTimePicker() {
        DatimePicker picker = new DatimePicker(this);
        picker.getWheelLayout().setDateMode(0);
        picker.getWheelLayout().setRange(DatimeEntity.now(), DatimeEntity.yearOnFuture(3));
        // Month and day are zero-padded, so month 3 and day 7 become 03 and 07.
        picker.setOnDatimePickedListener((year, month, day, hour, minute, second) ->
                endDateText.setText(String.format("%d-%02d-%02d", year, month, day)));
        picker.show();
    }

    /**
     * 验证码验证及城市选择结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked images join pendingMedia before any upload starts, so a picker opened meanwhile
        // sees less free room.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> picked = PictureSelector.obtainSelectorList(data);
            pendingMedia.addAll(picked);
            for (LocalMedia media : new ArrayList<>(picked)) {
                uploadImage(media);
            }
        }
        if (requestCode == 522 && resultCode == RESULT_OK) {
            captchaTicket = data.getStringExtra("ticket");
            captchaRandStr = data.getStringExtra("randstr");
            // An SMS is requested only when both captcha values came back; otherwise a failure
            // toast is shown.
            if (!TextUtils.isEmpty(captchaTicket) && !TextUtils.isEmpty(captchaRandStr)) {
                sendSmsCode();
            } else {
                showToast(getString(R.string.verification_failed));
            }
        }

        // City chooser result. The label is built from the city's title (its group) and its name,
        // and the lookup result must not be null.
        if (resultCode == RESULT_OK && requestCode == PUBLISH_CODE) {
            cityId = data.getIntExtra("cityId", -1);
            ExpandItem cityEntity = CityManager.getInstance().getCityBeanByCityId(cityId);
            cityName = cityEntity.getName();

            // With a non-empty display name other than "0": an empty title shows the name alone; a
            // title equal to the name shows the name; the name "本省所有城市" shows only the title; any
            // other case joins them, so title X and name Y show "XY". A non-empty title with an
            // empty name leaves the label unchanged.
            if (!TextUtils.isEmpty(cityEntity.getDisplayName()) && !cityEntity.getDisplayName().equals("0")){
                if (TextUtils.isEmpty(cityEntity.getTitle())){
                    cityText.setText(cityName);
                    return;
                }else{
                    if (!TextUtils.isEmpty(cityName)){
                        if (cityEntity.getTitle().equals(cityName)){
                            cityText.setText(cityName);
                        }else{
                            if (cityName.equals("本省所有城市")){
                                cityText.setText(cityEntity.getTitle());
                            }else{
                                cityText.setText(cityEntity.getTitle()+cityName);
                            }

                        }

                    }
                }
            }else{
                // An empty display name, or "0", shows the plain city name.
                cityText.setText(cityName);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // The bottom button submits, the code button starts the captcha, the area label opens the
        // city chooser, and the end-date text opens the date picker.
        int ibId = v.getId();
        if (R.id.activity_bottom_button == ibId) {
            submitPurchase();
        } else if (R.id.send_task_code_btn == ibId) {
            startCaptchaVerification();
        } else if (R.id.activity_area_layout == ibId) {
            Intent intent = new Intent(this, SelectCityActivity.class);
            // Passes the current cityId and this screen's simple name to the chooser, which
            // answers under PUBLISH_CODE.
            intent.putExtra("cityId", cityId);
            intent.putExtra("pageTag", PurchasePublishActivity.class.getSimpleName());
            startActivityForResult(intent, PUBLISH_CODE);
        } else if (R.id.purchase_end_time_on == ibId) {
            showDateTimePicker();
        }
    }

    /**
     * Activity事件
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must run before fillFromPurchase, which writes into the views and, through
        // loadImages, needs the adapter that initImageList creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_activity_publish_purchase);
        initTitleBar();
        initViews();
        fillFromPurchase();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent to the exit dialog, so the screen closes only when the user
        // confirms.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            showExitConfirm();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * 退出编辑
     */
    public final void showExitConfirm() {
        // finish runs only from the dialog's confirm listener, and nothing typed is kept.
        DialogFactory.getInstance().showActionDialog("退出将不会保存已编辑的内容，\n确定退出此次编辑？", this, new DialogFactory.DialogClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 获取验证码
     */
    public final void startCaptchaVerification() {
        // Checks the phone number and the network before opening VerificationActivity with the
        // captcha page URL under request 522, and onActivityResult picks the result up there.
        if (!StringUtils.isPhoneNumber(contactPhoneInput.getText().toString())) {
            showToast("手机号码格式不正确");
            return;
        }
        if (NetworkUtils.hasNetwork(this)){
            startActivityForResult(new Intent(this, VerificationActivity.class).putExtra(VerificationActivity.class.getSimpleName(), ApiRequest.ApiConfig.baseUrl + "/jrzb-pub/api/pubInfo/captchaWeb?type=2&deviceType=1"), 522);
        }else{
            showToast(getResources().getString(R.string.no_network_tip));
        }
    }

    /**
     * 初始化 topbar
     */
    public final void initTitleBar() {
        ((TextView) findViewById(R.id.activity_title_text)).setText("发布采购需求");
        // The exit button follows the same confirm path as the back key.
        findViewById(R.id.exit_edit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitConfirm();
            }
        });
        // The right-hand title button opens MyPurchaseActivity on top of this form without
        // finishing it.
        TextView myPurchase = (TextView) findViewById(R.id.switch_purchase_type);
        myPurchase.setText("我的采购");
        myPurchase.setVisibility(View.VISIBLE);
        myPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PurchasePublishActivity.this, MyPurchaseActivity.class));
            }
        });
    }

    /**
     * 填充数据
     */
    public final void fillFromPurchase() {
        Intent intent = getIntent();
        // The bean is keyed by the simple class name and the image list by the canonical name.
        // With no bean the form stays empty for a new publication, and the image list is ignored.
        PurchaseBean bean = intent.getParcelableExtra(PurchasePublishActivity.class.getSimpleName());
        ArrayList<ImgListDTO> imgList = intent.getParcelableArrayListExtra(PurchasePublishActivity.class.getCanonicalName());
        if (null == bean) {
            return;
        } else {
            bean.setImgList(imgList);
        }

        productNameInput.setText(bean.getProductName());
        purchaseNumInput.setText(bean.getPurchaseNum());

        RadioButton termType;
        // Term type 1 checks the first radio button and any other value checks the second.
        // Checking one runs the listener from initViews, which rewrites the end-date text, so the
        // stored end date is written after it.
        if (1 == bean.getPurchaseTermType()) {
            termType = (RadioButton) termTypeGroup.getChildAt(0);
        } else {
            termType = (RadioButton) termTypeGroup.getChildAt(1);
        }
        if (null != termType) {
            termType.setChecked(true);
        }
        if (!TextUtils.isEmpty(bean.getPurchaseEndDate())) {
            endDateText.setText(bean.getPurchaseEndDate());
            // A stored end date makes the date text clickable again, since initViews left it off.
            endDateText.setClickable(true);
        }
        productDetailInput.setText(bean.getProductDetail());
        if (null != bean.getImgList() && bean.getImgList().size() > 0){
            loadImages(bean.getImgList());
        }
        contactPersonInput.setText(bean.getContactsPerson());
        contactPhoneInput.setText(bean.getContactsTell());
        // A non-zero purchaseId makes submitPurchase send it, which turns the save into an edit.
        purchaseId = bean.getPurchaseId();
        cityId = bean.getCityId();
        // An empty city name is shown as "全国" while cityId keeps the bean's value.
        if (!TextUtils.isEmpty(bean.getCityName())){
            cityName=bean.getCityName();
        }else{
            cityName="全国";
        }

        cityText.setText(cityName);
    }

    /**
     * 初始化图片列表
     */
    public final void initImageList() {
        // Lays the images out in a horizontal row.
        LinearLayoutManager ms = new LinearLayoutManager(getApplicationContext());
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecycler.setLayoutManager(ms);
        imageAdapter = new SupplyPurchaseImageAdapter(this);
        imageRecycler.setAdapter(imageAdapter);
        // While a slot is free, position 0 is the add slot.
        imageAdapter.setOnItemClickListener(new SupplyPurchaseImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (position == 0 && selectedMedia.size() < 4) {
                    selectImages();
                }
            }
        });
        imageAdapter.setmOnItemDeleteListener(new SupplyPurchaseImageAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                // 不足4张时位置需减一
                if (selectedMedia.size() < 4) {
                    position -= 1;
                }
                // For example, with 2 images, a delete at adapter position 1 removes selectedMedia
                // index 0.
                selectedMedia.remove(position);
                imageAdapter.setList(selectedMedia);
                // Freeing a slot lets the picker offer one more image.
                imageSlots = 4 - selectedMedia.size();
                imageCountText.setText(Html.fromHtml("图片(" + selectedMedia.size() + "/4)"));
            }
        });
    }

    /**
     * 初始化界面元素
     */
    public final void initViews() {
        productNameInput = (ClearEditText) findViewById(R.id.purchase_product_name_input);
        purchaseNumInput = (ClearEditText) findViewById(R.id.purchase_product_num_input);
        productDetailInput = (ClearEditText) findViewById(R.id.product_detail_input);
        wordCountText = (TextView) findViewById(R.id.word_count_text);
        cityText = (TextView) findViewById(R.id.activity_area_layout);
        purchaseNumInput = (ClearEditText) findViewById(R.id.purchase_product_num_input);
        termTypeGroup = (RadioGroup) findViewById(R.id.purchase_term_type_group);
        endDateText = (TextView) findViewById(R.id.purchase_end_time_on);
        imageRecycler = (RecyclerView) findViewById(R.id.supply_demand_image_recycler);
        imageCountText = (TextView) findViewById(R.id.add_image_count);
        // Runs only after imageRecycler and imageCountText are found, because the adapter and its
        // listeners use both.
        initImageList();
        contactPersonInput = (ClearEditText) findViewById(R.id.contact_person_input);
        contactPhoneInput = (ClearEditText) findViewById(R.id.product_phone_input);
        smsCodeInput = (ClearEditText) findViewById(R.id.send_task_code_input);
        sendCodeButton = (Button) findViewById(R.id.send_task_code_btn);
        smsRowView = findViewById(R.id.purchase_send_sms_row);
        smsHintView = findViewById(R.id.purchase_sms_hint);

        // 设置监听
        endDateText.setOnClickListener(this);
        // The end date can be tapped only after the long-term option is chosen or a stored date is
        // loaded.
        endDateText.setClickable(false);
        findViewById(R.id.activity_bottom_button).setOnClickListener(this);
        cityText.setOnClickListener(this);
        new TextWatchBinder(sendCodeButton).bind(contactPhoneInput);
        // 60 seconds in 1-second ticks.
        countDownTimer = new SmsCountDownTimer(sendCodeButton, 60 * 1000L, 1000L);
        sendCodeButton.setOnClickListener(this);
        productDetailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    // A non-empty description shows its length in blue out of 200; for example, 15
                    // characters show "15/200".
                    wordCountText.setText(Html.fromHtml("<font color='#0284FF'>" + editable.length() + "</font>/200"));
                } else {
                    wordCountText.setText("0/200");
                }
            }
        });
        termTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The short term fixes the end date to "永久" and locks it. The other choice clears
                // it and unlocks the picker, and submitPurchase rejects the form until a date is
                // picked.
                if (i == R.id.purchase_term_type_short) {
                    endDateText.setText("永久");
                    endDateText.setClickable(false);
                } else {
                    endDateText.setText("");
                    endDateText.setClickable(true);
                }
            }
        });
        contactPhoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                // Each edit that leaves a valid phone number sends a new flag request.
                if (!TextUtils.isEmpty(phone) && StringUtils.isPhoneNumber(phone)) {
                    requestSmsFlag();
                }
            }
        });
        // Shows "图片(0/4)" before any image exists.
        imageCountText.setText(Html.fromHtml("图片(" + selectedMedia.size() + "/4)"));

    }

    public final void requestSmsFlag() {
        if (!StringUtils.isPhoneNumber(contactPhoneInput.getText().toString())) {
            showToast("手机号码格式不正确");
            return;
        }
        ApiRequest request=new ApiRequest("/jrzb-supply-demand/api/purchase/sendSmsFlag",new String[][]{{"phone", contactPhoneInput.getText().toString()},{"smsType", "14"}});
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new NetCallback<SmsCheckRoot>() {
            @Override
            public void onSuccess(SmsCheckRoot result, int where) {
                // 0 hides the SMS code row and its hint, and any other value shows both.
                if (result.getJsonContent().getIsSmsCheck() == 0) {
                    smsRowView.setVisibility(View.GONE);
                    smsHintView.setVisibility(View.GONE);
                } else {
                    smsRowView.setVisibility(View.VISIBLE);
                    smsHintView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String error) {
                showToast(error);
            }
        });
    }

    /**
     * 发布/修改 采购需求
     */
    public final void submitPurchase() {
        // The checks run in this order and stop at the first failure with its toast. The SMS code
        // is not checked here and is sent as typed, even when empty.
        if (StringUtils.isEmpty(productNameInput.getText().toString())) {
            showToast("请填写采购产品名称");
            return;
        }
        if (StringUtils.isEmpty(purchaseNumInput.getText().toString())) {
            showToast("请填写采购数量及单位");
            return;
        }
        if (StringUtils.isEmpty(endDateText.getText().toString())) {
            showToast("请选择时长");
            return;
        }
        if (StringUtils.isEmpty(contactPersonInput.getText().toString())) {
            showToast("请填写联系人姓名");
            return;
        }
        if (StringUtils.isEmpty(contactPhoneInput.getText().toString())) {
            showToast("请填写联系人联系方式");
            return;
        }
        if (!StringUtils.isPhoneNumber(contactPhoneInput.getText().toString())) {
            showToast("手机号码格式不正确");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Only an edit sends purchaseId; without it the server gets a new purchase.
        if (0 != purchaseId) {
            params.put("purchaseId", "" + purchaseId);
        }
        StringBuilder imgIdString = new StringBuilder();
        // Image ids are joined with commas, so ids 12 and 15 give "12,15", and the key is left out
        // when no image is selected.
        for (LocalMedia media : selectedMedia) {
            if (imgIdString.length() > 0) {
                imgIdString.append(",");
            }
            imgIdString.append(media.getId());
        }

        if (!TextUtils.isEmpty(imgIdString.toString())) {
            params.put("imgIdList", imgIdString.toString());
        }
        params.put("productName", productNameInput.getText().toString());
        params.put("purchaseNum", purchaseNumInput.getText().toString());
        // The short-term button sends "1", and every other state, including none checked, sends
        // "2".
        params.put("purchaseTermType", termTypeGroup.getCheckedRadioButtonId() == R.id.purchase_term_type_short ? "1" : "2");
        params.put("contactsTell", contactPhoneInput.getText().toString());
        params.put("contactsPerson", contactPersonInput.getText().toString());
        params.put("smsCode", smsCodeInput.getText().toString());
        params.put("cityId", "" + cityId);

        ApiRequest request=new ApiRequest("/jrzb-supply-demand/api/purchase/savePurchaseInfo",StringUtils.toParamArray(params));
        // PublishCallback shows the loading dialog and handles the result, including leaving this
        // screen on success.
        OkHttpUtils.postString().url(request.url).tag(this).content(request.body).build().execute(new PublishCallback(this));
    }
}
