/*
 * Screen for paying by bank transfer and uploading a payment voucher image. onCreate builds the
 * views, reads three int extras and posts them to the transfer-info endpoint. PayInfoCallback then
 * hands the result to bindPayInfo, which fills payInfo and the text views. The upload button leads
 * through checkImagePermission or requestStoragePermission to selectImages. The picked image
 * returns through onPictureResult and handleSelectedMedia to uploadCredentials, a multipart post
 * that sends the same three values. The picture launcher is registered in initData during
 * onCreate, because selectImages starts the picker through it.
 */
package cn.jalmerel.bidding.user.paycenter;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import app.bidding.api.ApiRequest;
import app.bidding.api.ApiUrls;
import app.net.callback2.NetCallback;
import app.pay.ui.TransferPayCancelClick;
import app.pay.ui.TransferPayDialogClick;
import app.filter.ContactActions;
import app.filter.ContactUtil;
import app.util.DialogFactory;
import app.util.FileOpenUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.common.CommonRoot;
import cn.jalmerel.bidding.bean.pay.TransferPayRoot;
import cn.jalmerel.bidding.bean.user.ContactPageContent;
import cn.jalmerel.bidding.home.PhotoBrowseActivity;
import cn.jalmerel.bidding.views.GlideEngine;

import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener;
import com.luck.picture.lib.interfaces.OnQueryFilterListener;
import com.tbruyelle.rxpermissions3.RxPermissions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.Call;
import okhttp3.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A single onClick serves every clickable view except the title-bar back button and dispatches on
 * the view id.
 */
public class TransferPayActivity extends BaseActivity implements View.OnClickListener {
    /** Permission result on API 33+ (READ_MEDIA_IMAGES). */
    public abstract static class CancelCallback implements Observer<Boolean> {
    }

    /** Permission result below API 33 (both storage permissions). */
    public abstract static class ConfirmCallback implements Observer<Boolean> {
    }

    public TextView shopNameView, priceNameView, accountNameView, accountBankView, payAccountView, payRemarkView;
    public TextView taxNumberView, wechatServiceView, servicePhoneView;
    public ImageView photoImage, deleteButton;
    /**
     * Set only by bindPayInfo from the server response; when it is non-empty, tapping the voucher
     * image opens it in PhotoBrowseActivity.
     */
    public String credentialsFileUrl;
    /**
     * These three values come from the intent extras, default to 0, and are sent with both the
     * info request and the upload.
     */
    public int pricingPackageType;
    public int rechargeMonth;
    public int vipType;
    /**
     * Stays null until bindPayInfo receives a non-null result; copyPaymentInfo checks it before
     * reading any field.
     */
    public TransferPayRoot.JsonContentDTO payInfo;
    /**
     * The first contact of type 1 and the first of type 4 from ContactUtil; either stays null if
     * no such contact exists.
     */
    public ContactPageContent servicePhoneContact, wechatServiceContact;
    /**
     * Passed to the picker as its preselected items.
     */
    public final ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Created the first time selectImages runs and reused after that.
     */
    public GlideEngine imageEngine;
    public ActivityResultLauncher<Intent> pictureSelectorLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById returns views from this
        // layout.
        setContentView(R.layout.activity_pay_info);

        initTitleBar();
        // initViews must come before initData: initData writes to servicePhoneView, and the info
        // request it starts later binds into the other views.
        initViews();
        initData();
    }

    public final void initTitleBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("对公转账");
        findViewById(R.id.iv_bg_img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void initViews() {
        shopNameView = (TextView) findViewById(R.id.tv_shop_name);
        priceNameView = (TextView) findViewById(R.id.tv_price_name);
        accountNameView = (TextView) findViewById(R.id.tv_account_name);
        accountBankView = (TextView) findViewById(R.id.tv_account_bank);
        payAccountView = (TextView) findViewById(R.id.tv_pay_account);
        payRemarkView = (TextView) findViewById(R.id.tv_pay_remark);
        taxNumberView = (TextView) findViewById(R.id.tv_tax_number);
        photoImage = findViewById(R.id.iv_payment_credentials);
        deleteButton = findViewById(R.id.imageview_delete_mall);
        photoImage.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        servicePhoneView = findViewById(R.id.tv_service_phone);
        wechatServiceView = findViewById(R.id.tv_wechat_service);
        findViewById(R.id.btn_upload).setOnClickListener(this);
        findViewById(R.id.btn_copy).setOnClickListener(this);
        findViewById(R.id.tv_service_phone).setOnClickListener(this);
        findViewById(R.id.tv_wechat_service).setOnClickListener(this);
        findViewById(R.id.iv_bg_img_single).setOnClickListener(this);
    }

    public final void initData() {
        // The extra keys are this class's simple name and canonical name, so the caller must use
        // the same keys; a missing extra gives 0.
        pricingPackageType = getIntent().getIntExtra(TransferPayActivity.class.getSimpleName(), 0);
        rechargeMonth = getIntent().getIntExtra(TransferPayActivity.class.getCanonicalName(), 0);
        vipType = getIntent().getIntExtra("vipType", 0);
        // Asynchronous; the views are filled later by PayInfoCallback.
        requestTransferPay();
        // Registration happens here, inside onCreate, because an ActivityResultLauncher has to be
        // registered before the activity reaches STARTED.
        pictureSelectorLauncher = registerPictureSelectorResult();
        List<ContactPageContent> contactList = ContactUtil.getContactList();
        // With no contact list, both contacts stay null and the two labels keep their layout text.
        if(contactList == null){
            return;
        }
        // The null checks keep the first match of each type, e.g. types [4, 1, 1] give the WeChat
        // contact from index 0 and the phone contact from index 1, and index 2 is skipped.
        for (int i = 0; i < contactList.size(); i++) {
            if (1 == contactList.get(i).getType() && servicePhoneContact == null) {
                servicePhoneContact = contactList.get(i);
            } else if (4 == contactList.get(i).getType() && wechatServiceContact == null) {
                wechatServiceContact = contactList.get(i);
            }
        }

        if(servicePhoneContact != null) {
            servicePhoneView.setText("客服电话：" + servicePhoneContact.getName());
        }
        if(wechatServiceContact != null) {
            wechatServiceView.setText("微信客服：" + wechatServiceContact.getName());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_copy) {
            copyPaymentInfo();
        } else if (id == R.id.btn_upload) {
            checkImagePermission();
        } else if (id == R.id.tv_service_phone) {
            ContactActions.openContact(this, servicePhoneContact);
        } else if (id == R.id.tv_wechat_service) {
            ContactActions.openContact(this,wechatServiceContact);
        } else if (id == R.id.iv_bg_img_single) {
            // The bank example is passed as a drawable resource id under the simple-name key,
            // while the voucher below is passed as a URL string under the canonical-name key.
            startActivity(new Intent(this, PhotoBrowseActivity.class).putExtra(PhotoBrowseActivity.class.getSimpleName(),R.drawable.gyli_pay_bank));
        } else if (id == R.id.iv_payment_credentials) {
            // Only bindPayInfo sets this URL, so an image uploaded on this screen does not change
            // what opens here.
            if(!TextUtils.isEmpty(credentialsFileUrl)) {
                startActivity(new Intent(this, PhotoBrowseActivity.class).putExtra(PhotoBrowseActivity.class.getCanonicalName(), credentialsFileUrl));
            }else {
                ToastUtils.showToast(GyApplication.instance,"请选择图片！");
            }
        } else if(id == R.id.imageview_delete_mall){
            // Only hides the two views; credentialsFileUrl and anything stored on the server stay
            // unchanged.
            deleteButton.setVisibility(View.GONE);
            photoImage.setVisibility(View.GONE);
        }
    }

    /**
     * Each call posts the three ints as strings, e.g. rechargeMonth 12 becomes "12", in the body
     * built by ApiRequest. Each call also gets a new PayInfoCallback bound to this activity.
     */
    public final void requestTransferPay() {
        Map<String, String> params = new HashMap<>();
        params.put("rechargeMonth", rechargeMonth + "");
        params.put("pricingPackageType", pricingPackageType + "");
        params.put("vipType", vipType + "");
        ApiRequest apiRequest = new ApiRequest(true, ApiUrls.PayUrls.transferPayInfo, StringUtils.toParamArray(params));
        String url = apiRequest.url;
        OkHttpUtils.postString().url(url).content(apiRequest.body).build().execute(new PayInfoCallback(this));
    }

    public final void copyPaymentInfo() {
        // Without loaded info, the tap shows a toast and starts a new request, so a later tap can
        // copy once the response has been bound.
        if (payInfo == null) {
            ToastUtils.showToast(GyApplication.instance, "无法复制，请稍后再试!");
            requestTransferPay();
            return;
        }
        // Builds five "label value" lines joined by newlines; a getter that returns null appears
        // as the text "null" through string concatenation.
        String data = "开户名称 " + payInfo.getAccountName()
                + "\n开户银行 " + payInfo.getAccountBank()
                + "\n汇款账号 " + payInfo.getPayAccount()
                + "\n汇款备注 " + payInfo.getPayRemark()
                + "\n纳税识别号 " + payInfo.getTaxNumber();
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", data));
        ToastUtils.showLongToast(GyApplication.instance, "已复制到剪贴板！");
    }

    public final void bindPayInfo(TransferPayRoot.JsonContentDTO payInfo) {
        // A null result is ignored, so the earlier payInfo and view contents stay in place.
        if(payInfo == null){
            return;
        }
        this.payInfo = payInfo;
        shopNameView.setText(payInfo.getShopName());
        priceNameView.setText(payInfo.getPriceName());
        accountNameView.setText(payInfo.getAccountName());
        accountBankView.setText(payInfo.getAccountBank());
        payAccountView.setText(payInfo.getPayAccount());
        payRemarkView.setText(payInfo.getPayRemark());
        taxNumberView.setText(payInfo.getTaxNumber());
        credentialsFileUrl = payInfo.getCredentialsFileUrl();
        // A non-empty voucher URL shows the image and its delete button; an empty or null one
        // hides both.
        if(!TextUtils.isEmpty(credentialsFileUrl)) {
            // Glide is loaded only on the main thread, but both views are made visible either way.
            if (Util.isOnMainThread()) {
                Glide.with(this).load(credentialsFileUrl).apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)).into(photoImage);
                photoImage.setVisibility(View.VISIBLE);
            }
            photoImage.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
        }else{
            photoImage.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * On API 34 and above, confirming the rationale dialog goes straight to selectImages without a
     * runtime request. On API 33 and below, a missing READ_EXTERNAL_STORAGE grant shows the dialog
     * first, then requestStoragePermission; e.g. on API 30 with the grant already held, the picker
     * opens at once.
     */
    public final void checkImagePermission() {
        // Android 14 及以上
        if (Build.VERSION.SDK_INT > 33) {
            DialogFactory.getInstance().showTitledConfirmCancel("开启访问照片服务","为了您可以添加图片，访问本机照片信息，需开启访问照片权限", TransferPayActivity.this,
                    this::onRationaleConfirmed);
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                DialogFactory.getInstance().showTitledConfirmCancel("开启访问照片服务","为了您可以添加图片，访问本机照片信息，需开启访问照片权限", TransferPayActivity.this,
                        this::onLegacyRationaleConfirmed);
            } else {
                selectImages();
            }
        }
    }

    /**
     * Confirm handler for the API 34+ rationale dialog.
     */
    private void onRationaleConfirmed(View view) {
        selectImages();
    }

    /**
     * Confirm handler for the rationale dialog on API 33 and below; it moves on to the runtime
     * permission request.
     */
    private void onLegacyRationaleConfirmed(View view) {
        requestStoragePermission();
    }

    public final void handleSelectedMedia(LocalMedia media) {
        // The media path is parsed as a Uri and resolved to a File. A null or missing file, or
        // any exception, hides the preview set by onPictureResult and shows a message.
        try {
            Uri file = Uri.parse(media.getPath());
            if (file != null) {
                File files = FileOpenUtil.getFileFromUri(file, this);
                if (files != null && files.exists()) {
                    // A readable file goes to uploadCredentials, and the early return skips the
                    // failure path below.
                    uploadCredentials(files);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        photoImage.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        ToastUtils.showToast(GyApplication.instance, "图片读取失败，请重新选择！");
    }

    public final ActivityResultLauncher<Intent> registerPictureSelectorResult() {
        // Uses the generic StartActivityForResult contract; the picker's own result is decoded in
        // onPictureResult.
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            onPictureResult(result);
        });
    }

    /**
     * Only RESULT_OK is processed, and other codes apart from RESULT_CANCELED are ignored. With
     * single selection, only index 0 is used. The preview is shown before the upload, so a file
     * rejected later by uploadCredentials hides it again.
     */
    private void onPictureResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        if (resultCode == RESULT_OK) {
            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
            if(selectList != null){
                if (selectList.size() > 0) {
                    if(Util.isOnMainThread()) {
                        Glide.with(this).load(selectList.get(0).getPath()).apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)).into(photoImage);
                        photoImage.setVisibility(View.VISIBLE);
                    }
                    LocalMedia media = selectList.get(0);
                    // Reads and uploads the same item that was just previewed.
                    handleSelectedMedia(media);
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            Log.i(TransferPayActivity.class.getSimpleName(), "onActivityResult PictureSelector Cancel");
        }
    }

    public final void requestStoragePermission() {
        // The request on API 33+ asks for READ_MEDIA_IMAGES. Older versions ask for both storage
        // permissions, and a single false result means at least one was denied. A denial shows a
        // dialog whose click handler gets this observer.
        RxPermissions rxPermission = new RxPermissions(TransferPayActivity.this);
        if (Build.VERSION.SDK_INT >= 33) {
            // A request for one permission emits one Boolean, which is its grant state.
            rxPermission.request(Manifest.permission.READ_MEDIA_IMAGES).subscribe(new CancelCallback() {

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        selectImages();
                    } else {
                        DialogFactory.getInstance().showDialogWithCancel("功能无法使用，请打开存储权限。可在设置/应用权限管理下开启", "知道了", TransferPayActivity.this, new TransferPayCancelClick(this));
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {

                }
            });
        } else {
            // For two permissions, RxPermissions emits one combined Boolean.
            rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new ConfirmCallback() {

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        selectImages();
                    } else {
                        DialogFactory.getInstance().showDialogWithCancel("功能无法使用，请打开存储权限。可在设置/应用权限管理下开启", "知道了", TransferPayActivity.this, new TransferPayDialogClick(this));
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    /**
     * Opens the gallery for a single image, with no camera tile and no GIFs. The result comes back
     * through pictureSelectorLauncher, so initData must have registered it before this runs.
     */
    public void selectImages() {
        if (imageEngine == null) {
            imageEngine = GlideEngine.createGlideEngine();
        }
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)//媒体列表是否展示拍照
                .setImageEngine(imageEngine)
                .isAutoVideoPlay(false)
                .isLoopAutoVideoPlay(false)
                .isUseSystemVideoPlayer(false)
                .isPageSyncAlbumCount(true)
                .setQueryFilterListener(new OnQueryFilterListener() {
                    @Override
                    public boolean onFilter(LocalMedia media) {
                        return false;
                    }
                })
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    @Override
                    public void onSelectItemAnim(View itemView, boolean isSelected) {
                        // Selecting an item scales it from 1.0 to 1.12 on both axes over 350 ms;
                        // deselecting scales it back from 1.12 to 1.0.
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(
                                ObjectAnimator.ofFloat(itemView, "scaleX", isSelected ? 1.0f : 1.12f, isSelected ? 1.12f : 1.0f),
                                ObjectAnimator.ofFloat(itemView, "scaleY", isSelected ? 1.0f : 1.12f, isSelected ? 1.12f : 1.0f)
                        );
                        animatorSet.setDuration(350L);
                        animatorSet.start();
                    }
                })
                .isMaxSelectEnabledMask(true)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(1)
                .setMaxVideoSelectNum(1)
                .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)
                .isGif(false)
                .setSelectedData(selectedMedia)
                .forResult(pictureSelectorLauncher);
    }

    /**
     * Files over 1048576 bytes (1024 × 1024) are rejected before any request: exactly 1,048,576
     * bytes passes, and 1,048,577 hides the preview and shows the size dialog. An accepted file is
     * posted as multipart form data, together with the params from ApiRequest and the three int
     * values.
     */
    public final void uploadCredentials(File credentialsFile) {
        try {
            if (credentialsFile.length() > 1048576) {//大于1048576字节---1M
                photoImage.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                DialogFactory.getInstance().showMessageDialog("图片过大，请上传图片不超过1M！", TransferPayActivity.this);
                return;
            }
            // The empty String[0][] means no extra params go into the ApiRequest.
            ApiRequest apiRequest = new ApiRequest(ApiUrls.PayUrls.transferUploadCredentials, new String[0][]);
            String url = apiRequest.url;
            PostFormBuilder client = OkHttpUtils.post().url(url).tag(TransferPayActivity.this);
            // The multipart field name is "credentialsFile", and the upload name is taken from the
            // file's path.
            client.addFile("credentialsFile", FileOpenUtil.getFileName(credentialsFile.getPath()), credentialsFile);
            Map<String, String> params = apiRequest.buildParams();
            params.put("pricingPackageType", pricingPackageType + "");
            params.put("rechargeMonth", rechargeMonth + "");
            params.put("vipType", vipType + "");
            client.params(params).build().execute(new NetCallback<CommonRoot>() {
                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    dimissLoadingDialog();
                }

                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    showLoadingDialog("上传中...");
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    photoImage.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    String errorMessage = e.getMessage();
                    // A message such as "code:413" splits into pieces whose second one is "413",
                    // which gives the size dialog. A message with a colon and any other second
                    // piece shows no dialog. A message without a colon, or an empty one, is shown
                    // as it is.
                    if (!TextUtils.isEmpty(errorMessage) && errorMessage.contains(":")) {
                        String[] info = errorMessage.split(":");
                        if (info.length >= 2 && info[1].equals("413")) {
                            DialogFactory.getInstance().showMessageDialog("图片过大，请上传图片不超过1M！", TransferPayActivity.this);
                        }
                    } else {
                        DialogFactory.getInstance().showMessageDialog(errorMessage, TransferPayActivity.this);
                    }
                }

                @Override
                public void onFail(String errorMessage) {
                    photoImage.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    DialogFactory.getInstance().showMessageDialog(errorMessage, TransferPayActivity.this);
                }

                @Override
                public void onSuccess(CommonRoot response, int id) {
                    // The server's msgBox text is shown as a toast. The preview was already made
                    // visible in onPictureResult on the main thread, so only the delete button is
                    // shown here.
                    ToastUtils.showToast(GyApplication.instance, response.getMsgBox());
                    deleteButton.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

}
