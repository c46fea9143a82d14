/*
 * Callback that reports a click on an adapter row's view together with its position.
 */
package cn.jalmerel.bidding.adapter.listener;

import android.view.View;

/**
 * 通用适配器监听器
 */
public interface IAdapterListener {
	public void onAdapterClick(View v, int position);
}
