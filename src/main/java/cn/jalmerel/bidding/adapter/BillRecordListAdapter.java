/*
 * Shows the invoice request history with two row layouts. Records whose invoiceusetype is 1 use
 * the special layout and SpecialViewHolder; all others use the normal layout and ViewHolder.
 * getItemViewType picks the type and getViewTypeCount tells the ListView there are two. As a
 * result, a recycled view handed to getView always comes from the same type, and its tag can be
 * cast to that holder. Pages arrive through notifyDataChanged, which replaces or appends to datas
 * and redraws. Each row shows a status colour, the buyer, delivery details, the amount and a copy
 * button for the tracking number.
 */
package cn.jalmerel.bidding.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.company.BillRecordPageContent;

import cn.jalmerel.bidding.R;
import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 发票记录list数据适配器
 */
public class BillRecordListAdapter extends BaseAdapter implements IDataAdapter<List<BillRecordPageContent>> {

    /**
     * Used both to inflate the row layouts and, inside the copy listeners, to reach the clipboard
     * service.
     */
    private Context context;

    /**
     * Filled only by notifyDataChanged. The adapter owns this list and adds each page's contents
     * into it.
     */
    private List<BillRecordPageContent> datas = new ArrayList<>();
    // 普通视图
    private static final int TYPE_NORMAL = 0;
    // 专票视图
    private static final int TYPE_SPECIAL = 1;

    public BillRecordListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return datas.size();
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
        // The type is computed first so that a new view gets the matching layout and an existing
        // view is read back with the matching tag key.
        int type = getItemViewType(position);
        ViewHolder holder = null;
        SpecialViewHolder specialHolder = null;
        if (convertView == null) {
            if (type == TYPE_NORMAL) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_bill_history, parent, false);
                holder = new ViewHolder(convertView);
                // The holder is stored under a resource id key, which View.setTag with an int key
                // requires. The two types use different keys, so reading a view with the other
                // type's key would return null.
                convertView.setTag(R.id.rl_bill_layout, holder);
            } else if (type == TYPE_SPECIAL) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_bill_special_history, parent, false);
                specialHolder = new SpecialViewHolder(convertView);
                convertView.setTag(R.id.rl_special_layout, specialHolder);
            }
        } else {
            if (type == TYPE_NORMAL) {
                holder = (ViewHolder) convertView.getTag(R.id.rl_bill_layout);
            } else if (type == TYPE_SPECIAL) {
                specialHolder = (SpecialViewHolder) convertView.getTag(R.id.rl_special_layout);
            }
        }

        // position is below getCount, so the index is within datas.
        BillRecordPageContent billRecordPageContent = datas.get(position);

        if (type == TYPE_NORMAL) {
            holder.tvBillName.setText(billRecordPageContent.getInvoiceTitle());
            // A status of 1 or above is shown green, and 0 or below blue. Both branches set the
            // background and the text colour so that a recycled row never keeps the previous
            // record's colours.
            if (billRecordPageContent.getInvoicestate() >= 1) {
                holder.tvBillStatus.setBackgroundResource(R.drawable.shape_four_green);
                holder.tvBillStatus.setTextColor(Color.parseColor("#23D68C"));
            } else {
                holder.tvBillStatus.setBackgroundResource(R.drawable.shape_four_blue);
                holder.tvBillStatus.setTextColor(Color.parseColor("#0E84FF"));
            }
            holder.tvBillStatus.setText(billRecordPageContent.getInvoicestateName());

            // Each branch sets the visibility of all three views for the same recycling reason: a
            // row that earlier showed a company must hide it for a personal record. For a personal
            // record, the name shown is the receiver.
            if (billRecordPageContent.getInstitutiontype() == 1) { // 机构与非机构的抬头和名称切换
                holder.tvBillEnterprise.setVisibility(View.VISIBLE);
                holder.tvTaxCode.setVisibility(View.VISIBLE);
                holder.tvBillUser.setVisibility(View.GONE);

                holder.tvBillEnterprise.setText(Html.fromHtml("公司名称：<font color='#333333'>" + billRecordPageContent.getCompanyname() + "</font>"));
                holder.tvTaxCode.setText(Html.fromHtml("公司税号：<font color='#333333'>" + billRecordPageContent.getTaxcode() + "</font>"));
            } else {
                holder.tvBillEnterprise.setVisibility(View.GONE);
                holder.tvTaxCode.setVisibility(View.GONE);
                holder.tvBillUser.setVisibility(View.VISIBLE);
                holder.tvBillUser.setText(Html.fromHtml("个人姓名：<font color='#333333'>" + billRecordPageContent.getReceiver() + "</font>"));
            }
            // Invoice type 2 shows only the e-mail and hides the postal address, receiver and
            // logistics row. Any other type shows those and hides the e-mail. Every view's
            // visibility is set in both branches.
            if (billRecordPageContent.getInvoicetype() == 2) { // 按发票类型切换展示的信息
                holder.tvBillEmail.setVisibility(View.VISIBLE);
                holder.tvBillAddress.setVisibility(View.GONE);
                holder.tvBillReceiver.setVisibility(View.GONE);
                holder.llBillLogistics.setVisibility(View.GONE);

                holder.tvBillEmail.setText(Html.fromHtml("接收邮箱：<font color='#333333'>" + billRecordPageContent.getEmail() + "</font>"));
            } else {
                holder.tvBillEmail.setVisibility(View.GONE);
                holder.tvBillAddress.setVisibility(View.VISIBLE);
                holder.tvBillReceiver.setVisibility(View.VISIBLE);
                holder.llBillLogistics.setVisibility(View.VISIBLE);

                holder.tvBillAddress.setText(Html.fromHtml("收件地址：<font color='#333333'>" + billRecordPageContent.getCityName() + billRecordPageContent.getReceiveraddress() + "</font>"));
                holder.tvBillReceiver.setText(Html.fromHtml("收件人：<font color='#333333'>" + billRecordPageContent.getReceiver() + "</font>"));
            }

            // The logistics text and copy button are still filled in when the type-2 branch above
            // has hidden the logistics row.
            if (!TextUtils.isEmpty(billRecordPageContent.getExpressnumber())) {
                // The click listener is replaced on every bind and captures this record, so a
                // recycled row copies the tracking number of the record it currently shows.
                holder.tvBillLogistics.setText(billRecordPageContent.getExpressTypeName() + " " + billRecordPageContent.getExpressnumber());
                // 复制
                holder.tvBillCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", billRecordPageContent.getExpressnumber());
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.showLongToast(GyApplication.instance, "物流单号已复制到剪贴板！");
                    }
                });
                holder.tvBillCopy.setVisibility(View.VISIBLE);
            } else {
                // With no number the button is hidden. A listener set on an earlier bind stays
                // attached, but a gone view cannot be tapped.
                holder.tvBillLogistics.setText("暂无物流单号");
                holder.tvBillCopy.setVisibility(View.GONE);
            }

            holder.tvBillPhone.setText(Html.fromHtml("联系电话：<font color='#333333'>" + billRecordPageContent.getReceivertel() + "</font>"));
            holder.tvBillTime.setText(Html.fromHtml("申请时间：<font color='#333333'>" + billRecordPageContent.getApplytimeStr() + "</font>"));
            // The invoice content is fixed text and is not read from the record.
            holder.tvBillContent.setText(Html.fromHtml("发票内容：<font color='#333333'>技术服务费</font>"));
            // The amount is in cents: 12345 shows as 123.45元, and 12000 shows as 120.0元 because
            // the double's text form keeps one decimal place.
            holder.tvBillAmount.setText(Html.fromHtml("<font color='#848484'>发票金额：</font>" + billRecordPageContent.getRechargeaccounttotal() / 100.0 + "元"));


        } else if (type == TYPE_SPECIAL) {
            // The special layout has no visibility switching. Company name, tax code, postal
            // address, receiver and phone are always filled, whatever institutiontype or
            // invoicetype hold. Status colours are still set in both branches so recycled rows are
            // reset.
            specialHolder.tvBillName.setText(billRecordPageContent.getInvoiceTitle());
            if (billRecordPageContent.getInvoicestate() >= 1) {
                specialHolder.tvBillStatus.setBackgroundResource(R.drawable.shape_four_green);
                specialHolder.tvBillStatus.setTextColor(Color.parseColor("#23D68C"));
            } else {
                specialHolder.tvBillStatus.setBackgroundResource(R.drawable.shape_four_blue);
                specialHolder.tvBillStatus.setTextColor(Color.parseColor("#0E84FF"));
            }
            specialHolder.tvBillStatus.setText(billRecordPageContent.getInvoicestateName());


            specialHolder.tvBillEnterprise.setText(Html.fromHtml("公司名称：<font color='#333333'>" + billRecordPageContent.getCompanyname() + "</font>"));
            specialHolder.tvTaxCode.setText(Html.fromHtml("公司税号：<font color='#333333'>" + billRecordPageContent.getTaxcode() + "</font>"));

            specialHolder.tvBillContent.setText(Html.fromHtml("发票内容：<font color='#333333'>技术服务费</font>"));
            specialHolder.tvBillAddress.setText(Html.fromHtml("收件地址：<font color='#333333'>" + billRecordPageContent.getCityName() + billRecordPageContent.getReceiveraddress() + "</font>"));
            specialHolder.tvBillReceiver.setText(Html.fromHtml("收件人：<font color='#333333'>" + billRecordPageContent.getReceiver() + "</font>"));
            specialHolder.tvBillPhone.setText(Html.fromHtml("联系电话：<font color='#333333'>" + billRecordPageContent.getReceivertel() + "</font>"));
            specialHolder.tvBillTime.setText(Html.fromHtml("申请时间：<font color='#333333'>" + billRecordPageContent.getApplytimeStr() + "</font>"));
            // No HTML label is added here; only the value in cents divided by 100 and the unit are
            // set, so 50000 becomes 500.0元.
            specialHolder.tvBillAmount.setText((billRecordPageContent.getRechargeaccounttotal() / 100.0) + "元");

            // Same copy-to-clipboard handling as the normal row, including the listener being
            // replaced on every bind.
            if (!TextUtils.isEmpty(billRecordPageContent.getExpressnumber())) {
                specialHolder.tvBillLogistics.setText(billRecordPageContent.getExpressTypeName() + " " + billRecordPageContent.getExpressnumber());
                // 复制
                specialHolder.tvBillCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", billRecordPageContent.getExpressnumber());
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.showLongToast(GyApplication.instance, "物流单号已复制到剪贴板！");
                    }
                });
                specialHolder.tvBillCopy.setVisibility(View.VISIBLE);
            } else {
                specialHolder.tvBillLogistics.setText("暂无物流单号");
                specialHolder.tvBillCopy.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of values getItemViewType can return, 0 and 1, because the
        // ListView keeps a separate recycle pool for each type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        // Only invoiceusetype 1 selects the special layout; 0, 2 or any other value falls back to
        // the normal one.
        if (1 == datas.get(position).getInvoiceusetype()) {
            return TYPE_SPECIAL;
        } else {
            return TYPE_NORMAL;
        }
    }

    /**
     * The view lookups run once when a row is inflated and are reused on every rebind of that
     * view.
     */
    public static class ViewHolder {
        private TextView tvBillName, tvBillStatus, tvBillEnterprise, tvTaxCode, tvBillUser, tvBillType, tvBillContent, tvBillEmail, tvBillPhone, tvBillAddress, tvBillReceiver, tvBillAmount, tvBillTime, tvBillLogistics, tvBillCopy;
        private View llBillLogistics;

        public ViewHolder(View convertView) {
            tvBillName = (TextView) convertView.findViewById(R.id.tv_bill_name);
            tvBillStatus = (TextView) convertView.findViewById(R.id.tv_bill_status);
            tvBillEnterprise = (TextView) convertView.findViewById(R.id.tv_bill_enterprise);
            tvTaxCode = (TextView) convertView.findViewById(R.id.tv_tax_code);
            tvBillUser = (TextView) convertView.findViewById(R.id.tv_bill_user);
            tvBillType = (TextView) convertView.findViewById(R.id.tv_bill_type);
            tvBillContent = (TextView) convertView.findViewById(R.id.tv_bill_content);
            tvBillEmail = (TextView) convertView.findViewById(R.id.tv_bill_email);
            tvBillPhone = (TextView) convertView.findViewById(R.id.tv_bill_phone);
            tvBillAddress = (TextView) convertView.findViewById(R.id.tv_bill_address);
            tvBillReceiver = (TextView) convertView.findViewById(R.id.tv_bill_receiver);
            tvBillAmount = (TextView) convertView.findViewById(R.id.tv_bill_amount);
            tvBillTime = (TextView) convertView.findViewById(R.id.tv_bill_time);
            tvBillLogistics = (TextView) convertView.findViewById(R.id.tv_bill_logistics);
            tvBillCopy = (TextView) convertView.findViewById(R.id.tv_bill_copy);

            llBillLogistics = convertView.findViewById(R.id.ll_bill_logistics);
        }
    }

    public static class SpecialViewHolder {
        private TextView tvBillName, tvBillStatus, tvBillEnterprise, tvTaxCode, tvRegisterAddress, tvBillContent, tvRegisterPhone, tvRegisterBank, tvRegisterAccount, tvBillType, tvBillPhone, tvBillAddress, tvBillReceiver, tvBillAmount, tvBillTime, tvBillLogistics, tvBillCopy;
        private View llBillLogistics;

        public SpecialViewHolder(View convertView) {
            tvBillName = (TextView) convertView.findViewById(R.id.tv_bill_name);
            tvBillStatus = (TextView) convertView.findViewById(R.id.tv_bill_status);
            tvBillEnterprise = (TextView) convertView.findViewById(R.id.tv_bill_enterprise);
            tvTaxCode = (TextView) convertView.findViewById(R.id.tv_tax_code);
            tvRegisterAddress = (TextView) convertView.findViewById(R.id.tv_register_address);
            tvBillContent = (TextView) convertView.findViewById(R.id.tv_bill_content);
            tvRegisterPhone = (TextView) convertView.findViewById(R.id.tv_register_phone);
            tvRegisterBank = (TextView) convertView.findViewById(R.id.tv_register_bank);
            tvRegisterAccount = (TextView) convertView.findViewById(R.id.tv_register_account);
            tvBillPhone = (TextView) convertView.findViewById(R.id.tv_bill_phone);
            tvBillAddress = (TextView) convertView.findViewById(R.id.tv_bill_address);
            tvBillReceiver = (TextView) convertView.findViewById(R.id.tv_bill_receiver);
            tvBillAmount = (TextView) convertView.findViewById(R.id.tv_bill_amount);
            tvBillTime = (TextView) convertView.findViewById(R.id.tv_bill_time);
            tvBillLogistics = (TextView) convertView.findViewById(R.id.tv_bill_logistics);
            tvBillCopy = (TextView) convertView.findViewById(R.id.tv_bill_copy);
            llBillLogistics = convertView.findViewById(R.id.ll_bill_logistics);
        }
    }

    @Override
    public List<BillRecordPageContent> getData() {
        return datas;
    }

    @Override
    public void notifyDataChanged(List<BillRecordPageContent> data, boolean isRefresh) {
        if (isRefresh) {
            datas.clear();
        }
        // With isRefresh true the new page replaces the loaded rows, so an empty page then leaves
        // the list empty. With false, the page is appended after the rows already loaded.
        datas.addAll(data);
        notifyDataSetChanged();
    }
}
