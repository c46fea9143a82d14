/*
 * Lists a company's contacts in a ListView, each row showing name, phone and managed-project count
 * with three click actions. A row tap opens BiddingCaseActivity with contactsType and the contact
 * id. A phone tap asks PhoneUtils to fetch the full number. The add button posts the contact to
 * the collect endpoint, showing CollectionDialog on success or a toast with the server message on
 * failure. Rows arrive through notifyDataChanged from a paging loader, and contactsType and
 * companyName are read only when the actions run, so they should be set before rows are tapped.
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

import androidx.fragment.app.FragmentActivity;

import app.bidding.api.ApiRequest;
import app.net.callback2.BaseStringCallback;
import app.util.PhoneUtils;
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

public class ContactsAdapter extends BaseAdapter implements IDataAdapter<List<ContactBean>> {
    private List<ContactBean> mDatas = new ArrayList<>();
    /**
     * Defaults to 1. It is passed to the case screen and mapped to a companyType code when
     * collecting.
     */
    private int contactsType = 1;
    private String guid;
    private Context context;
    private String companyName;
    private final BaseActivity activity;

    public ContactsAdapter(Context context) {
        this.context = context;
        // The context must be a BaseActivity, since its fragment manager hosts the success dialog;
        // any other context fails here with a ClassCastException.
        activity = (BaseActivity) context;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; rows are read from the list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row gets its holder stored as the tag, and a recycled row gets it back from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ContactBean contactBean = mDatas.get(position);
        if (contactBean != null) {
            // String.valueOf turns a null name or phone into the text null, and htmlEncode makes
            // characters such as < in the value show as text rather than being parsed as HTML.
            viewHolder.tvContactName.setText(Html.fromHtml("姓名：<font color='#333333'>" + TextUtils.htmlEncode(String.valueOf(contactBean.getUserName())) + "</font>"));
            viewHolder.tvContactPhone.setText(Html.fromHtml("电话：<font color='#0284FF'>" + TextUtils.htmlEncode(String.valueOf(contactBean.getUserPhone())) + "</font>"));
            // The count is shown in brackets only when it is positive; zero or a negative value
            // shows the bare label.
            if (contactBean.getManageNumber() > 0) {
                viewHolder.tvContactProject.setText("Ta负责过的项目(" + contactBean.getManageNumber() + ")");
            } else {
                viewHolder.tvContactProject.setText("Ta负责过的项目");
            }
            viewHolder.layOutContactView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras are keyed by the activity's simple and canonical class names,
                    // carrying contactsType and the contact id.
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
            viewHolder.tvContactPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the contact id is passed; the displayed phone text is not used.
                    PhoneUtils.requestCompleteTel(((FragmentActivity) context), contactBean.getId());
                }
            });
        }
        return convertView;
    }

    public String getCompanyName() {
        return companyName;
    }

    @Override
    public boolean isEmpty() {
        // A null list also counts as empty.
        return mDatas == null || mDatas.size() <= 0;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContactsType(int contactsType) {
        this.contactsType = contactsType;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Override
    public List<ContactBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<ContactBean> datas, boolean isRefresh) {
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
        int companyType = 0;
        // Maps the list type to the server's companyType: 2 gives 4, 3 gives 3, and anything else,
        // including the default 1, gives 2.
        if (2 == contactsType) {
            companyType = 4;
        } else if (3 == contactsType) {
            companyType = 3;
        } else {
            companyType = 2;
        }
        // Concatenating with an empty string sends an unset company name as the text null.
        // fromType is fixed at 11.
        ApiRequest request = new ApiRequest("/jrzb-user/api/contactCollect/collectContact", new String[][]{
                new String[]{"fromRelateId", contactBean.getId()},
                new String[]{"contactName", contactBean.getUserName()},
                new String[]{"contactTel", contactBean.getUserPhone()},
                new String[]{"fromType", "11"},
                new String[]{"companyType", companyType + ""},
                new String[]{"companyName", companyName + ""},
        });
        // Posts asynchronously; the click handler returns before any reply arrives.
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
                // On failure the server message is only shown as a toast, and the row is left as
                // it was.
                ToastUtils.showToast(context, msg);
            }

            @Override
            public void onSuccess(String string, int id) {
                // A new dialog is shown on every successful collect, including repeated taps on
                // the same contact.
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
            // Views are looked up once per inflated row.
            tvContactName = (TextView) view.findViewById(R.id.tv_contact_name);
            tvContactPhone = (TextView) view.findViewById(R.id.tv_contact_phone);
            tvContactProject = (TextView) view.findViewById(R.id.tv_contact_project);
            tvContactView = (TextView) view.findViewById(R.id.tv_contact_view);
            layOutContactView = view.findViewById(R.id.lay_out_contact_view);
            ivContactAdd = view.findViewById(R.id.iv_contact_add);
        }
    }
}
