/*
 * Constant int resource IDs for the SDK's string resources, covering login, SMS code, permission,
 * network and version texts.
 */
package cm.pass.sdk;

public final class R$string {
    /**
     * Each ID must match the packaged resource table; a wrong number makes a string lookup return
     * another text or throw Resources.NotFoundException.
     */
    public static final int umcsdk_account_login = 2131820868;
    public static final int umcsdk_account_name = 2131820869;
    public static final int umcsdk_auto_login = 2131820870;
    public static final int umcsdk_auto_login_ing = 2131820871;
    public static final int umcsdk_capability = 2131820872;
    public static final int umcsdk_capaids_text = 2131820873;
    /**
     * Values ascend in name order but skip one number between umcsdk_capaids_text and this entry,
     * so an ID cannot be found by adding a name's position to the first ID. This entry is the
     * seventh name, position 6, yet it sits at offset 7 (2131820875 minus 2131820868).
     */
    public static final int umcsdk_cmcc_wap = 2131820875;
    public static final int umcsdk_cmcc_wifi = 2131820876;
    public static final int umcsdk_get = 2131820877;
    public static final int umcsdk_get_sms_code = 2131820878;
    public static final int umcsdk_getphonenumber_timeout = 2131820879;
    public static final int umcsdk_getsmscode_failure = 2131820880;
    public static final int umcsdk_hint_passwd = 2131820881;
    public static final int umcsdk_hint_username = 2131820882;
    public static final int umcsdk_local_mobile = 2131820883;
    public static final int umcsdk_login = 2131820884;
    public static final int umcsdk_login_account_info_expire = 2131820885;
    public static final int umcsdk_login_failure = 2131820886;
    public static final int umcsdk_login_ing = 2131820887;
    public static final int umcsdk_login_limit = 2131820888;
    public static final int umcsdk_login_other_number = 2131820889;
    public static final int umcsdk_login_owner_number = 2131820890;
    public static final int umcsdk_login_success = 2131820891;
    public static final int umcsdk_network_error = 2131820892;
    public static final int umcsdk_oauth_version_name = 2131820893;
    public static final int umcsdk_openapi_error = 2131820894;
    public static final int umcsdk_other_wap = 2131820895;
    public static final int umcsdk_other_wifi = 2131820896;
    public static final int umcsdk_permission = 2131820897;
    public static final int umcsdk_permission_no = 2131820898;
    public static final int umcsdk_permission_ok = 2131820899;
    public static final int umcsdk_permission_tips = 2131820900;
    public static final int umcsdk_phonenumber_failure = 2131820901;
    public static final int umcsdk_pref_about = 2131820902;
    public static final int umcsdk_pref_item1 = 2131820903;
    public static final int umcsdk_pref_item2 = 2131820904;
    public static final int umcsdk_pref_value1 = 2131820905;
    public static final int umcsdk_pref_value2 = 2131820906;
    public static final int umcsdk_sms_login = 2131820907;
    public static final int umcsdk_smscode_error = 2131820908;
    public static final int umcsdk_smscode_wait_time = 2131820909;
    public static final int umcsdk_smslogin_failure = 2131820910;
    public static final int umcsdk_sure = 2131820911;
    public static final int umcsdk_switch_account = 2131820912;
    public static final int umcsdk_verify_identity = 2131820913;
    /**
     * The last of the 46 names sits at offset 46 from the first (2131820914 minus 2131820868), one
     * more than its position of 45 because of the skipped number.
     */
    public static final int umcsdk_version_name = 2131820914;

    /**
     * Private so no other class can create an instance of this constant holder.
     */
    private R$string() {
    }
}
