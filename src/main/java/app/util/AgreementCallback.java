/*
 * Handles the response of the agreement confirmation request by storing the privacy and
 * registration agreement version codes it returns in the "is_first_install" preferences, where
 * AgreementManager.saveAgreementVersions later compares them.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.common.AgreementRoot;

import app.net.callback2.NetCallback;

public class AgreementCallback extends NetCallback<AgreementRoot> {

    @Override
    public void onSuccess(AgreementRoot response, int id) {
        String new_privacy_version_code = response.getJsonContent().getPrivacyAgreementVersionCode();//新的隐私协议
        String new_version_code = response.getJsonContent().getRegisterAgreementVersionCode();//新的注册协议
        // Each code is written only when it is non-empty, so a missing or blank code in the
        // response leaves the stored one in place.
        if(!TextUtils.isEmpty(new_privacy_version_code)){
            //保存隐私协议
            GyApplication.instance.getSharedPreferences("is_first_install", Context.MODE_PRIVATE).edit().putString("PRIVACY_AGREEMENT_VERSION_CODE",new_privacy_version_code).apply();
        }
        if(!TextUtils.isEmpty(new_version_code)){
            //保存注册协议
            GyApplication.instance.getSharedPreferences("is_first_install", Context.MODE_PRIVATE).edit().putString("REGISTER_AGREEMENT_VERSION_CODE", new_version_code).apply();
        }
    }

    /**
     * Failures are ignored, and the stored codes stay unchanged.
     */
    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
    }
}
