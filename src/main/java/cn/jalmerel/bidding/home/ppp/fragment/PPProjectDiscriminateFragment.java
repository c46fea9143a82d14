/*
 * Supplies the fragment_ppp_discriminate layout id via getLayoutId and leaves initData and
 * initViews empty; it is page 0 of the details pager.
 */
package cn.jalmerel.bidding.home.ppp.fragment;

import android.view.View;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseFragment;

public class PPProjectDiscriminateFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ppp_discriminate;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews(View view) {
    }
}
