/*
 * Stand-in for the MVCHelper library (com.shizhefei.mvc), in the customised form the app was built with,
 * which no registry serves: the helper for a plain content view (no pull-to-refresh); the load views take the content
 * view's place.
 */
package com.shizhefei.mvc;

import android.view.View;

public class MVCNormalHelper<DATA> extends MVCHelper<DATA> {

    public MVCNormalHelper(View contentView) {
        super(contentView, contentView);
    }
}
