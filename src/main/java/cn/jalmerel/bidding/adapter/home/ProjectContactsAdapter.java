/*
 * Binds contact beans to rows and feeds them through the IDataAdapter contract. notifyDataChanged
 * replaces or appends to the backing list, then getView reuses or inflates a row with its
 * ViewHolder cached in the tag. Each row shows an initial badge whose background cycles through
 * three drawables by position, then the name and the number of projects managed. Tapping the call
 * icon hands the contact id to PhoneUtils.requestCompleteTel. Tapping the project text opens
 * BiddingCaseActivity with contactsType and the id as extras. The context must be a
 * FragmentActivity, because the call handler casts it to one.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.util.PhoneUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.ContactBean;
import cn.jalmerel.bidding.home.sort.BiddingCaseActivity;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProjectContactsAdapter extends BaseAdapter implements IDataAdapter<List<ContactBean>> {

    private List<ContactBean> mDatas = new ArrayList<>();

    private Context context;
    /**
     * Nothing in this class changes it, so every project click sends 0.
     */
    private int contactsType = 0;

    public ProjectContactsAdapter(Context context) {
        this.context = context;
    }

    public ProjectContactsAdapter(List<ContactBean> datas, Context context) {
        // The given list is used as is, so notifyDataChanged clears and adds to the caller's own
        // list.
        mDatas = datas;
        this.context = context;
    }

    @Override
    public boolean isEmpty() {
        return mDatas == null || mDatas.size() <= 0;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public ContactBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_project_contacts_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ContactBean contactBean = mDatas.get(position);
        // The badge shows the first UTF-16 unit of the name. An empty name clears the badge text.
        if (!TextUtils.isEmpty(contactBean.getUserName())) {
            String substring = contactBean.getUserName().substring(0, 1);
            holder.tvContactTitle.setText(substring);
        } else {
            holder.tvContactTitle.setText("");
        }
        // The colour depends on the row position, not the contact. Position 4 gives 4 % 3 = 1,
        // which selects the linear_26dbb7 background.
        setTitleColor(holder.tvContactTitle, position);
        holder.tvContactName.setText(contactBean.getUserName());
        holder.tvContactProject.setText("Ta负责过的项目(" + contactBean.getManageNumber() + ")");

        // Both listeners are replaced on each bind so that they capture the bean of the current
        // position.
        holder.ivContactCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast throws ClassCastException at click time if the adapter was built with a
                // context that is not a FragmentActivity.
                PhoneUtils.requestCompleteTel((FragmentActivity) context, contactBean.getId());
            }
        });
        holder.tvContactProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The receiving activity has to read the type under its simple class name and the
                // contact id under its canonical class name.
                context.startActivity(new Intent(context, BiddingCaseActivity.class).putExtra(BiddingCaseActivity.class.getSimpleName(), contactsType).putExtra(BiddingCaseActivity.class.getCanonicalName(), contactBean.getId()));
            }
        });
        return convertView;
    }


    private void setTitleColor(TextView tvTitle, int position) {
        switch (position % 3) {
            case 0:
                tvTitle.setBackgroundResource(R.drawable.linear_15b4ff);
                break;
            case 1:
                tvTitle.setBackgroundResource(R.drawable.linear_26dbb7);
                break;
            default:
                tvTitle.setBackgroundResource(R.drawable.linear_8d9aaa);
                break;
        }
    }

    public static class ViewHolder {
        public TextView tvContactTitle;
        public TextView tvContactName;
        public TextView tvContactProject;
        public ImageView ivContactCall;

        public ViewHolder(View view) {
            tvContactName = view.findViewById(R.id.tv_product_name);
            tvContactTitle = view.findViewById(R.id.tv_title);
            tvContactProject = view.findViewById(R.id.tv_contact_project);
            ivContactCall = view.findViewById(R.id.iv_contact_call);
        }
    }

    @Override
    public void notifyDataChanged(List<ContactBean> newDatas, boolean isRefresh) {
        // A refresh empties the list before adding, while other loads append. Null or empty input
        // still triggers a redraw, so a refresh with no data shows an empty list.
        if (isRefresh) {
            mDatas.clear();
        }
        if (newDatas != null && newDatas.size() > 0) {
            mDatas.addAll(newDatas);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<ContactBean> getData() {
        return mDatas;
    }


}
