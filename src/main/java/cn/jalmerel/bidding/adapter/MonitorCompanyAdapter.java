/*
 * Binds a list of monitored companies, one row per MonitorBean, showing the company name, its
 * latest bidding notice, a new-message badge, a group label, and cancel, group and detail actions.
 * mDatas is the single backing list: notifyDataChanged fills it and getView reads it by position.
 * The cancel action confirms through a dialog and then calls cancelSubscribe. That method either
 * opens group selection or posts a monitoring request, and on success asks the owner to reload
 * through the refresh listener. Taps on the group label or edit button are passed to the
 * PositionListener as the row position, so the owner decides what to do with that row.
 */
package cn.jalmerel.bidding.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.bidding.api.ApiRequest;
import app.ui.callback.PositionListener;
import app.net.callback2.NetCallback;
import app.net.callback2.BaseStringCallback;
import app.util.DialogFactory;
import app.util.TextStyler;
import app.util.ToastUtils;
import app.util.ViewUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.common.CommonRoot;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.home.MonitorBean;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;
import cn.jalmerel.bidding.monitor.GroupActivity;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MonitorCompanyAdapter
 * @Description:单位监控列表适配器
 */
public class MonitorCompanyAdapter extends BaseAdapter implements IDataAdapter<List<MonitorBean>>, View.OnClickListener {

    /**
     * Created empty and filled only by notifyDataChanged. getItem and getView index into it
     * directly, so a position outside its size throws.
     */
    private List<MonitorBean> mDatas = new ArrayList<MonitorBean>();
    private final BaseActivity activity;
    private Fragment fragment;
    private int subscribeType = 2;
    /**
     * Receives the row position when the group name or the group edit button is tapped. While
     * null, those taps do nothing.
     */
    private PositionListener positionListener;
    /**
     * Called after a successful monitoring or subscription request so the owner can reload its
     * data. May be null.
     */
    private MonitorCompanyAdapter.onRefreshListener mRefreshListener;

    public MonitorCompanyAdapter(Activity context, Fragment fragment) {
        this.fragment = fragment;
        // The cast throws ClassCastException unless the given activity is a BaseActivity, whose
        // loading-dialog methods the requests below call.
        this.activity = (BaseActivity) context;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MonitorBean getItem(int position) {
        // Unlike getCount there is no null or range check here, so a position at or past the size
        // throws IndexOutOfBoundsException.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.view_listview_cell_monitor, null);
            viewHolder = new MonitorCompanyAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MonitorCompanyAdapter.ViewHolder) convertView.getTag();
        }

        // Every listener below is set on each bind, not only when the row is created, so a
        // recycled row always acts on the item now at this position.
        final MonitorBean monitorBean = mDatas.get(position);
        if (monitorBean != null) {
            MonitorBean.ApiEnterpriseVODTO apiEnterpriseVO = monitorBean.getApiEnterpriseVO();
            if (apiEnterpriseVO != null) {
                // An empty or null company name shows "--", the same placeholder used when the
                // whole enterprise object is missing.
                if (!TextUtils.isEmpty(apiEnterpriseVO.getName())) {
                    viewHolder.mTvTitle.setText(apiEnterpriseVO.getName());
                } else {
                    viewHolder.mTvTitle.setText("--");
                }
                ViewUtils.setTagText(viewHolder.ivCompanyLogo, apiEnterpriseVO.getName(), position);

                final BiddingBean mLastApiAllDataInfoVO = apiEnterpriseVO.getLastApiAllDataInfoVO();
                // The latest-notice block is shown only when a notice exists and its title is
                // non-empty. Otherwise it is hidden, so a recycled row does not keep the previous
                // company's notice.
                if (mLastApiAllDataInfoVO != null && !TextUtils.isEmpty(mLastApiAllDataInfoVO.getTitle())) {
                    viewHolder.mClDataBidding.setVisibility(View.VISIBLE);
                    viewHolder.mTvBidding.setText(mLastApiAllDataInfoVO.getTitle());
                    viewHolder.mTvBiddingTime.setText(mLastApiAllDataInfoVO.getPublishTime());
                    if (!TextUtils.isEmpty(mLastApiAllDataInfoVO.getTitle())) {
                        viewHolder.mTvBidding.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mTvBidding.setVisibility(View.GONE);
                    }
                    // The publish time can be empty while the title is set, so its view is shown
                    // or hidden on its own.
                    if (!TextUtils.isEmpty(mLastApiAllDataInfoVO.getPublishTime())) {
                        viewHolder.mTvBiddingTime.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mTvBiddingTime.setVisibility(View.GONE);
                    }
                    // The lambda captures the notice bound to this row, so a tap opens the detail
                    // screen for that notice.
                    viewHolder.mClDataBidding.setOnClickListener((View v) -> {
                        GyApplication.setCurrentPageName("监控");
                        BiddingListHelper.startDetailActivity(activity, mLastApiAllDataInfoVO);
                    });
                } else {
                    viewHolder.mClDataBidding.setVisibility(View.GONE);
                }
            } else {
                // Without an enterprise object the logo text is cleared and the notice block
                // hidden, so nothing from a recycled row stays visible.
                viewHolder.mTvTitle.setText("--");
                viewHolder.ivCompanyLogo.setText("");
                viewHolder.mClDataBidding.setVisibility(View.GONE);
            }

            // The badge is hidden for a count of zero or less. Counts of 99 and above are capped:
            // 150 shows "99+", and so does 99 itself, while 98 shows "98".
            if (monitorBean.getNewmessagecount() <= 0) {
                viewHolder.mTvNewDataCount.setVisibility(View.GONE);
            } else {
                viewHolder.mTvNewDataCount.setVisibility(View.VISIBLE);
                String messagecount;
                if (monitorBean.getNewmessagecount() >= 99) {
                    messagecount = "99+";
                } else {
                    messagecount = monitorBean.getNewmessagecount() + "";
                }
                viewHolder.mTvNewDataCount.setText(messagecount);
            }

            // The tap is logged with the item's id before the confirmation dialog appears.
            // cancelSubscribe runs only from the dialog's confirm click and receives this row's
            // enterprise object, which may be null.
            viewHolder.tvMonitorCancel.setOnClickListener((view) -> {
                GyApplication.instance.writeUserActionLog("13-3-" + monitorBean.getId() + "-0");
                DialogFactory.getInstance().showActionDialog("取消监控，监控记录不可恢复                    确定取消?", activity, new DialogFactory.DialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelSubscribe(apiEnterpriseVO);
                    }
                });
            });

            // A missing group type name falls back to the fixed default label.
            viewHolder.mTvGroupName.setText(!TextUtils.isEmpty(monitorBean.getMonitoringTypeName()) ? monitorBean.getMonitoringTypeName() : "默认分组");
            // The edit button and the group name both report the same captured position, so either
            // tap has the same effect for the owner.
            viewHolder.mTvGroupEdit.setOnClickListener((View v) -> {
                if (positionListener != null) {
                    positionListener.onPositionChanged(position);
                }
            });
            viewHolder.mTvGroupName.setOnClickListener((View v) -> {
                if (positionListener != null) {
                    positionListener.onPositionChanged(position);
                }
            });

        }

        viewHolder.tvMonitorMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enterprise guid is passed under the detail activity's simple class name as
                // the extra key.
                activity.startActivity(new Intent(activity, CompanyDetailsActivity.class).putExtra(CompanyDetailsActivity.class.getSimpleName()
                        , monitorBean.getEnterpriseGuid()));
            }
        });

        return convertView;
    }

    /**
     * 取消或添加单位监控，未监控时进入分组选择
     */
    private void cancelSubscribe(MonitorBean.ApiEnterpriseVODTO apiEnterpriseVO) {
        // A null enterprise object makes this a no-op.
        if (apiEnterpriseVO == null) {
            return;
        }
        // Monitoring state 0 sends no request. It opens group selection instead, passing 0 and the
        // enterprise guid, and returns.
        if (apiEnterpriseVO.getMonitoringState() == 0) {
            Intent intent = new Intent(activity, GroupActivity.class);
            intent.putExtra(GroupActivity.class.getSimpleName(), 0);
            intent.putExtra(CompanyDetailsActivity.class.getCanonicalName(), apiEnterpriseVO.getGuid());
            activity.startActivity(intent);
            return;
        }
        // State 1 posts to the cancel endpoint, and every other non-zero state posts to the add
        // endpoint. For example, state 1 cancels and state 2 adds. Both send the guid and
        // isPushAllInfoData set to 1.
        ApiRequest apiRequest = new ApiRequest(
                apiEnterpriseVO.getMonitoringState() == 1 ? "/jrzb-behavior/api/enterpriseMonitoring/cancelEnterpriseMonitoring" : "/jrzb-behavior/api/enterpriseMonitoring/addEnterpriseMonitoring",
                new String[][]{{"enterpriseGuid", apiEnterpriseVO.getGuid() + ""},
                        {"isPushAllInfoData", "1"}});
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .build()
                .execute(new NetCallback<CommonRoot>() {
                    // Shared by onBefore's delayed task and onAfter, so a request that finishes
                    // within 300 ms never shows the loading dialog.
                    private boolean isRequestFinished;

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Set before the dismiss, so a delayed task that runs afterwards sees the
                        // request as finished and does not open a dialog that nothing would close.
                        this.isRequestFinished = true;
                        activity.dimissLoadingDialog();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The Handler binds to the looper of the thread running onBefore. The
                        // dialog text uses the cancel wording for state 1 and the monitor wording
                        // for any other state.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isRequestFinished) {
                                    activity.showLoadingDialog(
                                            apiEnterpriseVO.getMonitoringState() == 1 ? "正在取消监控" : "正在监控监控");
                                }
                            }
                        }, 300);
                    }

                    @Override
                    public void onFail(String message) {
                        ToastUtils.showToast(activity, message);
                    }

                    @Override
                    public void onSuccess(CommonRoot response, int id) {
                        // On success the server's message is shown, the owner is asked to reload,
                        // and the list redraws with the data it holds now.
                        ToastUtils.showToast(activity, response.getMsgBox());
                        if (mRefreshListener != null)
                            mRefreshListener.refreshList();
                        notifyDataSetChanged();
                    }
                });
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public interface onRefreshListener {
        void refreshList();
    }

    public void setRefreshListener(MonitorCompanyAdapter.onRefreshListener listener) {
        this.mRefreshListener = listener;
    }

    public static class ViewHolder {
        public TextView ivCompanyLogo;
        public TextView mTvTitle;
        public TextView mTvNewDataCount;
        public TextView mTvBidding;
        public TextView mTvBiddingTime;
        public TextView tvMonitorCancel;
        public TextView mTvGroupName;
        public TextView mTvGroupEdit;
        public TextView tvMonitorMore;
        public View mClDataBidding;

        public ViewHolder(View convertView) {
            ivCompanyLogo = convertView.findViewById(R.id.iv_companyLogo);
            mTvTitle = convertView.findViewById(R.id.tv_title);
            mTvNewDataCount = convertView.findViewById(R.id.tv_newDataCount);
            tvMonitorCancel = convertView.findViewById(R.id.tv_monitor_cancel);
            tvMonitorMore = convertView.findViewById(R.id.tv_monitor_more);
            mTvBiddingTime = convertView.findViewById(R.id.tv_biddingTime);
            mTvBidding = convertView.findViewById(R.id.tv_bidding);
            mClDataBidding = convertView.findViewById(R.id.cl_data_bidding);
            mTvGroupName = convertView.findViewById(R.id.tv_groupName);
            mTvGroupEdit = convertView.findViewById(R.id.tv_groupEdit);
        }
    }

    @Override
    public boolean isEmpty() {
        // Reports empty whenever the list is null or has no items. Otherwise BaseAdapter decides
        // from getCount.
        if (mDatas == null || mDatas.size() <= 0) {
            return true;
        }
        return super.isEmpty();
    }


    @Override
    public List<MonitorBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<MonitorBean> datas, boolean isRefresh) {
        // With isRefresh the old rows are dropped before the new batch is added, and without it
        // the batch goes after the existing rows. The redraw runs even for a null or empty batch,
        // so a refresh with nothing to add leaves the list with zero rows.
        if (isRefresh) {
            mDatas.clear();
        }
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Uses the same 300 ms delayed loading dialog as cancelSubscribe. An mIsOpen of 1 picks the
     * opening wording, and any other value picks the closing wording.
     */
    private void openSubscription(final int mIsOpen, String id) {
        ApiRequest apiRequest = new ApiRequest(
                "/jrzb-behavior/api/subscribenew/userSubscribeOpen",
                new String[][]{{"id", id},
                        {"isOpen", mIsOpen + ""}});
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .build()
                .execute(new BaseStringCallback() {
                    private boolean isRequestFinished;

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        this.isRequestFinished = true;
                        activity.dimissLoadingDialog();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String mOpen = 1 == mIsOpen ? "开启" : "关闭";
                                if (!isRequestFinished) {
                                    activity.showLoadingDialog("正在" + mOpen + "订阅");
                                }
                            }
                        }, 300);
                    }

                    @Override
                    public void onFail(String message) {
                        ToastUtils.showToast(activity, message);
                    }

                    @Override
                    public void onSuccess(String response, int id) {
                        if (mRefreshListener != null)
                            mRefreshListener.refreshList();
                    }
                });
    }

    /**
     * 将对应的文字添加前缀
     */
    private void setTextTitle(TextView textView, String title, int processTypeId) {

        // Process type ids 1 to 4 each prepend a different label image to the title. Any other id
        // shows the plain title.
        if (1 == processTypeId) {
            //设置文本字符为字符串加图片
            textView.setText(TextStyler.prependImage(activity, title, R.drawable.companybidding_label_zb_s));
        } else if (2 == processTypeId) {
            //变更公告
            textView.setText(TextStyler.prependImage(activity, title, R.drawable.companybidding_label_bg_s));
        } else if (3 == processTypeId) {
            //中标结果
            textView.setText(TextStyler.prependImage(activity, title, R.drawable.companybidding_label_zbjg_s));
        } else if (4 == processTypeId) {
            //采购意向
            textView.setText(TextStyler.prependImage(activity, title, R.drawable.companybidding_label_cgyx_s));
        } else {
            textView.setText(title);
        }
    }


}
