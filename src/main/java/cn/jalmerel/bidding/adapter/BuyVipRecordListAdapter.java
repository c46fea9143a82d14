/*
 * Binds membership payment records to ListView rows, one record per row, and takes its data in
 * pages through notifyDataChanged from IDataAdapter. Each row is inflated once, and its views are
 * cached in a ViewHolder stored as the view's tag. getView then picks an icon, a tag label and a
 * title from the record's recharge type, and fills in the purchase date, validity and amount. All
 * reads go through the single datas list, which notifyDataChanged clears or extends before asking
 * the list to redraw.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.user.PayRecordPageContent;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员购买记录列表
 */
public class BuyVipRecordListAdapter extends BaseAdapter implements IDataAdapter<List<PayRecordPageContent>> {
	private Context context;
	private List<PayRecordPageContent> datas = new ArrayList();
	public BuyVipRecordListAdapter(Context context) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_account_integral, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Types 1 and 2 are both membership purchases and differ only in background. The title is
		// "升级" when isIsgetupgrageprice is true and "购买" otherwise, followed by the month name and
		// "会员".
		if(datas.get(position).getRechargetype()==1){
			holder.mIvPayChannelIcon.setBackgroundResource(R.drawable.reward_bg);
			// The tag text is cleared because a recycled row may still show "赠送" or "充值" from a
			// record of type 21 or of another type.
			holder.mIvPayChannelIcon.setText("");
			holder.mTvTitle.setText((datas.get(position).isIsgetupgrageprice()?"升级":"购买")+datas.get(position).getRechargeMonthName()+"会员");
		}else if(datas.get(position).getRechargetype()==2){
			holder.mIvPayChannelIcon.setBackgroundResource(R.drawable.update_reward_bg);
			holder.mIvPayChannelIcon.setText("");
			holder.mTvTitle.setText((datas.get(position).isIsgetupgrageprice()?"升级":"购买")+datas.get(position).getRechargeMonthName()+"会员");
		}else if(datas.get(position).getRechargetype()==10){
			holder.mIvPayChannelIcon.setBackgroundResource(R.drawable.icon_yy);
			holder.mTvTitle.setText(datas.get(position).getRechargeTypeName());
			holder.mIvPayChannelIcon.setText("");
		}else if(datas.get(position).getRechargetype()==21){  //赠送
			holder.mIvPayChannelIcon.setBackgroundResource(R.drawable.icon_chongzhi_1);
			holder.mIvPayChannelIcon.setText("赠送");
			holder.mTvTitle.setText(datas.get(position).getRechargeTypeName());
		}else {
			holder.mIvPayChannelIcon.setBackgroundResource(R.drawable.icon_chongzhi_1);
			holder.mIvPayChannelIcon.setText("充值");
			holder.mTvTitle.setText(datas.get(position).getRechargeTypeName());
		}
		holder.tv_buy_date.setText("购买日期："+datas.get(position).getRechargedate());
		holder.tv_invalidate.setText("有效期："+datas.get(position).getValiditytimeStr());
		// The stored amount is divided by 100.0, so a stored value of 1990 is shown as "¥19.9".
		holder.mTvAmount.setText("¥"+datas.get(position).getRechargemoney()/100.0);
		return convertView;
	}

	@Override
	public List<PayRecordPageContent> getData() {
		return datas;
	}

	@Override
	public void notifyDataChanged(List<PayRecordPageContent> data, boolean isRefresh) {
		// A refresh drops the rows held so far; otherwise the new page is appended after them.
		// Null or empty data adds nothing but still triggers a redraw, so a refresh with no data
		// leaves an empty list.
		if (isRefresh) {
			this.datas.clear();
		}
		if (data != null && data.size() > 0) {
			this.datas.addAll(data);
		}
		notifyDataSetChanged();
	}

	public static class ViewHolder {

		public TextView mTvAmount;
		public TextView mIvPayChannelIcon;
		public TextView mTvTitle,tv_buy_date,tv_invalidate;
		public ViewHolder(View convertView) {

			mTvAmount =  convertView.findViewById(R.id.tv_money);
			mIvPayChannelIcon =  convertView.findViewById(R.id.tv_tag);
			mTvTitle =  convertView.findViewById(R.id.tv_title);
			tv_buy_date =  convertView.findViewById(R.id.tv_buy_date);
			tv_invalidate =  convertView.findViewById(R.id.tv_invalidate);
		}
	}

}
