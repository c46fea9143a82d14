/*
 * Shows the activity_select_insturly layout and adds no behavior beyond its base activity.
 */
package cn.jalmerel.bidding;

import android.os.Bundle;

import cn.jalmerel.bidding.base.BaseActivity;

public class SelectInsturyFirstInstallActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_insturly);
    }
}
