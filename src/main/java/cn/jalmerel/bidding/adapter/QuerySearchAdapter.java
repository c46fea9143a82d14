/*
 * Shows company search results as a list of names and highlights the search keyword in each. The
 * caller supplies the list through the constructor or through setCompanyBeans, which also redraws,
 * and sets the term through setKeyword. getView binds each name through markKeywordRed, using a
 * holder cached in the row's tag.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.company.QueryCompanyBean;

import java.util.List;

public class QuerySearchAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes the caller makes to this list show after the next redraw.
     * getCompanyBeans returns this same instance.
     */
    private List<QueryCompanyBean> companyBeans;
    private Context context;
    private LayoutInflater inflater;
    private String keyword;

    public QuerySearchAdapter(Context context, List<QueryCompanyBean> companyBeans) {
        this.context = context;
        this.companyBeans = companyBeans;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only the first case-sensitive match is wrapped in the font tag. While a keyword is set, data
     * must be non-null, because contains is called on it directly.
     */
    private void markKeywordRed(TextView textView, String data) {
        if (!TextUtils.isEmpty(keyword)) {
            if (data.contains(keyword)) {
                StringBuilder stringBuilder = new StringBuilder(data);
                int index = stringBuilder.indexOf(keyword);
                stringBuilder.replace(index, index + keyword.length(), "<font color='#EC191B'>" + keyword + "</fo" +
                        "nt>");
                textView.setText(Html.fromHtml(stringBuilder.toString()));
            } else {
                textView.setText(data);
            }
        } else {
            textView.setText(data);
        }
    }

    public List<QueryCompanyBean> getCompanyBeans() {
        return companyBeans;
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating against the parent without attaching it keeps the layout's own layout
            // parameters.
            convertView = inflater.inflate(R.layout.setting_query_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        markKeywordRed(viewHolder.tvName, companyBeans.get(position).getName());
        return convertView;
    }

    public void setCompanyBeans(List<QueryCompanyBean> companyBeans) {
        this.companyBeans = companyBeans;
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        // Surrounding spaces are trimmed, so " abc " matches "abc". Null or empty is stored
        // unchanged and turns highlighting off.
        if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword.trim();
        } else {
            this.keyword = keyword;
        }
    }

    public static class ViewHolder {

        private TextView tvName;

        public ViewHolder(View v) {
            tvName = (TextView) v.findViewById(R.id.tv_name);
        }
    }

}
