/*
 * Backs a BaseQuickAdapter with a list of image strings, inflating the caller's row layout for
 * each entry.
 */
package cn.jalmerel.bidding.adapter.home;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SupplyListImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	/**
	 * layoutResId is the row layout; data may be null.
	 */
	public SupplyListImageAdapter(int layoutResId, @Nullable List<String> data) {
		super(layoutResId, data);
	}

	@SuppressLint("CheckResult")
	@Override
	public void convert(BaseViewHolder helper, String item) {
		if (!TextUtils.isEmpty(item)) {
		}
	}
}
