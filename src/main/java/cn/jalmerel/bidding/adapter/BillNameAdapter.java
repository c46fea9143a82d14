/*
 * Shows a list of company names, one text row per QueryCompanyBean, from which an invoice title
 * can be picked. The list comes from the two-argument constructor or from setCompanyBeans, which
 * swaps the reference and redraws. getCount reports 0 while the list is null, so getView is not
 * asked for rows until a list is set. setKeyword keeps a trimmed copy of the search text.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalmerel.bidding.bean.company.QueryCompanyBean;

import cn.jalmerel.bidding.R;

import java.util.List;

/**
 * @describe 开票抬头列表适配器
 */
public class BillNameAdapter extends BaseAdapter {

    private Context context;

    /**
     * The adapter keeps the caller's list itself, so changes the caller makes to it appear after
     * the next notifyDataSetChanged.
     */
    private List<QueryCompanyBean> companyBeans;

    private LayoutInflater inflater;

    private String keyword;

    public List<QueryCompanyBean> getCompanyBeans() {
        return companyBeans;
    }

    public BillNameAdapter(Context context) {
        this.context = context;
    }

    public BillNameAdapter(Context context, List<QueryCompanyBean> companyBeans) {
        this.context = context;
        this.companyBeans = companyBeans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return companyBeans == null ? 0 : companyBeans.size();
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
        if (convertView == null){
            // 单参构造时未创建inflater
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
            convertView = inflater.inflate(R.layout.item_tv, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The ListView passes a position below getCount, so the index is within companyBeans.
        holder.tvName.setText(companyBeans.get(position).getName());
        return convertView;
    }

    public static class ViewHolder{
        private TextView tvName;

        public ViewHolder(View convertView) {
            tvName = (TextView) convertView.findViewById(R.id.tv_content);
        }
    }

    public void setCompanyBeans(List<QueryCompanyBean> companyBeans) {
        this.companyBeans = companyBeans;
        notifyDataSetChanged();
    }

    /**
     * Non-empty text is trimmed, so "  abc " is stored as "abc". Null or empty text is stored
     * unchanged, because calling trim on null would throw.
     */
    public void setKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)){
            this.keyword = keyword.trim();
        } else {
            this.keyword = keyword;
        }
    }
}
