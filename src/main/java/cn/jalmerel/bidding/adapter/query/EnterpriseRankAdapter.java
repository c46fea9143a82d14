/*
 * Feeds a list view with company ranking rows. notifyDataChanged replaces or appends RankBean
 * records, and getView binds each record to a recycled row. The unit type, set in the two-argument
 * constructor or by setBidUnitType, chooses the count label and badge style for every row, and a
 * change shows only as rows are rebound. The rank icon cycles through three drawables by row
 * position.
 */
package cn.jalmerel.bidding.adapter.query;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.datasource.RankDataSource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.RankBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseRankAdapter extends BaseAdapter implements IDataAdapter<List<RankBean>> {

    private QueryCompanyAdapter.OnStartClickListener mOnStartClickListener;
    private List<RankBean> mDatas = new ArrayList<>();
    private Context context;
    /**
     * Compared against COMPANY_TYPE_102 and COMPANY_TYPE_103 in getView. Any other value,
     * including the default 0 left by the single-argument constructor, gets the tendering style.
     */
    private int bidUnitType;
    private String keyword;

    public EnterpriseRankAdapter(Context context) {

        this.context = context;
    }

    private void setTitleDrawable(ImageView imageView, int i) {
        // The icon is chosen by position modulo 3: positions 0, 3 and 6 get the first icon, 1 and
        // 4 the second, and 2 and 5 the third.
        int position = i % 3;

        if (position == 0) {
            imageView.setImageResource(R.drawable.bidding_rank_first);
        } else if (position == 1) {
            imageView.setImageResource(R.drawable.bidding_rank_second);
        } else {
            imageView.setImageResource(R.drawable.bidding_rank_third);
        }
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public RankBean getItem(int i) {
        // Returns the record itself, unlike getItemId. An index outside mDatas makes List.get
        // throw.
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Every branch sets the amount's visibility and the badge's text, background and colour,
        // so a recycled row never keeps the previous type's style.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rank_item, null);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final RankBean rankBean = mDatas.get(i);

        setTitleDrawable(holder.ivCompanyLogo, i);

        holder.mTvCompanyName.setText(rankBean.getName());

        // Type 102 labels the count as winning and type 103 as agency. For example, type 103 with
        // count 7 shows "代理:7" in the blue style.
        if (this.bidUnitType == RankDataSource.COMPANY_TYPE_102) {
            // The amount is shown only when the price string is non-empty and hidden otherwise, in
            // every branch.
            if (!TextUtils.isEmpty(rankBean.getPriceStr())) {
                holder.mTvCompanyAmount.setText(rankBean.getPriceStr());
                holder.mTvCompanyAmount.setVisibility(View.VISIBLE);
            } else {
                holder.mTvCompanyAmount.setVisibility(View.GONE);
            }
            holder.mTvEnterpriseType.setText("中标:" + rankBean.getCount());
            holder.mTvEnterpriseType.setBackgroundResource(R.drawable.bidding_rank_company_red);
            holder.mTvEnterpriseType.setTextColor(Color.parseColor("#F7420F"));
        } else if (this.bidUnitType == RankDataSource.COMPANY_TYPE_103) {
            if (!TextUtils.isEmpty(rankBean.getPriceStr())) {
                holder.mTvCompanyAmount.setText(rankBean.getPriceStr());
                holder.mTvCompanyAmount.setVisibility(View.VISIBLE);
            } else {
                holder.mTvCompanyAmount.setVisibility(View.GONE);
            }
            holder.mTvEnterpriseType.setText("代理:" + rankBean.getCount());
            holder.mTvEnterpriseType.setBackgroundResource(R.drawable.bidding_rank_company_blue);
            holder.mTvEnterpriseType.setTextColor(Color.parseColor("#0060D5"));
        } else {
            if (!TextUtils.isEmpty(rankBean.getPriceStr())) {
                holder.mTvCompanyAmount.setText(rankBean.getPriceStr());
                holder.mTvCompanyAmount.setVisibility(View.VISIBLE);
            } else {
                holder.mTvCompanyAmount.setVisibility(View.GONE);
            }
            holder.mTvEnterpriseType.setText("招采:" + rankBean.getCount());
            holder.mTvEnterpriseType.setBackgroundResource(R.drawable.bidding_rank_company);
            holder.mTvEnterpriseType.setTextColor(Color.parseColor("#00D088"));
        }


        return convertView;
    }

    public EnterpriseRankAdapter(Context context, int bidUnitType) {
        this.context = context;
        this.bidUnitType = bidUnitType;
    }

    public void setBidUnitType(int bidUnitType) {
        this.bidUnitType = bidUnitType;
    }

    public void setKeyword(String keyword) {
        // Empty or null input is ignored, so the previous keyword is kept. Otherwise the input is
        // trimmed and upper-cased, so " abc " becomes "ABC".
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        this.keyword = keyword.trim().toUpperCase();
    }

    public void setOnStartClickListener(QueryCompanyAdapter.OnStartClickListener onStartClickListener) {
        mOnStartClickListener = onStartClickListener;
    }

    @Override
    public List<RankBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<RankBean> datas, boolean isRefresh) {

        // A refresh clears the rows first, so a refresh with null or empty data leaves the list
        // empty. Appending without a refresh keeps earlier pages, and the list is notified in
        // every case.
        if (isRefresh) {
            mDatas.clear();
        }
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views after a single lookup when the row is inflated.
     */
    public static class ViewHolder {
        public ImageView ivCompanyLogo;
        public ImageView ivBiddingStatus;
        public TextView mTvCompanyName;
        public TextView mTvEnterpriseType;
        public TextView mTvCompanyAmount;

        public ViewHolder(View view) {
            ivCompanyLogo = view.findViewById(R.id.iv_company_logo);
            ivBiddingStatus = view.findViewById(R.id.iv_bidding_status);
            mTvCompanyName = view.findViewById(R.id.tv_company_name);
            mTvEnterpriseType = view.findViewById(R.id.tv_enterprise_type);
            mTvCompanyAmount = view.findViewById(R.id.tv_company_amount);
        }
    }

    public interface OnStartClickListener {
        void onClick(int position);
    }
}
