/*
 * Holds the int resource ID of the SDK's loading animation.
 */
package cm.pass.sdk;

public final class R$anim {
    public static final int umcsdk_anim_loading = 2130772031;

    private R$anim() {
    }
}
