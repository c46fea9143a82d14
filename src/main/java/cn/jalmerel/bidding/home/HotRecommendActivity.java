/*
 * An activity that declares no members and takes all its behaviour from BaseActivity.
 */
package cn.jalmerel.bidding.home;

import cn.jalmerel.bidding.base.BaseActivity;

public class HotRecommendActivity extends BaseActivity {
}
