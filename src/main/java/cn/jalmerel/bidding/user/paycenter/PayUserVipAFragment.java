/*
 * Fragment implementing the click-listener interface whose handler ignores every click.
 */
package cn.jalmerel.bidding.user.paycenter;

import android.view.View;

import androidx.fragment.app.Fragment;

public class PayUserVipAFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
