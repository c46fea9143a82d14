/*
 * Adapts a paged list of followed items to list rows and lets the user unfollow one. The paging
 * framework hands pages to notifyDataChanged, which clears on refresh and appends otherwise.
 * getView binds each row from mDatas, and the row's button opens a confirmation dialog whose
 * confirm calls cancelAttention. When the request succeeds, cancelAttention removes the matching
 * entry, redraws the list and posts two EventBus events. The context given to the constructor must
 * be a BaseActivity by the time cancelAttention runs, since the loading dialog is shown through
 * it.
 */
package cn.jalmerel.bidding.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.BaseStringCallback;
import app.util.ActivityStackManager;
import app.util.DialogFactory;
import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.user.AttentionBean;
import cn.jalmerel.bidding.bean.user.AttentionRoot;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyAttentionAdapter extends BaseAdapter implements IDataAdapter<List<AttentionRoot.PageContentDTO>> {
    /**
     * Created here and never reassigned; entries are only cleared, appended or removed, so the
     * list stays non-null.
     */
    private List<AttentionRoot.PageContentDTO> mDatas = new ArrayList<>();
    private Context context;
    private OnStartClickListener mOnStartClickListener;

    public MyAttentionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads its data straight from mDatas by index
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_attention, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry leaves the recycled view exactly as it was. For a non-null entry each
        // optional view is set in both branches, so a recycled row carries no visibility or text
        // over from its old item.
        if (mDatas.get(i) != null) {
            final AttentionBean content = mDatas.get(i).getInfo();
            holder.mTvPubTime.setText(content.getPublishTime());
            holder.mTvTitle.setText(content.getTitle());
            if (!StringUtils.isEmpty(content.getProcessTypeName())) {
                holder.mTvProcessName.setVisibility(View.VISIBLE);
                holder.mTvProcessName.setText(content.getProcessTypeName());
            } else {
                holder.mTvProcessName.setVisibility(View.GONE);
            }
            // Applied after the label text is set, and whether or not the label is shown.
            BiddingListHelper.showMarkText(holder.mTvProcessName, content.getProcessTypeId());
            if (!StringUtils.isEmpty(content.getCityName())) {
                holder.mTvCity.setVisibility(View.VISIBLE);
                holder.mTvCity.setText(content.getCityName());
            } else {
                holder.mTvCity.setVisibility(View.GONE);
            }

            // Forced visible on every bind, so no recycled state can leave the button hidden.
            holder.mDoAttention.setVisibility(View.VISIBLE);
            holder.mDoAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.logError("v-------");
                    // i was captured at bind time and the list may have shrunk since, so the bound
                    // is checked again at click time.
                    if (mDatas != null && i < mDatas.size()) {

                        // The dialog is hosted by the top activity from ActivityStackManager, not
                        // by the adapter's own context.
                        Activity activity = ActivityStackManager.getInstance().getTop();
                        DialogFactory.getInstance().showActionDialog("确定要取消对该信息的关注吗?", activity, new DialogFactory.DialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The same id is sent to the server and later used in onSuccess as
                                // the key for finding the entry to remove.
                                cancelAttention(content.getId(), i);
                            }
                        });

                    }
                }
            });

            // Read items get the lighter gray and unread ones the darker color. Both branches set
            // a color so a recycled row is always repainted.
            if (content.isIsRead()) {
                holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.text_color_8C8C8C));
            } else {
                holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.text_color_303030));
            }
        }


        return convertView;
    }

    @Override
    public boolean isEmpty() {
        return mDatas == null || mDatas.size() <= 0;
    }

    public void setOnStartClickListener(OnStartClickListener listener) {
        mOnStartClickListener = listener;
    }

    public interface OnStartClickListener {
        public void onClick(int position);
    }

    private void cancelAttention(String id, final int position) {
        // Throws ClassCastException if the adapter was built with a context that is not a
        // BaseActivity.
        final BaseActivity activity = (BaseActivity) context;

        // isAttention is sent as "0" for this unfollow request. The id is concatenated with "", so
        // a null id is sent as the string "null".
        ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/attention/doAttention", new String[][]{
                {"isAttention", "0"},
                {"id", id + ""},
                {"type", "1"},
        });
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .build()
                .execute(new BaseStringCallback() {
                    //是否请求结束
                    private boolean isRequestFinished;

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Marks the request as done so the pending 300 ms runnable posted in
                        // onBefore skips the dialog. The dismiss call below runs even when the
                        // dialog never appeared.
                        isRequestFinished = true;
                        activity.dimissLoadingDialog();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Binds to the Looper of the thread running onBefore; on a thread without
                        // a Looper this constructor throws.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isRequestFinished) {//请求300ms后仍未结束才显示dialog
                                    activity.showLoadingDialog("正在取消关注");
                                }
                            }
                        }, 300);
                    }

                    @Override
                    public void onFail(String msg) {
                        // A failure only shows the message, and the entry stays in the list.
                        ToastUtils.showToast(context, msg);
                    }

                    @Override
                    public void onSuccess(String data, int responseId) {
                        ToastUtils.showToast(context, "关注已取消");
                        // Removes the entry whose item id matches, as the list can change before
                        // the reply arrives. Passing null with false to
                        // notifyDataChanged redraws without changing the list.
                        for (int k = 0; k < mDatas.size(); k++) {
                            AttentionRoot.PageContentDTO item = mDatas.get(k);
                            if (item != null && item.getInfo() != null && id != null && id.equals(item.getInfo().getId())) {
                                mDatas.remove(k);
                                break;
                            }
                        }
                        notifyDataChanged(null, false);
                        // Both constants are posted, one after the other, once the list has been
                        // redrawn.
                        EventBus.getDefault().post(JalmeRelContants.Event.ATTION_BIDDING);
                        EventBus.getDefault().post(JalmeRelContants.Event.ATTENTION_CHANGE_CODE);

                    }

                });


    }

    @Override
    public List<AttentionRoot.PageContentDTO> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<AttentionRoot.PageContentDTO> datas, boolean isRefresh) {
        // A refresh clears first. A null or empty page appends nothing but still triggers a
        // redraw.
        if (isRefresh) {
            mDatas.clear();
        }
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        public TextView mTvPubTime, mTvCity, mTvTitle, mTvProcessName;
        public ImageButton mDoAttention;

        public ViewHolder(View view) {
            mTvCity = view.findViewById(R.id.tv_city);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvProcessName = view.findViewById(R.id.tv_process_name);
            mTvPubTime = view.findViewById(R.id.tv_pub_time);
            mDoAttention = view.findViewById(R.id.ib_do_attention);
        }

    }
}
