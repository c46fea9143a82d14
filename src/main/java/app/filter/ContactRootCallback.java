package app.filter;

import app.net.callback2.NetCallback;

import app.util.SpUtils;

import cn.jalmerel.bidding.bean.user.ContactRoot;

import d.h.c.q;

import j.s0;

/**
 * Network callback that receives the contact information and caches the
 * serialized response in preferences.
 */
public class ContactRootCallback extends NetCallback<ContactRoot> {

    /**
     * onBefore and onAfter only delegate to the parent.
     */
    @Override
    public void onBefore(s0 request, int id) {
        super.onBefore(request, id);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
    }

    @Override
    public void onSuccess(ContactRoot result, int id) {
        // Caching errors are printed and ignored. onFail leaves any earlier value under
        // "ContactRootData" untouched.
        try {
            String dataResult = new q().r(result);
            SpUtils.getDefault().putString2("ContactRootData", dataResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(String message) {
    }
}
