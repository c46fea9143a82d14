/*
 * Lists a supplier's published products in a ListView fed through the IDataAdapter contract, where
 * notifyDataChanged either replaces or appends pages. Each row shows name, price and specs, a
 * status badge chosen by publishType, the first product image, and edit and delete actions. Edit
 * opens ProductAddActivity with the bean and its image list; delete asks for confirmation, posts a
 * delete request, then has the owning SupplyBaseFragment reload through refreshAfterPublish.
 * isEmpty depends on publishType and on a flag set from outside, so the host decides when the
 * empty state shows.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Intent;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.DialogFactory;
import app.util.ToastUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.ImgListDTO;
import cn.jalmerel.bidding.bean.home.PurchaseRoot;
import cn.jalmerel.bidding.bean.home.SupplyBean;
import cn.jalmerel.bidding.home.purchase.ProductAddActivity;
import cn.jalmerel.bidding.home.purchase.SupplyBaseFragment;

import com.shizhefei.mvc.IDataAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SupplyAdapter extends BaseAdapter implements IDataAdapter<List<SupplyBean>> {
	private List<SupplyBean> mDatas = new ArrayList<>();
	/**
	 * The hosting fragment supplies the inflation context, the Glide lifecycle, the dialog's
	 * activity and the reload after a delete.
	 */
	private SupplyBaseFragment mContext;
	private boolean isEmpty = false;
	private onClickListener mOnClickListener;
	private int publishType = 0;

	public SupplyAdapter(SupplyBaseFragment mContext) {
		this.mContext = mContext;
	}

	@Override
	public List<SupplyBean> getData() {
		return mDatas;
	}

	@Override
	public void notifyDataChanged(List<SupplyBean> data, boolean isRefresh) {
		// A refresh clears first so the new page replaces old rows; otherwise pages append. A null
		// or empty page on refresh leaves the list empty.
		if (isRefresh) mDatas.clear();
		if (data != null && data.size() > 0) mDatas.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public boolean isEmpty() {
		// While publishType is 0 and setEmpty(true) has not been called, the adapter reports rows
		// even when it has none; any other combination falls back to BaseAdapter, which is empty
		// when getCount is zero.
		if (publishType == 0 && !isEmpty) {
			return false;
		} else {
			return super.isEmpty();
		}
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public SupplyBean getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext.getContext()).inflate(R.layout.item_supply, null);
		}
		ViewHolder holder = new ViewHolder(convertView);
		final SupplyBean supplyBean = mDatas.get(position);
		if (supplyBean != null) {
			holder.tvSupplyName.setText(Html.fromHtml("名称：<font color='333333'>" + supplyBean.getProductName() + "</font>"));
			holder.tvSupplyPrice.setText(Html.fromHtml("价格：<font color='333333'>" + supplyBean.getProductPrice() + "</font>"));
			holder.tvSupplySpecs.setText(Html.fromHtml("规格：<font color='333333'>" + supplyBean.getProductSpecs() + "</font>"));

			// Status 1, 2 and 3 each pick a badge; any other value clears it with resource 0 so a
			// recycled row does not keep an earlier badge.
			if (1 == supplyBean.getPublishType()) {
				holder.ivSupplyStatus.setImageResource(R.mipmap.img_zhejia_jst_xj_pass);
			} else if (2 == supplyBean.getPublishType()) {
				holder.ivSupplyStatus.setImageResource(R.mipmap.img_zhejia_jst_xj_no_pass);
			} else if (3 == supplyBean.getPublishType()) {
				holder.ivSupplyStatus.setImageResource(R.mipmap.img_zhejia_jst_sh);
			} else {
				holder.ivSupplyStatus.setImageResource(0);
			}

			// Glide is started only on the main thread; it loads the first image's full URL while
			// its thumbnail URL shows as a quick preview, center-cropped with 16-pixel rounded
			// corners. Rows without images get the picture library's placeholder.
			if (Util.isOnMainThread() && mContext != null && supplyBean.getImgList() != null && supplyBean.getImgList().size() > 0) {
				Glide.with(mContext).load(((ImgListDTO) supplyBean.getImgList().get(0)).getImgUrl())
						.thumbnail(Glide.with(mContext).load(((ImgListDTO) supplyBean.getImgList().get(0)).getThumbnailUrl()))
						.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CenterCrop(), new RoundedCorners(16))).into(holder.ivSupplyImg);
			} else {
				holder.ivSupplyImg.setImageResource(com.luck.picture.lib.R.drawable.ps_image_placeholder);
			}

			holder.tvSupplyEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The bean goes under the activity's simple class name and the images under
					// its canonical name; the cast requires getImgList to return an ArrayList of
					// Parcelable items.
					mContext.getContext().startActivity(new Intent(mContext.getContext(), ProductAddActivity.class)
							.putExtra(ProductAddActivity.class.getSimpleName(), supplyBean)
							.putParcelableArrayListExtra(ProductAddActivity.class.getCanonicalName(), (ArrayList<? extends Parcelable>) supplyBean.getImgList())
					);
				}
			});
			holder.tvSupplyDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Nothing is deleted until the dialog's confirm button calls back.
					DialogFactory.getInstance().showActionDialog("您确定要删除产品吗?", mContext.getActivity(), new DialogFactory.DialogClickListener() {
						@Override
						public void onClick(View v2) {
							deleteProduct(supplyBean.getSupplierPublishId());
						}
					});
				}
			});
		}
		return convertView;
	}

	/**
	 * Sends the publish id as the single supplierPublishId parameter of the delete endpoint.
	 */
	private void deleteProduct(int supplierPublishId) {
		ApiRequest apiRequest = new ApiRequest("/jrzb-supply-demand/api/supplier/delSupplierProductInfo",
				new String[][]{{"supplierPublishId", "" + supplierPublishId}});
		// The request is tagged with this adapter, so OkHttpUtils can cancel it by that tag. On
		// success the server's message is shown and the fragment reloads the whole list rather
		// than the row being removed here.
		OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new NetCallback<PurchaseRoot>() {
			@Override
			public void onFail(String errorMsg) {
				ToastUtils.showToast(mContext.getContext(), errorMsg);
			}

			@Override
			public void onSuccess(PurchaseRoot res, int errorCode) {
				ToastUtils.showToast(mContext.getContext(), res.getMsgBox());
				if (mContext != null) {
					mContext.refreshAfterPublish();
				}
			}
		});
	}

	/**
	 * Only has an effect while publishType is 0; see isEmpty.
	 */
	public void setEmpty(boolean empty) {
		isEmpty = empty;
	}

	public void setOClickListener(onClickListener listener) {
		this.mOnClickListener = listener;
	}

	public void setPublishType(int publishType) {
		this.publishType = publishType;
	}

	public static class ViewHolder {

		public ImageView ivSupplyImg;
		public ImageView ivSupplyStatus;
		public TextView tvSupplyName;
		public TextView tvSupplyPrice;
		public TextView tvSupplySpecs;
		public View layoutSupply;
		public TextView tvSupplyEdit;
		public TextView tvSupplyDelete;

		public ViewHolder(View view) {
			ivSupplyImg = view.findViewById(R.id.iv_supply_img);
			ivSupplyStatus = view.findViewById(R.id.iv_supply_status);
			tvSupplyName = view.findViewById(R.id.tv_supply_name);
			tvSupplyPrice = view.findViewById(R.id.tv_supply_price);
			tvSupplySpecs = view.findViewById(R.id.tv_supply_specs);
			tvSupplyEdit = view.findViewById(R.id.tv_supply_edit);
			tvSupplyDelete = view.findViewById(R.id.tv_supply_delete);
			layoutSupply = view.findViewById(R.id.layout_supply);
		}
	}

	public interface onClickListener {
		void onClick(View view, int position);
	}
}
