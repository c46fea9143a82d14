/*
 * BaseActivity subclass that adds no members or behaviour of its own.
 */
package cn.jalmerel.bidding.user.paycenter;

import cn.jalmerel.bidding.base.BaseActivity;

public class PayMainAActivity extends BaseActivity {
}
