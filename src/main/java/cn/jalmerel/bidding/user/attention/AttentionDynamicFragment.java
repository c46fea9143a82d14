/*
 * Inflates the attention layout for the followed-dynamics tab and passes its root to initViews.
 * initViews and initData do nothing, so the tab shows only the static layout.
 */
package cn.jalmerel.bidding.user.attention;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseLazyFragment;

/**
 * @Description: 关注动态信息
 */
public class AttentionDynamicFragment extends BaseLazyFragment {

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout resource as the followed-projects tab.
        View rootView = inflater.inflate(R.layout.fragment_attention_bidding, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void initData() {

    }

    public final void initViews(View rootView) {

    }
}
