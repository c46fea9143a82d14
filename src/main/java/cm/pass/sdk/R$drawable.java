/*
 * Constant int resource IDs for the SDK's drawables, including check images, button states,
 * loading images and backgrounds.
 */
package cm.pass.sdk;

public final class R$drawable {
    /**
     * The twenty IDs ascend by one in name order. Each value must match the packaged resource
     * table, or lookups load a different drawable or fail.
     */
    public static final int umcsdk_check_image = 2131232247;
    public static final int umcsdk_dialog_loading = 2131232248;
    public static final int umcsdk_exception_bg = 2131232249;
    public static final int umcsdk_exception_icon = 2131232250;
    public static final int umcsdk_get_smscode_btn_bg = 2131232251;
    public static final int umcsdk_load_complete_w = 2131232252;
    public static final int umcsdk_load_dot_white = 2131232253;
    public static final int umcsdk_loading = 2131232254;
    public static final int umcsdk_login_btn_bg = 2131232255;
    public static final int umcsdk_login_btn_normal = 2131232256;
    public static final int umcsdk_login_btn_press = 2131232257;
    public static final int umcsdk_login_btn_unable = 2131232258;
    public static final int umcsdk_mobile_logo = 2131232259;
    public static final int umcsdk_return_bg = 2131232260;
    public static final int umcsdk_shape_input = 2131232261;
    public static final int umcsdk_sms_normal = 2131232262;
    public static final int umcsdk_sms_press = 2131232263;
    public static final int umcsdk_sms_unable = 2131232264;
    public static final int umcsdk_toast_bg = 2131232265;
    public static final int umcsdk_uncheck_image = 2131232266;

    /**
     * Private so other classes cannot create instances of this constant holder.
     */
    private R$drawable() {
    }
}
