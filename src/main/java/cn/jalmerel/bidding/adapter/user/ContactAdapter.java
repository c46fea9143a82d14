/*
 * Shows saved project contacts, each with a source title, an optional company line, the contact
 * name and phone, and tap actions to dial, open a detail screen or delete. notifyDataChanged fills
 * mDatas, and getView binds one row and attaches handlers that capture that row's position and
 * bean. A delete runs through a confirmation dialog to deleteContact, which posts the request and,
 * on success, removes the matching row and redraws. The activity taken from the top of
 * ActivityStackManager at construction hosts the dialogs, the phone actions and the loading
 * indicator. The adapter therefore has to be created while the intended activity is on top.
 */
package cn.jalmerel.bidding.adapter.user;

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
import app.net.callback2.BaseStringCallback;
import app.util.ActivityStackManager;
import app.util.DialogFactory;
import app.util.PhoneUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.user.ProjectContactBean;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;

import com.shizhefei.mvc.IDataAdapter;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends BaseAdapter implements IDataAdapter<List<ProjectContactBean>> {
    /**
     * The activity on top when the adapter was built. It hosts dialogs, toasts, the loading
     * indicator and phone actions, and deleteContact reads it again if it is null.
     */
    private BaseActivity currentActivity;
    private List<ProjectContactBean> mDatas = new ArrayList<>();
    private String keyword;
    private OnStartClickListener mOnStartClickListener;
    public interface OnStartClickListener {

        void onClick(int position);
    }
    public ContactAdapter(Context context) {
        this.context = context;
        // The cast needs the top activity to be a BaseActivity; any other type throws
        // ClassCastException here.
        currentActivity = (BaseActivity) ActivityStackManager.getInstance().getTop();

    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; row data is reached through getData.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    private Context context;
    public static class ViewHolder {
        public TextView mTvTitle;
        public TextView mTvBidding;
        public TextView mTvUser;
        public TextView mTvPhone;
        public View mIvDelete;

        public ViewHolder(View view) {
            mTvTitle = (TextView) view.findViewById(R.id.tv_contact_title);
            mTvBidding = (TextView) view.findViewById(R.id.tv_contact_bidding);
            mTvUser = (TextView) view.findViewById(R.id.tv_contact_user);
            mTvPhone = (TextView) view.findViewById(R.id.tv_contact_phone);
            mIvDelete = view.findViewById(R.id.iv_contact_delete);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.personal_message_item
                    , null);
        }
        // A new holder is built on every bind, even for a recycled row. Every listener is set
        // again, so each handler refers to this call's position and bean.
        final ViewHolder holder = new ViewHolder(convertView);
        final ProjectContactBean projectContactBean = mDatas.get(position);
        if (projectContactBean != null) {
            holder.mTvTitle.setText(projectContactBean.getFromTitle());
            // The company line has three forms. With type, name and guid it shows the type, then
            // the name in blue. With guid and name but no type it uses a fixed company-name label.
            // With name and type but no guid it looks like the first form. Anything else hides the
            // line. Example: a name with an empty type and an empty guid falls to the else branch
            // and is hidden.
            if (!TextUtils.isEmpty(projectContactBean.getCompanyName()) && !TextUtils.isEmpty
                    (projectContactBean.getCompanyTypeName())&& !TextUtils.isEmpty
                    (projectContactBean.getEnterpriseGuid())) {

                holder.mTvBidding.setText(Html.fromHtml(projectContactBean.getCompanyTypeName() +
                        "：" + "<font color='#0284FF'>" +projectContactBean.getCompanyName()+
                        "</font>"));
                holder.mTvBidding.setVisibility(View.VISIBLE);
            }else if(!TextUtils.isEmpty(projectContactBean.getEnterpriseGuid())&& !TextUtils
                    .isEmpty (projectContactBean.getCompanyName())){
                holder.mTvBidding.setText(Html.fromHtml("公司名称" +
                        "：" + "<font color='#0284FF'>" +projectContactBean.getCompanyName()+
                        "</font>"));
                holder.mTvBidding.setVisibility(View.VISIBLE);
            }else if (!TextUtils.isEmpty(projectContactBean.getCompanyName())&& !TextUtils
                    .isEmpty (projectContactBean.getCompanyTypeName())){
                holder.mTvBidding.setText(Html.fromHtml(projectContactBean.getCompanyTypeName() +
                        "：" + "<font color='#0284FF'>" +projectContactBean.getCompanyName()+
                        "</font>"));
                holder.mTvBidding.setVisibility(View.VISIBLE);
            }else {
                holder.mTvBidding.setVisibility(View.GONE);
            }
            // An empty contact name shows a dash placeholder instead of red markup.
            if (!TextUtils.isEmpty(projectContactBean.getContactName())) {
                holder.mTvUser.setText(Html.fromHtml("联系姓名：" + "<font color='#EC191B'>" +
                        projectContactBean.getContactName() + "</font>"));
            } else {
                holder.mTvUser.setText("联系姓名：--");
            }
            holder.mTvPhone.setText(Html.fromHtml("联系电话：" + "<font color='#0284FF'>" +
                    projectContactBean.getContactTel() + "</font>"));

            holder.mTvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Source type 1 dials the stored number directly. Any other type asks
                    // PhoneUtils to fetch the full number for the source id.
                    if (1 == projectContactBean.getFromType()) {
                        PhoneUtils.dial(currentActivity, projectContactBean.getContactTel());
                    } else {
                        PhoneUtils.requestCompleteTel(currentActivity, projectContactBean
                                .getFromRelateId());
                    }
                }
            });
            holder.mTvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a type-1 source that has a source id opens the bid detail screen; any
                    // other title does nothing when tapped.
                    if (!TextUtils.isEmpty(projectContactBean.getFromRelateId()) &&
                            projectContactBean.getFromType() == 1) {
                        context.startActivity(new Intent(context, BidInfoDetailActivity.class)
                                .putExtra("Bid_InfomationId", projectContactBean
                                        .getFromRelateId()));
                    }
                }
            });
            holder.mTvBidding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The company line opens company details only when a guid exists, so the
                    // guid-less third form shows text with no tap action.
                    if (!TextUtils.isEmpty(projectContactBean.getEnterpriseGuid())) {
                        context.startActivity(new Intent(context, CompanyDetailsActivity.class).
                                putExtra(CompanyDetailsActivity.class.getSimpleName(),
                                        projectContactBean
                                        .getEnterpriseGuid()));
                    }
                }
            });
            holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogFactory.getInstance().showActionDialog("您确定要删除联系人吗?",
                            currentActivity, new DialogFactory.DialogClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The position was captured when the row was bound, so it is
                                    // checked against the current size in case rows were removed
                                    // before the user confirmed.
                                    if (mDatas != null&&mDatas.size() >position) {
                                        deleteContact(position,projectContactBean.getContactCollectId()+"");
                                    }
                                }
                            });
                }
            });
        }

        return convertView;
    }
    /**
     * Sends the delete request for contactId and, on success, removes the row with that id. If no
     * activity was captured, the current top of the stack is read again.
     */
    private void deleteContact(final int position, final String contactId) {
        // A null activity is replaced by whatever is on top now, since the callbacks below call
        // methods on it.
        if(currentActivity==null){
            currentActivity = (BaseActivity) ActivityStackManager.getInstance().getTop();
        }
        // The request body carries one key-value pair holding the contact id.
        ApiRequest apiRequest = new ApiRequest("/jrzb-user/api/contactCollect/delContact",
                new String[][]{{ "contactCollectId", "" + contactId}});
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build()
                .execute(new BaseStringCallback() {
                    // Shared by onAfter and the delayed runnable, so a request that has already
                    // ended never shows the dialog. Example: a response at 120 ms sets this flag
                    // before the 300 ms check runs, so no dialog appears.
                    private boolean isRequestFinished;
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // The flag is set before the dialog is dismissed, so a runnable that fires
                        // later sees the request as finished.
                        isRequestFinished = true;
                        currentActivity.dimissLoadingDialog();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Show the loading dialog only if the request is still running after 300 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isRequestFinished) {
                                    currentActivity.showLoadingDialog("正在删除");
                                }
                            }
                        }, 300);

                    }

                    @Override
                    public void onFail(String msg) {
                        // A failure leaves the list as it was and only shows the message.
                        currentActivity.showToast(msg);
                    }

                    @Override
                    public void onSuccess(String jsonObjectResponseResultBean, int id) {

                        // Removal looks up the row by its contact id, since indexes may have
                        // shifted while the request was pending.
                        for (int i = 0; mDatas != null && i < mDatas.size(); i++) {
                            ProjectContactBean bean = mDatas.get(i);
                            // Ids are compared as strings, built the same way as contactId in
                            // getView. The loop breaks at the first match, so at most one row is
                            // removed.
                            if (bean != null && contactId.equals(bean.getContactCollectId() + "")) {
                                mDatas.remove(i);
                                notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                });
    }



    public void setOnStartClickListener(OnStartClickListener listener) {
        this.mOnStartClickListener = listener;
    }
    @Override
    public List<ProjectContactBean>  getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged( List<ProjectContactBean>  data,  boolean isRefresh) {
        // A refresh swaps in the new rows, and any other call appends them. Null or empty data
        // still clears the list on refresh but only redraws otherwise.
        if (isRefresh) {
            mDatas.clear();
        }
        if (data != null && data.size() > 0) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }
}
