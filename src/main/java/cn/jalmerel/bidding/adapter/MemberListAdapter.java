package cn.jalmerel.bidding.adapter;

import android.content.Context;

import cn.jalmerel.bidding.adapter.home.TeamRowAdapter;
import cn.jalmerel.bidding.bean.company.MemberPageContent;

/**
 * Members of the business edition account (the first row is the account holder). Each row shows
 * the member's name and phone number.
 */
public class MemberListAdapter extends TeamRowAdapter<MemberPageContent> {

    public MemberListAdapter(Context context) {
        super(context);
    }

    @Override
    protected String name(MemberPageContent item) {
        return item.getName();
    }

    @Override
    protected String detail(MemberPageContent item) {
        return "手机号：" + item.getTel();
    }
}
