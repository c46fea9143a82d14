/*
 * Declares a screen whose click handler does nothing, plus constants for a history request code
 * and three keyword type values from 0 to 2.
 */
package cn.jalmerel.bidding.home;

import android.view.View;

import cn.jalmerel.bidding.base.BaseActivity;

public class SearchBidInfoActivity extends BaseActivity implements View.OnClickListener {

    public static final int HISTORY_CODE = 1;
    public static final int KEYWORD_TYPE_FULL_TEXT = 0;
    public static final int KEYWORD_TYPE_TITLE = 1;
    public static final int KEYWORD_TYPE_CONTENT_TITLE = 2;

    @Override
    public void onClick(View v) {

    }
}
