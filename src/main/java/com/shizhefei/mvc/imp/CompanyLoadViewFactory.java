/*
 * Supplies the views a paged list or page shows while data loads: one helper replaces the whole
 * content area with loading, empty, failure or blank layouts, the other manages a footer for "load
 * more" paging. The two factory methods each return a new helper on every call. LoadViewHelper
 * wraps the target view in a VaryViewHelper, builds or inflates one layout per state call and
 * passes it to showLayout; restore brings the original content back. LoadMoreHelper inflates one
 * reusable footer in init, then changes its text, progress-bar visibility and click listener for
 * each state, and swaps it back in when a custom footer has replaced it. Both helpers set their
 * fields in init, so init must run before any other call.
 */
package com.shizhefei.mvc.imp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.shizhefei.mvc.ILoadViewFactory;
import cn.jalmerel.bidding.R;
import com.shizhefei.utils.NetworkUtils;
import com.shizhefei.view.vary.VaryViewHelper;

public class CompanyLoadViewFactory implements ILoadViewFactory {

    /**
     * Converts density-independent pixels to pixels, rounding half up by adding 0.5 before
     * truncating; at density 1.5, 45dp gives 67.5 + 0.5 = 68.0, so 68px.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    @NonNull
    private static SpannableStringBuilder getSpannableStringBuilder(Context context, String text, String highlight) {
        return new SpannableStringBuilder(text);
    }

    @Override
    public ILoadView madeLoadView() {
        return new LoadViewHelper();
    }

    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new LoadMoreHelper();
    }

    public static class LoadMoreHelper implements ILoadMoreView {

        /**
         * Holder that owns the list footer slot; every footer swap goes through its addFootView
         * and removeFootView.
         */
        private FootViewAdder footViewHolder;

        /**
         * Footer inflated by showCustomeView; it stays null until that method runs once.
         */
        private View customeFootView;

        private TextView mLoadText;
        /**
         * Standard footer created once in init and reused by every state method, so its text,
         * progress bar and click listener carry over between states.
         */
        private View footView;

        /**
         * Attached to the footer only in the normal and fail states, so tapping the footer starts
         * a reload only then.
         */
        public View.OnClickListener onClickRefreshListener;

        private View progressbar;

        /**
         * Private, so only the enclosing factory creates instances, through madeLoadMoreView.
         */
        private LoadMoreHelper() {
        }

        @Override
        public void init(FootViewAdder footViewHolder, View.OnClickListener onClickRefreshListener) {
            this.footViewHolder = footViewHolder;
            Log.e("TAG", "init footview");
            Context context = footViewHolder.getContentView().getContext();
            footView = LayoutInflater.from(context).inflate(R.layout.load_more_view, null);
            // Fixes the footer height at 45dp, for example 90px at density 2.0, while its width
            // matches the list.
            footView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dip2px(context, 45)));
            mLoadText = (TextView) footView.findViewById(R.id.tv_load_text);
            progressbar = footView.findViewById(R.id.progress_bar);
            footViewHolder.addFootView(footView);
            this.onClickRefreshListener = onClickRefreshListener;
            showNormal();
        }

        @Override
        public void showCustomeView(String tipText, String btnText, Drawable buttonBackground, View.OnClickListener mOnClickListener) {
            if (customeFootView != null) {
                hide(customeFootView);
            }
            customeFootView = LayoutInflater.from(footViewHolder.getContentView().getContext()).inflate
                    (R.layout.custome_foot_look, null);
            if (footViewHolder.getFootView() != customeFootView) {
                Log.e("ttt", "1--->");
                hide(footView);
                footViewHolder.addFootView(customeFootView);
            }
            TextView tipTextView = customeFootView.findViewById(R.id.tip_text);
            if (!TextUtils.isEmpty(tipText)) {
                Log.e("ttt", "tiptext--->" + tipText);
                tipTextView.setText(tipText);
            }
            if (!TextUtils.isEmpty(btnText)) {
                Log.e("ttt", "btnText--->" + btnText);
                tipTextView.setText(btnText);
            }
            if (mOnClickListener != null) {
                Log.e("ttt", "mOnClickListener--->");
                tipTextView.setOnClickListener(mOnClickListener);
            }
        }

        @Override
        public void showFail(Exception e) {
            // Puts the standard footer back if another view occupies the holder's footer slot,
            // removing the custom footer first.
            if (footViewHolder.getFootView() != footView) {
                hide(customeFootView);
                footViewHolder.addFootView(footView);
            }
            // Shows the exception's own message, so callers control the wording of the failure
            // footer.
            mLoadText.setText(e.getMessage());
            progressbar.setVisibility(View.GONE);
            // Restores the refresh listener so a tap on a failed footer retries.
            footView.setOnClickListener(onClickRefreshListener);
        }

        @Override
        public void showLoading() {
            // Same swap back to the standard footer as in showFail and showNormal.
            if (footViewHolder.getFootView() != footView) {
                hide(customeFootView);
                footViewHolder.addFootView(footView);
            }
            mLoadText.setText("正在加载...");
            Log.e("Default", "showLoading text= " + mLoadText.getText().toString());
            progressbar.setVisibility(View.VISIBLE);
            // Clearing the listener makes taps do nothing while a load is running.
            footView.setOnClickListener(null);
        }

        @Override
        public void showNomore() {
            mLoadText.setText("没有更多啦~");
            Log.e("Default", "showNomore text= " + mLoadText.getText().toString());
            progressbar.setVisibility(View.GONE);
            footView.setOnClickListener(null);
        }


        @Override
        public void showNormal() {
            if (footViewHolder.getFootView() != footView) {
                hide(customeFootView);
                footViewHolder.addFootView(footView);
            }
            mLoadText.setText("点击加载更多");
            Log.e("Default", "showNormal text= " + mLoadText.getText().toString());
            progressbar.setVisibility(View.GONE);
            footView.setOnClickListener(onClickRefreshListener);
        }

        @Override
        public void showSectionView() {
            hide();
            Context context = footViewHolder.getContentView().getContext();
            TextView view = new TextView(context);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.parseColor("#ffffff"));
            footViewHolder.addFootView(view);
        }

        @Override
        public void hide() {
            footViewHolder.removeFootView(footView);
        }

        @Override
        public void hide(View view) {
            footViewHolder.removeFootView(view);
        }


        @Override
        public void showNomore(String text) {
            mLoadText.setText(text);
            Log.e("Default", "showNomore text= " + mLoadText.getText().toString());
            progressbar.setVisibility(View.GONE);
            footView.setOnClickListener(null);
        }
    }

    /**
     * Content-area state switcher; each show method builds a new view and hands it to the
     * VaryViewHelper, which shows it in place of the wrapped content.
     */
    public static class LoadViewHelper implements ILoadView {
        public VaryViewHelper helper;
        /**
         * Application context taken in init; showEmpty() uses it only for its network check, while
         * the other methods inflate views with the helper's context.
         */
        private Context context;
        private View.OnClickListener onClickRefreshListener;

        @Override
        public void init(View view, View.OnClickListener onClickRefreshListener) {
            context = view.getContext().getApplicationContext();
            this.onClickRefreshListener = onClickRefreshListener;
            this.helper = new VaryViewHelper(view);
        }

        @Override
        public void restore() {
            // Shows the original wrapped content again, replacing whatever state layout was shown
            // last.
            helper.restoreView();
        }

        @Override
        public void showLoading() {
            Context context = this.helper.getContext();
            LinearLayout view = new LinearLayout(context);
            view.setOrientation(LinearLayout.VERTICAL);
            view.setGravity(Gravity.CENTER);
            ProgressBar progressBar = new ProgressBar(context);
            view.addView(progressBar);
            TextView textView = new TextView(context);
            textView.setText("正在加载...");
            textView.setTextColor(Color.parseColor("#aaaaaa"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Adds a 12dp gap between the spinner and the label.
            params.setMargins(0, dip2px(context, 12), 0, 0);
            view.addView(textView, params);
            helper.showLayout(view);
        }

        @Override
        public void showEmpty() {
            if (!NetworkUtils.hasNetwork(context)) {
                showFail(new Exception("加载失败，请检查网络"));
                return;
            }
            View view = LayoutInflater.from(this.helper.getContext()).inflate(R.layout.empty_view, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_error_msg);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            textView.setText("暂无数据, 刷新试试?");
            // The whole empty view is clickable and triggers the refresh listener.
            view.setOnClickListener(onClickRefreshListener);
            helper.showLayout(view);
        }

        @Override
        public void showEmpty(String msg, int imageResource) {
            final Context context = this.helper.getContext();
            if (!NetworkUtils.hasNetwork(context)) {
                showFail(new Exception("加载失败，请检查网络"));
                return;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            TextView textView = (TextView) view.findViewById(R.id.tv_error_msg);
            ImageView imageView = view.findViewById(R.id.image);
            // Any value of -1 or below selects the default blank image; 0 and above are passed
            // through as a resource id.
            if (imageResource > -1) {
                imageView.setImageResource(imageResource);
            } else {
                imageView.setImageResource(R.drawable.blank_image);
            }
            if (!TextUtils.isEmpty(msg)) {
                textView.setText(msg);
            } else {
                textView.setText("暂无数据, 刷新试试?");
            }
            view.setOnClickListener(onClickRefreshListener);
            helper.showLayout(view);
        }

        @Override
        public void tipFail(Exception e) {

        }

        @Override
        public void showEmpty(int imageViewRes, String tipTitle, final String tip, String btnText, Drawable drawable, View.OnClickListener clickListener) {
            final Context context = this.helper.getContext();
            if (!NetworkUtils.hasNetwork(context)) {
                showFail(new Exception("加载失败，请检查网络"));
                return;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.subscrbe_empty_view, null);
            ImageView imageView = view.findViewById(R.id.image);
            TextView textView = view.findViewById(R.id.tv_error_msg);
            TextView tipTitleTextView = view.findViewById(R.id.tv_tip_title);
            textView.setGravity(Gravity.START);
            Button btn = view.findViewById(R.id.btn_action);
            if (!TextUtils.isEmpty(tipTitle)) {
                tipTitleTextView.setVisibility(View.VISIBLE);
                tipTitleTextView.setText(tipTitle);
            } else {
                tipTitleTextView.setVisibility(View.GONE);
            }
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            if (!TextUtils.isEmpty(tip)) {
                textView.setText(tip);
            } else {
                textView.setText("暂无数据, 刷新试试?");
            }
            if (imageViewRes > -1) {
                imageView.setImageResource(imageViewRes);
            } else {
                imageView.setImageResource(R.drawable.attention_img_blank);
            }
            // The button text is set even when btnText is empty, while its background and click
            // listener change only when non-null values are given.
            btn.setText(btnText);
            if (drawable != null) {
                btn.setBackgroundDrawable(drawable);
            }
            if (clickListener != null) {
                btn.setOnClickListener(clickListener);
            }
            // A tap outside the button reaches the root view and triggers the refresh listener.
            view.setOnClickListener(onClickRefreshListener);
            helper.showLayout(view);
        }

        @Override
        public void showQueryEmpty(boolean isContext, View.OnClickListener clickListener) {

        }

        @Override
        public void showFail(Exception e) {
            Context context = this.helper.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.fail_view, null);
            TextView textView = view.findViewById(R.id.tv_error_msg);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            textView.setText(e.getMessage());
            view.setOnClickListener(onClickRefreshListener);
            helper.showLayout(view);
        }

        @Override
        public void showBlank() {
            Context context = this.helper.getContext();
            View view = new View(context);
            helper.showLayout(view);
        }
    }

}
