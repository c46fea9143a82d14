/*
 * Draws the loading, empty, blank and failure states over a list's content view using
 * VaryViewHelper, building or inflating a new layout on each call. init must run first, because it
 * creates the helper that every other method uses and keeps the click listener set on the root of
 * each empty and failure layout. Each empty variant checks connectivity first and shows the
 * failure view with a network message when there is no connection.
 */
package app.datasource;

import app.util.DensityUtil;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jalmerel.bidding.R;

import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.utils.NetworkUtils;
import com.shizhefei.view.vary.VaryViewHelper;

public class VaryLoadView implements ILoadViewFactory.ILoadView {

    /**
     * The application context taken in init; only the no-argument showEmpty uses it, for its
     * network check.
     */
    public Context context;
    public VaryViewHelper helper;
    public View.OnClickListener clickListener;

    @Override
    public void init(View contentView, View.OnClickListener clickListener) {
        // The application context is kept instead of the view's context, while layouts are
        // inflated from the helper's context.
        this.context = contentView.getContext().getApplicationContext();
        this.clickListener = clickListener;
        helper = new VaryViewHelper(contentView);
    }

    @Override
    public void restore() {
        helper.restoreView();
    }

    @Override
    public void showBlank() {
        Context context = helper.getContext();
        // An empty plain View replaces the content, so nothing is shown.
        View layoutView = new View(context);
        helper.showLayout(layoutView);
    }

    @Override
    public void showEmpty(String msg, int resImage) {
        Context context = helper.getContext();
        // With no connection the failure view is shown in place of the empty view.
        if (!NetworkUtils.hasNetwork(context)) {
            showFail(new Exception("加载失败，请检查网络"));
            return;
        }
        View layoutView = LayoutInflater.from(context).inflate(R.layout.empty_view2, null);
        layoutView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView textView = (TextView) layoutView.findViewById(R.id.text_error);
        TextView subscribe = (TextView) layoutView.findViewById(R.id.subscribe);
        ImageView errorImage = (ImageView) layoutView.findViewById(R.id.image);
        // Any id of 0 or more is used as given, and -1 or lower selects the default empty picture.
        if (resImage > -1) {
            errorImage.setImageResource(resImage);
        } else {
            errorImage.setImageResource(R.drawable.pic_empty_orderservice_info);
        }
        // A null or empty message falls back to the default prompt.
        if (!TextUtils.isEmpty(msg)) {
            textView.setText(msg);
        } else {
            textView.setText("暂无数据, 刷新试试?");
        }

        // The subscribe text opens the subscription setup screen through SubscribeClickListener,
        // while a tap anywhere else on the layout runs the listener kept from init.
        subscribe.setOnClickListener(new SubscribeClickListener(this));
        layoutView.setOnClickListener(clickListener);
        helper.showLayout(layoutView);
    }

    @Override
    public void tipFail(Exception e) {

    }

    @Override
    public void showQueryEmpty(boolean b, View.OnClickListener clickListener) {

    }

    @Override
    public void showLoading() {
        Context context = helper.getContext();
        // Built in code as a progress bar above a grey 14sp caption, centred in a vertical
        // LinearLayout.
        LinearLayout layoutView = new LinearLayout(context);
        layoutView.setOrientation(LinearLayout.VERTICAL);
        layoutView.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        layoutView.addView(progressBar);
        TextView textView = new TextView(context);
        textView.setText("正在加载...");
        textView.setTextColor(Color.parseColor("#aaaaaa"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 12dp top margin, converted to pixels for the screen's density, separates the caption
        // from the progress bar.
        params.setMargins(0, DensityUtil.dp2px(context, 12.0F), 0, 0);

        layoutView.addView(textView, params);
        helper.showLayout(layoutView);
    }

    @Override
    public void showFail(Exception exception) {
        View layoutView = LayoutInflater.from(helper.getContext()).inflate(R.layout.error_view2, null);
        TextView textView = (TextView) layoutView.findViewById(R.id.text_error);
        layoutView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The exception's message is shown as it is, so the network checks in this class pass
        // their message text through it.
        textView.setText(exception.getMessage());
        layoutView.setOnClickListener(clickListener);
        helper.showLayout(layoutView);
    }

    @Override
    public void showEmpty() {
        if (!NetworkUtils.hasNetwork(context)) {
            showFail(new Exception("加载失败，请检查网络"));
            return;
        }
        // Uses the fixed prompt and offers no choice of image.
        View layoutView = LayoutInflater.from(helper.getContext()).inflate(R.layout.empty_view, null);
        TextView textView = (TextView) layoutView.findViewById(R.id.text_error);
        layoutView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setText("暂无数据, 刷新试试?");
        layoutView.setOnClickListener(clickListener);
        helper.showLayout(layoutView);
    }

    @Override
    public void showEmpty(int resImage, String content, String footer, String btText, Drawable btBackgroud, View.OnClickListener clickListener) {
        Context context = helper.getContext();
        if (!NetworkUtils.hasNetwork(context)) {
            showFail(new Exception("加载失败，请检查网络"));
            return;
        }
        View layoutView = LayoutInflater.from(context).inflate(R.layout.empy_view, null);
        ImageView errorImage = (ImageView) layoutView.findViewById(R.id.image);
        TextView textError = (TextView) layoutView.findViewById(R.id.text_error);
        TextView textContent = (TextView) layoutView.findViewById(R.id.text_content);
        // The footer text is aligned to the start of the line.
        textError.setGravity(Gravity.START);
        Button open = (Button) layoutView.findViewById(R.id.open);
        // The content line is shown only when content is non-empty, and otherwise it is removed
        // from the layout.
        if (!TextUtils.isEmpty(content)) {
            textContent.setVisibility(View.VISIBLE);
            textContent.setText(content);
        }else {
            textContent.setVisibility(View.GONE);
        }
        layoutView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (!TextUtils.isEmpty(footer)) {
            textError.setText(footer);
        } else {
            textError.setText("暂无数据, 刷新试试?");
        }
        if (resImage > -1) {
            errorImage.setImageResource(resImage);
        } else {
            errorImage.setImageResource(R.drawable.ic_message_empty);
        }

        // The button text and background are applied as given, with no default.
        open.setText(btText);
        open.setBackgroundDrawable(btBackgroud);
        // The button gets no listener when none is passed, and the whole layout still gets the
        // listener from init rather than this parameter.
        if (clickListener != null) {
            open.setOnClickListener(clickListener);
        }
        layoutView.setOnClickListener(this.clickListener);
        helper.showLayout(layoutView);

    }
}
