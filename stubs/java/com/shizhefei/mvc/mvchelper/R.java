/*
 * Stand-in for the R class of the MVCHelper library (com.shizhefei.mvc.mvchelper), which no registry
 * serves and the build does not generate: the two drawables the app names through it, which live in the
 * app's resources.
 */
package com.shizhefei.mvc.mvchelper;

public final class R {

    public static final class drawable {
        public static final int web_loading_view = cn.jalmerel.bidding.R.drawable.web_loading_view;
        public static final int button_bg_item_selector_net = cn.jalmerel.bidding.R.drawable.button_bg_item_selector_net;
    }
}
