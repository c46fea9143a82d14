/*
 * Opens BiddingAtlasActivity for a relation-graph reply. On success the screen gets the graph URL;
 * when the permission code 100 comes back it opens without a URL and with memberType -1. atlasType
 * 1 picks the 招标 title and any other value the 投标 title. Network errors and failures only show a
 * toast.
 */
package app.company.list;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.net.callback2.NetCallback;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.URLBean;
import cn.jalmerel.bidding.home.sort.BiddingAtlasActivity;
import okhttp3.Request;
import okhttp3.Call;


public class AtlasCallback extends NetCallback<URLBean> {
    public final int atlasType;
    public final FragmentActivity activity;

    public AtlasCallback(FragmentActivity activity, int atlasType) {
        this.activity = activity;
        this.atlasType = atlasType;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Falls back to the exception's toString when it has no message.
        ToastUtils.showToast(GyApplication.instance, e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showToast(GyApplication.instance, message);
    }

    @Override
    public void onFail(String message, int id) {
        super.onFail(message, id);
        // The permission path passes only the title and memberType -1, with no URL extra. It uses
        // startActivity, so no result comes back to the caller.
        if (100 == id) {//没有权限
            activity.startActivity(new Intent(activity, BiddingAtlasActivity.class)
                    .putExtra(BiddingAtlasActivity.class.getSimpleName(), 1 == atlasType ? "招标图谱" : "投标图谱")
                    .putExtra("memberType", -1));
        }
    }

    @Override
    public void onSuccess(URLBean response, int id) {
        // A missing content object or empty URL ends silently, with no toast.
        if (response.getJsonContent() == null || TextUtils.isEmpty(response.getJsonContent().getUrl())) {
            return;
        }
        activity.startActivity(new Intent(activity, BiddingAtlasActivity.class)
                .putExtra(BiddingAtlasActivity.class.getSimpleName(), 1 == atlasType ? "招标图谱" : "投标图谱")
                .putExtra(BiddingAtlasActivity.class.getCanonicalName(), response.getJsonContent().getUrl()));
    }
}
