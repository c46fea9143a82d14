/*
 * Makes initData run at most once per fragment instance, at the first moment its view exists and
 * it is visible. Visibility arrives by three routes, onResume, setUserVisibleHint from a pager and
 * onHiddenChanged from show/hide, and each updates isFragmentVisible and then calls lazyLoad.
 * lazyLoad also needs isPrepared, which onCreateView sets, so a visibility signal that comes
 * before the view is built does nothing until onResume checks again.
 */
package cn.jalmerel.bidding.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment that loads its data once, the first time it is both created and visible (its page
 * selected in a pager, or shown after being hidden).
 */
public abstract class BaseLazyFragment extends Fragment {

    public boolean isFirstLoad = true;
    public boolean isFragmentVisible;
    public boolean isPrepared;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = createContentView(inflater, container, savedInstanceState);
        // Set only after the subclass has built its view, so initData never runs against views
        // that do not exist yet.
        isPrepared = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Catches the case where a pager reported the page visible before onCreateView: that
        // earlier lazyLoad failed on isPrepared, and this is the next chance.
        if (getUserVisibleHint() && !isHidden()) {
            isFragmentVisible = true;
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isFragmentVisible = !hidden;
        if (!hidden) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (isPrepared && isFragmentVisible && isFirstLoad) {
            // Cleared before initData is called, so even if initData fails it is not retried on
            // the next visibility change.
            isFirstLoad = false;
            initData();
        }
    }

    // 创建碎片的布局
    public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 加载数据（首次可见时一次）
     */
    public abstract void initData();
}
