/*
 * Shows a fixed notice that the user cannot apply for a loan. It only inflates its layout and has
 * no data or listeners.
 */
package cn.jalmerel.bidding.home;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jalmerel.bidding.R;

/**
 *
 *不能申请贷款提示
 */

public class LoanDisableFragment extends Fragment{
    private View root;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        root=inflater.inflate(R.layout.fragment_loan_disable,container,false);


        return root;
    }
}
