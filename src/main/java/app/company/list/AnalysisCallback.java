/*
 * Turns an analysis detail reply into a launch of AnalysisActivity with request code 12. On
 * success the launch carries the report URL; when the permission code 100 comes back it opens a
 * demo view instead. Plain failures and network errors become toasts on the activity.
 */
package app.company.list;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.net.callback2.NetCallback;
import app.util.ToastUtils;

import cn.jalmerel.bidding.bean.home.AnalysisRoot;
import cn.jalmerel.bidding.home.sort.AnalysisActivity;
import okhttp3.Request;
import okhttp3.Call;


public class AnalysisCallback extends NetCallback<AnalysisRoot> {
    public final Activity activity;
    /**
     * Holds the product type passed to the constructor, not an id. It is sent as the
     * AnalysisActivity extra keyed by that class's canonical name.
     */
    public final int targetId;
    public final int companyType;

    public AnalysisCallback(Activity activity, int productType, int companyType) {
        this.activity = activity;
        this.targetId = productType;
        this.companyType = companyType;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
    }

    /**
     * Network errors are shown like a failure reply.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
        onFail(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showToast(activity,message);
    }

    @Override
    public void onFail(String message, int id) {
        // The parent handling runs first. With id 100 the screen opens with isDemo true and no
        // SHOW_URL, under the same request code 12 as the success path, so only the extras tell
        // the two results apart.
        super.onFail(message, id);
        if (id == 100) {//没有权限
            activity.startActivityForResult(new Intent(activity, AnalysisActivity.class).putExtra(AnalysisActivity.class.getCanonicalName(), targetId).putExtra("companyType", companyType).putExtra("isDemo", true), 12);
        }
    }

    @Override
    public void onSuccess(AnalysisRoot response, int id) {
        String showUrl = response.getJsonContent().getShowUrl();
        // An empty or null URL ends here with no toast and no screen.
        if (TextUtils.isEmpty(showUrl)) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, AnalysisActivity.class).putExtra(AnalysisActivity.class.getCanonicalName(), targetId).putExtra("SHOW_URL", showUrl).putExtra("companyType", companyType), 12);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
    }

}
