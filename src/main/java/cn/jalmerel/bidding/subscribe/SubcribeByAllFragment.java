/*
 * Empty Fragment subclass with no view or behaviour of its own.
 */
package cn.jalmerel.bidding.subscribe;

import androidx.fragment.app.Fragment;

public class SubcribeByAllFragment extends Fragment {
}
