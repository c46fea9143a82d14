package cn.jalmerel.bidding.user;

import cn.jalmerel.bidding.base.BaseActivity;

/**
 * 快速登录
 */
public class LoginFastActivity extends BaseActivity {
}
