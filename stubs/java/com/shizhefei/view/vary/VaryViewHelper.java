/*
 * Stand-in for the MVCHelper library's VaryViewHelper (com.shizhefei.view.vary), which no registry
 * serves: shows another view in the place of a view (same parent, index and layout params) and can put
 * the original back.
 */
package com.shizhefei.view.vary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class VaryViewHelper {

    private final View view;
    private ViewGroup parentView;
    private ViewGroup.LayoutParams params;
    private View currentView;

    public VaryViewHelper(View view) {
        this.view = view;
        this.currentView = view;
    }

    public Context getContext() {
        return view.getContext();
    }

    public View getCurrentLayout() {
        return currentView;
    }

    public void restoreView() {
        showLayout(view);
    }

    public void showLayout(View layout) {
        if (parentView == null) {
            if (!(view.getParent() instanceof ViewGroup)) {
                return;
            }
            parentView = (ViewGroup) view.getParent();
            params = view.getLayoutParams();
        }
        int index = parentView.indexOfChild(currentView);
        if (index < 0 || currentView == layout) {
            return;
        }
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        parentView.removeViewAt(index);
        parentView.addView(layout, index, params);
        currentView = layout;
    }
}
