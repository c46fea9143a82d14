package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.DialogFactory;
import app.util.ToastUtils;
import app.util.ViewUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.Monitor.RecommendBean;
import cn.jalmerel.bidding.bean.common.CommonRoot;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;
import cn.jalmerel.bidding.monitor.GroupActivity;
import cn.jalmerel.bidding.monitor.MonitorAddActivity;

import com.shizhefei.mvc.IDataAdapter;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * List adapter for recommended companies. Each row shows the name, with search terms highlighted,
 * an optional reason label and a monitor button.
 */
public class MonitorRecommendAdapter extends BaseAdapter implements IDataAdapter<List<RecommendBean>> {
    private final BaseActivity activity;
    /**
     * Created here and never reassigned; notifyDataChanged only clears or appends, so the list
     * stays non-null.
     */
    private List<RecommendBean> mDatas = new ArrayList<>();
    private boolean showHeader = false;
    private String keyword;
    private onRefreshListener mRefreshListener;
    private Context context;
    public List<String> keyWordResults;

    public MonitorRecommendAdapter(Context context) {
        this.context = context;
        // The context must be a BaseActivity, or the constructor throws ClassCastException. The
        // loading dialogs in cancelSubscribe rely on it.
        activity = (BaseActivity) context;
    }

    public void setRefreshListener(onRefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null root, the layout_* attributes on the item layout's root view are
            // dropped.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_monitor_recommend, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Recycled rows keep their old state, so every view set below is set in both branches.
        final RecommendBean companyBean = mDatas.get(position);
        if (companyBean != null) {
            //标题
            markKeywordRed(holder.mTvTitle, companyBean.getEnterpriseName());
            //业务标签
            companyBean.getLastApiAllDataInfoVO();

            if (!TextUtils.isEmpty(companyBean.getRecommendedTypeName())) {
                holder.tvRecommendReason.setText(companyBean.getRecommendedTypeName());
                holder.tvRecommendReason.setVisibility(View.VISIBLE);
            } else {
                holder.tvRecommendReason.setVisibility(View.GONE);
            }

            //监控按钮 0监控企业  1 监控中
            if (companyBean.getMonitoringState() == 0) {
                holder.tvItemMonitor.setBackgroundResource(R.drawable.roundrect_red);
                holder.tvItemMonitor.setText("监控企业");
            } else {
                holder.tvItemMonitor.setBackgroundResource(R.drawable.shape_gray_radius20);
                holder.tvItemMonitor.setText("监控中");
            }
            // The click reads the state at click time, not bind time. A monitored company asks for
            // confirmation first; an unmonitored one goes straight on.
            holder.tvItemMonitor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (companyBean.getMonitoringState() == 1) {
                        DialogFactory.getInstance().showActionDialog("取消监控，监控记录不可恢复                    确定取消?", activity, new DialogFactory.DialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checked again on confirm, because a refresh can shrink the list
                                // while the dialog is open.
                                if (mDatas != null && mDatas.size() > position && mDatas.get(position) == companyBean) {
                                    cancelSubscribe(position);
                                }
                            }
                        });
                    } else {
                        // position was captured at bind time and may be past the end after a
                        // refresh.
                        if (mDatas != null && mDatas.size() > position) {
                            cancelSubscribe(position);
                        }
                    }
                }
            });

            //跳转
            holder.mTvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guid is passed under CompanyDetailsActivity's simple name.
                    // cancelSubscribe passes it under the canonical name, so each receiver must
                    // read its own key.
                    context.startActivity(new Intent(context, CompanyDetailsActivity.class)
                            .putExtra(CompanyDetailsActivity.class.getSimpleName(), companyBean.getEnterpriseGuid()));
                }
            });

            ViewUtils.setTagText(holder.ivCompanyLogo, companyBean.getEnterpriseName(), position);
        }
        return convertView;
    }

    @Override
    public boolean isEmpty() {
        return mDatas == null || mDatas.size() <= 0;
    }

    /**
     * Handles the monitor button for the row at position. A company with state 0 opens
     * GroupActivity and sends no request here.
     */
    private void cancelSubscribe(final int position) {
        final RecommendBean companyBean = mDatas.get(position);

        if (companyBean.getMonitoringState() == 0) {
            Intent intent = new Intent(activity, GroupActivity.class);
            // The GroupActivity extra is 0; the guid goes under CompanyDetailsActivity's canonical
            // name.
            intent.putExtra(GroupActivity.class.getSimpleName(), 0);
            intent.putExtra(CompanyDetailsActivity.class.getCanonicalName(), companyBean.getEnterpriseGuid());
            activity.startActivity(intent);
            return;
        }
        //0未监控，1已经监控
        ApiRequest api;
        // The guid is concatenated with "", so a null guid is sent as the string "null".
        api = new ApiRequest(companyBean.getMonitoringState() == 0
                ? "/jrzb-behavior/api/enterpriseMonitoring/addEnterpriseMonitoring"
                : "/jrzb-behavior/api/enterpriseMonitoring/cancelEnterpriseMonitoring", new String[][]{
                {"enterpriseGuid", companyBean.getEnterpriseGuid() + ""},
                {"isPushAllInfoData", "1"}
        });
        OkHttpUtils.postString()
                .url(api.url)
                .content(api.body)
                .build()
                .execute(new NetCallback<CommonRoot>() {
                    //是否请求结束
                    private boolean isRequestFinished;

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Set before the delayed runnable checks it, so a request that ends within
                        // 300 ms never shows the dialog.
                        isRequestFinished = true;
                        // Runs even when the dialog was never shown.
                        activity.dimissLoadingDialog();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                       // new Handler() binds to the calling thread's Looper and throws if that
                       // thread has none.
                       new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isRequestFinished) {//请求300ms后仍未结束才显示dialog
                                    activity.showLoadingDialog(companyBean.getMonitoringState() == 1 ? "正在取消监控" : "正在监控监控");
                                }
                            }
                        }, 300);
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showToast(context, msg);
                    }

                    @Override
                    public void onSuccess(CommonRoot commonRoot, int responseId) {
                        ToastUtils.showToast(context, commonRoot.getMsgBox());
                        // The state is flipped locally instead of reloading the list: 0 becomes 1,
                        // and any other value becomes 0. notifyDataSetChanged then redraws the
                        // button.
                        companyBean.setMonitoringState(companyBean.getMonitoringState() == 0 ? 1 : 0);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(MonitorAddActivity.MONITOR_ADD_CODE);

                    }
                });

    }

    public static class ViewHolder {
        public TextView tvItemMonitor, mTvTitle, tvRecommendReason, mTvBiddingTime, mTvBiddingProcess, mTvBidding;
        public View mClDataBidding;
        public TextView ivCompanyLogo;

        public ViewHolder(View view) {
            ivCompanyLogo = view.findViewById(R.id.iv_company_logo);
            mTvTitle = view.findViewById(R.id.tv_title);
            tvItemMonitor = view.findViewById(R.id.tv_item_monitor);
            mTvBidding = view.findViewById(R.id.tv_bidding);
            mTvBiddingTime = view.findViewById(R.id.tv_bidding_time);
            mTvBiddingProcess = view.findViewById(R.id.tv_bidding_process);
            mClDataBidding = view.findViewById(R.id.cl_data_bidding);
            tvRecommendReason = view.findViewById(R.id.tv_recommend_reason);
        }

    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public interface onRefreshListener {
        public void refreshList();
    }

    public void setKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Empty or null input is ignored and the previous keyword is kept. The stored value is
        // trimmed and upper-cased, and matching is case-sensitive. For example, " abc" becomes
        // "ABC", which matches "ABC" in a name but not "abc".
        this.keyword = keyword.trim().toUpperCase();
    }

    private void markKeywordRed(TextView txt, String source) {
        //搜索关键字集合
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(source)) {
            // Only the first occurrence is wrapped. For example, "XABCYABC" with keyword "ABC"
            // becomes "X<font…>ABC</font>YABC".
            if (source.contains(keyword)) {
                StringBuilder sb = new StringBuilder(source);
                int start = sb.indexOf(keyword);
                sb.replace(start, start + keyword.length(), "<font color='#EC191B'>" + keyword + "</font>");
                txt.setText(Html.fromHtml(sb.toString()));
            } else {
                // keyWordResults is used only when a keyword is set but not found in the name.
                // Each entry is upper-cased, and all of its occurrences are marked, in list
                // order; the marks become tags last.
                if (keyWordResults != null && keyWordResults.size() > 0) {
                    StringBuilder sb = new StringBuilder(source);
                    for (int i = 0; i < keyWordResults.size(); i++) {
                        String result = sb.toString().replace(keyWordResults.get(i).toUpperCase(), "\u0001" + keyWordResults.get(i).toUpperCase() + "\u0002");
                        sb = new StringBuilder(result);
                    }
                    txt.setText(Html.fromHtml(sb.toString().replace("\u0001", "<font color='#EC191B'>").replace("\u0002", "</font>")));
                } else {
                    // Without markup the name is set as plain text, not parsed as HTML.
                    txt.setText(source);
                }
            }
        } else {
            txt.setText(source);
        }
    }

    /**
     * 设置标题
     */
    private void setTextTitle(TextView txt, String source, int numbersPosition) {
        txt.setText(source);
    }

    @Override
    public List<RecommendBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<RecommendBean> datas, boolean isRefresh) {
        // A refresh replaces the list; otherwise the new page is appended. A null or empty page
        // still triggers a redraw.
        if (isRefresh) {
            mDatas.clear();
        }
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }
}
