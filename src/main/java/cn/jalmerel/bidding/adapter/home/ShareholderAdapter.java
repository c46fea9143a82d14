package cn.jalmerel.bidding.adapter.home;

import android.content.Context;

import cn.jalmerel.bidding.bean.company.ShareHolderBean;

/**
 * 股东信息 list: each row shows the shareholder's name and share percentage, in the row layout
 * of the team member list.
 */
public class ShareholderAdapter extends TeamRowAdapter<ShareHolderBean> {

    public ShareholderAdapter(Context context) {
        super(context);
    }

    @Override
    protected String name(ShareHolderBean item) {
        return item.getStockName();
    }

    @Override
    protected String detail(ShareHolderBean item) {
        return "持股比例：" + item.getStockPercent();
    }
}
