/*
 * Lists candidate companies to add to monitoring. Each row shows the company name and a toggle
 * button whose look follows the bean's isSubscribe flag. Rows come in through notifyDataChanged
 * from the IDataAdapter paging framework. A tap posts a subscribe request with the company name
 * and the configured subscribeType. On success the flag is flipped locally, the tapped button is
 * restyled and MONITOR_ADD_CODE is posted on EventBus, and a newly added monitor also closes the
 * top activity after 1.5 seconds.
 */
package cn.jalmerel.bidding.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.ui.callback.PositionListener;
import app.util.ActivityStackManager;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.Monitor.MonitorCompanyBean;
import cn.jalmerel.bidding.bean.Monitor.MonitorRoot;
import cn.jalmerel.bidding.monitor.MonitorAddActivity;

import com.shizhefei.mvc.IDataAdapter;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MonitorAddAdapter extends BaseAdapter implements IDataAdapter<List<MonitorCompanyBean>> {
    private Context context;
    private List<MonitorCompanyBean> mDatas = new ArrayList<>();
    public List<String> keyWordResults;
    /**
     * Sent as subscribeType in each request; it stays 0 until setSubscribeType is called.
     */
    private int subscribeType = 0;
    private PositionListener mOnPositionListener;
    private OnStartClickListener mOnStartClickListener;
    /**
     * Must be a BaseActivity, because it is cast from the top of ActivityStackManager's stack. It
     * is refreshed on each request, so dialogs and toasts reach the screen shown at tap time.
     */
    private BaseActivity currentActivity;

    public MonitorAddAdapter(Context context) {
        this.context = context;
        currentActivity = (BaseActivity) ActivityStackManager.getInstance().getTop();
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
    public boolean isEmpty() {
        // BaseAdapter reports empty when getCount() is 0, which covers both a null and an empty
        // list.
        return super.isEmpty();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_monitoring_add_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MonitorCompanyBean monitorCompanyBean = mDatas.get(position);
        holder.mTvMonitorCompany.setText(monitorCompanyBean.getName());
        setMonitorStatus(holder.mTvMonitorAdd, monitorCompanyBean);
        // The click handler needs a final reference to this row's button so the response can
        // restyle it directly.
        final ViewHolder finalHolder = holder;
        holder.mTvMonitorAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monitorCompany(monitorCompanyBean, finalHolder.mTvMonitorAdd);
            }
        });

        return convertView;
    }

    private void monitorCompany(final MonitorCompanyBean monitorCompanyBean, final TextView textView) {
        // Read again because the top activity may have changed since the adapter was built.
        currentActivity = (BaseActivity) ActivityStackManager.getInstance().getTop();
        // The company name is sent as keyWord, and this same endpoint is called whether the
        // company is monitored or not.
        ApiRequest request = new ApiRequest("/jrzb-behavior/api/subscribenew/userSubscribeNew", new String[][]{{"subscribeType", subscribeType + ""}, {"keyWord", monitorCompanyBean.getName() + ""}});
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build()
                .execute(new NetCallback<MonitorRoot>() {
                    private boolean isRequestFinished;

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        isRequestFinished = true;
                        currentActivity.dimissLoadingDialog();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // A dialog shows only if the request is still running after 300 ms;
                        // onAfter sets the flag that suppresses it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isRequestFinished) {
                                    currentActivity.showLoadingDialog(monitorCompanyBean.getIsSubscribe() == 1 ? "正在取消监控" : "正在监控");
                                }
                            }
                        }, 300);
                    }

                    @Override
                    public void onFail(String error) {
                        currentActivity.showToast(error);
                    }

                    @Override
                    public void onSuccess(MonitorRoot data, int id) {
                        currentActivity.showToast(data.getMsgBox());
                        EventBus.getDefault().post(MonitorAddActivity.MONITOR_ADD_CODE);
                        // Going from 1 to 0 only updates the button. Going from 0 to 1 also
                        // finishes the top activity 1.5 seconds later, which leaves the toast
                        // readable first.
                        if (monitorCompanyBean.getIsSubscribe() == 1) {
                            monitorCompanyBean.setIsSubscribe(0);
                        } else {
                            monitorCompanyBean.setIsSubscribe(1);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    currentActivity.finish();
                                }
                            }, 1500);
                        }
                        // The captured button is restyled without notifyDataSetChanged, so only
                        // the tapped row redraws.
                        setMonitorStatus(textView, monitorCompanyBean);
                    }
                });
    }

    private void setMonitorStatus(TextView textView, MonitorCompanyBean monitorCompanyBean) {
        if (monitorCompanyBean.getIsSubscribe() == 1) {
            textView.setText("已监控");
            textView.setTextColor(Color.parseColor("#999999"));
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_monitored);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; the icon sits left of the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setBackgroundResource(R.drawable.shape_company_monitor_bg_gray);
        } else {
            textView.setText("监控");
            textView.setTextColor(Color.parseColor("#0284FF"));
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_add_company_monitor);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setBackgroundResource(R.drawable.shape_company_monitor_bg_blue);
        }
    }

    @Override
    public List<MonitorCompanyBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<MonitorCompanyBean> datas, boolean isRefresh) {
        // A refresh clears the list first. A null or empty page appends nothing but still
        // notifies, so the list redraws either way.
        if (isRefresh) this.mDatas.clear();
        if (datas != null && datas.size() > 0) {
            this.mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }


    public static class ViewHolder {
        public TextView mTvMonitorCompany;
        public TextView mTvMonitorAdd;

        public ViewHolder(View layoutMonitoringAddItem) {
            mTvMonitorCompany = layoutMonitoringAddItem.findViewById(R.id.item_tv_company);
            mTvMonitorAdd = layoutMonitoringAddItem.findViewById(R.id.tv_item_add_monitoring);
        }
    }


    public void setKeyWordResults(List<String> keyWordResults) {
        this.keyWordResults = keyWordResults;
    }

    public void setOnPositionListener(PositionListener onPositionListener) {
        mOnPositionListener = onPositionListener;
    }

    public void setOnStartClickListener(OnStartClickListener onStartClickListener) {
        mOnStartClickListener = onStartClickListener;
    }

    /**
     * Takes effect on the next tap, since the value is read when each request is built; bound rows
     * need no rebind.
     */
    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public interface OnStartClickListener {
        void onClick(int position);
    }
}
