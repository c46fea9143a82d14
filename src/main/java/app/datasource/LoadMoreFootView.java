/*
 * Drives the footer row of a paging list through the framework's load-more view callbacks. init
 * inflates one reusable normal footer, a status text plus a progress bar, and attaches it. The
 * state methods then swap between that footer and a single custom footer, either an end-of-list
 * text or a no-connection layout, adding and removing them through the FootViewAdder. init must
 * run before any other method, since every other method uses the adder or the views it sets.
 */
package app.datasource;

import app.util.DensityUtil;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import cn.jalmerel.bidding.R;

import com.shizhefei.mvc.ILoadViewFactory;

public class LoadMoreFootView implements ILoadViewFactory.ILoadMoreView {
  public ILoadViewFactory.FootViewAdder footViewAdder;
  public TextView statusText;
  public View progressView;

  /**
   * This load-more click action comes from init. It is attached to the normal footer only in the
   * normal and fail states, so taps do nothing while loading or after the end.
   */
  public View.OnClickListener mOnClickListener;
  public View mNormalView;
  /**
   * Holds the one custom footer currently shown, if any; each new custom view replaces it.
   */
  public View mCustomeView;

  public LoadMoreFootView() {
  }

  public LoadMoreFootView(LoadViewPlaceholder placeholder) {
    this();
  }

  public void hide() {
    footViewAdder.removeFootView(mNormalView);
  }

  public void showLoading() {
    // The normal footer is re-added only when it is not already the current one, and any custom
    // footer is removed first so the two never stack.
    if (footViewAdder.getFootView() != mNormalView) {
      hide(mCustomeView);
      footViewAdder.addFootView(mNormalView);
    }
    statusText.setText("正在加载...");
    Log.e("Default", "showLoading text= " + statusText.getText().toString());
    progressView.setVisibility(View.VISIBLE);
    mNormalView.setOnClickListener(null);
  }

  @Override public void showSectionView() {
    // Both footers are removed, and a new full-width end-of-list text with 8 dp padding becomes
    // the custom footer.
    hide();
    hide(mCustomeView);
    Context context = footViewAdder.getContentView().getContext();
    TextView textView = new TextView(context);
    textView.setText("- 已经到底了 -");
    textView.setTextColor(Color.parseColor("#aaaaaa"));
    int padding = DensityUtil.dp2px(context, 8.0F);
    textView.setPadding(padding, padding, padding, padding);
    textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
    textView.setGravity(Gravity.CENTER);
    mCustomeView = textView;
    footViewAdder.addFootView(textView);
  }

  /**
   * Unlike loading, normal and fail, the no-more states change only text, progress and click; they
   * do not re-add the normal footer if a custom one is showing.
   */
  public void showNomore(String text) {
    statusText.setText(text);
    Log.e("Default", "showNomore text= " + statusText.getText().toString());
    progressView.setVisibility(View.GONE);
    mNormalView.setOnClickListener(null);
  }
  public void showNomore() {
    statusText.setText("没有更多啦~");
    Log.e("Default", "showNomore text= " + statusText.getText().toString());
    progressView.setVisibility(View.GONE);
    mNormalView.setOnClickListener(null);
  }

  public void showNormal() {
    if (footViewAdder.getFootView() != mNormalView) {
      hide(mCustomeView);
      footViewAdder.addFootView(mNormalView);
    }
    statusText.setText("点击加载更多");
    Log.e("Default", "showNormal text= " + statusText.getText().toString());
    progressView.setVisibility(View.GONE);
    mNormalView.setOnClickListener(mOnClickListener);
  }

  public void showFail(Exception exception) {
    if (footViewAdder.getFootView() != mNormalView) {
      hide(mCustomeView);
      footViewAdder.addFootView(mNormalView);
    }
    // The exception's message becomes the footer text, and a tap retries through the load-more
    // listener.
    statusText.setText(exception.getMessage());
    progressView.setVisibility(View.GONE);
    mNormalView.setOnClickListener(mOnClickListener);
  }

  @Override public void showCustomeView(String tipText, String btnText, Drawable background, View.OnClickListener mOnClickListener) {
    // Any earlier custom footer is removed before a new no-connection layout is inflated, so only
    // one is attached. Empty texts and a null background or listener leave the layout's own
    // values; the listener used is the argument, not the field.
    if (mCustomeView != null) {
      hide(mCustomeView);
    }
    mCustomeView = LayoutInflater.from(footViewAdder.getContentView().getContext()).inflate(R.layout.layout_no_connection, null);
    if (footViewAdder.getFootView() != mCustomeView) {
      Log.e("ttt", "1--->");
      hide(mNormalView);
      footViewAdder.addFootView(mCustomeView);
    }
    TextView tipTextView = (TextView) mCustomeView.findViewById(R.id.tv_tip);
    Button tipButton = (Button) mCustomeView.findViewById(R.id.btn_load_more);
    if (!TextUtils.isEmpty(tipText)) {
      Log.e("ttt", "tiptext--->" + tipText);
      tipTextView.setText(tipText);
    }
    if (!TextUtils.isEmpty(btnText)) {
      Log.e("ttt", "btnText--->" + btnText);
      tipButton.setText(btnText);
    }
    if (null != background) {
      tipButton.setBackground(background);
    }
    if (null != mOnClickListener) {
      Log.e("ttt", "mOnClickListener--->");
      tipButton.setOnClickListener(mOnClickListener);
    }
  }

  public void hide(View view) {
    footViewAdder.removeFootView(view);
  }

  @Override public void init(final ILoadViewFactory.FootViewAdder adder, View.OnClickListener onClickListener) {
    this.footViewAdder = adder;
    Log.e("TAG", "init footview");
    final Context context = adder.getContentView().getContext();
    mNormalView = LayoutInflater.from(context).inflate(R.layout.layout_loading_item, null);
    // The normal footer is full width with a fixed 45 dp height.
    mNormalView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                                                                   DensityUtil.dp2px(context, 45.0F)));
    statusText = (TextView) mNormalView.findViewById(R.id.text_loading_more);
    progressView = mNormalView.findViewById(R.id.progressbar);
    adder.addFootView(mNormalView);
    mOnClickListener = onClickListener;
    // The footer starts in the normal state, showing the tap-to-load text.
    showNormal();
  }
}
