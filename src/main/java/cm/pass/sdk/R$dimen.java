/*
 * Constant int resource IDs for the SDK's dimension resources, such as sizes, margins, paddings
 * and font sizes, read through Android resource lookups.
 */
package cm.pass.sdk;

public final class R$dimen {
    /**
     * IDs run consecutively by one in name order from here to umcsdk_version_margin. Each must
     * match the packaged resource table, because a changed number resolves to another resource or
     * to none.
     */
    public static final int umcsdk_btn_height = 2131165876;
    public static final int umcsdk_capaids_margin = 2131165877;
    public static final int umcsdk_dimen_eight = 2131165878;
    public static final int umcsdk_dimen_fifteen = 2131165879;
    public static final int umcsdk_dimen_ten = 2131165880;
    public static final int umcsdk_dimen_twenty = 2131165881;
    public static final int umcsdk_font_eighteen = 2131165882;
    public static final int umcsdk_font_eleven = 2131165883;
    public static final int umcsdk_font_fourteen = 2131165884;
    public static final int umcsdk_font_seventeen = 2131165885;
    public static final int umcsdk_font_sixteen = 2131165886;
    public static final int umcsdk_font_ten = 2131165887;
    public static final int umcsdk_font_thirteen = 2131165888;
    public static final int umcsdk_font_twenteen = 2131165889;
    public static final int umcsdk_loginbtn_left = 2131165890;
    public static final int umcsdk_loginbtn_margin = 2131165891;
    public static final int umcsdk_min_width = 2131165892;
    public static final int umcsdk_mobilelogo_margin = 2131165893;
    public static final int umcsdk_padding_account = 2131165894;
    public static final int umcsdk_padding_container = 2131165895;
    public static final int umcsdk_server_checkbox_size = 2131165896;
    public static final int umcsdk_server_clause_margin = 2131165897;
    public static final int umcsdk_smscode_login_margin = 2131165898;
    public static final int umcsdk_smscode_margin = 2131165899;
    public static final int umcsdk_title_height = 2131165900;
    public static final int umcsdk_version_margin = 2131165901;

    /**
     * Private so other classes cannot create instances of this constant holder.
     */
    private R$dimen() {
    }
}
