/*
 * A fragment with only an explicit no-argument constructor.
 */
package cn.jalmerel.bidding.home;

import androidx.fragment.app.Fragment;

public class SearchHistoryFragment extends Fragment {

    public SearchHistoryFragment() {
    }

}
