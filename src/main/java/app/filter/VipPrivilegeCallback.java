/*
 * Saves each successful VIP privilege response as JSON under the preference key
 * "getVipPrivilegesVOList", printing and dropping any error from Gson or the store.
 */
package app.filter;

import app.net.callback2.NetCallback;

import app.util.SpUtils;

import cn.jalmerel.bidding.bean.pay.VipPrivilegeRoot;

import com.google.gson.Gson;

/**
 * Network callback that receives the VIP privileges and caches the serialized
 * response in preferences.
 */
public class VipPrivilegeCallback extends NetCallback<VipPrivilegeRoot> {
    public final FilterOptions presenter;

    public VipPrivilegeCallback(FilterOptions presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(VipPrivilegeRoot result, int id) {
        try {
            String dataResult = new Gson().toJson(result);
            // Each success overwrites the previous entry. A failure reaches the empty onFail and
            // leaves the stored value unchanged.
            SpUtils.getDefault().putString("getVipPrivilegesVOList", dataResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(String message) {
    }
}
