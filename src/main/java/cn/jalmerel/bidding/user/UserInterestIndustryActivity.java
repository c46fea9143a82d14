/*
 * Declares an activity that adds nothing to BaseActivity; all of its behaviour is inherited.
 */
package cn.jalmerel.bidding.user;

import cn.jalmerel.bidding.base.BaseActivity;

public class UserInterestIndustryActivity extends BaseActivity {
}
