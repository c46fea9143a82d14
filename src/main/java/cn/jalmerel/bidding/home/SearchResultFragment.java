/*
 * A fragment that registers as a click listener but ignores every click.
 */
package cn.jalmerel.bidding.home;

import android.view.View;

import androidx.fragment.app.Fragment;

public class SearchResultFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
