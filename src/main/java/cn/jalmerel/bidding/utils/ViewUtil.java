/*
 * Finds the view under a touch by walking the view tree from a root view, and builds a dotted path
 * of class names and child indices for it. findClickView creates one ClickView cursor at the root,
 * and searchClickView recurses depth-first through visible views that contain the touch. The
 * search stops at the first hit that has a tag, has no children, or is not a ViewGroup. The single
 * cursor is changed as the search goes down and restored whenever a branch finds nothing. A
 * GridView or ListView without a tag only logs its selected child and counts as a miss.
 */
package cn.jalmerel.bidding.utils;

import app.util.LogUtil;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

/**
 * View对象操作
 */

public class ViewUtil {

    private View rootView;
    private String rootViewTree;

    private String bigDataPrefix = "bigData";
    private String bigDataIngorePrefix = "bigData_";
    private String bigDataEventPrefix = "bigdata_ignore";

    /**
     * 构造函数
     *
     * @param rootView
     * @param rootViewTree
     */
    public ViewUtil(View rootView, String rootViewTree) {
        this.rootView = rootView;
        this.rootViewTree = rootViewTree;
    }

    /**
     * Returns null when the touch is outside the root or every branch misses.
     */
    public ClickView findClickView(MotionEvent ev) {
        LogUtil.logError("bigdata-->findClickView");
        ClickView clickView = new ClickView(rootView, rootViewTree);
        return searchClickView(clickView, ev, 0);
    }

    /**
     * 判断Touch Point是否在View内
     *
     * @param view
     * @param event
     * @return
     */
    private boolean isInView(View view, MotionEvent event) {
        // Invisible or gone views never match, so their whole subtree is skipped.
        if (view == null || view.getVisibility() != View.VISIBLE) return false;
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        int l, t, r, b;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        l = location[0];
        t = location[1];
        r = l + view.getWidth();
        b = t + view.getHeight();
        // The comparisons are strict, so edge pixels miss: a view at x 0 with width 100 matches
        // raw x 1 to 99 only.
        if (x > l && x < r && y > t && y < b) {
            return true;
        } else {
            return false;
        }
    }

    private ClickView searchClickView(ClickView myView, MotionEvent event, int index) {
        ClickView retView = null;
        View view = myView.view;
        if (isInView(view, event)) {
            // Saved so that a failed branch can undo the changes below before the next sibling is
            // tried.
            int savedLevel = myView.level;
            int savedFilterLevelCount = myView.filterLevelCount;
            String savedViewTree = myView.viewTree;
            myView.level++;
            // The root is level 1 and its direct child is level 2. If that child is not a
            // LinearLayout, filterLevelCount rises from 3 to 4, so the path starts one level
            // deeper.
            if (myView.level == 2) {
                if (!view.getClass().getSimpleName().equals("LinearLayout")) {
                    myView.filterLevelCount++;
                }
            }

            if (myView.level > myView.filterLevelCount) {
                // With the count at 3, names are added from level 4 onward, each as the simple
                // class name plus the index in its parent, for example ".TextView[2]".
                myView.viewTree = myView.viewTree + "." + view.getClass().getSimpleName() + "[" + index + "]";
            }

            LogUtil.logError("bigdata-->tag = " + view.getTag());
            // A tagged view ends the search, even a ViewGroup with children under the touch.
            if (view.getTag() != null) {
                return myView;
            }
            if (view instanceof ViewGroup) {
                if (view instanceof GridView) {
                    GridView gv = (GridView) view;
                    int clickPos = gv.getSelectedItemPosition();
                    LogUtil.logError("bigdata-->GridView ");
                    LogUtil.logError("clickPos---->" + clickPos);
                    View v = gv.getChildAt(clickPos);
                    if (v != null) {
                        LogUtil.logError("child tag--->" + v.getTag());
                    }
                } else if (view instanceof ListView) {
                    ListView lv = (ListView) view;
                    int clickPos = lv.getSelectedItemPosition();
                    LogUtil.logError("bigdata-->ListView ");
                    LogUtil.logError("clickPos---->" + clickPos);
                    View v = lv.getChildAt(clickPos);
                    if (v != null) {
                        LogUtil.logError("child tag--->" + v.getTag());
                    }
                } else {
                    ViewGroup vgCurrent = (ViewGroup) view;
                    int count = vgCurrent.getChildCount();
                    // An empty container under the touch counts as the hit.
                    if (count == 0) {
                        return myView;
                    }
                    // Children are tried from last to first, so the child drawn on top wins where
                    // children overlap.
                    for (int i = count - 1; i >= 0; --i) {
                        // The shared cursor is pointed at each child in turn; on a hit the same
                        // object is returned, so its view field holds the found view.
                        myView.view = vgCurrent.getChildAt(i);
                        retView = searchClickView(myView, event, i);
                        if (retView != null) {
                            return retView;
                        }
                    }
                }
            } else {
                // A non-ViewGroup view under the touch is the hit.
                retView = myView;
            }
            // Restoring the state keeps a failed subtree's level and path out of its siblings'
            // results.
            if (retView == null) {
                myView.level = savedLevel;
                myView.filterLevelCount = savedFilterLevelCount;
                myView.viewTree = savedViewTree;
            }
        }
        return retView;

    }

    /**
     * 自定义静态类
     * level: 当前节点在树中的层级数
     * filterLevelCount: 过滤掉继承树中的Window层级数,真正的起始节点为属于View或ViewGroup的层级数
     * view: Android SDK的相对于用户操作的起始节点类
     * viewTree: 将继承树以字符串形式存储
     */
    public static class ClickView {
        int level = 0;
        /**
         * Starting at 3 keeps the first three matched levels out of viewTree.
         */
        int filterLevelCount = 3;
        View view;
        String viewTree;
        String specifyTag;

        ClickView(View view, String viewTree) {
            this.view = view;
            this.viewTree = viewTree;

        }

        /**
         * A view without a tag gives the string "null", because concatenating null with an empty
         * string yields "null".
         */
        public String getTag() {
            if (view == null) return "";
            return view.getTag() + "";
        }

        public int getId() {
            // Returns -1 when no view is set.
            if (view == null) return -1;
            return view.getId();
        }
    }
}
