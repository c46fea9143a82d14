/*
 * Collects a feedback text, a contact number and up to four images, and posts them as one
 * multipart form request. onCreate builds the title bar, then the views, then the image grid.
 * initViews must run before initImageGrid, because the grid's adapter is attached to the recycler
 * that initViews looks up, and initViews also registers the picker launcher. The grid's add button
 * leads through a permission check or a rationale dialog to the picture selector, whose result
 * replaces mediaList and refreshes the adapter. The title bar's submit text validates the inputs
 * and uploads mediaList's files with the text fields; on success the inputs and the grid are
 * cleared.
 */
package cn.jalmerel.bidding.user;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.callback2.BaseStringCallback;
import app.bidding.api.ApiRequest;
import app.user.listener.FeedbackBackClickListener;
import app.user.listener.FeedbackCancelClickListener;
import app.user.listener.FeedbackNoopClickListener;
import app.util.DialogFactory;
import app.util.FileOpenUtil;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.user.paycenter.TransferPayActivity;
import cn.jalmerel.bidding.views.GlideEngine;
import cn.jalmerel.bidding.views.imgpreview.FullyGridLayoutManager;
import cn.jalmerel.bidding.views.imgpreview.GridImageAdapter;

import com.zhy.http.okhttp.OkHttpUtils;
import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener;
import com.luck.picture.lib.interfaces.OnQueryFilterListener;
import com.tbruyelle.rxpermissions3.RxPermissions;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.Call;
import okhttp3.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Screen state is kept in public fields shared by the views, the picture selector and the request
 * and permission callbacks.
 */
public class FeedbackActivity extends BaseActivity {
    /** The submit request; its success dialog leaves the screen through FeedbackBackClickListener. */
    public abstract class BackCallback extends BaseStringCallback {
        /**
         * Holds the enclosing screen, so code that receives only this callback object can still
         * reach the activity.
         */
        public final FeedbackActivity activity = FeedbackActivity.this;
    }

    /** The media permission request (Android 13+); its denial dialog uses FeedbackNoopClickListener. */
    public abstract class NoopCallback implements Observer<Boolean> {
        public final FeedbackActivity activity = FeedbackActivity.this;
    }

    /** The storage permission request; its denial dialog uses FeedbackCancelClickListener. */
    public abstract class CancelCallback implements Observer<Boolean> {
        public final FeedbackActivity activity = FeedbackActivity.this;
    }

    public EditText contentEdit;
    public EditText phoneEdit;
    /**
     * Null until initImageGrid runs; openPictureSelector and onSuccess dereference it.
     */
    public GridImageAdapter imageAdapter;
    public GlideEngine glideEngine;
    /**
     * Assigned in initViews during onCreate, and used by openPictureSelector to deliver the
     * selection to onPictureSelectResult.
     */
    public ActivityResultLauncher<Intent> pickerLauncher;

    @SuppressLint("NotifyDataSetChanged")
    private void onPictureSelectResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        if (resultCode == RESULT_OK) {
            ArrayList<LocalMedia> lm = PictureSelector.obtainSelectorList(result.getData());
            if (lm != null && lm.size() > 0) {
                mediaList = lm;
                imageAdapter.setList(mediaList);
                imageAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == RESULT_CANCELED) {
            Log.i(TransferPayActivity.class.getSimpleName(), "onActivityResult PictureSelector Cancel");
        }
    }

    /**
     * Reached through addPicClickListener when the grid's add cell is tapped.
     */
    private void onAddPicClick() {
        checkStoragePermissionAndOpen();
    }

    /**
     * Confirm handler of the rationale shown on versions above TIRAMISU; it opens the picker
     * without requesting any permission.
     */
    private void onPickerRationaleClick(View v) {
        openPictureSelector();
    }

    /**
     * Confirm handler of the rationale shown when READ_EXTERNAL_STORAGE is not yet granted; it
     * starts the runtime request.
     */
    private void onStorageRationaleClick(View v) {
        requestStoragePermission();
    }

    /**
     * The list that submitFeedback uploads. It starts empty and is reassigned on each non-empty
     * picker result.
     */
    public List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Reused buffer, refilled before each picker launch so the picker opens with the grid's
     * current images already marked as selected.
     */
    public final ArrayList<LocalMedia> selectedData = new ArrayList<>();
    public RecyclerView imageRecycler;
    /**
     * Bound when the activity object is built; initImageGrid hands it to the adapter.
     */
    public GridImageAdapter.onAddPicClickListener addPicClickListener = this::onAddPicClick;

    /**
     * Creates the Glide engine on first use only and reuses it on later opens.
     */
    public final void openPictureSelector() {
        if (glideEngine == null) {
            glideEngine = GlideEngine.createGlideEngine();
        }
        List<LocalMedia> current = imageAdapter.getList();
        // Cleared before refilling, so opening the picker twice does not duplicate the
        // pre-selected entries.
        selectedData.clear();
        if (current != null) {
            selectedData.addAll(current);
        }
        // Opens an image-only gallery with no camera entry and multiple selection capped at four,
        // the same limit as setSelectMax(4) on the grid. The result goes to pickerLauncher.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .setImageEngine(glideEngine)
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
                // multiple selection
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    @Override
                    public void onSelectItemAnim(View v, boolean isSelected) {
                        // Selecting an item grows it from scale 1 to 1.12, and deselecting shrinks
                        // it from 1.12 back to 1, on both axes over 350 ms.
                        AnimatorSet animatorSet = new AnimatorSet();
                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v,
                                "scaleX",
                                isSelected ? 1f : 1.12f,
                                isSelected ? 1.12f : 1f);
                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v,
                                "scaleY",
                                isSelected ? 1f : 1.12f,
                                isSelected ? 1.12f : 1f);
                        animatorSet.setDuration(350);
                        animatorSet.playTogether(scaleX, scaleY);
                        animatorSet.start();
                    }
                })
                .isMaxSelectEnabledMask(true)
                .isDirectReturnSingle(false)
                .setMaxSelectNum(4)
                // default recycler animation
                .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)
                .isGif(false)
                .setSelectedData(selectedData)
                .forResult(pickerLauncher);
    }

    /**
     * Chooses a path by Android version. Above TIRAMISU, a rationale is always shown first.
     * Otherwise the READ_EXTERNAL_STORAGE check decides whether the picker opens at once or the
     * rationale is shown before a request. API 33 itself takes the else branch.
     */
    public final void checkStoragePermissionAndOpen() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            DialogFactory.getInstance().showTitledConfirmCancel("开启访问照片服务","为了您可以添加图片，访问本机照片信息，需开启访问照片权限", this, this::onPickerRationaleClick);
        } else {
            int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (readPermission == PackageManager.PERMISSION_GRANTED) {
                openPictureSelector();
            } else {
                String contentMessage = "为了您可以添加图片，访问本机照片信息，需开启访问照片权限";
                DialogFactory.getInstance().showTitledConfirmCancel("开启访问照片服务", contentMessage, this, this::onStorageRationaleClick);
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. For example, 9 characters of
     * content fails the at-least-10 check before the phone is examined. The phone passes only at
     * exactly 11 characters; its digits are not checked.
     */
    public final void submitFeedback() {
        if (TextUtils.isEmpty(contentEdit.getText())) {
            showToast("请输入您要反馈的问题!");
            return;
        }
        if (contentEdit.getText().length() < 10) {
            showToast("反馈内容至少10个字");
            return;
        }
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            showToast("请输入您的手机号");
            return;
        }
        if (phoneEdit.getText().length() != 11) {
            showToast("手机号格式不正确!");
            return;
        }
        ApiRequest req = new ApiRequest("/jrzb-pub/api/pubInfo/addUserReport");
        // The request is tagged with this activity and built from the URL that ApiRequest derives
        // from the given path.
        PostFormBuilder formBuilder = OkHttpUtils.post()
                .url(req.url)
                .tag(this);
        if (mediaList != null && mediaList.size() > 0) {
            for (LocalMedia media : mediaList) {
                // Each selected path is parsed as a URI and resolved to a File. Items that cannot
                // be resolved or no longer exist are skipped without notice, so fewer images than
                // the grid shows may be sent. Every file goes under the same "files" field.
                Uri uri = Uri.parse(media.getPath());
                if (uri != null) {
                    File file = FileOpenUtil.getFileFromUri(uri, this);
                    if (file != null && file.exists()) {
                        formBuilder.addFile("files", FileOpenUtil.getFileName(file.getPath()), file);
                    }
                }
            }
        }
        // Starts from ApiRequest's own parameters and then adds the content. The contact number is
        // sent under reportTitle.
        Map<String, String> params = req.buildParams();
        params.put("reportContent", contentEdit.getText().toString());
        if (!TextUtils.isEmpty(phoneEdit.getText())) {
            params.put("reportTitle", phoneEdit.getText().toString());
        }
        // Executes asynchronously. onBefore and onAfter bracket the call with the loading dialog,
        // and the result arrives in onSuccess or the error methods below.
        formBuilder
                .params(params)
                .build()
                .execute(new BackCallback() {
            @Override
            public void onError(Call call, Exception exp, int id) {
                // Shows each error itself, so the base class's onFail report is not added to it.
                String msg = exp.getMessage();
                // A message that contains a colon shows the size tip when its second segment is
                // exactly "413". For example, "HTTP:413:x" splits to ["HTTP","413","x"] and shows
                // the size tip. Other messages, including empty ones, are shown as they are.
                if (!TextUtils.isEmpty(msg) && msg.contains(":")) {
                    String[] arr = msg.split(":");
                    if (arr.length >= 2 && arr[1].equals("413")) {
                        DialogFactory.getInstance().showMessageDialog("图片过大，请上传图片不超过1M！", FeedbackActivity.this);
                    } else {
                        DialogFactory.getInstance().showMessageDialog(msg, FeedbackActivity.this);
                    }
                } else {
                    DialogFactory.getInstance().showMessageDialog(msg, FeedbackActivity.this);
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Shown here and dismissed in onAfter, so the dialog covers the whole request.
                FeedbackActivity.this.showLoadingDialog();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                FeedbackActivity.this.dimissLoadingDialog();
            }

            @Override
            public void onFail(String errorMsg) {
                // Wraps the base class's failure text in a submit-failed message.
                DialogFactory.getInstance().showMessageDialog("意见反馈提交失败(" + errorMsg + ")", FeedbackActivity.this);
            }

            @Override
            public void onSuccess(String response, int id) {
                // The alert's listener receives this callback, which carries the activity. The
                // fields and the adapter's list are cleared in place; mediaList itself is not
                // reassigned here.
                DialogFactory.getInstance().showAlertDialog("意见反馈提交成功，感谢您的反馈！", FeedbackActivity.this,
                        new FeedbackBackClickListener(this));
                phoneEdit.setText("");
                contentEdit.setText("");
                List<LocalMedia> selectList = imageAdapter.getList();
                if (selectList != null && selectList.size() > 0) {
                    selectList.clear();
                    imageAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * registerForActivityResult has to be called before the activity reaches STARTED, which holds
     * because initViews calls this from onCreate.
     */
    public final ActivityResultLauncher<Intent> registerPictureLauncher() {
        return registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onPictureSelectResult);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the init methods look up views.
        setContentView(R.layout.activity_feedback);
        initTitleBar();
        initViews();
        initImageGrid();
    }

    @SuppressLint({"NotifyDataSetChanged", "CheckResult"})
    public final void requestStoragePermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            rxPermission.request(Manifest.permission.READ_MEDIA_IMAGES).subscribe(new NoopCallback() {
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Boolean granted) {
                            if (granted) {
                                // A grant opens the picker straight away, without asking the user
                                // again.
                                openPictureSelector();
                            } else {
                                // A denial only explains how to enable the permission in settings;
                                // no retry is made.
                                DialogFactory.getInstance().showDialogWithCancel("您拒绝了读取相片存储权限，图片无法添加。可在设置/应用权限管理下开启", "知道了", FeedbackActivity.this, new FeedbackNoopClickListener(this));
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }
                    });
        } else {
            rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new CancelCallback() {
                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Boolean granted) {
                    if (granted) {
                        openPictureSelector();
                    } else {
                        // Same denial dialog for the older storage permissions, built with the
                        // cancel listener.
                        DialogFactory.getInstance().showDialogWithCancel("您拒绝了读取存储权限，图片无法添加。可在设置/应用权限管理下开启", "知道了", FeedbackActivity.this, new FeedbackCancelClickListener(this));
                    }
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onSubscribe(Disposable disposable) {

                }
            });
        }
    }

    /**
     * Sets the title, makes the back icon finish the screen, and turns the extra title text into
     * the submit button.
     */
    public final void initTitleBar() {
        TextView tv = findViewById(R.id.tv_title_content);
        tv.setText("意见反馈");
        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textView = findViewById(R.id.tv_title_extend);
        textView.setText("提交");
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action log is written on every tap, before validation, so taps rejected by a
                // toast are logged as well.
                GyApplication.instance.writeUserActionLog("26-1-0-0");
                submitFeedback();
            }
        });
    }

    /**
     * Depends on imageRecycler having been set by initViews. The adapter shows delete icons and an
     * add cell, and holds at most four images.
     */
    public final void initImageGrid() {
        imageAdapter = new GridImageAdapter(this, addPicClickListener);
        imageRecycler.setAdapter(imageAdapter);
        //设置是否显示删除按钮
        imageAdapter.setShowDeleteIcon(true);
        imageAdapter.setIsShowAddImgButton(true);
        imageAdapter.setSelectMax(4);
        imageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                int mediaNum = mediaList.size();
            }
        });
    }

    @SuppressLint("RestrictedApi")
    public final void initViews() {
        contentEdit = findViewById(R.id.feed_back_edt);
        phoneEdit = findViewById(R.id.feed_back_phone);
        imageRecycler = findViewById(R.id.feed_back_pic_list);
        // Uses four columns in a vertical grid. Nested scrolling is disabled so the list does not
        // scroll on its own inside the page.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(FeedbackActivity.this,
                4, GridLayoutManager.VERTICAL, false);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        imageRecycler.setNestedScrollingEnabled(false);
        imageRecycler.setLayoutManager(manager);

        TextView contentNeedTxt = findViewById(R.id.feed_back_lbl);
        // Prefixes each label with an asterisk coloured by colorPrimary. The colour is inserted
        // into the HTML as the int that getColor returns.
        contentNeedTxt.setText(Html.fromHtml("<font color='" + getResources().getColor(R.color.colorPrimary) + "'>*</font>请简要说明您要反馈的问题"));
        TextView linkTypeTxt = findViewById(R.id.feed_back_phone_lbl);
        linkTypeTxt.setText(Html.fromHtml("<font color='" + getResources().getColor(R.color.colorPrimary) + "'>*</font>请留下您的联系方式"));
        // Registered here, during onCreate, as the activity result API requires.
        pickerLauncher = registerPictureLauncher();
    }
}
