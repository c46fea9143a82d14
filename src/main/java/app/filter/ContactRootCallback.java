/*
 * Saves each successful contact response as JSON under the preference key "ContactRootData".
 * Serialization or storage errors are printed and dropped.
 */
package app.filter;

import app.net.callback2.NetCallback;

import app.util.SpUtils;

import cn.jalmerel.bidding.bean.user.ContactRoot;

import com.google.gson.Gson;

import okhttp3.Request;

/**
 * Network callback that receives the contact information and caches the
 * serialized response in preferences.
 */
public class ContactRootCallback extends NetCallback<ContactRoot> {

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
    }

    @Override
    public void onSuccess(ContactRoot result, int id) {
        try {
            String dataResult = new Gson().toJson(result);
            SpUtils.getDefault().putString("ContactRootData", dataResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures write nothing, so any earlier cached copy stays as it was. onBefore and onAfter
     * only delegate to NetCallback.
     */
    @Override
    public void onFail(String message) {
    }
}
