/*
 * Stand-in for the MVCHelper library (com.shizhefei.mvc), in the customised form the app was built with,
 * which no registry serves: makes the views for the load states: ILoadView covers the content (loading, empty, fail),
 * ILoadMoreView is the list footer. In this form FootViewAdder is a member of the factory and the views
 * have the extra states the app uses.
 */
package com.shizhefei.mvc;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface ILoadViewFactory {

    ILoadView madeLoadView();

    ILoadMoreView madeLoadMoreView();

    interface ILoadView {

        void init(View switchView, View.OnClickListener onClickRefreshListener);

        void restore();

        void showLoading();

        void showEmpty();

        void showEmpty(String msg, int imageResource);

        void showEmpty(int imageRes, String tipTitle, String tip, String btnText, Drawable btnBackground,
                       View.OnClickListener clickListener);

        void showQueryEmpty(boolean isFuzzyMatching, View.OnClickListener clickListener);

        void showFail(Exception e);

        void tipFail(Exception e);

        void showBlank();
    }

    interface ILoadMoreView {

        void init(FootViewAdder footViewHolder, View.OnClickListener onClickLoadMoreListener);

        void showNormal();

        void showLoading();

        void showFail(Exception e);

        void showNomore();

        void showNomore(String text);

        void showCustomeView(String tipText, String btnText, Drawable buttonBackground,
                             View.OnClickListener onClickListener);

        void showSectionView();

        void hide();

        void hide(View view);
    }

    interface FootViewAdder {

        View addFootView(View view);

        View getContentView();

        View getFootView();

        void removeFootView(View view);
    }
}
