/*
 * Fragment base whose view is inflated once and cached in rootView, so initViews and initData run
 * only on the first onCreateView. Later calls hand back the same view. Subclasses supply the
 * layout id and the two init steps.
 */
package cn.jalmerel.bidding.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;

public abstract class BaseFragment extends Fragment {

    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A fragment recreated on the back stack reuses the cached view, so state held in views
        // survives and initialization does not run twice.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            initViews(rootView); //实例化控件
            initData();         //初始化数据
            rootView.setTag(rootView);
        } else {
            Object object = rootView.getTag();
        }
        return rootView;
    }

    /**
     * Uses the application context, so a toast can be shown even when the fragment is detached
     * from its activity.
     */
    public void showToast2(String text) {
        ToastUtils.showToast(GyApplication.instance.getApplicationContext(), text);
    }

    // 返回碎片的布局ID
    public abstract int getLayoutId();

    /**
     * 初始化控件
     */
    public abstract void initViews(View view);

    /**
     * 加载数据
     */
    public abstract void initData();
}
