/*
 * A lazy-loading fragment with a public no-argument constructor that contributes no view:
 * createContentView returns null and initData does nothing, so this page fetches no data.
 */
package cn.jalmerel.bidding.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.jalmerel.bidding.base.BaseLazyFragment;

public class HomeSupplyFragment extends BaseLazyFragment {

	public HomeSupplyFragment() {
	}

	@Override
	public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
	                              @Nullable Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void initData() {

	}
}
