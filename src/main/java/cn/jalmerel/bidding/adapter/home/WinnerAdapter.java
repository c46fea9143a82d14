/*
 * Lists bid-winning products for a search and shows the first match of the current keyword in red
 * inside each product name. Each row shows the city count, winning amount and company count, with
 * "--" where the value is not positive, and uses a different name colour for items marked read.
 * When an item has a latest bid with a non-empty id, a panel shows its title and publish time, and
 * tapping it opens BidInfoDetailActivity with that id. Pages arrive through notifyDataChanged,
 * which clears on refresh and otherwise appends.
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

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.ProductBean;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 首页-中标查询-中标信息
 */
public class WinnerAdapter extends BaseAdapter implements IDataAdapter<List<ProductBean>> {

    private Context mContext;
    private List<ProductBean> mDatas= new ArrayList<>();

    /**
     * Set by setKeyword and applied on the next bind; setting it does not redraw by itself.
     */
    private String keyword;

    public WinnerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 标记关键字，标记为红色
     */
    private void markKeywordRed(TextView view, String productName) {
        // If either string is empty, the name is set as plain text and nothing is highlighted.
        if(TextUtils.isEmpty(keyword) || TextUtils.isEmpty(productName)){
            view.setText(productName);
        }else{
            // Only the first occurrence is wrapped. With the name "ABAB" and the keyword "AB", the
            // red font tag goes around the first "AB" and the second "AB" stays as it was.
            if(productName.contains(keyword)){
                StringBuilder builder = new StringBuilder(productName);
                int begin = builder.indexOf(keyword);
                builder.replace(begin, begin + keyword.length(), "<font color='#EC191B'>" + keyword + "</font>");
                view.setText(Html.fromHtml(builder.toString()));
            }else{
                view.setText(productName);
            }
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The holder is stored in the view's tag on first inflation, so recycled rows skip the
        // findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_winner, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final ProductBean productBean = mDatas.get(position);
        markKeywordRed(holder.tvProductName, productBean.getName());
        // Set on every bind, because a recycled view keeps the colour of the item it showed
        // before.
        if(productBean.isRead()){
            holder.tvProductName.setTextColor(mContext.getResources().getColor(R.color.timeline_color));
        }else{
            holder.tvProductName.setTextColor(mContext.getResources().getColor(R.color.h3_text_color));
        }
        // 中标城市
        if (productBean.getWinCityCount() > 0) {
            holder.tvProductCity.setText(Html.fromHtml("<font color='#ff0000'>" + productBean.getWinCityCount() + "</font>个"));
        } else {
            holder.tvProductCity.setText("--");
        }
        // 中标金额
        if (productBean.getWinPrice() > 0) {
            // The test uses getWinPrice while the text uses getWinPriceNum and getWinPriceUnit, so
            // the raw price decides whether the formatted number and unit appear.
            holder.tvProductMoney.setText(Html.fromHtml("<font color='#ff0000'>" + productBean.getWinPriceNum() + "</font>" + productBean.getWinPriceUnit()));
        } else {
            holder.tvProductMoney.setText("--");
        }
        // 中标企业
        if (productBean.getWinCount() > 0) {
            holder.tvProductEnterprise.setText(Html.fromHtml("<font color='#ff0000'>" + productBean.getWinCount() + "</font>家"));
        } else {
            holder.tvProductEnterprise.setText("--");
        }
        if(productBean.getLastAppBidInfoVO() == null || TextUtils.isEmpty(productBean.getLastAppBidInfoVO().getId())){
            holder.layoutBidding.setVisibility(View.GONE);
        }else{
            holder.tvBiddingName.setText(productBean.getLastAppBidInfoVO().getTitle());
            holder.tvBiddingTime.setText(productBean.getLastAppBidInfoVO().getPublishTime());
            holder.layoutBidding.setVisibility(View.VISIBLE);
            // A new listener is attached on each bind, so a tap opens the bid of the item now
            // shown in this row, not an earlier one.
            holder.layoutBidding.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BidInfoDetailActivity.class);
                    // The bid id is passed under this extra key.
                    intent.putExtra("Bid_InfomationId", productBean.getLastAppBidInfoVO().getId());
                    mContext.startActivity(intent);
                }
            });
        }
        
        return convertView;
    }

    public static class ViewHolder{
        public TextView tvProductName;
        public TextView tvProductMoney;
        public TextView tvProductCount;
        public TextView tvProductCity;
        public TextView tvProductEnterprise;

        public View layoutBidding;
        public TextView tvBiddingName;
        public TextView tvBiddingTime;

        public ViewHolder(View view){
            tvProductName= (TextView) view.findViewById(R.id.tv_product_name);
            tvProductMoney= (TextView) view.findViewById(R.id.tv_product_money);
            tvProductCount= (TextView) view.findViewById(R.id.tv_product_count);
            tvProductCity= (TextView) view.findViewById(R.id.tv_product_city);
            tvProductEnterprise= (TextView) view.findViewById(R.id.tv_product_enterprise);
            tvBiddingName = view.findViewById(R.id.tv_bid_name);
            tvBiddingTime = view.findViewById(R.id.tv_bid_time);
            layoutBidding = view.findViewById(R.id.layout_bidding_product);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    
    @Override
    public List<ProductBean> getData() {
    	return mDatas;
    }
    
    @Override
    public ProductBean getItem(int position) {
    	return mDatas.get(position);
    }

	@Override
	public void notifyDataChanged(List<ProductBean> data, boolean isRefresh) {
		if(isRefresh){
            mDatas.clear();
		}	
        // On refresh the old rows are dropped first, so a null or empty refresh page leaves the
        // list empty. Otherwise the page is appended after the existing rows.
        if(data != null && data.size() > 0){
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
	} 
}
