/*
 * View helpers for product listings. They build name&&count labels and hide an overflow mask for
 * short lists, pad a bottom bar above the navigation bar with a MIUI-specific path, and fill tag
 * and text views with trimmed text, rotating backgrounds or a "--" fallback.
 */
package app.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.BiddingProductBean;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewUtils {

    public static List<String> buildProductNames(List<BiddingProductBean> list, View view_mask) {
        //产品名称和数量集合
        List<String> productLabels;
        //产品名称和数量
        StringBuilder productInfoBuilder = new StringBuilder();
        productLabels = new ArrayList<>();
        // Each item adds its name and count with no separator to the length check, and adds
        // "name&&count" to the result. An empty list returns an empty list and leaves the mask
        // alone.
        for (int i = 0, to = list.size(); i < to; i++) {
            productInfoBuilder.append(list.get(i).getName());
            productInfoBuilder.append(list.get(i).getCount());
            productLabels.add(list.get(i).getName() + "&&" + list.get(i).getCount());
        }
        // For example, items Steel with count 3 and Pipe with count 12 give "Steel3Pipe12", 12
        // characters, so the mask is hidden; nothing here makes the mask visible again.
        if (
                !TextUtils.isEmpty(productInfoBuilder.toString()) &&
                        productInfoBuilder.toString().length() < 25 &&
                        view_mask != null
        ) {
            //少于25个字符的时候隐藏遮罩
            view_mask.setVisibility(View.GONE);
        }
        return productLabels;
    }

    public static void adjustBottomMargin(Activity activity, int height, LinearLayout mLlBottom) {
        //获得虚拟按键高度
        int virtualBottomHeight = NavigationBarUtil.getNavigationBarHeight(activity);
        // Every branch casts the bar's params to FrameLayout.LayoutParams, so the bar must sit in
        // a FrameLayout.
        FrameLayout.LayoutParams layoutParams;
        //Miui适配
        if (RomUtils.isMiui()) {
            // With forced full-screen gestures, a positive height gets a bottom margin and any
            // other height gets bottom padding, each equal to the navigation bar height.
            if (NavigationBarUtil.isForceFsgNavBar(activity)) {
                layoutParams = (FrameLayout.LayoutParams) mLlBottom.getLayoutParams();
                if (height > 0) {
                    layoutParams.setMargins(0, 0, 0, NavigationBarUtil.getNavigationBarHeight(activity));
                } else {
                    mLlBottom.setPadding(0, 0, 0, NavigationBarUtil.getNavigationBarHeight(activity));
                }
            } else if (NavigationBarUtil.hasNavigationBar(activity) && height > 60) {
                layoutParams = (FrameLayout.LayoutParams) mLlBottom.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, virtualBottomHeight);
            }
        } else {
            //其他机型 适配
            if (NavigationBarUtil.hasNavigationBar(activity) && virtualBottomHeight > 60) {
                // Outside MIUI the threshold is checked against the navigation bar height itself,
                // not the height argument.
                layoutParams = (FrameLayout.LayoutParams) mLlBottom.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, virtualBottomHeight);
            }
        }
    }

    public static void setTagText(TextView tvTagText, String text, int pos) {
        try {
            if (!TextUtils.isEmpty(text)) {
                // Text longer than four characters is cut to its first four; shorter text is
                // shown whole.
                tvTagText.setText(text.substring(0, Math.min(4, text.length())));
            } else {
                tvTagText.setText(text);
            }
            // Any exception, including a parent that is not a View, is caught and printed, and the
            // views stay as they were at that point.
            View tagView = (View) tvTagText.getParent();
            if (tagView != null) {
                // Backgrounds cycle by position; for example, pos 4 gives remainder 1. A negative
                // pos gives a negative remainder and falls through to green.
                if (pos % 3 == 0) {
                    tagView.setBackgroundResource(R.drawable.ic_select_tag_blue_bg);
                } else if (pos % 3 == 1) {
                    tagView.setBackgroundResource(R.drawable.ic_select_tag_color_bg);
                } else {
                    tagView.setBackgroundResource(R.drawable.ic_select_tag_green_bg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置值
     */
    public static void setTextOrPlaceholder(TextView tvText, String text) {
        if (!TextUtils.isEmpty(text)) {
            tvText.setText(text);
            // Text of up to six characters leaves the current size unchanged.
            if (text.length() > 6) {
                //大于6个汉字的时候 设置成14sp
                tvText.setTextSize(14);
            }
        } else {
            tvText.setText("--");
        }
    }
}
