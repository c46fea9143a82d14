/*
 * Feeds a ListView with followed proposed projects, showing the title, city, publish time and
 * project phase of each entry, and can cancel following one. notifyDataChanged replaces or extends
 * mDatas, and getView binds each entry's AttentionBean into a recycled row through a ViewHolder.
 * cancelAttention posts an unfollow request. On success it removes the row at the given position,
 * redraws the list and posts an attention-change event on the default EventBus. The Context passed
 * in must be a BaseActivity, which owns the loading dialog used during that request.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.BaseStringCallback;
import app.util.ToastUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.user.AttentionBean;
import cn.jalmerel.bidding.bean.user.AttentionRoot;

import com.shizhefei.mvc.IDataAdapter;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AttentionProposedAdapter extends BaseAdapter implements IDataAdapter<List<AttentionRoot.PageContentDTO>> {

    private Context context;
    /**
     * Stored by setOnStartClickListener; null until a listener is given.
     */
    private OnStartClickListener mOnStartClickListener;
    private List<AttentionRoot.PageContentDTO> mDatas = new ArrayList<>();

    public AttentionProposedAdapter(Context context) {
        this.context = context;
    }


    /**
     * Posts isAttention=0, the entry id and type=1 to the doAttention endpoint. position must
     * still point at the same entry when the response arrives, because success removes that index.
     */
    private void cancelAttention(String id,int position) {

        ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/attention/doAttention",
                new String[][]{{"isAttention", 0 + ""}, {"id", "" + id}, {"type", 1 + ""}});
        // A Context that is not a BaseActivity makes this cast throw ClassCastException.
        final BaseActivity activity = (BaseActivity) this.context;
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build()
                .execute(
                        new BaseStringCallback() {
                            // Read by the delayed runnable and set in onAfter; this flag decides
                            // whether the loading dialog is ever shown.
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

                                // The loading dialog is shown only if no response has arrived
                                // within 300 ms, so quick requests finish without a dialog flash.
                                new Handler()
                                        .postDelayed(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (!isRequestFinished) {
                                                            activity.showLoadingDialog("正在取消关注");
                                                        }
                                                    }
                                                },
                                                300);
                            }
                            @Override
                            public void onFail(String msg) {
                                ToastUtils.showToast(context,msg);
                            }
                            @Override
                            public void onSuccess(String response, int id) {
                                ToastUtils.showToast(context,"关注已取消");
                                // Example: rows [A, B, C] with position 1 leave [A, C]. The
                                // following call with null and false then only triggers a redraw.
                                mDatas.remove(position);
                                notifyDataChanged(null,false);
                                // Any subscriber to ATTENTION_CHANGE_CODE on the default EventBus
                                // is told that follow state changed.
                                EventBus.getDefault().post(JalmeRelContants.Event.ATTENTION_CHANGE_CODE);
                            }
                        }
                );

    }

    @Override
    public int getCount() {
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_proposed, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if(mDatas.get(position)!=null){
            AttentionBean info = mDatas.get(position).getInfo();
            holder.mTvTitle.setText(info.getTitle());
            holder.mTvCity.setText(info.getCityName());
            holder.mTvPubTime.setText(info.getPublishTime());
            // The text is set before the visibility check, and an empty phase name hides the label
            // so that it takes no space in the row.
            holder.mTvPhase.setText(info.getProjectPhaseName());
            if(!TextUtils.isEmpty(info.getProjectPhaseName())){
                holder.mTvPhase.setVisibility(View.VISIBLE);
            }else {
                holder.mTvPhase.setVisibility(View.GONE);
            }
            // Read entries are grey and unread ones black. Both branches set the colour because
            // rows are recycled.
            if (info.isIsRead()) {
                holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.color_999999));
            } else {
                holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.color_000000));
            }
        }
        return convertView;
    }

    @Override
    public boolean isEmpty() {
        if (mDatas == null) {
            return true;
        } else if (mDatas.size() <= 0) {
            return true;
        }
        return false;
    }

    public void setOnStartClickListener(OnStartClickListener onStartClickListener) {
        this.mOnStartClickListener = onStartClickListener;
    }


    @Override
    public void notifyDataChanged(List<AttentionRoot.PageContentDTO> datas, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();

    }

    @Override
    public List<AttentionRoot.PageContentDTO> getData() {
        return mDatas;
    }

    /**
     * Caches the title, city, publish time and phase views of one inflated row.
     */
    public static class ViewHolder {
        public TextView mTvTitle;
        public TextView mTvCity;
        public TextView mTvPubTime;
        public TextView mTvPhase;
        public ViewHolder(View v) {
            mTvCity = v.findViewById(R.id.tv_city);
            mTvTitle = v.findViewById(R.id.tv_bidding_title);
            mTvPubTime = v.findViewById(R.id.tv_pub_time);
            mTvPhase = v.findViewById(R.id.tv_phase);
        }
    }


    /**
     * Callback type that receives a company id; an instance is stored by setOnStartClickListener.
     */
    public interface OnStartClickListener {
        void onClick(int companyId);
    }
}
