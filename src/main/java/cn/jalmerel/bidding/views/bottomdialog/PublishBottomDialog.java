/*
 * A bottom dialog of publish entries that sends each tapped entry to a screen. onClick closes the
 * dialog on the small close icon and opens PurchasePublishActivity directly for either scm entry.
 * For either person entry it first posts a supplier-info request, and the callback then opens
 * ProductAddActivity when the response carries an enterprise name and SupplyPublishActivity
 * otherwise. The host activity is captured in onCreate for that callback, and in that path the
 * dialog stays open until the response arrives.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.bidding.api.ApiRequest;
import app.net.callback2.BaseJsonCallback;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.SupplierInfoRoot;
import cn.jalmerel.bidding.home.purchase.ProductAddActivity;
import cn.jalmerel.bidding.home.purchase.PurchasePublishActivity;
import cn.jalmerel.bidding.home.purchase.SupplyPublishActivity;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

/**
 * @description : 发布的 BottomDialog
 */
public class PublishBottomDialog extends BaseBottomDialog implements View.OnClickListener {
    /**
     * Host activity taken in onCreate. The network callback uses it instead of getContext(), which
     * returns null once the fragment is detached, and null-checks it before starting an activity.
     */
    private FragmentActivity context;

    @Override
    public void bindView(View view) {
        // Every listed view routes to the single onClick below, which tells them apart by id.
        view.findViewById(R.id.tv_person_procure).setOnClickListener(this);
        view.findViewById(R.id.tv_scm_procure).setOnClickListener(this);
        view.findViewById(R.id.tv_second_person_procure).setOnClickListener(this);
        view.findViewById(R.id.tv_second_scm_procure).setOnClickListener(this);
        view.findViewById(R.id.iv_small_close).setOnClickListener(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_publish;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.iv_small_close == id) {
            dismiss();
        } else if (R.id.tv_scm_procure == id || R.id.tv_second_scm_procure == id) {
            getContext().startActivity(new Intent(getContext(), PurchasePublishActivity.class));
            dismiss();
        } else if (R.id.tv_person_procure == id || R.id.tv_second_person_procure == id) {
            // No dismiss here: the dialog stays up until the response decides which screen to
            // open.
            querySupplierInfo();
        }
    }

    private void querySupplierInfo() {
        // The request carries no parameters (an empty array) and is tagged with this dialog
        // instance.
        ApiRequest apiRequest = new ApiRequest("/jrzb-supply-demand/api/supplier/querySupplierInfo", new String[0][]);
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build()
                .execute(new BaseJsonCallback<SupplierInfoRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onFail(String errMsg) {
                        // A failure only shows a retry toast through the application instance, and
                        // the dialog is left open.
                        ToastUtils.showToast(GyApplication.instance, "请稍后再试！");
                    }

                    @Override
                    public void onSuccess(SupplierInfoRoot responseBody, int id) {
                        //已有企业名称时进入新增商品页面，否则进入供应发布页面
                        if (null == responseBody.getJsonContent() || TextUtils.isEmpty(responseBody.getJsonContent().getEnterpriseName())) {
                            if (context != null) {
                                context.startActivity(new Intent(context, SupplyPublishActivity.class));
                            }
                            // Dismissal happens whether or not context is available. It uses the
                            // state-loss variant because the response can arrive after the host
                            // has saved its state.
                            dismissAllowingStateLoss();
                        } else {
                            if (context != null) {
                                context.startActivity(new Intent(context, ProductAddActivity.class));
                            }
                            dismissAllowingStateLoss();
                        }
                    }
                });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }
}
