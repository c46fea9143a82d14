/*
 * Lists the user's own purchase requests in a ListView owned by a PurchaseBaseFragment, which
 * supplies the context, resources and activity. getView derives each row's look from publishType:
 * the status icon, whether the view button is shown and wired to the bid detail screen, and
 * whether the edit button reads as close, disabled close or modify. A click on that button either
 * confirms and sends a close request through updatePurchase, whose success makes the fragment
 * reload through refreshList, or opens PurchasePublishActivity with the bean and its images for
 * editing. Rows arrive through notifyDataChanged.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.DialogFactory;
import app.util.ToastUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.PurchaseBean;
import cn.jalmerel.bidding.bean.home.PurchaseRoot;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.home.purchase.PurchaseBaseFragment;
import cn.jalmerel.bidding.home.purchase.PurchasePublishActivity;

import com.shizhefei.mvc.IDataAdapter;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class PurchaseMineAdapter extends BaseAdapter implements IDataAdapter<List<PurchaseBean>> {


    //上下文
    private PurchaseBaseFragment context;
    /**
     * Starts non-null and is only cleared or appended to, never reassigned within the class.
     */
    private List<PurchaseBean> mDatas = new ArrayList<>();
    private onClickListener mOnPhoneClickListener;

    /**
     * Rows are built from the fragment's getContext() and getResources(), so the fragment must be
     * attached while the list binds.
     */
    public PurchaseMineAdapter(PurchaseBaseFragment context) {
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context.getContext()).inflate(R.layout.item_purchase, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PurchaseBean purchaseBean = mDatas.get(position);
        // Reset on every bind because rows are recycled: the view button starts hidden and
        // disabled, and only types 2 and 5 show it. For type 5 it stays disabled, since only the
        // type 2 branch enables it again.
        holder.tvPurchaseLook.setVisibility(View.GONE);
        holder.tvPurchaseLook.setEnabled(false);
        // Types 1, 2, 3 and 5 each get their own status drawable; any other value, including 4,
        // clears the icon with resource 0.
        if (purchaseBean.getPublishType() == 1) {
            holder.ivPurchaseStatus.setImageResource(R.drawable.pq_shz_zt);
        } else if (purchaseBean.getPublishType() == 2) {
            holder.ivPurchaseStatus.setImageResource(R.drawable.pq_jkzz_zt);
            holder.tvPurchaseLook.setVisibility(View.VISIBLE);
            holder.tvPurchaseLook.setEnabled(true);
            holder.tvPurchaseLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (purchaseBean != null) {
                        // Opens the bid detail screen and passes the bean's bid id under the
                        // Bid_InfomationId key.
                        context.getContext().startActivity(new Intent(context.getContext(), BidInfoDetailActivity.class).putExtra("Bid_InfomationId", purchaseBean.getBidId()));
                    }

                }
            });
        } else if (purchaseBean.getPublishType() == 3) {
            holder.ivPurchaseStatus.setImageResource(R.drawable.shsb_zt);
        } else if (purchaseBean.getPublishType() == 5) {
            holder.tvPurchaseLook.setVisibility(View.VISIBLE);
            holder.ivPurchaseStatus.setImageResource(R.drawable.pq_zb_zt);
        } else {
            holder.ivPurchaseStatus.setImageResource(0);
        }
        // The phone and count values are wrapped in an HTML font tag, so only the value part takes
        // the darker colour and the label keeps the layout's colour.
        holder.tvPurchaseName.setText("采购产品名：" + purchaseBean.getProductName());
        holder.tvPurchasePhone.setText(Html.fromHtml("电话：<font color='#333333'>" + purchaseBean.getContactsTell() + "</font>"));
        holder.tvPurchaseCount.setText(Html.fromHtml("采购数量：<font color='#333333'>" + purchaseBean.getPurchaseNum() + "</font>"));
        // Remarks show only for types 3 and 4 and only when non-empty. INVISIBLE rather than GONE
        // keeps the row height steady.
        if (!TextUtils.isEmpty(purchaseBean.getRemarks()) && (3 == purchaseBean.getPublishType() || 4 == purchaseBean.getPublishType())) {
            holder.tvPurchaseMsg.setVisibility(View.VISIBLE);
            holder.tvPurchaseMsg.setText(purchaseBean.getRemarks());
        } else {
            holder.tvPurchaseMsg.setVisibility(View.INVISIBLE);
        }

        // Type 2 makes the edit button an enabled close action and styles the view button blue.
        // Type 5 shows a greyed, disabled close button and a greyed view button with its own
        // label. Every other type shows an enabled modify button. Each branch sets bounds before
        // setCompoundDrawables, because that method draws with the drawable's current bounds.
        if (2 == (purchaseBean.getPublishType())) {
            holder.tvPurchaseEdit.setText("关闭");
            Drawable dw = context.getResources().getDrawable(R.drawable.pq_gb_xx);
            dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
            holder.tvPurchaseEdit.setCompoundDrawables(dw, null, null, null);
            holder.tvPurchaseEdit.setBackgroundResource(R.drawable.shape_rectangle_white_ff_black_33_storke_radius);
            holder.tvPurchaseEdit.setTextColor(Color.parseColor("#333333"));
            holder.tvPurchaseEdit.setEnabled(true);

            holder.tvPurchaseLook.setBackgroundResource(R.drawable.shape_rectangle_white_blue_storke_radius);
            holder.tvPurchaseLook.setTextColor(Color.parseColor("#0284ff"));
            Drawable dw2 = context.getResources().getDrawable(R.drawable.pq_ck_ht);
            dw2.setBounds(0, 0, dw2.getMinimumWidth(), dw2.getMinimumHeight());
            holder.tvPurchaseLook.setCompoundDrawables(dw2, null, null, null);
        } else if (5 == (purchaseBean.getPublishType())) {
            Drawable dw = context.getResources().getDrawable(R.drawable.pq_gb_hs);
            dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
            holder.tvPurchaseEdit.setCompoundDrawables(dw, null, null, null);
            holder.tvPurchaseEdit.setText("关闭");
            holder.tvPurchaseEdit.setBackgroundResource(R.drawable.shape_rectangle_white_ff_black_33_storke_radius);
            holder.tvPurchaseEdit.setTextColor(Color.parseColor("#CCCCCC"));
            holder.tvPurchaseEdit.setEnabled(false);

            Drawable dw2 = context.getResources().getDrawable(R.drawable.pq_ck_hs);
            dw2.setBounds(0, 0, dw2.getMinimumWidth(), dw2.getMinimumHeight());
            holder.tvPurchaseLook.setCompoundDrawables(dw2, null, null, null);
            holder.tvPurchaseLook.setText("查看信息");
            holder.tvPurchaseLook.setBackgroundResource(R.drawable.shape_rectangle_white_ff_black_33_storke_radius);
            holder.tvPurchaseLook.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            Drawable dw = context.getResources().getDrawable(R.drawable.pq_xg_zz);
            dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
            holder.tvPurchaseEdit.setCompoundDrawables(dw, null, null, null);
            holder.tvPurchaseEdit.setText("修改");
            holder.tvPurchaseEdit.setBackgroundResource(R.drawable.shape_rectangle_white_ff_black_33_storke_radius);
            holder.tvPurchaseEdit.setTextColor(Color.parseColor("#333333"));
            holder.tvPurchaseEdit.setEnabled(true);
        }
        // Reads publishType at click time. Type 2 asks for confirmation and closes the request,
        // and every other enabled type opens the edit screen; a type 5 button is disabled, so it
        // delivers no click.
        holder.tvPurchaseEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (2 == (purchaseBean.getPublishType())) {
                    DialogFactory.getInstance().showActionDialog("您确定要关闭采购信息吗?", context.getActivity(), new DialogFactory.DialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            updatePurchase(purchaseBean.getPurchaseId());
                        }
                    });
                } else {
                    // Passes the whole bean under the activity's simple class name and its image
                    // list under the canonical class name; the raw cast requires getImgList to
                    // return an ArrayList.
                    context.startActivity(new Intent(context.getContext(), PurchasePublishActivity.class).putExtra(PurchasePublishActivity.class.getSimpleName(), purchaseBean).putParcelableArrayListExtra(PurchasePublishActivity.class.getCanonicalName(), (ArrayList) purchaseBean.getImgList()));
                }
            }
        });

        return convertView;
    }

    /**
     * Builds a request whose only parameter is the purchase id as a string, posts its body to the
     * request URL and tags the call with this adapter.
     */
    private void updatePurchase(int purchaseId) {
        final ApiRequest request = new ApiRequest("/jrzb-supply-demand/api/purchase/closePurchaseInfo", new String[][]{{"purchaseId", purchaseId + ""}});
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new NetCallback<PurchaseRoot>() {
            @Override
            public void onFail(String err) {
                // The failure text from the callback is shown directly as a toast.
                ToastUtils.showToast(context.getContext(), err);
            }

            @Override
            public void onSuccess(PurchaseRoot data, int Id) {
                // The server's message text is shown first, then the owning fragment reloads so
                // the closed entry appears with its new type.
                ToastUtils.showToast(context.getContext(), data.getMsgBox());
                if (context != null) {
                    context.refreshList();
                }
            }
        });
    }

    /**
     * Looks up a row's views once per inflated layout, so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        public TextView tvPurchaseName;
        public ImageView ivPurchaseStatus;
        public TextView tvPurchaseCount;
        public TextView tvPurchasePhone;
        public TextView tvPurchaseMsg;
        public TextView tvPurchaseEdit;
        public TextView tvPurchaseLook;

        public ViewHolder(View convertView) {
            tvPurchaseName = (TextView) convertView.findViewById(R.id.tv_purchase_name);
            ivPurchaseStatus = (ImageView) convertView.findViewById(R.id.iv_purchase_status);
            tvPurchaseCount = (TextView) convertView.findViewById(R.id.tv_purchase_count);
            tvPurchasePhone = (TextView) convertView.findViewById(R.id.tv_purchase_phone);
            tvPurchaseMsg = (TextView) convertView.findViewById(R.id.tv_purchase_msg);
            tvPurchaseEdit = (TextView) convertView.findViewById(R.id.tv_purchase_edit);
            tvPurchaseLook = (TextView) convertView.findViewById(R.id.tv_purchase_look);
        }
    }

    public interface onClickListener {
        void onItemClick(View v, int pos);
    }

    public void setOnPhoneClickListener(onClickListener onPhoneClickListener) {
        mOnPhoneClickListener = onPhoneClickListener;
    }

    @Override
    public List<PurchaseBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<PurchaseBean> data, boolean isRefreshable) {
        // A refresh clears before appending, so a refresh with null or empty data leaves an empty
        // list; otherwise the data is appended as a further page.
        if (isRefreshable)
            mDatas.clear();

        if (data != null && data.size() > 0) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }
}
