/*
 * Lists monitored companies by binding each CompanyBean to a row. A row shows the name with
 * keyword highlighting, the latest bidding record, yearly tender and win counts, and a monitor
 * toggle button. Data arrives through notifyDataChanged from the IDataAdapter paging framework,
 * which appends pages or replaces the list on refresh. Tapping the toggle either opens
 * GroupActivity for an unmonitored company or, after a confirmation dialog, posts a cancel
 * request. On success the bean's state is flipped, rows are rebound and MONITOR_ADD_CODE is posted
 * on EventBus. setKeyword and keyWordResults must be set before rows bind, since getView reads
 * them for highlighting.
 */
package cn.jalmerel.bidding.adapter;

import android.annotation.SuppressLint;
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
import cn.jalmerel.bidding.bean.common.CommonRoot;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.company.CompanyBean;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;
import cn.jalmerel.bidding.monitor.GroupActivity;
import cn.jalmerel.bidding.monitor.MonitorAddActivity;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class MonitorAdapter extends BaseAdapter implements IDataAdapter<List<CompanyBean>> {
    /**
     * Extra terms to highlight when the keyword is not in a name. Callers assign it directly, and
     * it may stay null.
     */
    public List<String> keyWordResults;
    private List<CompanyBean> mDatas = new ArrayList<>();
    private Context context;
    private boolean showHeader = false;
    private String keyword;
    /**
     * Sent with each monitoring request; it stays 0 until setMonitoringTypeId is called.
     */
    private int monitoringTypeId = 0;
    /**
     * The constructor casts the context to BaseActivity, so any other context throws
     * ClassCastException. Used for loading dialogs and for starting detail screens.
     */
    private final BaseActivity activity;
    private onRefreshListener mRefreshListener;

    public MonitorAdapter(Context context) {
        this.context = context;
        activity = (BaseActivity) context;
    }


    /**
     * 标题标红
     */
    private void markKeywordRed(TextView textView, String orignal) {
        // An empty keyword or an empty name leaves the name shown as is, without HTML parsing.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(orignal)) {
            textView.setText(orignal);
        } else {
            // setKeyword stores the keyword upper-cased, so this case-sensitive test only finds
            // the upper-case form. Only the first occurrence is wrapped: with keyword AB and name
            // xABcAB, only the first AB turns red.
            if (orignal.contains(keyword)) {
                StringBuilder sb = new StringBuilder(orignal);
                int indexOf = sb.indexOf(this.keyword);
                sb.replace(indexOf, indexOf + keyword.length(), "<font color='#EC191B'>" + keyword + "</font>");
                textView.setText(Html.fromHtml(sb.toString()));
            } else {
                // Fallback when keyword is absent from the name: every occurrence of each entry,
                // upper-cased, is wrapped in one pass over the original name.
                if (keyWordResults != null && keyWordResults.size() > 0) {
                    String toString;
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < keyWordResults.size(); i++) {
                        String lowWord = keyWordResults.get(i);
                        if (!TextUtils.isEmpty(lowWord)) {
                            if (sb.length() > 0) {
                                sb.append('|');
                            }
                            // Pattern.quote makes regex characters in an entry match literally.
                            // Entries are joined with | so one replaceAll marks them all, and $0
                            // puts each matched text back inside the font tag.
                            sb.append(Pattern.quote(lowWord.toUpperCase()));
                        }
                    }
                    // If every entry was empty, no pattern is built and the name passes through
                    // unchanged.
                    toString = sb.length() > 0 ? Pattern.compile(sb.toString()).matcher(orignal).replaceAll("<font color='#EC191B'>$0</font>") : orignal;
                    textView.setText(Html.fromHtml(toString));
                } else {
                    textView.setText(orignal);
                }
            }
        }
    }

    private void setTextTitle(final TextView textView, String orignal, int sign) {
        textView.setText(orignal);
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_monitor, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are reattached on every bind because the row view is recycled and each
        // listener must capture this row's bean.
        final CompanyBean companyBean = mDatas.get(position);
        if (companyBean != null) {
            markKeywordRed(holder.mTvTitle, companyBean.getName());
            final BiddingBean lastAppBidInfoVO = companyBean.getLastApiAllDataInfoVO();
            // Without a latest bidding record, the bidding block is hidden.
            if (lastAppBidInfoVO != null) {
                if (!TextUtils.isEmpty(lastAppBidInfoVO.getPublishTime())) {
                    holder.mTvBiddingTime.setText(lastAppBidInfoVO.getPublishTime());
                } else {
                    holder.mTvBiddingTime.setText("");
                }
                // An empty title shows the placeholder text and hides the clickable bidding block.
                if (TextUtils.isEmpty(lastAppBidInfoVO.getTitle())) {
                    holder.mTvBidding.setText("暂无");
                    holder.mClDataBidding.setVisibility(View.GONE);
                } else {
                    holder.mTvBidding.setText(lastAppBidInfoVO.getTitle());
                    holder.mClDataBidding.setVisibility(View.VISIBLE);
                    setTextTitle(holder.mTvBidding, lastAppBidInfoVO.getTitle(), lastAppBidInfoVO.getProcessId());
                }
                holder.mClDataBidding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        BiddingListHelper.startDetailActivity(activity, lastAppBidInfoVO);
                    }
                });
                if (!TextUtils.isEmpty(lastAppBidInfoVO.getProcessTypeName())) {
                    holder.mTvBiddingProcess.setText(lastAppBidInfoVO.getProcessTypeName());

                } else {
                    holder.mTvBiddingProcess.setText("--");

                }
            } else {
                holder.mClDataBidding.setVisibility(View.GONE);
            }
            // The count is embedded in HTML so that only the number is drawn in red.
            holder.mTvBiddingCount.setText(Html.fromHtml("近一年招标<font color='#FF0000'>" + companyBean.getTenderCountOne() + "</font>个"));
            holder.mTvWomCount.setText(Html.fromHtml("近一年中标<font color='#FF0000'>" + companyBean.getWinCountOne() + "</font>个"));

            // State 0 means not monitored, and any other value is drawn as monitored; the click
            // handler below tests for exactly 1.
            if (companyBean.getMonitoringState() == 0) {
                holder.tvItemMonitor.setBackgroundResource(R.drawable.shape_monitor_bg_item);
                holder.tvItemMonitor.setText("监控企业");
            } else {
                holder.tvItemMonitor.setBackgroundResource(R.drawable.shape_monitored_bg_item);
                holder.tvItemMonitor.setText("取消监控");
            }

            holder.tvItemMonitor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only cancellation asks for confirmation. Both paths re-check the list
                    // because the list can be cleared or shrunk by a refresh between binding and
                    // the click.
                    if (companyBean.getMonitoringState() == 1) {
                        DialogFactory.getInstance().showActionDialog("取消监控，监控记录不可恢复                    确定取消?", activity, new DialogFactory.DialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mDatas != null) {
                                    // indexOf finds the bean's current slot because the dialog can
                                    // stay open while the list changes; -1 means the bean is gone.
                                    int current = mDatas.indexOf(companyBean);
                                    if (current >= 0) {
                                        cancelSubscribe(current);
                                    }
                                }
                            }
                        });
                    } else {
                        if (mDatas != null) {
                            if (mDatas.size() > position) {
                                cancelSubscribe(position);
                            }
                        }
                    }

                }
            });


            holder.mTvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The company guid is passed with the detail activity's simple class name as
                    // the extra key.
                    context.startActivity(new Intent(context, CompanyDetailsActivity.class).putExtra(CompanyDetailsActivity.class.getSimpleName(), companyBean.getGuid()));
                }
            });

            ViewUtils.setTagText(holder.ivCompanyLogo, companyBean.getName(), position);
        }

        return convertView;
    }

    /**
     * Branches on the bean's state. An unmonitored company (state 0) opens GroupActivity and
     * returns without any request. Otherwise the cancel endpoint is posted for this company, and
     * the result is applied in the callback.
     */
    private void cancelSubscribe(final int position) {
        final CompanyBean companyBean = mDatas.get(position);
        if (companyBean.getMonitoringState() == 0) {
            Intent intent = new Intent(context, GroupActivity.class);
            // The group extra is 0, and the company guid goes under CompanyDetailsActivity's
            // canonical name as the key.
            intent.putExtra(GroupActivity.class.getSimpleName(), 0);
            intent.putExtra(CompanyDetailsActivity.class.getCanonicalName(), companyBean.getGuid());
            context.startActivity(intent);
            return;
        }
        ApiRequest request = new ApiRequest(companyBean.getMonitoringState() == 0 ? "/jrzb-behavior/api/enterpriseMonitoring/addEnterpriseMonitoring" : "/jrzb-behavior/api/enterpriseMonitoring/cancelEnterpriseMonitoring",
                new String[][]{{"enterpriseGuid", companyBean.getGuid() + ""}, {"isPushAllInfoData", 1 + ""}, {"monitoringTypeId", monitoringTypeId + ""}});
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new NetCallback<CommonRoot>() {

            // onAfter sets this flag so the delayed dialog from onBefore is skipped once the
            // response is in.
            private boolean isRequestFinished;

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                isRequestFinished = true;
                activity.dimissLoadingDialog();
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The loading dialog appears only if the request is still running after 300 ms, so
                // fast responses cause no flicker.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isRequestFinished) {
                            activity.showLoadingDialog(companyBean.getMonitoringState() == 1 ? "正在取消监控" : "正在监控监控");
                        }
                    }
                }, 300);
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showToast(context, error);
            }

            @Override
            public void onSuccess(CommonRoot data, int id) {
                ToastUtils.showToast(context, data.getMsgBox());
                // The state is flipped locally (1 to 0 or 0 to 1) instead of reloading.
                // notifyDataSetChanged rebinds the button text and background, and the EventBus
                // event lets other screens refresh.
                companyBean.setMonitoringState(companyBean.getMonitoringState() == 0 ? 1 : 0);
                notifyDataSetChanged();
                EventBus.getDefault().post(MonitorAddActivity.MONITOR_ADD_CODE);
            }
        });
    }


    @Override
    public boolean isEmpty() {
        return mDatas == null || mDatas.size() <= 0;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Trimmed and upper-cased once here so that markKeywordRed compares against the upper-case
        // form. An empty argument is ignored and the earlier keyword is kept.
        this.keyword = keyword.trim().toUpperCase();
    }

    public void setMonitoringTypeId(int monitoringTypeId) {
        this.monitoringTypeId = monitoringTypeId;
    }

    public void setRefreshListener(onRefreshListener mRefreshListener) {
        this.mRefreshListener = mRefreshListener;
    }

    public void setShowHeader(boolean show) {
        this.showHeader = show;
    }

    @Override
    public List<CompanyBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<CompanyBean> datas, boolean isRefresh) {
        // A refresh replaces the list and a load-more appends to it. A null or empty page adds
        // nothing but still notifies, so a refresh with no data clears the rows.
        if (isRefresh) {
            this.mDatas.clear();
        }
        if (datas != null && datas.size() > 0) {
            this.mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public interface onRefreshListener {
        void refreshList();
    }

    /**
     * Holds the row views from item_monitor; ivCompanyLogo is a TextView filled by
     * ViewUtils.setTagText.
     */
    public static class ViewHolder {
        public TextView ivCompanyLogo;
        public TextView mTvTitle;
        public TextView tvItemMonitor;
        public TextView mTvBiddingCount;
        public TextView mTvWomCount;
        public TextView mTvBidding;
        public TextView mTvBiddingTime;
        public TextView mTvBiddingProcess;
        public View mClDataBidding;

        public ViewHolder(View convertView) {
            ivCompanyLogo = convertView.findViewById(R.id.item_iv_company_logo);
            mTvTitle = convertView.findViewById(R.id.item_tv_company);
            tvItemMonitor = convertView.findViewById(R.id.tv_item_monitor);
            mTvBiddingCount = convertView.findViewById(R.id.tv_count_bidding);
            mTvWomCount = convertView.findViewById(R.id.tv_count_wom);
            mTvBidding = convertView.findViewById(R.id.tv_bidding_title);
            mTvBiddingTime = convertView.findViewById(R.id.tv_bidding_time);
            mTvBiddingProcess = convertView.findViewById(R.id.item_tv_bidding_process);
            mClDataBidding = convertView.findViewById(R.id.item_cl_bidding_data);

        }
    }
}
