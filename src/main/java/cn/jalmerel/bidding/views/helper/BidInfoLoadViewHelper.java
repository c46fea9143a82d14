/*
 * Supplies the loading, empty, blank and failure screens that a list loader shows in place of its
 * content view. init wraps the content view in a VaryViewHelper and keeps the refresh listener.
 * Each show method then builds a view and passes it to that helper's showLayout, and restore puts
 * the content back. The empty variants check connectivity first and show the failure view instead
 * when there is no network. The empty and failure views call the refresh listener when tapped.
 */
package cn.jalmerel.bidding.views.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.views.FlashLoadingView;

import cn.jalmerel.bidding.R;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.utils.NetworkUtils;
import com.shizhefei.view.vary.VaryViewHelper;

public class BidInfoLoadViewHelper implements ILoadViewFactory.ILoadView {

    public VaryViewHelper helper;
    private Context context;
    private View.OnClickListener onClickRefreshListener;

    // dp to px, rounded to the nearest pixel
    public static int dip2px(Context context, float dpValue) {
        // For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which casts to 5 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    @Override
    public void init(View contentView, View.OnClickListener onClickRefreshListener) {
        // The application context is stored here. The no-argument showEmpty() is the only method
        // that reads this field, and it uses it for its network check.
        context = contentView.getContext().getApplicationContext();
        this.onClickRefreshListener = onClickRefreshListener;

        // Every show method and restore() go through this helper, so init must run before any of
        // them.
        helper = new VaryViewHelper(contentView);
    }

    @Override
    public void restore() {
        helper.restoreView();
    }

    @Override
    public void tipFail(Exception e) {

    }

    @Override
    public void showLoading() {
        Context context = helper.getContext();
        LinearLayout loadingViewRoot = new LinearLayout(context);
        loadingViewRoot.setOrientation(LinearLayout.VERTICAL);
        loadingViewRoot.setGravity(Gravity.CENTER);

        FlashLoadingView loadingView = new FlashLoadingView(context);
        loadingView.setImage(com.shizhefei.mvc.mvchelper.R.drawable.web_loading_view);
        // The animation is started before the layout is handed to the helper.
        loadingView.start();
        loadingViewRoot.addView(loadingView);
        helper.showLayout(loadingViewRoot);
    }

    @Override
    public void showEmpty() {
        // If there is no network, the failure view replaces the empty view, and it carries the
        // same network message that showFail sets itself.
        if (!NetworkUtils.hasNetwork(context)) {
            showFail(new Exception("加载失败，请检查网络"));
            return;
        }

        Context context = helper.getContext();
        // Inflating with a null parent drops the layout root's own layout parameters, so full-size
        // parameters are set on the view explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.empty_view_tip, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        text.setText("暂无数据, 刷新试试?");
        // Tapping anywhere on the empty view triggers the loader's refresh.
        view.setOnClickListener(onClickRefreshListener);
        helper.showLayout(view);
    }

    @Override
    public void showEmpty(int emptyImgId, String emptytitle, String emptyDes, String buttonName,
                          Drawable buttonBgRes, View.OnClickListener onClickButton) {
        Context context = helper.getContext();
        if (!NetworkUtils.hasNetwork(context)) {
            showFail(new Exception("加载失败，请检查网络"));
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.empty_view_button, null);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView text = (TextView) view.findViewById(R.id.text);
        Button button = (Button) view.findViewById(R.id.btn_back);
        TextView textDes = (TextView) view.findViewById(R.id.text_des);
        if (!TextUtils.isEmpty(emptyDes)) {
            textDes.setVisibility(View.VISIBLE);
            textDes.setText(emptyDes);
        } else {
            textDes.setVisibility(View.GONE);
        }
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        if (!TextUtils.isEmpty(emptytitle)) {
            text.setText(emptytitle);
        } else {
            text.setText("暂无数据, 刷新试试?");
        }

        // Any id of 0 or above is used as given. Only negative ids fall back to the default
        // drawable.
        if (emptyImgId > -1) {
            image.setImageResource(emptyImgId);
        } else {
            image.setImageResource(R.drawable.bg_blank_empty_default);
        }

        button.setText(buttonName);
        button.setBackgroundDrawable(buttonBgRes);
        // With a null listener the button gets no handler, but a tap on the surrounding view still
        // refreshes.
        if (onClickButton != null) {
            button.setOnClickListener(onClickButton);
        }
        view.setOnClickListener(onClickRefreshListener);
        helper.showLayout(view);
    }

    @Override
    public void showBlank() {
        Context context = helper.getContext();
        // This view has no click listener, so tapping the blank screen does nothing.
        View view = new View(context);//用于显示空白布局
        helper.showLayout(view);
    }

    @Override
    public void showEmpty(String tip, int imgRes) {
        Context context = helper.getContext();
        if (!NetworkUtils.hasNetwork(context)) {
            showFail(new Exception("加载失败，请检查网络"));
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.empty_view_tip, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));

        // The rule is the same as in the button variant, but the default drawable here is a
        // different one.
        if (imgRes > -1) {
            image.setImageResource(imgRes);
        } else {
            image.setImageResource(R.drawable.bg_no_data);
        }
        if (!TextUtils.isEmpty(tip)) {
            text.setText(tip);
        } else {
            text.setText("暂无数据, 刷新试试?");
        }

        view.setOnClickListener(onClickRefreshListener);
        helper.showLayout(view);
    }

    @Override
    public void showFail(Exception e) {
        View view = LayoutInflater.from(helper.getContext()).inflate(R.layout.fail_load_view, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        // The network state takes precedence over the exception, so without a network the
        // exception's message is never shown.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            text.setText("加载失败，请检查网络");
        } else {
            // A null or empty message falls back to the generic network-error text.
            if (!TextUtils.isEmpty(e.getMessage())) {
                text.setText(e.getMessage());
            } else {
                text.setText("网络异常，请检查网络设置后重试");
            }
        }
        view.setOnClickListener(onClickRefreshListener);
        helper.showLayout(view);
    }

    @Override
    public void showQueryEmpty(boolean isFuzzyMatching, View.OnClickListener onClickListener) {
    }
}
