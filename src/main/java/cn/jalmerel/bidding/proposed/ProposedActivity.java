/*
 * Hosts ProposedFragment inside the generic tab layout's "frame" container.
 */
package cn.jalmerel.bidding.proposed;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.fragment.ProposedFragment;

public class ProposedActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        // The fragment is added only on first creation. On recreation the FragmentManager restores
        // it, and adding it again would stack a duplicate. commitNowAllowingStateLoss applies the
        // transaction synchronously.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.add(R.id.frame, new ProposedFragment());
            transaction.commitNowAllowingStateLoss();
        }
    }
}
