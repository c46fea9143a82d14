/*
 * Feeds a ListView with the companies in a paged follow list and can cancel following one of them.
 * Pages arrive through notifyDataChanged, which either replaces or extends the shared mDatas list.
 * getView binds each entry's AttentionBean into a recycled row held by a ViewHolder.
 * cancelAttention posts an unfollow request; on success the row at the given position is removed
 * from mDatas, the list is redrawn and an attention-change event is posted on the default
 * EventBus. The Context given to the constructor must be a BaseActivity for that request, because
 * the loading dialog is shown and dismissed through it.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.BaseStringCallback;
import app.util.ToastUtils;
import app.util.ViewUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.company.CompanyBean;
import cn.jalmerel.bidding.bean.user.AttentionBean;
import cn.jalmerel.bidding.bean.user.AttentionRoot;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AttentionCompanyAdapter extends BaseAdapter implements IDataAdapter<List<AttentionRoot.PageContentDTO>> {

    /**
     * Used to inflate rows, load colours and drawables and show toasts, and cast to BaseActivity
     * to reach the loading dialog during an unfollow request.
     */
    private Context context;
    /**
     * Stored by setOnStartClickListener; null until a listener is given.
     */
    private OnStartClickListener mOnStartClickListener;
    /**
     * Backing list for every row. It is created empty and assigned only here, and getData hands
     * out this same instance rather than a copy.
     */
    private List<AttentionRoot.PageContentDTO> mDatas = new ArrayList<>();

    public AttentionCompanyAdapter(Context context) {
        this.context = context;
    }


    /**
     * Posts isAttention=0, the entry's id and type=1, with the body built by ApiRequest, to the
     * doAttention endpoint. position must still index the unfollowed entry when the response
     * arrives, because the success path removes that index from mDatas.
     */
    private void cancelAttention(String id,int position) {

        ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/attention/doAttention",
                new String[][]{{"isAttention", 0 + ""}, {"id", "" + id}, {"type", 1 + ""}});
        // A Context that is not a BaseActivity makes this cast throw ClassCastException.
        final BaseActivity activity = (BaseActivity) this.context;
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build()
                .execute(
                        new BaseStringCallback() {
                            // Shared between the delayed check started in onBefore and onAfter, so
                            // a fast response keeps the loading dialog from ever appearing.
                            private boolean isRequestFinished;

                            @Override
                            public void onAfter(int id) {
                                super.onAfter(id);
                                // The flag is set before the dismiss, so a delayed runnable that
                                // fires after this point sees the request as done and shows
                                // nothing.
                                isRequestFinished = true;
                                activity.dimissLoadingDialog();
                            }

                            @Override
                            public void onBefore(Request request, int id) {
                                super.onBefore(request, id);

                                // The dialog appears only if the request is still running 300 ms
                                // after it starts. A response inside those 300 ms sets
                                // isRequestFinished first, so quick requests finish without a
                                // dialog flash. new Handler() binds to the looper of the thread
                                // that calls onBefore.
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
                                // The callback's message is shown as it is, and mDatas is left
                                // unchanged on failure.
                                ToastUtils.showToast(context,msg);
                            }
                            @Override
                            public void onSuccess(String response, int id) {
                                ToastUtils.showToast(context,"关注已取消");
                                // Example: with five rows and position 2, the third row is removed
                                // and four remain.
                                mDatas.remove(position);
                                // Passing null with isRefresh false adds nothing and only triggers
                                // notifyDataSetChanged, which redraws the shortened list.
                                notifyDataChanged(null,false);
                                // Broadcasts the ATTENTION_CHANGE_CODE constant, so any subscriber
                                // to that event on the default EventBus learns that follow state
                                // changed.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_company, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each PageContentDTO is expected to carry a non-null info bean; a null one throws
        // NullPointerException at the first getter below.
        AttentionBean info = mDatas.get(position).getInfo();
        holder.mTvCompanyName.setText(info.getName());
        ViewUtils.setTagText(holder.ivCompanyLogo, info.getName(), position);
        //是否查看过
        if (info.isIsRead()) {
            // Read entries are greyed out and unread ones are black. Both branches set the colour,
            // so a recycled row never keeps the previous entry's colour.
            holder.mTvCompanyName.setTextColor(context.getResources().getColor(R.color.color_999999));
        } else {
            holder.mTvCompanyName.setTextColor(context.getResources().getColor(R.color.color_000000));
        }
        List<CompanyBean.BidUnitTypeListDTO> bidUnitTypeList = info.getBidUnitTypeList();
        if (bidUnitTypeList != null && bidUnitTypeList.size() > 0) {
            holder.llEnterpriseUnit.setVisibility(View.VISIBLE);
            // Clearing first matters because a recycled row still holds the tags that were added
            // for the entry it showed before.
            holder.llEnterpriseUnit.removeAllViews();
            // When present, the enterprise status tag is always added first, with a fixed green
            // text colour and background, ahead of the unit-type tags.
            if (!TextUtils.isEmpty(info.getEnterpriseStatus())) {
                View nameOfViewStatus = LayoutInflater.from(context).inflate(cn.jalmerel.bidding.R.layout.enterprise_unit, null);
                TextView tvEnterpriseNameStatus = nameOfViewStatus.findViewById(cn.jalmerel.bidding.R.id.tv_enterprise_name);
                tvEnterpriseNameStatus.setText(info.getEnterpriseStatus());
                tvEnterpriseNameStatus.setTextColor(Color.parseColor("#05AA64"));
                tvEnterpriseNameStatus.setBackgroundResource(cn.jalmerel.bidding.R.drawable.shape_05aa64);
                holder.llEnterpriseUnit.addView(nameOfViewStatus);
            }
            // Adds one tag per unit type, in list order. Example: a non-empty status and types
            // [101, 103] give three tags: the status, then the 101 style, then the 103 style.
            for (int i = 0; i < bidUnitTypeList.size(); i++) {
                View nameOfView = LayoutInflater.from(context).inflate(cn.jalmerel.bidding.R.layout.enterprise_unit, null);
                TextView tvEnterpriseName = nameOfView.findViewById(cn.jalmerel.bidding.R.id.tv_enterprise_name);
                tvEnterpriseName.setText(bidUnitTypeList.get(i).getName());
                // Codes 101, 102 and 103 each get their own text colour and background. Any other
                // code keeps the style of the enterprise_unit layout, because each tag view is
                // freshly inflated.
                if (101 == bidUnitTypeList.get(i).getType()) {
                    tvEnterpriseName.setTextColor(Color.parseColor("#0284ff"));
                    tvEnterpriseName.setBackgroundResource(cn.jalmerel.bidding.R.drawable.shape_0284ff);
                } else if (102 == bidUnitTypeList.get(i).getType()) {
                    tvEnterpriseName.setTextColor(Color.parseColor("#A063D7"));
                    tvEnterpriseName.setBackgroundResource(cn.jalmerel.bidding.R.drawable.shape_a063d7);
                } else if (103 == bidUnitTypeList.get(i).getType()) {
                    tvEnterpriseName.setTextColor(Color.parseColor("#ff6c00"));
                    tvEnterpriseName.setBackgroundResource(cn.jalmerel.bidding.R.drawable.shape_ff6c00);
                }
                holder.llEnterpriseUnit.addView(nameOfView);
            }

        } else {
            // With no unit types only the status tag can appear, and this branch leaves the
            // container's visibility as it was.
            holder.llEnterpriseUnit.removeAllViews();
            if (!TextUtils.isEmpty(info.getEnterpriseStatus())) {
                View nameOfViewStatus = LayoutInflater.from(context).inflate(cn.jalmerel.bidding.R.layout.enterprise_unit, null);
                TextView tvEnterpriseNameStatus = nameOfViewStatus.findViewById(cn.jalmerel.bidding.R.id.tv_enterprise_name);
                tvEnterpriseNameStatus.setText(info.getEnterpriseStatus());
                tvEnterpriseNameStatus.setTextColor(Color.parseColor("#05AA64"));
                tvEnterpriseNameStatus.setBackgroundResource(cn.jalmerel.bidding.R.drawable.shape_05aa64);
                holder.llEnterpriseUnit.addView(nameOfViewStatus);
            }
        }

        BiddingBean lastAppBidInfoVO = info.getLastApiAllDataInfoVO();

        // The last-bidding block is shown only when a bidding bean exists with a non-empty title;
        // otherwise it is hidden.
        if (lastAppBidInfoVO != null && !TextUtils.isEmpty(lastAppBidInfoVO.getTitle())) {
            holder.llLastBidding.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(lastAppBidInfoVO.getTitle())) {
                holder.mTvNoticeBidding.setText(lastAppBidInfoVO.getTitle());
            } else {
                holder.mTvNoticeBidding.setText("");
            }
            holder.tvBiddingTime.setText(lastAppBidInfoVO.getPublishTime());
            // The process type label is hidden, not left blank, when there is no name.
            if (!TextUtils.isEmpty(lastAppBidInfoVO.getProcessTypeName())) {
                holder.mTvBiddingType.setText(lastAppBidInfoVO.getProcessTypeName());
                holder.mTvBiddingType.setVisibility(View.VISIBLE);
            } else {
                holder.mTvBiddingType.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, so a click opens the detail screen for this
            // row's bidding bean and not for one from an earlier binding of the recycled view.
            holder.llLastBidding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BiddingListHelper.startDetailActivity(context, lastAppBidInfoVO);
                }
            });
        } else {
            holder.llLastBidding.setVisibility(View.GONE);
        }
        // Builds one HTML string in which each count sits in its own blue font span and the labels
        // between the counts are grey; Html.fromHtml turns the string into styled text.
        String bidOne = "招投标：<font color='#0284FF'>" + info.getBidCountOne() + "</font><font color='#333333'>（招采</font><font color='#0284FF'>" + info.getTenderCountOne()
                + "</font><font color='#333333'>投标</font><font color='#0284FF'>" + info.getBiddingCountOne() + "</font><font color='#333333'>中标</font><font color='#0284FF'>" + info.getWinCountOne() + "</font><font color='#333333'>）</font>";
        // The Html.fromHtml overload that takes flags is available only from API level 24.
        holder.tvBiddingCount.setText(Html.fromHtml(bidOne, Html.FROM_HTML_MODE_LEGACY));
        String customers = "成交客户：<font color='#0284FF'>" + info.getTenderUnitCount() + "</font><font color='#333333'>家</font>";
        holder.tvClinchCount.setText(Html.fromHtml(customers, Html.FROM_HTML_MODE_LEGACY));
        String distribution = "业务分布：<font color='#0284FF'>" + info.getBusinessProvinceCount() + "</font><font color='#333333'>省</font>";
        holder.tvDistributedCount.setText(Html.fromHtml(distribution, Html.FROM_HTML_MODE_LEGACY));

        // Only the first number in the contact list is shown, and the "more" label carries the
        // enterprise's total contact count. A null or empty list hides the whole contact section.
        if (info.getContactTelList() != null && info.getContactTelList().size() > 0) {
            String contacts = "联系方式：<font color='#0283FF'>" + info.getContactTelList().get(0) + "</font>";
            holder.tvBiddingContacts.setText(Html.fromHtml(contacts, Html.FROM_HTML_MODE_LEGACY));
            holder.tvContactsMore.setText("更多"+info.getEnterpriseContactCount());
            holder.tvBiddingContacts.setVisibility(View.VISIBLE);
            holder.layoutBiddingContacts.setVisibility(View.VISIBLE);
        } else {
            holder.layoutBiddingContacts.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Picks one of three icons by position modulo 3 and places it to the left of tv. Positions 0,
     * 3 and 6 get the first icon, 1, 4 and 7 the second, and 2, 5 and 8 the third.
     */
    private void setTitleDrawable(TextView tv, int position) {
        Drawable drawable;
        int iconIndex=position%3;
        if (iconIndex==0){
           drawable = context.getResources().getDrawable(R.mipmap.icon_gongyingshang);
        } else if (iconIndex==1){
           drawable = context.getResources().getDrawable(R.mipmap.icon_jingmao);
        } else {
            drawable = context.getResources().getDrawable(R.mipmap.icon_jichu);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // first or the icon has zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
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
     * Holds a row's child views, which are looked up once when the row is inflated and kept as the
     * row's tag for reuse.
     */
    public static class ViewHolder {
        public LinearLayout llEnterpriseUnit;
        public TextView tvBiddingCount, tvClinchCount, tvDistributedCount;
        public TextView mTvCompanyName;
        public TextView ivCompanyLogo;
        public View llLastBidding;
        public TextView mTvBiddingType;
        public TextView mTvNoticeBidding;
        public TextView tvBiddingTime,tvContactsMore;
        public View layoutBiddingContacts;
        public TextView tvBiddingContacts;
        public ViewHolder(View v) {
            ivCompanyLogo = v.findViewById(R.id.found_avatar);
            mTvCompanyName = v.findViewById(R.id.unit_name);
            llEnterpriseUnit = v.findViewById(R.id.enterprise_unit);
            mTvBiddingType = v.findViewById(R.id.tv_bidding_type);
            mTvNoticeBidding = v.findViewById(R.id.tv_last_notice);
            tvBiddingTime = v.findViewById(R.id.tv_bidding_time);
            llLastBidding = v.findViewById(R.id.ll_last_bidding);
            tvBiddingCount = v.findViewById(R.id.tv_bidding_count);
            tvClinchCount = v.findViewById(R.id.tv_clinch_count);
            tvDistributedCount = v.findViewById(R.id.tv_distributed_count);
            tvBiddingContacts = v.findViewById(R.id.tv_bidding_contacts);
            layoutBiddingContacts = v.findViewById(R.id.layout_bidding_contacts);
            tvContactsMore = v.findViewById(R.id.tv_contacts_more);
        }
    }


    /**
     * Callback type that receives a company id; an instance is stored by setOnStartClickListener.
     */
    public interface OnStartClickListener {
        void onClick(int companyId);
    }
}
