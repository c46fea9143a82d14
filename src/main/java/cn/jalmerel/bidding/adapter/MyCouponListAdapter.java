/*
 * Shows the user's coupons as list rows, each with an amount, a use condition, an expiry date and
 * a button. Pages arrive through notifyDataChanged, and getView reads each coupon from datas by
 * index. Coupons in states 300, 200 or 1 are grayed out and show the server's state text. Any
 * other coupon is drawn in active colors, and its button writes a user-action log entry and then
 * opens BuyVipActivity.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.user.CounponPageContent;
import cn.jalmerel.bidding.user.BuyVipActivity;

import com.shizhefei.mvc.IDataAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyCouponListAdapter extends BaseAdapter implements IDataAdapter<List<CounponPageContent>> {
    /**
     * Never reassigned; notifyDataChanged only clears it or appends to it.
     */
    private List<CounponPageContent> datas = new ArrayList<>();
    private Context context;

    public MyCouponListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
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
    public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Passing the parent with attachToRoot false keeps the item root's layout_* attributes
            // without adding the row to the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_coupon_page, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // The value is divided by 100.00, so 1500 shows as "¥15.0" and 1999 as "¥19.99".
        holder.mTvAmount.setText("¥" + (datas.get(i).getCouponvalue() / 100.00));

        String use_condition_des = datas.get(i).getUseConditionDescription();
        holder.mTvUserCondition.setText(use_condition_des);
        // A new formatter is built on each bind. Parsing and then formatting with the same pattern
        // keeps only the yyyy-MM-dd part, because parse ignores trailing text such as a time of
        // day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt = formatter.parse(datas.get(i).getUseendtime());
            String dateString = formatter.format(dt);
            holder.mTvExpireDate.setText("有效期：" + dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both branches set the colors, the button text and the click listener, so a recycled row
        // fully takes on the new coupon's look.
        if ((datas.get(i).getCouponstate() == 300) || (datas.get(i).getCouponstate() == 200) || (datas.get(i).getCouponstate() == 1)) {
            int colorGray = Color.parseColor("#888888");
            int colorLightBlue = context.getResources().getColor(R.color.text_color_8C8C8C);
            holder.mTvAmount.setTextColor(colorGray);
            holder.mTvUserCondition.setTextColor(colorLightBlue);
            holder.mTvExpireDate.setTextColor(colorLightBlue);
            holder.mTvUser.setTextColor(colorLightBlue);
            holder.mTvUser.setText(datas.get(i).getCouponStateDescription());
            // 复用的条目不应保留可用优惠券的点击事件
            holder.mTvUser.setOnClickListener(null);
        } else {
            int colorOrther = Color.parseColor("#303030");
            holder.mTvUser.setText("立即使用");
            holder.mTvAmount.setTextColor(context.getResources().getColor(R.color.red_coupon));
            holder.mTvUserCondition.setTextColor(colorOrther);
            holder.mTvExpireDate.setTextColor(colorOrther);
            holder.mTvUser.setTextColor(colorOrther);
            holder.mTvUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is "21-2-", then the coupon's collection id, then "-0". The coupon
                    // is looked up at click time using the position captured at bind time.
                    GyApplication.instance.writeUserActionLog("21-2-" + datas.get(i).getCouponcollectionid() + "-" + 0);

                    Intent intent = new Intent(context, BuyVipActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView mTvAmount, mTvUser, mTvUserCondition, mTvExpireDate;

        public ViewHolder(View view) {
            mTvAmount = view.findViewById(R.id.tv_amount);
            mTvUser = view.findViewById(R.id.tv_user);
            mTvUserCondition = view.findViewById(R.id.tv_user_condition);
            mTvExpireDate = view.findViewById(R.id.tv_expiredate);
        }

    }


    @Override
    public List<CounponPageContent> getData() {
        return datas;
    }

    @Override
    public void notifyDataChanged(List<CounponPageContent> datas, boolean isRefresh) {
        // The parameter shadows the field, so the field is reached through this.datas. A refresh
        // clears it, and a null or empty page appends nothing but still triggers a redraw.
        if (isRefresh) {
            this.datas.clear();
        }
        if (datas != null && datas.size() > 0) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }
}
