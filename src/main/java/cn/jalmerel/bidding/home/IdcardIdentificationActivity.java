/*
 * Captures both sides of an identity card with the OCR SDK's camera screen and reads each photo by
 * OCR. It fills four editable fields (name, ID number, issuing authority, validity range) that the
 * user can correct before uploading them with both photos as a multipart form post. On create it
 * asks for the phone-state permission and only then requests the OCR access token, and camera
 * launches are refused until that token arrives. Each capture returns through onActivityResult,
 * which starts recognition and shows the photo. The recognition callback decides, through
 * canButtonEnable and the text-change listener, whether the commit button is enabled, and commit
 * validates the ID number and date range before posting.
 */
package cn.jalmerel.bidding.home;

import app.util.FileOpenUtil;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.http.MyStringCallback;
import cn.jalmerel.bidding.utils.DialogUtils;
import cn.jalmerel.bidding.utils.FileUtil;
import cn.jalmerel.bidding.utils.IDCardUtil;
import app.util.LogUtil;
import app.util.StringUtils;
import cn.jalmerel.bidding.utils.WorksSizeCheckUtil;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;

import okhttp3.Request;

public class IdcardIdentificationActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Absolute path the front capture is written to. It is assigned when the camera is launched
     * and read again in onActivityResult, so it must be set before the result arrives.
     */
    private String filePath1;
    /**
     * Same role as filePath1, for the back side of the card.
     */
    private String filePath2;
    private View mTvTipFront;
    private View mTvTipBack;
    private ImageView mIvIdcardFront;
    private ImageView mIvIdcardBack;
    private EditText mEtName;
    private EditText mEtIdNum;
    private EditText mEtPolicyAddress;
    private EditText mEtExpireDate;

    // 是否成功获取access_token
    private boolean hasGotToken = false;
    /**
     * Front and back captures share this one request code, and the side is told apart by the
     * content type the camera screen returns.
     */
    private static final int REQUEST_CODE_CAMERA = 11;
    private View mTvTipBackReselect;
    private View mTvTipFrontReselect;
    private Button btnCommit;
    /**
     * Watches the four edit fields and enables btnCommit only when all of them are filled and the
     * extra condition (canButtonEnable) also holds.
     */
    private WorksSizeCheckUtil.textChangeListener listener;
    /**
     * Set only by the recognition callbacks. It is true when neither error tip is shown and both
     * photos are present, and false after any recognition error.
     */
    private boolean canButtonEnable = false;
    /**
     * Error tip for the front side, shown when front recognition fails or lacks a name or ID
     * number. Its visibility is also read later to decide whether commit is allowed.
     */
    private View recognizeError1;
    /**
     * Error tip for the back side, shown when back recognition fails or lacks the authority or
     * either date.
     */
    private View recognizeError2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_identification);
        // The token request is asynchronous, so the views set up below exist before hasGotToken
        // can become true. Clicks on the card areas check the flag through checkTokenStatus.
        initAccessTokenCheckPermission();
        initActionBar();
        initView();
    }



    private void initAccessTokenCheckPermission() {
        // 请求百度图像识别SDKkey需要的权限
        RxPermissions rxPermissions = new RxPermissions(this);
        // Only onNext acts. A grant triggers the token request, while a refusal shows a toast and
        // leaves hasGotToken false, so every later camera launch is refused.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean){
                    initAccessToken();
                }else {
                    showToast("需要android.permission.READ_PHONE_STATE权限");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initView() {
        findViewById(R.id.front_idcard_layout).setOnClickListener(this);
        findViewById(R.id.background_idcard_layout).setOnClickListener(this);
        findViewById(R.id.tv_tip_front_reselect).setOnClickListener(this);
        findViewById(R.id.tv_tip_back_reselect).setOnClickListener(this);
        recognizeError1 = findViewById(R.id.tv_error_tip1);
        recognizeError2 = findViewById(R.id.tv_error_tip2);
        mIvIdcardFront = (ImageView) findViewById(R.id.front_idcard);
        mIvIdcardBack = (ImageView) findViewById(R.id.side_back);
        mEtName = (EditText) findViewById(R.id.et_realname);
        mEtIdNum = (EditText) findViewById(R.id.et_idnum);
        mEtPolicyAddress = (EditText) findViewById(R.id.et_gongan);
        mEtExpireDate = (EditText) findViewById(R.id.et_card_expire_date);

        btnCommit = (Button) findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(this);

        listener = new WorksSizeCheckUtil.textChangeListener(btnCommit);

        listener.addAllEditText(mEtName, mEtIdNum, mEtPolicyAddress, mEtExpireDate);

        // The extra condition lets the recognition result veto enablement even when all four
        // fields are filled. For example, typing every field by hand without photos keeps the
        // button disabled.
        listener.setExtraCondition(new WorksSizeCheckUtil.textChangeListener.ExtraCondition() {
            @Override
            public boolean isEnable() {
                return canButtonEnable;
            }
        });

        mTvTipFront = findViewById(R.id.tv_tip_front);
        mTvTipBack = findViewById(R.id.tv_tip_back);
        mTvTipFrontReselect = findViewById(R.id.tv_tip_front_reselect);
        mTvTipBackReselect = findViewById(R.id.tv_tip_back_reselect);
    }

    private void initActionBar() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("借款人信息");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
    }

    /**
     * Gate for the camera buttons: it returns the flag and shows a toast while the flag is still
     * false.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            showToast("token还未成功获取");
        }
        return hasGotToken;
    }

    private void initAccessToken() {
        showLoadingDialog();
        // Result callbacks may arrive off the UI thread, which is why the dialog is dismissed
        // through runOnUiThread. hasGotToken is set only on success, so an error leaves the camera
        // locked for the life of this screen.
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dimissLoadingDialog();
                    }
                });
                LogUtil.logError("token------>obtained");
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dimissLoadingDialog();
                    }
                });

                showToast("licence方式获取token失败: " + error.getMessage());
            }
        }, getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放内存资源
        OCR.getInstance().release();
    }

    @Override
    public void onClick(View view) {
        // Front and back each have two triggers, the card area and its reselect link, which share
        // one branch. Each branch stores the output path before launching the camera so that
        // onActivityResult can find the file.
        switch (view.getId()) {
            case R.id.btn_commit:
                commit();
                break;
            case R.id.front_idcard_layout:
            case R.id.tv_tip_front_reselect:
                if (checkTokenStatus()) {
                    Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
                    // getSaveFile is called again in commit to build the upload. A reselect writes
                    // the new photo here, and that file is the one sent.
                    filePath1 = FileUtil.getSaveFile(getApplication()).getAbsolutePath();
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            filePath1);
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                            CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                }
                break;

            case R.id.background_idcard_layout:
            case R.id.tv_tip_back_reselect:
                if (checkTokenStatus()) {
                    Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
                    filePath2 = FileUtil.getSaveFile2(getApplication()).getAbsolutePath();
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            filePath2);
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                            CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through finishPage, so unsaved input triggers the discard
        // confirmation instead of closing at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishPage() {
        // Closes directly only when neither photo is shown and all four fields are empty. Any
        // captured photo or typed text asks for confirmation first.
        if (mIvIdcardFront.getDrawable() == null && mIvIdcardBack.getDrawable() == null
                && TextUtils.isEmpty(mEtName.getText())
                && TextUtils.isEmpty(mEtIdNum.getText())
                && TextUtils.isEmpty(mEtPolicyAddress.getText())
                && TextUtils.isEmpty(mEtExpireDate.getText())) {
            finish();
        } else {
            String tip = getResources().getString(R.string.info_edit_not_compelete_tip);

            DialogUtils.getInstance().showDialog(tip, "放弃返回", IdcardIdentificationActivity.this, new DialogUtils.ClickOkListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void commit() {
        String idcardNum = mEtIdNum.getText().toString();

        // IDCardValidate returns the string YES for a valid number and otherwise a message, which
        // becomes the toast text.
        if (!"YES".equals(IDCardUtil.IDCardValidate(idcardNum))) {
            showToast(IDCardUtil.IDCardValidate(idcardNum));
        } else {
            // The form attaches the files at the two save paths as IDCardPhoto1 and IDCardPhoto2,
            // taking the paths from FileUtil rather than from the image views.
            ApiCommon api = new ApiCommon("LoanApply.aspx?action=saveLoanBorrower", new String[][]{});
            PostFormBuilder formBuilder = OkHttpUtils.post().url(api.url).tag(this);
            String path1 = FileUtil.getSaveFile(getApplication()).getAbsolutePath();
            String path2 = FileUtil.getSaveFile2(getApplication()).getAbsolutePath();
            formBuilder.addFile("IDCardPhoto1", FileOpenUtil.getFileName(path1), new File(path1))
                    .addFile("IDCardPhoto2", FileOpenUtil.getFileName(path2), new File(path2));

            Map<String, String> params = api.createSystemParam();

            params.put("IDCardNum", mEtIdNum.getText().toString());
            params.put("Name", mEtName.getText().toString());

            params.put("IssueUnit", mEtPolicyAddress.getText().toString());

            String validate = mEtExpireDate.getText().toString();
            if (!validate.contains("-")){
                showToast("有效期格式不正确");
            }else {
                // A limit of -1 keeps trailing empty parts, so text that contains a hyphen always
                // yields at least two elements and date[1] exists. For example,
                // 2015.01.01-2035.01.01 splits into 2015.01.01 and 2035.01.01.
                String[] date = validate.split("-", -1);
                if (!isValidDate(date[0]) || !isValidDate(date[1])){
                    showToast("有效期格式不正确");
                }else {
                    if (!validate.contains(".")){
                        showToast("有效期格式不正确");
                    }else {
                        LogUtil.logError("validate---->" + validate.replace(".", "/"));
                        // Dots become slashes, so 2015.01.01-2035.01.01 is sent as
                        // 2015/01/01-2035/01/01. The request is sent only after every format check
                        // above has passed; otherwise a toast shows and nothing is posted.
                        params.put("ValidityTerm", validate.replace(".", "/"));
                        // onBefore and onAfter show and dismiss the upload dialog around the
                        // request.
                        formBuilder.params(params).build().execute(new MyStringCallback() {
                            @Override
                            public void onBefore(Request request, int id) {
                                super.onBefore(request, id);
                                showLoadingDialog("正在上传数据");
                            }

                            @Override
                            public void onAfter(int id) {
                                super.onAfter(id);
                                dimissLoadingDialog();
                            }

                            @Override
                            public void onSuccess(String response, int id) {
                                // The caller receives RESULT_OK only after a successful upload,
                                // and the page closes 700 ms later.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 传递成功
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }, 700);
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                // A failed upload keeps the page open with all input intact, so
                                // the user can retry.
                                showToast(errorMsg);
                            }
                        });
                    }

                }
            }

        }
    }

    /**
     * Returns true only when the text is exactly ten characters once spaces are removed and also
     * parses strictly as yyyy.MM.dd. For example, 2035.01.01 passes, 2035.02.30 fails the strict
     * parse, and 2035.1.1 fails the length check.
     */
    public static boolean isValidDate(String dateStr) {
        boolean result = false;
        if (dateStr.replace(" ", "").length() == 10) {
            result = true;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
            try {
                dateFormat.setLenient(false);    //设置严格检查日期，true会导致20070631这种错误日期也可以转成Date
                dateFormat.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
                result = false;
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled captures and other request codes are ignored, leaving the previous photo and
        // fields untouched.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                if (!TextUtils.isEmpty(contentType)) {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        // Recognition and the image load both read the file at filePath1. The
                        // prompt tip is then swapped for the reselect link and the card layout is
                        // revealed.
                        recIDCard("front", filePath1);
                        setPhoto(filePath1, mIvIdcardFront);

                        mTvTipFront.setVisibility(View.GONE);
                        mTvTipFrontReselect.setVisibility(View.VISIBLE);
                        findViewById(R.id.card_front_layview).setVisibility(View.VISIBLE);
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {

                        // Mirrors the front branch, using filePath2 and the back-side views.
                        recIDCard("back", filePath2);
                        setPhoto(filePath2, mIvIdcardBack);
                        mTvTipBack.setVisibility(View.GONE);
                        mTvTipBackReselect.setVisibility(View.VISIBLE);
                        findViewById(R.id.card_back_layview).setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Loads the capture with memory and disk caching off. Each side reuses a single file path, so
     * a reselect has to be read from the file again rather than served from a cache keyed by that
     * path.
     */
    private void setPhoto(String filePath, final ImageView imageView) {
        Glide.with(this).asBitmap()
                .load(filePath)
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        // The radius passed to setCornerRadius is in pixels, not dp.
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }


    private void recIDCard(final String idCardSide, String filePath) {
        showLoadingDialog("正在识别证件数据");
        IDCardParams param = new IDCardParams();
        // The photo file is sent for recognition, with direction detection on and quality 20 on
        // the 0-100 scale, so the image is heavily compressed.
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量0-100
        param.setImageQuality(20);

        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dimissLoadingDialog();
                    }
                });

                if (result != null) {
                    LogUtil.logError(result.toString());

                    // Each field is overwritten only when OCR returned non-empty text. A side that
                    // lacks a value, such as the back lacking a name, keeps whatever the field
                    // already held.
                    if (result.getName() != null && !StringUtils.isEmpty(result.getName() + "")) {
                        mEtName.setText(result.getName() + "");
                        mEtName.setSelection(mEtName.getText().toString().length());
                    }

                    if (result.getIdNumber() != null && !StringUtils.isEmpty(result.getIdNumber() + "")) {
                        mEtIdNum.setText(result.getIdNumber() + "");
                        mEtIdNum.setSelection(mEtIdNum.getText().toString().length());
                    }

                    if (result.getIssueAuthority() != null && !StringUtils.isEmpty(result.getIssueAuthority() + "")) {
                        mEtPolicyAddress.setText(result.getIssueAuthority() + "");
                        mEtPolicyAddress.setSelection(mEtPolicyAddress.getText().toString().length());
                    }

                    // Both dates must be eight characters (yyyyMMdd) to build the range. Dots are
                    // inserted from the highest index down so that earlier inserts don't shift
                    // later positions. Example: 20150101-20350101 becomes 20150101-203501.01, then
                    // 20150101-2035.01.01, then 201501.01-2035.01.01, and finally
                    // 2015.01.01-2035.01.01, which is the format commit accepts.
                    if (result.getExpiryDate() != null && result.getSignDate() != null
                            && (result.getExpiryDate() + "").length() == 8 && (result.getSignDate() + "").length() == 8) {
                        String valideDate = result.getSignDate() + "-" + result.getExpiryDate();
                        StringBuilder sb = new StringBuilder(valideDate);
                        sb.insert(15, ".");
                        sb.insert(13, ".");
                        sb.insert(6, ".");
                        sb.insert(4, ".");
                        mEtExpireDate.setText(sb.toString());
                        mEtExpireDate.setSelection(mEtExpireDate.getText().toString().length());
                    }

                    // The front counts as failed when the name or ID number is missing.
                    if (idCardSide.equals("front")){
                        if (result.getName() == null || result.getIdNumber() == null || TextUtils.isEmpty(result.getName() + "") || StringUtils.isEmpty(result.getIdNumber() + "")){
                            recognizeError1.setVisibility(View.VISIBLE);
                        }else {
                            recognizeError1.setVisibility(View.GONE);
                        }
                    }
                    // The back counts as failed when the issuing authority, expiry date or sign
                    // date is empty.
                    if (idCardSide.equals("back")){
                        if (StringUtils.isEmpty(result.getIssueAuthority() + "") || StringUtils.isEmpty(result.getExpiryDate() + "") || StringUtils.isEmpty(result.getSignDate() + "")){
                            recognizeError2.setVisibility(View.VISIBLE);
                        }else {
                            recognizeError2.setVisibility(View.GONE);
                        }
                    }

                    // Commit is possible only when neither error tip is visible and both image
                    // views hold a drawable. Even then listener.checkAllEdit must pass, so a field
                    // left empty keeps the button off.
                    if (recognizeError1.getVisibility() == View.GONE && recognizeError2.getVisibility() == View.GONE && mIvIdcardFront.getDrawable() != null && mIvIdcardBack.getDrawable() != null) {
                        canButtonEnable = true;
                        if (listener.checkAllEdit()){
                            btnCommit.setEnabled(true);
                        }else {
                            btnCommit.setEnabled(false);
                        }
                    } else {
                        canButtonEnable = false;
                        btnCommit.setEnabled(false);
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                LogUtil.logError(error.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dimissLoadingDialog();
                    }
                });
                // An error marks only the failing side but always disables commit, until a later
                // successful recognition re-evaluates the state.
                if (idCardSide.equals("front")){
                    recognizeError1.setVisibility(View.VISIBLE);
                }else if (idCardSide.equals("back")){
                    recognizeError2.setVisibility(View.VISIBLE);
                }
                canButtonEnable = false;
                btnCommit.setEnabled(false);
            }
        });
    }
}
