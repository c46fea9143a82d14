/*
 * Feeds a ListView-style list of company team members and acts as an IDataAdapter for the
 * shizhefei MVC helper. notifyDataChanged either replaces or extends the internal mDatas list and
 * then refreshes the views. getView recycles rows through a ViewHolder in the view tag. Each row
 * shows the member's name, a prefixed job title and a name badge whose background cycles by row.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.company.CompanyMemberBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName MemberAdapter
 * @Description TODO(团队成员Adapter)
 */
public class MemberAdapter extends BaseAdapter implements IDataAdapter<List<CompanyMemberBean>> {

    private Context context;
    public List<CompanyMemberBean> mDatas = new ArrayList<>();


    public MemberAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_team_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The logo badge and the name line both show the employee name; the job title gets a fixed
        // label prefix.
        CompanyMemberBean item = mDatas.get(position);
        holder.tvMemberLogo.setText(item.getEmployeeName());
        holder.tvMemberName.setText(item.getEmployeeName());
        holder.tvMemberPosition.setText("职位："+item.getEmployeePosition());

        logoBackground(holder.tvMemberLogo, position);
        return convertView;
    }

    /**
     * Picks a background from position modulo 4: remainders 0, 1, 2 and 3 give aa1, aa0, aa3 and
     * aa2, so position 5 (remainder 1) gets aa0.
     */
    static void logoBackground(TextView logo, int position) {
        int post = position % 4;
        if (post == 0){
            logo.setBackgroundResource(R.drawable.aa1);
        }else if (2 == post){
            logo.setBackgroundResource(R.drawable.aa3);
        }else if (3 == post){
            logo.setBackgroundResource(R.drawable.aa2);
        }else {
            logo.setBackgroundResource(R.drawable.aa0);
        }
    }

    @Override
    public boolean isEmpty() {
        // Reports empty for a null list as well as for one with no items.
        return mDatas == null || mDatas.size() <= 0;
    }

    @Override
    public List<CompanyMemberBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<CompanyMemberBean> datas, boolean isRefresh) {
        // A refresh clears the old rows first, otherwise new rows are appended; null or empty
        // input adds nothing but the views are still redrawn, so a refresh with no results leaves
        // an empty list.
        if (isRefresh) {
            mDatas.clear();
        }
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        public TextView tvMemberLogo;
        public TextView tvMemberName;
        public TextView tvMemberPosition;

        public ViewHolder(View view) {
            tvMemberLogo = view.findViewById(R.id.tvMemberLogo);
            tvMemberName = view.findViewById(R.id.tvMemberName);
            tvMemberPosition = view.findViewById(R.id.tvMemberPosition);
        }
    }

}
