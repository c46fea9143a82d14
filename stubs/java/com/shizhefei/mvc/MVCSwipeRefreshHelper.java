/*
 * Stand-in for the MVCHelper library (com.shizhefei.mvc), in the customised form the app was built with,
 * which no registry serves: the helper for a list inside a SwipeRefreshLayout. Pulling refreshes; the spinner shows
 * while data already shown is refreshed; the load views take the SwipeRefreshLayout's place.
 */
package com.shizhefei.mvc;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MVCSwipeRefreshHelper<DATA> extends MVCHelper<DATA> {

    private final SwipeRefreshLayout swipeRefreshLayout;

    public MVCSwipeRefreshHelper(SwipeRefreshLayout swipeRefreshLayout) {
        super(contentOf(swipeRefreshLayout), swipeRefreshLayout);
        this.swipeRefreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /** The layout's own child, past the spinner view SwipeRefreshLayout adds to itself. */
    private static View contentOf(SwipeRefreshLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (!"CircleImageView".equals(child.getClass().getSimpleName())) {
                return child;
            }
        }
        return layout;
    }

    @Override
    protected void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected void showRefreshComplete() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
