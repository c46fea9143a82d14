/*
 * A fragment whose getLayoutId returns 0 and whose initViews, initData and onClick overrides all
 * have empty bodies.
 */
package cn.jalmerel.bidding.monitor;

import android.view.View;

import cn.jalmerel.bidding.base.BaseFragment;

public class BaseMonitorAddFragment extends BaseFragment implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews(View root) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
