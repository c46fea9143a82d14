/*
 * Lists contacts found by a keyword search in a ListView, each row showing name, phone and
 * managed-project count. A row tap opens BiddingCaseActivity with contactsType and the contact id.
 * The add button posts the contact to the collect endpoint with the stored keyword as company
 * name, showing CollectionDialog on success or a toast on failure. Pages arrive through
 * notifyDataChanged, and the keyword and contactsType are read only when their actions run, so
 * their latest values apply to every row.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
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
import cn.jalmerel.bidding.bean.home.ContactBean;
import cn.jalmerel.bidding.home.sort.BiddingCaseActivity;
import cn.jalmerel.bidding.views.bottomdialog.CollectionDialog;

import com.shizhefei.mvc.IDataAdapter;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

public class ContactsListAdapter extends BaseAdapter implements IDataAdapter<List<ContactBean>> {
    private List<ContactBean> mDatas = new ArrayList<>();
    private String keyword;
    /**
     * Defaults to 1 and is only forwarded to the case screen, since collecting here does not
     * depend on it.
     */
    private int contactsType = 1;

    public void setContactsType(int contactsType) {
        this.contactsType = contactsType;
    }

    private Context context;
    private final BaseActivity activity;

    public ContactsListAdapter(Context context) {
        this.context = context;
        // Requires a BaseActivity context, because its support fragment manager shows the collect
        // dialog; a different context throws ClassCastException here.
        activity = (BaseActivity) context;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; getData exposes the rows instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row stores its holder in the tag so later recycled rows skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ContactBean contactBean = mDatas.get(position);
        if (contactBean != null) {
            // Name and phone are HTML-escaped before being wrapped in a colored font tag, and a
            // null value shows as the text null.
            viewHolder.tvContactName.setText(Html.fromHtml("姓名：<font color='#333333'>" + TextUtils.htmlEncode(String.valueOf(contactBean.getUserName())) + "</font>"));
            viewHolder.tvContactPhone.setText(Html.fromHtml("电话：<font color='#0284FF'>" + TextUtils.htmlEncode(String.valueOf(contactBean.getUserPhone())) + "</font>"));
            // The bracketed count is always shown, so a contact with none reads (0).
            viewHolder.tvContactProject.setText("Ta负责过的项目(" + contactBean.getManageNumber() + ")");
            viewHolder.layOutContactView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Extras are keyed by the target activity's simple and canonical class names.
                    context.startActivity(new Intent(context, BiddingCaseActivity.class)
                            .putExtra(BiddingCaseActivity.class.getSimpleName(), contactsType)
                            .putExtra(BiddingCaseActivity.class.getCanonicalName(), contactBean.getId()));
                }
            });
            viewHolder.ivContactAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectContact(contactBean);
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isEmpty() {
        // A null list and an empty list both count as empty.
        return mDatas == null || mDatas.size() <= 0;
    }

    public void setKeyword(String keyword) {
        // Empty or null input is ignored, keeping the previous keyword. Otherwise the keyword is
        // trimmed and upper-cased, for example " abc " becomes "ABC", and that form is later sent
        // as the company name.
        if (TextUtils.isEmpty(keyword)) return;
        this.keyword = keyword.trim().toUpperCase();
    }

    @Override
    public List<ContactBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<ContactBean> datas, boolean isRefresh) {
        // Refresh clears before appending, and a null or empty page adds nothing, so a refresh
        // with no data empties the list.
        if (isRefresh) {
            mDatas.clear();
        }
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 收藏联系人
     */
    private void collectContact(final ContactBean contactBean) {
        // companyType is always "2". The company name is the list's keyword; the contact's id,
        // name and phone come from the row.
        ApiRequest request = new ApiRequest("/jrzb-user/api/contactCollect/collectContact", new String[][]{
                new String[]{"fromRelateId", contactBean.getId()},
                new String[]{"companyName", keyword},
                new String[]{"companyType", "2"},
                new String[]{"contactName", contactBean.getUserName()},
                new String[]{"contactTel", contactBean.getUserPhone()},
        });
        // Fires an async post, so the row gives no feedback until a callback runs.
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new BaseStringCallback() {

            @Override
            public void onAfter(int id) {
                super.onAfter(id);

            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);

            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(context, msg);
            }

            @Override
            public void onSuccess(String string, int id) {
                // Each success shows a new dialog, even when the same contact is collected again.
                CollectionDialog collectionDialog = new CollectionDialog();
                collectionDialog.show(activity.getSupportFragmentManager());

            }
        });
    }

    public static class ViewHolder {
        public TextView tvContactName; //姓名
        public TextView tvContactPhone;//电话
        public TextView tvContactProject; //Ta负责过的项目
        public TextView tvContactView;
        public View layOutContactView; //查看项目选项
        public View ivContactAdd; //收藏

        public ViewHolder(View view) {
            // Lookups happen once per inflated row and are reused through the tag.
            tvContactName = (TextView) view.findViewById(R.id.tv_contact_name);
            tvContactPhone = (TextView) view.findViewById(R.id.tv_contact_phone);
            tvContactProject = (TextView) view.findViewById(R.id.tv_contact_project);
            tvContactView = (TextView) view.findViewById(R.id.tv_contact_view);
            layOutContactView = view.findViewById(R.id.lay_out_contact_view);
            ivContactAdd = view.findViewById(R.id.iv_contact_add);
        }
    }
}
