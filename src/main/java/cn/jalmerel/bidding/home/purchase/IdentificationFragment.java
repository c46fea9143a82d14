/*
 * Lets a supplier set a business model and a business-licence image inside a
 * SupplyPublishActivity. initData pre-fills both from the host's SupplierInfoBean. Tapping the add
 * button runs checkStoragePermission, which either opens the picker at once or first shows a
 * rationale dialog and an RxPermissions request. The pick returns through onActivityResult to
 * uploadLicense, whose success stores the new URL in businessLicenseUrl and shows it in
 * licenseView. Tapping the model text opens a bottom list built from FilterOptions and writes the
 * chosen name back into managementModelView, and both values can be read through the getters.
 */
package cn.jalmerel.bidding.home.purchase;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.filter.FilterOptions;
import app.net.callback2.NetCallback;
import app.util.DialogFactory;
import app.util.ToastUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseLazyFragment;
import cn.jalmerel.bidding.bean.home.ImageUpload;
import cn.jalmerel.bidding.bean.home.SupplierInfoBean;
import cn.jalmerel.bidding.views.bottomdialog.BottomListNewDialog;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions3.RxPermissions;
import expandtab.adapter.ExpandItem;

import java.util.List;

public class IdentificationFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * Host activity, assigned only in initData; the permission check, the runtime request and the
     * upload all pass it on, so they rely on initData having run first.
     */
    public SupplyPublishActivity activity;
    //营业执照照片信息
    public String businessLicenseUrl;
    //经营模式
    public TextView managementModelView;
    //营业执照图片
    public ImageView licenseView;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated unattached and its widgets are bound before it is returned, so
        // initData can already use managementModelView and licenseView.
        View rootView = inflater.inflate(R.layout.fragment_supply_identification, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void initData() {
        // The host must be a SupplyPublishActivity, as the cast requires; with no host or no
        // SupplierInfoBean, both widgets keep their layout state.
        activity = (SupplyPublishActivity) getActivity();
        if (null != activity && activity.getSupplierInfoBean() != null) {
            SupplierInfoBean bean = activity.getSupplierInfoBean();
            managementModelView.setText(bean.getManagementModel());

            // The URL is stored even when the image is not loaded below, so getBusinessLicenseUrl
            // still returns it.
            businessLicenseUrl = bean.getBusinessLicenseUrl();
            // The image is loaded and made visible only when Util.isOnMainThread() is true and the URL is
            // non-empty. Otherwise licenseView keeps its layout visibility.
            if (Util.isOnMainThread() && !TextUtils.isEmpty(businessLicenseUrl)) {
                Glide.with(getActivity())
                        .load(businessLicenseUrl)
                        .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(licenseView)
                ;
                licenseView.setVisibility(View.VISIBLE);
            }
        }
    }

    public TextView getManagementModelView() {
        return managementModelView;
    }

    public String getBusinessLicenseUrl() {
        return businessLicenseUrl;
    }

    public final void bindViews(View rootView) {
        managementModelView = (TextView) rootView.findViewById(R.id.tv_supply_identification_management_model);
        licenseView = (ImageView) rootView.findViewById(R.id.iv_supply_management_license);

        // Only the add button and the model text react to clicks; onClick tells them apart by view
        // id.
        rootView.findViewById(R.id.btn_supply_add_license).setOnClickListener(this);
        managementModelView.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for PictureConfig.CHOOSE_REQUEST is handled. A cancelled pick
        // or an empty list uploads nothing, and only the first item is sent even if more came
        // back.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == android.app.Activity.RESULT_OK) {
            List<LocalMedia> picked = PictureSelector.obtainSelectorList(data);
            if (picked != null && picked.size() > 0) {
                uploadLicense(picked.get(0));
            }
        }
    }

    /**
     * Uploads the picked licence image; the answer's imgUrl becomes businessLicenseUrl, which the
     * activity requires before it submits, and is shown in licenseView.
     */
    public final void uploadLicense(LocalMedia media) {
        PublishImages.upload(activity, this, media, new NetCallback<ImageUpload>() {
            @Override
            public void onSuccess(ImageUpload result, int id) {
                // A later upload replaces the URL that initData took from SupplierInfoBean.
                businessLicenseUrl = result.getJsonContent().getImgUrl();
                if (Util.isOnMainThread() && getActivity() != null) {
                    Glide.with(getActivity()).load(businessLicenseUrl).apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)).into(licenseView);
                }
                // Visibility is set even when the load above was skipped because the fragment was
                // detached or off the main thread, so the view may show its earlier content.
                licenseView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String exception) {
                // A failure only shows the error text; businessLicenseUrl keeps its previous
                // value.
                ToastUtils.showToast(getContext(), exception);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (R.id.btn_supply_add_license == clickId) {
            checkStoragePermission();
        }  else if (R.id.tv_supply_identification_management_model == clickId) {
            showManagementModelDialog();
        }
    }

    public final void checkStoragePermission() {
        // Only the write permission is checked here; when it is already granted, the picker opens
        // at once with no dialog.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The dialog's click listener leads to onStoragePermissionRationaleDone, which makes
            // the runtime request.
            DialogFactory.getInstance().showTitledConfirmCancel("开启存储服务", "为了您可以添加图片，访问本机照片信息，需开启存储权限", activity, new  DialogFactory.DialogClickListener() {
                @Override
                public void onClick(View view) {
                    onStoragePermissionRationaleDone();
                }
            });
        } else {
            onStoragePermissionGranted();
        }
    }

    public final void showManagementModelDialog() {
        // No dialog is shown for a null or empty option list.
        List<ExpandItem> list = FilterOptions.getInstance().getSupplierOptions();
        if (list != null && list.size() > 0) {
            final String[] titles = new String[list.size()];
            // Each option's name becomes one row in list order, so a row's position is also its
            // index in the option list.
            for (int i = 0; i<list.size();i++) {
                titles[i] = list.get(i).getName();
            }
            BottomListNewDialog dialog = new BottomListNewDialog();
            dialog.setTitle("选择经营模式");
            dialog.setDataList(titles);
            dialog.setItemClickListener(new BottomListNewDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The bounds check keeps a position from indexing past the titles; only the
                    // name is written to the view, not the option itself.
                    if (titles != null && titles.length > position) {
                        managementModelView.setText(titles[position]);
                    }
                }
            });
            dialog.show(getChildFragmentManager());
        }
    }


    /** After the rationale dialog: asks for storage access and picks the image once it is granted. */
    public final void onStoragePermissionRationaleDone() {
        // RxPermissions emits one result for both permissions, true only when all are granted; on
        // denial nothing happens and no picker opens.
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        onStoragePermissionGranted();
                    }
                });
    }

    /** Opens the picker for one licence image, which comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST. */
    public void onStoragePermissionGranted(){
        // Single-select mode with a maximum of one image.
        PublishImages.pick(PictureSelector.create(this), SelectModeConfig.SINGLE, 1);
    }
}
