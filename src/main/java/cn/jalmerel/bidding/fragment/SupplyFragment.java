/*
 * Declares click and editor-action listeners that do nothing; returning false from onEditorAction
 * leaves the action to default handling.
 */
package cn.jalmerel.bidding.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class SupplyFragment extends Fragment implements View.OnClickListener, TextView.OnEditorActionListener {

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
