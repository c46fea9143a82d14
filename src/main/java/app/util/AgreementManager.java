/*
 * Keeps the user's agreement consent in the "is_first_install" preferences: an "agree_agreement"
 * flag plus the last seen registration and privacy agreement version codes. confirmAgreement posts
 * a request, and its AgreementCallback stores the server's current codes. saveAgreementVersions
 * compares incoming codes with the stored ones and clears the flag when either differs, so consent
 * must be given again. Both methods read and write the same preference file through
 * GyApplication.instance, which must already be set.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import app.bidding.api.ApiRequest;

import cn.jalmerel.bidding.GyApplication;

import com.zhy.http.okhttp.OkHttpUtils;

public abstract class AgreementManager {

    public static void confirmAgreement(){
        // The request carries an empty parameter table; ApiRequest builds the URL and body from
        // it.
        ApiRequest request = new ApiRequest("/jrzb-pub/api/pubInfo/confirmAgreement",new String[][]{});
        OkHttpUtils.postString().url(request.url)
                .content(request.body)
                .build().execute(new AgreementCallback());
    }

    /**
     * Null and empty codes count as the same missing value throughout, since TextUtils.isEmpty
     * treats both as empty.
     */
    public static void saveAgreementVersions(String new_version_code,String new_privacy_version_code,boolean agree) {
        String saved_privacy_AgreementVersionCode = GyApplication.instance.getSharedPreferences("is_first_install", Context.MODE_PRIVATE).getString("PRIVACY_AGREEMENT_VERSION_CODE",null);
        String saved_register_AgreementVersionCode = GyApplication.instance.getSharedPreferences("is_first_install", Context.MODE_PRIVATE).getString("REGISTER_AGREEMENT_VERSION_CODE",null);
        boolean hasNewVersion = false;//有版本更新
        // On agreement both codes are stored as given; putString with null removes the key, so a
        // null code here erases the stored one.
        if (agree){
            //已同意，直接保存
            GyApplication.instance.getSharedPreferences("is_first_install", Context.MODE_PRIVATE).edit().putBoolean("agree_agreement", true).apply();
            //保存隐私协议最新版本号
            GyApplication.instance.getSharedPreferences("is_first_install", Context.MODE_PRIVATE).edit().putString("PRIVACY_AGREEMENT_VERSION_CODE",new_privacy_version_code).apply();
            //保存注册协议最新版本号
            GyApplication.instance.getSharedPreferences("is_first_install", Context.MODE_PRIVATE).edit().putString("REGISTER_AGREEMENT_VERSION_CODE", new_version_code).apply();
        }else {
            //比较新旧版本号是否一致
            //1.先判断注册协议是否一致
            if((TextUtils.isEmpty(new_version_code)&&!TextUtils.isEmpty(saved_register_AgreementVersionCode))||(!TextUtils.isEmpty(new_version_code)&&TextUtils.isEmpty(saved_register_AgreementVersionCode))||(!TextUtils.isEmpty(new_version_code)&&!TextUtils.isEmpty(saved_register_AgreementVersionCode)&&!new_version_code.equals(saved_register_AgreementVersionCode))){
                //注册协议的最新版本号不一致了或者有一个为空key值为空
                hasNewVersion = true;
            }
            //2.判断隐私协议是否一致
            if((TextUtils.isEmpty(new_privacy_version_code)&&!TextUtils.isEmpty(saved_privacy_AgreementVersionCode))||(!TextUtils.isEmpty(new_privacy_version_code)&&TextUtils.isEmpty(saved_privacy_AgreementVersionCode))||(!TextUtils.isEmpty(new_privacy_version_code)&&!TextUtils.isEmpty(saved_privacy_AgreementVersionCode)&&!new_privacy_version_code.equals(saved_privacy_AgreementVersionCode))){
                //隐私协议的最新版本号不一致了或者有一个为空key值为空
                hasNewVersion = true;
            }
            // Either check above flags a change when exactly one of the new and saved codes is
            // empty, or when both are set and differ. For example, saved register code "2" with
            // new code "3" clears the flag, while both empty counts as unchanged.
            if (hasNewVersion){
                //版本更新了，需要重新同意
                GyApplication.instance.getSharedPreferences("is_first_install", Context.MODE_PRIVATE).edit().putBoolean("agree_agreement", false).apply();
            }else {
                // When neither code changed, the flag keeps the value it held before.
                GyApplication.instance.getSharedPreferences("is_first_install", Context.MODE_PRIVATE).edit().putBoolean("agree_agreement", GyApplication.instance.getSharedPreferences("is_first_install", Context.MODE_PRIVATE).getBoolean("agree_agreement", false)).apply();
            }
            //保存隐私协议最新版本号
            if(!TextUtils.isEmpty(new_privacy_version_code)){
                // Unlike the agree branch, an empty new code never overwrites a stored one here.
                GyApplication.instance.getSharedPreferences("is_first_install", Context.MODE_PRIVATE).edit().putString("PRIVACY_AGREEMENT_VERSION_CODE",new_privacy_version_code).apply();
            }
            //保存注册协议最新版本号
            if(!TextUtils.isEmpty(new_version_code)){
                GyApplication.instance.getSharedPreferences("is_first_install", Context.MODE_PRIVATE).edit().putString("REGISTER_AGREEMENT_VERSION_CODE", new_version_code).apply();
            }
        }
    }
}
