/*
 * Binds product beans to list rows and feeds them through the IDataAdapter contract.
 * notifyDataChanged either replaces or appends to one backing list. getView then reuses or
 * inflates a row, with its ViewHolder cached in the view tag, and fills it from the bean at that
 * position. The name is drawn with the keyword from setKeyword in red, and its colour reflects the
 * read flag. Budget and tender count show "-" when they are not positive. A bid section appears
 * only when the bean carries a latest bid info with an id, and tapping it opens
 * BidInfoDetailActivity for that id.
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

public class ProductAdapter extends BaseAdapter implements IDataAdapter<List<ProductBean>> {

    /**
     * Created once and only mutated in place, and getData returns this same instance, so a caller
     * holding it sees later pages.
     */
    private List<ProductBean> mDatas = new ArrayList<>();

    private Context mContext;

    /**
     * Null or empty turns highlighting off. It is read on each bind, so a new keyword shows only
     * after the rows are redrawn.
     */
    private String keyword;

    public ProductAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a freshly inflated row builds a holder. A recycled row brings back the one stored
        // in its tag below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_products_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProductBean productBean = mDatas.get(position);
        // The highlight is a font span inside the text, so the setTextColor below changes only the
        // default colour and the keyword stays red.
        markKeywordRed(holder.tvProductName, productBean.getName());

        if (productBean.isRead()) {
            holder.tvProductName.setTextColor(mContext.getResources().getColor(R.color.color_give));

        } else {
            holder.tvProductName.setTextColor(mContext.getResources().getColor(R.color.color_bottom));
        }
        // A price of zero or less shows "-" instead of the formatted price string.
        if (productBean.getTenderPrice() > 0) {
            holder.tvProductMoney.setText(Html.fromHtml("预算金额：<font color='#FF0000'>" + productBean.getTenderPriceStr() + "</font>"));
        } else {
            holder.tvProductMoney.setText(Html.fromHtml("预算金额：<font color='#FF0000'>" + "-" + "</font>"));
        }
        if (productBean.getTenderCount() > 0) {
            holder.tvProductCount.setText(Html.fromHtml("招投标数量：<font color='#FF0000'>" + productBean.getTenderCount() + "</font>"));
        } else {
            holder.tvProductCount.setText(Html.fromHtml("招投标数：<font color='#FF0000'>-</font>"));
        }

        // Both checks are needed because the click handler passes the id on. The else branch hides
        // the section, so a recycled view does not keep the bid of the row it showed before.
        if (productBean.getLastAppBidInfoVO() != null && !TextUtils.isEmpty(productBean.getLastAppBidInfoVO().getId())) {
            holder.tvBiddingName.setText(productBean.getLastAppBidInfoVO().getTitle());
            holder.tvBiddingTime.setText(productBean.getLastAppBidInfoVO().getPublishTime());
            holder.layoutBidding.setVisibility(View.VISIBLE);
            // A new listener is set on each bind so that the click reads the bean of the current
            // position, not that of an earlier row.
            holder.layoutBidding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BidInfoDetailActivity.class);
                    intent.putExtra("Bid_InfomationId", productBean.getLastAppBidInfoVO().getId());
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.layoutBidding.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView tvProductName;
        public TextView tvProductMoney;
        public TextView tvProductCount;
        public View layoutBidding;
        public TextView tvBiddingName, tvBiddingTime;

        public ViewHolder(View view) {
            tvProductName = (TextView) view.findViewById(R.id.tv_title);
            tvProductMoney = (TextView) view.findViewById(R.id.tv_money);
            tvProductCount = (TextView) view.findViewById(R.id.tv_times);

            tvBiddingName = (TextView) view.findViewById(R.id.tv_bidding_info);
            tvBiddingTime = (TextView) view.findViewById(R.id.tv_bidding_time);
            layoutBidding = view.findViewById(R.id.rl_bidding);
        }
    }

    @Override
    public void notifyDataChanged(List<ProductBean> newDatas, boolean isRefresh) {

        // A refresh empties the list first, and a load without refresh keeps the list and appends
        // to it. Null or empty input still notifies, so a refresh with no data leaves the list
        // empty.
        if (isRefresh) {
            mDatas.clear();
        }

        if (newDatas != null && newDatas.size() > 0) {
            mDatas.addAll(newDatas);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<ProductBean> getData() {
        return mDatas;
    }

    @Override
    public ProductBean getItem(int position) {
        return mDatas.get(position);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    private void markKeywordRed(TextView tv_title, String text) {
        // Matching is case-sensitive, and only the first occurrence is marked.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(text)) {
            tv_title.setText(text);
            return;
        }
        if (text.contains(keyword)) {
            int index = text.indexOf(keyword);
            // Example: keyword "AB" and text "xABzAB" give index 1, which yields "x", then the red
            // "AB", then "zAB". Each piece is HTML-encoded so that characters such as "<" in a
            // name are shown as text and not read as markup.
            StringBuilder sb = new StringBuilder(TextUtils.htmlEncode(text.substring(0, index)));
            sb.append("<font color='#EC191B'>").append(TextUtils.htmlEncode(keyword)).append("</font>");
            sb.append(TextUtils.htmlEncode(text.substring(index + keyword.length())));
            tv_title.setText(Html.fromHtml(sb.toString()));
        } else {
            tv_title.setText(text);
        }
    }

}
