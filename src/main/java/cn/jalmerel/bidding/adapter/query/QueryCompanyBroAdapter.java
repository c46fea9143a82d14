/*
 * Feeds company search results into an Android list through BaseAdapter and takes pages through
 * IDataAdapter, in the same way as QueryCompanyAdapter. Its row is shorter: a highlighted name
 * with a ranking icon that rotates by position, one-year tender and win counts, type labels and
 * the latest bidding notice. notifyDataChanged fills the shared mDatas list, and getView reads it
 * by position and fills a recycled row through the ViewHolder kept in its tag. setKeyword and
 * setKeyWordResults must be called before binding for markKeywordRed to highlight anything.
 */
package cn.jalmerel.bidding.adapter.query;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.company.CompanyBean;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class QueryCompanyBroAdapter extends BaseAdapter implements IDataAdapter<List<CompanyBean>> {
    /**
     * Read directly by markKeywordRed; entries are upper-cased only when used.
     */
    public List<String> keyWordResults;
    private String keyword;
    /**
     * Only cleared or appended to, never reassigned; getData returns this live list.
     */
    private List<CompanyBean> mDatas = new ArrayList<>();
    private Context context;
    private OnStartClickListener mOnStartClickListener;

    /**
     * 构造器
     *
     * @param context context
     */
    public QueryCompanyBroAdapter(Context context) {
        this.context = context;
    }

    /**
     * 把匹配关键字变红色
     */
    private void markKeywordRed(TextView tvTitle, String title) {
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(title)) {
            // Same matching rules as the other adapter: the first direct match only, compared
            // case-sensitively against the upper-cased keyword. Otherwise every keyWordResults
            // entry is upper-cased and all of its occurrences are marked as literal text.
            if (title.contains(keyword)) {
                StringBuilder str = new StringBuilder(title);
                int index = str.indexOf(keyword);
                str.replace(index, index + keyword.length(), "<font color='#EC191B'>" + keyword + "</fo" + "nt>");
                tvTitle.setText(Html.fromHtml(str.toString()));
            } else if (keyWordResults != null && keyWordResults.size() > 0) {
                // Each entry replaces every one of its occurrences in the text built so far, so
                // later entries search the output of earlier passes. Example: title "ABCD" with
                // entries "b" then "cd" gives "A<font…>B</font><font…>CD</font>".
                StringBuilder stringBuilder = new StringBuilder(title);
                for (int i = 0; i < keyWordResults.size(); i++) {
                    String string = stringBuilder.toString();
                    string = string.replace(keyWordResults.get(i).toUpperCase(), "<font color='#EC191B'>" + keyWordResults.get(i).toUpperCase() + "</font>");
                    stringBuilder = new StringBuilder(string);
                }
                tvTitle.setText(Html.fromHtml(stringBuilder.toString()));
            } else {
                tvTitle.setText(title);
            }
        } else {
            tvTitle.setText(title);
        }
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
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
        ViewHolder viewholder;
        if (convertView == null) {
            // A new row is inflated only when no recycled view is offered; its ViewHolder goes
            // into the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_query_project_new_layout, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        CompanyBean dataBean = mDatas.get(position);

        markKeywordRed(viewholder.mTvCompanyName, dataBean.getName());
        // The icon depends only on row position, so reordering mDatas moves icons to other items.
        setTitleDrawable(viewholder.mTvCompanyName, position);

        //  未读设为黑色，已读设为灰色
        if (dataBean.isRead()) {
            // Both branches set a color so a recycled row does not keep the previous item's read
            // color.
            viewholder.mTvCompanyName.setTextColor(context.getResources().getColor(R.color.color_bbb));
        } else {
            viewholder.mTvCompanyName.setTextColor(context.getResources().getColor(R.color.common_c1F2329));
        }
        //  近一年招标次数
        viewholder.mTvBiddingCount.setText(Html.fromHtml("近一年招标" + "<font color='#0084FF'>" + dataBean.getTenderCountOne() + "</font>个"));
        //  近一年中标次数
        viewholder.mTvWomCount.setText(Html.fromHtml("近一年中标" + "<font color='#0084FF'>" + dataBean.getWinCountOne() + "</font>个"));
        //标签
        List<CompanyBean.BidUnitTypeListDTO> typeList = dataBean.getBidUnitTypeList();
        if (typeList != null && typeList.size() > 0) {
            viewholder.llEnterpriseUnit.setVisibility(View.VISIBLE);
            // Clearing first keeps a recycled row from piling up earlier items' labels.
            viewholder.llEnterpriseUnit.removeAllViews();
            for (int i = 0; i < typeList.size(); i++) {
                View viewUnit = LayoutInflater.from(context).inflate(R.layout.item_enterprise_newlabel_layout, null);
                TextView tv = viewUnit.findViewById(R.id.tv_label);
                String name = typeList.get(i).getName();
                tv.setText(name);
                // Codes 101, 102 and 103 each pick a text color and a background. Any other code
                // keeps the layout's defaults but is still added.
                if (101 == typeList.get(i).getType()) {
                    tv.setTextColor(Color.parseColor("#0284ff"));
                    tv.setBackgroundResource(R.drawable.logo_tender_label);
                } else if (102 == typeList.get(i).getType()) {
                    tv.setTextColor(Color.parseColor("#A063D7"));
                    tv.setBackgroundResource(R.drawable.logo_winbidding_label);
                } else if (103 == typeList.get(i).getType()) {
                    tv.setTextColor(Color.parseColor("#ff6c00"));
                    tv.setBackgroundResource(R.drawable.logo_supplier_label);
                }
                viewholder.llEnterpriseUnit.addView(viewUnit);
            }
        } else {
            //没有标签，隐藏掉
            viewholder.llEnterpriseUnit.removeAllViews();
            // Here an empty or null list hides the container, so a recycled row shows no leftover
            // labels.
            viewholder.llEnterpriseUnit.setVisibility(View.GONE);
        }
        //    最新一条标讯
        BiddingBean bidingInfoVO = dataBean.getLastApiAllDataInfoVO();
        if (bidingInfoVO != null) {
            // The anonymous listener below captures this bind's notice and replaces the listener
            // from any earlier bind.
            viewholder.llLastBidding.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bidingInfoVO.getTitle())) {
                viewholder.mTvNoticeBidding.setText(bidingInfoVO.getTitle());
            } else {
                viewholder.mTvNoticeBidding.setText("");
            }
            // The notice's own read flag picks its title color, apart from the company's read
            // state.
            if (bidingInfoVO.isIsRead()) {
                viewholder.mTvNoticeBidding.setTextColor(Color.parseColor("#999999"));
            } else {
                viewholder.mTvNoticeBidding.setTextColor(Color.parseColor("#666666"));
            }
            //  最新动态
            viewholder.llLastBidding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BiddingListHelper.startDetailActivity(context,bidingInfoVO);
                }
            });
        } else {
            viewholder.llLastBidding.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Picks one of three icons by position modulo 3: positions 0 and 3 get logo_ranking_1, 1 and 4
     * get logo_ranking_2, 2 and 5 get logo_ranking_3.
     */
    private void setTitleDrawable(TextView tv, int position) {
        int state = position % 3;
        Drawable drawable;
        if (state == 0) {
            drawable = context.getResources().getDrawable(R.drawable.logo_ranking_1);
        } else if (state == 1) {
            drawable = context.getResources().getDrawable(R.drawable.logo_ranking_2);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.logo_ranking_3);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set from its
        // minimum size before it is attached.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    public void setKeyWordResults(List<String> keyWordResults) {
        this.keyWordResults = keyWordResults;
    }

    /**
     * A null or empty argument is ignored and the earlier keyword stays. Otherwise the keyword is
     * trimmed and upper-cased, for example " ab " to "AB".
     */
    public void setKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        this.keyword = keyword.trim().toUpperCase();
    }

    public void setOnStartClickListener(OnStartClickListener onStartClickListener) {
        this.mOnStartClickListener = onStartClickListener;
    }

    @Override
    public List<CompanyBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<CompanyBean> data, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        if (data != null && data.size() > 0) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Fields are filled once per inflated row; the lookups are cast to TextView where text is set.
     */
    public static class ViewHolder {
        public TextView mTvCompanyName;

        public LinearLayout llEnterpriseUnit;   //  企业标签

        public TextView mTvBiddingCount;
        public TextView mTvWomCount;
        public TextView mTvNoticeBidding;

        public View llNearBidding;  //  近一年动态
        public View llLastBidding;  //  最新动态

        public ViewHolder(View view) {
            mTvCompanyName = (TextView) view.findViewById(R.id.tv_company_name);

            mTvBiddingCount = (TextView) view.findViewById(R.id.tv_near_bidding_count);
            mTvWomCount = (TextView) view.findViewById(R.id.tv_wom_count);
            mTvNoticeBidding = (TextView) view.findViewById(R.id.tv_notice_bidding);

            llLastBidding = view.findViewById(R.id.layout_last_bidding);

            llEnterpriseUnit = view.findViewById(R.id.ll_enterprise_unit);

            llNearBidding = view.findViewById(R.id.ll_near_bidding);
        }
    }

    /**
     * Callback that takes a row position.
     */
    public interface OnStartClickListener {
        void onClick(int position);
    }
}
