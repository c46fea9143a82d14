/*
 * Fragment implementing the click-listener interface with an empty handler, so clicks routed to it
 * do nothing.
 */
package cn.jalmerel.bidding.user.paycenter;

import android.view.View;

import androidx.fragment.app.Fragment;

public class PayBusinessVipAFragment extends Fragment implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
