/*
 * Shows the user's subscription plans in a ListView and takes list data from the MVC loading
 * helper through notifyDataChanged. Each row shows region, keyword, plan name and excluded words,
 * with placeholders when a field is empty, plus delete and edit actions. Delete asks for
 * confirmation in a dialog, then posts the plan id to the delete endpoint. On success it announces
 * UPDATE_SUBSCRIBE_DATA on EventBus rather than removing the row itself. Edit opens
 * SubscribeAddInfoActivity with the plan through the host activity's result launcher. The host,
 * which also shows and hides the loading dialog, must be a SubscribeSetDetailActivity.
 */
package cn.jalmerel.bidding.adapter;

import android.app.Activity;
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
import app.util.ToastUtils;
import app.util.DialogFactory;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.common.CommonRoot;
import cn.jalmerel.bidding.bean.subscribe.SubscribeSetPageContent;
import cn.jalmerel.bidding.subscribe.SubscribeAddInfoActivity;
import cn.jalmerel.bidding.subscribe.SubscribeSetDetailActivity;

import com.shizhefei.mvc.IDataAdapter;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubscribeSetAdapter extends BaseAdapter implements IDataAdapter<List<SubscribeSetPageContent>> {
    private List<SubscribeSetPageContent> mDatas = new ArrayList<>();
    private Context context;
    /**
     * Cast from the constructor's context, so passing any other Context throws ClassCastException.
     */
    private final SubscribeSetDetailActivity activity;

    public SubscribeSetAdapter(Context context) {
        this.context = context;
        activity = (SubscribeSetDetailActivity) context;
    }

    /**
     * 取消订阅
     */
    private void cancelSubscribe(int position) {
        // Sends the id of the plan at position as the only parameter, so position must be valid in
        // mDatas when this is called.
        ApiRequest request = new ApiRequest("/jrzb-behavior/api/subscribenew/deleteUserSubscribe",
                new String[][]{
                        {"id", "" + mDatas.get(position).getId()}
                });

        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new NetCallback<CommonRoot>() {
            // Set by onAfter so that the delayed task skips the dialog when the request has
            // already finished.
            private boolean isRequestFinished = false;

            @Override public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The loading dialog appears only if the request is still running after 300 ms, so
                // quick responses show no dialog.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        if (!isRequestFinished) {
                            activity.showLoadingDialog("正在删除订阅");
                        }
                    }
                }, 300);
            }

            @Override public void onSuccess(CommonRoot commonRoot, int id) {
                ToastUtils.showToast(context, commonRoot.getMsgBox());
                // The list is not changed here; the event is posted for whichever subscriber
                // reloads the data.
                EventBus.getDefault().post(JalmeRelContants.Event.UPDATE_SUBSCRIBE_DATA);
            }

            @Override public void onFail(String msg) {
                ToastUtils.showToast(context, msg);
            }

            @Override public void onAfter(int id) {
                super.onAfter(id);
                isRequestFinished = true;
                // The request is marked finished before dismissing, so a delayed task that has not
                // yet run will not show the dialog afterwards. Dismissal is requested even if the
                // dialog was never shown.
                activity.dimissLoadingDialog();
            }
        });
    }


    @Override public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override public SubscribeSetPageContent getItem(int position) {
        return mDatas.get(position);
    }

    @Override public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are recycled. A new row is inflated with its ViewHolder stored as the tag, and a
        // reused row takes the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.subscrible_set_info_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SubscribeSetPageContent subscribeContent = mDatas.get(position);
        if (subscribeContent != null) {
            if (!TextUtils.isEmpty(subscribeContent.getCityNames())) {
                // The label stays plain and only the value is coloured through Html font markup.
                // An empty city list is shown as the nationwide value.
                holder.mTvCity.setText(Html.fromHtml("业务地区：<font color='#333333'>" + subscribeContent.getCityNames() + "</font>"));
            } else {
                holder.mTvCity.setText(Html.fromHtml("业务地区：<font color='#333333'>全国</font>"));
            }

            if (!TextUtils.isEmpty(subscribeContent.getKeyword())) {
                holder.mTvKeyword.setText(subscribeContent.getKeyword());
            } else {
                holder.mTvKeyword.setText("--");
            }

            if (!TextUtils.isEmpty(subscribeContent.getPlanName())) {
                holder.mTvTitle.setText(subscribeContent.getPlanName());
            } else {
                holder.mTvTitle.setText("方案名称无");
            }

            // The excluded-words row is hidden when there are none, so the placeholder text set
            // here is not shown.
            if (!TextUtils.isEmpty(subscribeContent.getExcludeWords())) {
                holder.mTvExclude.setText(subscribeContent.getExcludeWords());
                holder.mLayoutExclude.setVisibility(View.VISIBLE);
            } else {
                holder.mTvExclude.setText("--");
                holder.mLayoutExclude.setVisibility(View.GONE);
            }

            // Listeners are reattached on every bind because a recycled row may still carry the
            // listeners of an earlier item.
            holder.mTvSubscribeDelete.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    DialogFactory.getInstance().showActionDialog("是否确认删除" + subscribeContent.getPlanName() + "?", (Activity) context, new DialogFactory.DialogClickListener() {
                        @Override public void onClick(View view) {
                            // Looks up the confirmed plan's current position by id at confirmation
                            // time, so a changed list still deletes the plan that was named.
                            for (int i = 0; i < mDatas.size(); i++) {
                                if (("" + mDatas.get(i).getId()).equals("" + subscribeContent.getId())) {
                                    cancelSubscribe(i);
                                    break;
                                }
                            }
                        }
                    });
                }
            });

            holder.mTvSubscribeEdit.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Intent intent = new Intent(activity, SubscribeAddInfoActivity.class).putExtra("SubscribeSetPageContent", subscribeContent);
                    // If the host or its launcher is unavailable, the tap does nothing.
                    if (activity != null && activity.getActivityResultLauncher() != null) {
                        activity.getActivityResultLauncher().launch(intent);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the row's subviews so that recycled rows skip findViewById.
     */
    public static class ViewHolder {
        private TextView mTvSubscribeDelete, mTvSubscribeEdit;
        public TextView mTvTitle, mTvCity, mTvKeyword;
        private TextView mTvExclude;
        private View mLayoutExclude;

        public ViewHolder(View viewRoot) {
            mTvTitle = viewRoot.findViewById(R.id.tv_title);
            mTvCity = viewRoot.findViewById(R.id.tv_city);
            mTvKeyword = viewRoot.findViewById(R.id.tv_keyword);

            mLayoutExclude = viewRoot.findViewById(R.id.layout_exclude);
            mTvExclude = viewRoot.findViewById(R.id.tv_exclude);
            mTvSubscribeDelete = viewRoot.findViewById(R.id.tv_subscribe_delete);
            mTvSubscribeEdit = viewRoot.findViewById(R.id.tv_subscribe_edit);
        }
    }


    @Override public boolean isEmpty() {
        return mDatas == null || mDatas.size() <= 0;
    }

    @Override public List<SubscribeSetPageContent> getData() {
        return mDatas;
    }

    /**
     * With isRefresh the list is replaced; otherwise infoList is appended. A null or empty
     * infoList adds nothing, so a refresh with an empty result empties the list. Example: 10 rows,
     * isRefresh true and an empty list give 0 rows.
     */
    @Override public void notifyDataChanged(List<SubscribeSetPageContent> infoList, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        if (infoList != null && infoList.size() > 0) {
            mDatas.addAll(infoList);
        }
        notifyDataSetChanged();
    }
}
