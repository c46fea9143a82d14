package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.jalmerel.bidding.R;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list in the row layout of the team member list (adapter_team_item, as MemberAdapter fills it): the
 * name in the round logo and beside it, one line of detail below, the logo colour cycling every four rows.
 * Subclasses say which name and detail line a row shows.
 */
public abstract class TeamRowAdapter<T> extends BaseAdapter implements IDataAdapter<List<T>> {

    private final Context context;
    private final List<T> mDatas = new ArrayList<>();

    protected TeamRowAdapter(Context context) {
        this.context = context;
    }

    protected abstract String name(T item);

    protected abstract String detail(T item);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        MemberAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_team_item, null);
            holder = new MemberAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MemberAdapter.ViewHolder) convertView.getTag();
        }
        T item = mDatas.get(position);
        holder.tvMemberLogo.setText(name(item));
        holder.tvMemberName.setText(name(item));
        holder.tvMemberPosition.setText(detail(item));
        MemberAdapter.logoBackground(holder.tvMemberLogo, position);
        return convertView;
    }

    @Override
    public boolean isEmpty() {
        return mDatas.isEmpty();
    }

    @Override
    public List<T> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<T> datas, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }
}
