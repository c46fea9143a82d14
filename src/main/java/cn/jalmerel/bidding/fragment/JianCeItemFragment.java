/*
 * An empty Fragment subclass that adds nothing to Fragment.
 */
package cn.jalmerel.bidding.fragment;

import androidx.fragment.app.Fragment;

public class JianCeItemFragment extends Fragment {

}
