package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.company.MemberPageContent;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Members of the business edition account (the first row is the account holder). Each row shows
 * the member's name and phone number.
 */
public class MemberListAdapter extends BaseAdapter implements IDataAdapter<List<MemberPageContent>> {

    private Context context;
    private List<MemberPageContent> mDatas = new ArrayList<>();

    public MemberListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public MemberPageContent getItem(int i) {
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
        MemberPageContent item = mDatas.get(position);
        holder.tvMemberLogo.setText(item.getName());
        holder.tvMemberName.setText(item.getName());
        holder.tvMemberPosition.setText("手机号：" + item.getTel());
        int post = position % 4;
        if (post == 0) {
            holder.tvMemberLogo.setBackgroundResource(R.drawable.aa1);
        } else if (2 == post) {
            holder.tvMemberLogo.setBackgroundResource(R.drawable.aa3);
        } else if (3 == post) {
            holder.tvMemberLogo.setBackgroundResource(R.drawable.aa2);
        } else {
            holder.tvMemberLogo.setBackgroundResource(R.drawable.aa0);
        }
        return convertView;
    }

    @Override
    public boolean isEmpty() {
        return mDatas == null || mDatas.size() <= 0;
    }

    @Override
    public List<MemberPageContent> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<MemberPageContent> datas, boolean isRefresh) {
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
