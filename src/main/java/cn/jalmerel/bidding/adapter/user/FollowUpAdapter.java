/*
 * Lists the follow-up entries of one FollowBean record and lets the user edit or delete each
 * entry. Edit builds a FollowLabel from the entry plus the record's own fields and starts
 * FollowUpContentActivity for a result, which comes back to the host Activity. Delete asks for
 * confirmation through DialogFactory, posts the record id and label id to the server, and removes
 * the entry from the list once the request succeeds. The adapter keeps the caller's list
 * reference, so that removal is visible to the caller too.
 */
package cn.jalmerel.bidding.adapter.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.DateFormatUtils;
import app.util.DialogFactory;
import app.util.ToastUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.PurchaseRoot;
import cn.jalmerel.bidding.bean.user.FollowBean;
import cn.jalmerel.bidding.bean.user.FollowLabel;
import cn.jalmerel.bidding.user.follow.FollowUpContentActivity;
import cn.jalmerel.bidding.user.follow.ProjectFollowActivity;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class FollowUpAdapter extends BaseAdapter {

    /**
     * This is the caller's own list: getCount and getView read it directly, and a successful
     * delete removes entries from it.
     */
    private List<FollowBean.FollowUpInfoListDTO> infoListDTOS;
    /**
     * This is an Activity rather than a plain Context because edit calls startActivityForResult,
     * which sends the result back to this Activity.
     */
    private Activity context;
    /**
     * Supplies the record id, project type, project id and title that every entry shares. The
     * listeners read this field when clicked, so after setFollowBean a click uses the new record.
     */
    @NonNull
    private FollowBean followBean;

    public FollowUpAdapter(List<FollowBean.FollowUpInfoListDTO> infoListDTOS, Activity context,@NonNull FollowBean followBean) {
        this.infoListDTOS = infoListDTOS;
        this.context = context;
        this.followBean = followBean;
    }

    @Override
    public int getCount() {
        return infoListDTOS.size();
    }

    @Override
    public Object getItem(int i) {
        return infoListDTOS.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        FollowUpAdapter.ViewHolder holder;
        // A recycled row keeps its ViewHolder in its tag. All text and both listeners are bound
        // again below, so nothing from the row's previous entry remains.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_follow_up, viewGroup, false);
            holder = new FollowUpAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (FollowUpAdapter.ViewHolder) view.getTag();
        }
        final FollowBean.FollowUpInfoListDTO followUpInfoListDTO = infoListDTOS.get(position);

        holder.tvFollowContent.setText(followUpInfoListDTO.getFollowUpContent());
        // The submit column shows the entry's update time; both times are formatted by
        // DateFormatUtils.formatDateTime.
        holder.tvSubmitTime.setText(DateFormatUtils.formatDateTime(followUpInfoListDTO.getUpdateTime()));
        holder.tvRemindTime.setText(DateFormatUtils.formatDateTime(followUpInfoListDTO.getReminderTime()));
        // A null or empty stage name shows as two dashes instead of a blank cell.
        if (!TextUtils.isEmpty(followUpInfoListDTO.getFollowUpStageTypeName())){
            holder.tvFollowStage.setText(followUpInfoListDTO.getFollowUpStageTypeName());
        } else {
            holder.tvFollowStage.setText("--");
        }

        holder.tvFollowEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label takes the entry's own fields plus the ids of the whole record. The
                // title is set only when followBean has info; otherwise it keeps whatever
                // FollowLabel holds by default.
                FollowLabel label = new FollowLabel();
                label.setFollowUpRecordId(followBean.getFollowUpRecordId());
                label.setFollowUpContent(followUpInfoListDTO.getFollowUpContent());
                label.setFollowUpStageType(followUpInfoListDTO.getFollowUpStageType());
                label.setLabelId(followUpInfoListDTO.getLabelId());
                label.setProjectType(followBean.getProjectType());
                label.setProjectId(followBean.getProjectId());
                label.setReminderTime(followUpInfoListDTO.getReminderTime());
                if (followBean.getInfo()!=null){
                    label.setTitle(followBean.getInfo().getTitle());
                }
                label.setFollowUpStageTypeName(followUpInfoListDTO.getFollowUpStageTypeName());
                // The REFRESH_PROJECT_FOLLOW request code comes back with the result to the host
                // Activity's onActivityResult.
                context.startActivityForResult(new Intent(context, FollowUpContentActivity.class)
                                .putExtra("FollowLabel", label),
                        ProjectFollowActivity.REFRESH_PROJECT_FOLLOW);
            }
        });

        holder.tvFollowDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // deleteFollowUp runs only from the listener passed to this dialog, never straight
                // from the delete tap.
                DialogFactory.getInstance().showActionDialog("您确定要删除该跟进标签吗?", context, new DialogFactory.DialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteFollowUp(followUpInfoListDTO,position);
                    }
                });
            }
        });
        return view;
    }

    private void deleteFollowUp(final FollowBean.FollowUpInfoListDTO followUpInfoListDTO, final int position) {
        // Each id becomes a string by adding an empty string to it, and ApiRequest builds the url
        // and body used below from the path and these pairs.
        ApiRequest request = new ApiRequest("/jrzb-behavior/api/followUp/delFollowUpLabel", new String[][]{{"followUpRecordId", followBean.getFollowUpRecordId() + ""},
                {"labelId", followUpInfoListDTO.getLabelId() + ""}
        });
        // The request is tagged with this adapter, so OkHttpUtils can cancel it by that tag.
        OkHttpUtils.postString().url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new NetCallback<PurchaseRoot>() {
                    @Override
                    public void onFail(String s) {
                        // On failure the list stays as it was and only the message is shown.
                        ToastUtils.showToast(context,s);
                    }

                    @Override
                    public void onSuccess(PurchaseRoot purchaseRoot, int i) {
                        ToastUtils.showToast(context,purchaseRoot.getMsgBox());
                        // The entry is removed by reference, because the list may have changed
                        // before the response arrives.
                        if (infoListDTOS!=null&&infoListDTOS.remove(followUpInfoListDTO)) {
                            // The list is redrawn only when an entry was actually removed; if the
                            // entry was already gone, nothing changes.
                            notifyDataSetChanged();
                        }
                    }
                });
    }
    public static class ViewHolder {
        private TextView tvFollowContent;
        private TextView tvFollowStage;
        private TextView tvFollowEdit;
        private TextView tvFollowDelete;
        private TextView tvSubmitTime;
        private TextView tvRemindTime;

        public ViewHolder(View view) {
            tvFollowContent = view.findViewById(R.id.tvFollowContent);
            tvFollowStage = view.findViewById(R.id.tvFollowStage);
            tvFollowEdit = view.findViewById(R.id.tvFollowEdit);
            tvFollowDelete = view.findViewById(R.id.tvFollowDelete);
            tvSubmitTime = view.findViewById(R.id.tvSubmitTime);
            tvRemindTime = view.findViewById(R.id.tvRemindTime);
        }
    }

    /**
     * Lets the host read the record or swap it after a reload. Listeners that are already bound
     * pick up the new record when clicked, without binding the rows again.
     */
    public FollowBean getFollowBean() {
        return followBean;
    }

    public void setFollowBean(FollowBean followBean) {
        this.followBean = followBean;
    }
}
