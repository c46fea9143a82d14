/*
 * Adapter that shows the user's followed projects in a ListView. Rows come in through
 * notifyDataChanged, and each row is drawn from a FollowBean: the title, the city, a badge and a
 * secondary line chosen by projectType, and a nested list of follow-up records built with
 * FollowUpAdapter. Tapping the title opens a detail screen chosen by type. The follow-up button
 * starts FollowUpContentActivity for a result. The delete button asks for confirmation, posts
 * delFollowUp, and on success calls the RefreshListener set through setRefreshListener so the host
 * reloads the list.
 */
package cn.jalmerel.bidding.adapter.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.ui.callback.RefreshListener;
import app.net.callback2.NetCallback;
import app.util.ToastUtils;
import app.util.DialogFactory;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.PurchaseRoot;
import cn.jalmerel.bidding.bean.user.FollowBean;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.home.PredictionDetailActivity;
import cn.jalmerel.bidding.proposed.NiJianDetailActivity;
import cn.jalmerel.bidding.user.follow.FollowUpContentActivity;
import cn.jalmerel.bidding.user.follow.ProjectFollowActivity;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目跟进
 */
public class ProjectFollowAdapter extends BaseAdapter implements IDataAdapter<List<FollowBean>> {
    /**
     * Backing rows, changed only by notifyDataChanged. getData hands out this same list, so
     * changes made by the caller show up on the next notify.
     */
    private List<FollowBean> datas = new ArrayList<>();
    /**
     * Kept as an Activity, not a plain Context, because the follow-up click needs
     * startActivityForResult.
     */
    private Activity context;
    /**
     * Optional; when it is null, a successful delete shows its message but nothing reloads the
     * list.
     */
    private RefreshListener mRefreshListener;

    public ProjectFollowAdapter(Activity context) {
        this.context = context;

    }

    /**
     * 删除跟进信息
     *
     * @param followBean
     */
    private void deleteFollowUp(final FollowBean followBean, final int position) {
        // Sends the record id as the only parameter and parses the reply as PurchaseRoot. The
        // server's message box is shown as a toast on success, and the failure text on failure.
        // The row is never removed locally, so the list only changes when the listener's refresh
        // reloads it.
        if (null == followBean) return;
        ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/followUp/delFollowUp", new String[][]{
                {"followUpRecordId", followBean.getFollowUpRecordId() + ""}
        });
        // Tagging the request with this adapter lets OkHttpUtils cancel every call started here by
        // that tag.
        OkHttpUtils.postString().url(apiRequest.url)
                .content(apiRequest.body)
                .tag(this)
                .build()
                .execute(new NetCallback<PurchaseRoot>() {
                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showToast(context, msg);
                    }

                    @Override
                    public void onSuccess(PurchaseRoot responseRoot, int what) {
                        ToastUtils.showToast(context, responseRoot.getMsgBox());
                        if (null != mRefreshListener) {
                            mRefreshListener.refreshList();
                        }
                    }
                });
    }

    /**
     * Only types 1, 41 and 40 open a screen; 43, 44 and any other type do nothing on tap.
     * getInfo() is read without a check, which holds because the title listener is attached only
     * when info is non-null. Extras are keyed by the target activity's class names, so the targets
     * must read the same keys.
     */
    private void goToDetail(FollowBean followBean) {
        int type = followBean.getProjectType();
        if (1 == type) {
            Intent mintent = new Intent(context, BidInfoDetailActivity.class);
            mintent.putExtra("Bid_InfomationId", followBean.getInfo().getId());
            context.startActivity(mintent);
        } else if (41 == type) {
            // The prediction screen gets both the id and the keyword, under its simple and
            // canonical names respectively.
            context.startActivity(new Intent(context, PredictionDetailActivity.class)
                    .putExtra(PredictionDetailActivity.class.getSimpleName(), followBean.getInfo().getId())
                    .putExtra(PredictionDetailActivity.class.getCanonicalName(), followBean.getInfo().getKeyword()));
        } else if (40 == type) {
            context.startActivity(new Intent(context, NiJianDetailActivity.class)
                    .putExtra(NiJianDetailActivity.class.getSimpleName(), followBean.getInfo().getId()));
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public FollowBean getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        if (null != datas && datas.size() > position) {
            return datas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the holder stored in the view's tag, so the findViewById lookups run only once
        // per inflated row.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_follow_info, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so each branch below has to set or hide every view it owns; otherwise
        // values from the previous item would stay visible.
        final FollowBean followBean = datas.get(position);
        if (null != followBean.getInfo()) {
            holder.tvFollowName.setText(followBean.getInfo().getTitle());
            if (!TextUtils.isEmpty(followBean.getInfo().getCityName())) {
                holder.tvFollowCity.setText(followBean.getInfo().getCityName());
                holder.tvFollowCity.setVisibility(View.VISIBLE);
            } else {
                holder.tvFollowCity.setVisibility(View.GONE);
            }
            // For 预测 the secondary line reads keyword, "：", count, "次"; for example keyword K with
            // count 3 gives "K：3次". It is hidden when the count is 0.
            if (followBean.getProjectType() == 41) {//预测
                holder.tvFollowProcess.setText("预测");
                holder.tvFollowProcess.setVisibility(View.VISIBLE);
                holder.tvFollowProcess.setBackgroundResource(R.drawable.shape_yucexuqiu_bg);
                holder.tvFollowProcess.setTextColor(context.getResources().getColor(R.color.home_yucexuiqi_color));

                if (followBean.getInfo().getPurchaseCount() == 0) {
                    holder.tvFollowType.setVisibility(View.GONE);
                } else {
                    holder.tvFollowType.setVisibility(View.VISIBLE);
                }
                holder.tvFollowType.setText(followBean.getInfo().getKeyword() + "：" + followBean.getInfo().getPurchaseCount() + "次");

            } else if (followBean.getProjectType() == 44) {//拍卖
                holder.tvFollowProcess.setText("拍卖");
                holder.tvFollowProcess.setVisibility(View.VISIBLE);
                holder.tvFollowType.setText(followBean.getInfo().getProjectPhaseName());
                holder.tvFollowType.setVisibility(View.GONE);
                holder.tvFollowProcess.setBackgroundResource(R.drawable.shape_paimai_bg);
                holder.tvFollowProcess.setTextColor(Color.parseColor("#E72929"));
            } else if (followBean.getProjectType() == 43) {//产权交易
                holder.tvFollowProcess.setText("产权交易");
                holder.tvFollowProcess.setVisibility(View.VISIBLE);
                holder.tvFollowType.setText(followBean.getInfo().getProjectPhaseName());
                holder.tvFollowType.setVisibility(View.GONE);
                holder.tvFollowProcess.setBackgroundResource(R.drawable.shape_chanquan_bg);
                holder.tvFollowProcess.setTextColor(Color.parseColor("#00CD5D"));

            } else if (followBean.getProjectType() == 40) {//拟建
                holder.tvFollowProcess.setText("拟建");
                holder.tvFollowProcess.setVisibility(View.VISIBLE);
                holder.tvFollowType.setText(followBean.getInfo().getProjectPhaseName());
                holder.tvFollowType.setVisibility(View.VISIBLE);
                holder.tvFollowProcess.setBackgroundResource(R.drawable.shape_nijian_bg);
                holder.tvFollowProcess.setTextColor(Color.parseColor("#FF8D14"));
            } else if (followBean.getProjectType() == 1) {
                BiddingListHelper.showMarkText(holder.tvFollowProcess, followBean.getInfo().getProcessId());
                if (!StringUtils.isEmpty(followBean.getInfo().getProcessTypeName())) {
                    holder.tvFollowProcess.setVisibility(View.VISIBLE);
                    holder.tvFollowProcess.setText(followBean.getInfo().getProcessTypeName());
                } else {
                    holder.tvFollowProcess.setVisibility(View.GONE);
                }

                // The secondary line prefers the winning price, falls back to the budget, and
                // hides when neither is present.
                if (!TextUtils.isEmpty(followBean.getInfo().getWinPriceStr())) {
                    holder.tvFollowType.setVisibility(View.VISIBLE);
                    holder.tvFollowType.setText(followBean.getInfo().getWinPriceStr());
                } else if (!TextUtils.isEmpty(followBean.getInfo().getProjectBudgetStr())) {
                    holder.tvFollowType.setVisibility(View.VISIBLE);
                    holder.tvFollowType.setText(followBean.getInfo().getProjectBudgetStr());
                } else {
                    holder.tvFollowType.setVisibility(View.GONE);
                }
            }
            // A fresh FollowUpAdapter is built on every bind, with the parent bean passed along to
            // it.
            if (null != followBean.getFollowUpInfoList()) {
                FollowUpAdapter adapter = new FollowUpAdapter(followBean.getFollowUpInfoList(), context, followBean);
                holder.listView.setAdapter(adapter);
                holder.listView.setVisibility(View.VISIBLE);
            } else {
                holder.listView.setVisibility(View.GONE);
            }

            // Listeners are set again on each bind so they capture this row's bean and not the one
            // the recycled view held before.
            holder.tvFollowName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToDetail(followBean);
                }
            });

            holder.tvFollowUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != followBean.getInfo()) {
                        // Passes the project type, the project id and the title. The result comes
                        // back to the hosting activity under REFRESH_PROJECT_FOLLOW.
                        context.startActivityForResult(new Intent(context, FollowUpContentActivity.class)
                                        .putExtra(FollowUpContentActivity.class.getSimpleName(), followBean.getProjectType())
                                        .putExtra(FollowUpContentActivity.class.getCanonicalName(), followBean.getProjectId())
                                        .putExtra("follow_title", followBean.getInfo().getTitle())
                                , ProjectFollowActivity.REFRESH_PROJECT_FOLLOW);
                    }
                }
            });
        } else {
            // A row without info is blanked and its listeners are cleared, so a recycled view
            // cannot open a detail screen for another project.
            holder.tvFollowName.setText("");
            holder.tvFollowCity.setVisibility(View.GONE);
            holder.tvFollowProcess.setVisibility(View.GONE);
            holder.tvFollowType.setVisibility(View.GONE);
            holder.listView.setVisibility(View.GONE);
            holder.tvFollowName.setOnClickListener(null);
            holder.tvFollowUp.setOnClickListener(null);
        }
        // Wired outside the info check, so rows without info can still be deleted. Nothing is sent
        // until the dialog's confirm button is pressed.
        holder.tvFollowDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.getInstance().showActionDialog("您确定要删除该跟进吗?", context
                        , new DialogFactory.DialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteFollowUp(followBean, position);
                            }
                        });
            }
        });
        return convertView;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.mRefreshListener = refreshListener;
    }


    @Override
    public List<FollowBean> getData() {
        return datas;
    }

    @Override
    public void notifyDataChanged(List<FollowBean> datas, boolean isRefresh) {
        if (isRefresh) {
            this.datas.clear();
        }
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views found once at inflation: the title, badge, secondary line, city, the
     * two action buttons and the nested follow-up list.
     */
    public static class ViewHolder {
        private TextView tvFollowName;
        private TextView tvFollowProcess;
        private TextView tvFollowType;
        private TextView tvFollowCity;
        private TextView tvFollowUp;
        private TextView tvFollowDelete;
        private ListView listView;

        public ViewHolder(View rootView) {
            tvFollowName = (TextView) rootView.findViewById(R.id.tv_follow_name);
            tvFollowProcess = (TextView) rootView.findViewById(R.id.tv_follow_process);
            tvFollowCity = (TextView) rootView.findViewById(R.id.tv_follow_city);
            tvFollowType = (TextView) rootView.findViewById(R.id.tv_follow_type);
            listView = (ListView) rootView.findViewById(R.id.list_follow_up);
            tvFollowUp = (TextView) rootView.findViewById(R.id.tv_follow_up);
            tvFollowDelete = (TextView) rootView.findViewById(R.id.tv_follow_delete);
        }
    }
}
