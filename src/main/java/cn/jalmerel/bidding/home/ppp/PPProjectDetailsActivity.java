/*
 * Builds the PPP project details screen: a title bar whose back button finishes the activity, and
 * a ViewPager of five fragments tied to a RadioGroup of tabs. The two stay in sync in both
 * directions. Selecting a page checks the matching radio button, and a user tap on a radio button
 * jumps the pager without animation. The tab listener acts only on pressed buttons, so the check
 * made from onPageSelected does not feed back into the pager.
 */
package cn.jalmerel.bidding.home.ppp;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.VPFragmentPagerAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.home.ppp.fragment.PPProjectDiscriminateFragment;
import cn.jalmerel.bidding.home.ppp.fragment.PPProjectExecuteFragment;
import cn.jalmerel.bidding.home.ppp.fragment.PPProjectPurchaseFragment;
import cn.jalmerel.bidding.home.ppp.fragment.PPProjectReadyFragment;
import cn.jalmerel.bidding.home.ppp.fragment.PPProjectRelaventFragment;

import java.util.ArrayList;
import java.util.List;

public class PPProjectDetailsActivity extends BaseActivity {

    public RadioGroup tabGroup;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initTitleBar and initPager run, since both look up
        // views in it and would get null otherwise.
        setContentView(R.layout.activity_ppp_details);

        initTitleBar();
        initPager();
        initExtra();
    }

    public final void initExtra() {

    }

    public final void initTitleBar() {
        ((TextView) findViewById(R.id.fragment_title)).setText("PPP项目详情");
        findViewById(R.id.fragment_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PPProjectDetailsActivity.this.finish();
            }
        });
    }

    public final void initPager() {
        tabGroup = findView(R.id.tabs);
        viewPager = findView(R.id.viewPager);

        // The list order fixes each page's index: 0 discriminate, 1 ready, 2 purchase, 3 execute,
        // 4 relavent. The switch in onPageSelected assumes exactly this order.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new PPProjectDiscriminateFragment());
        fragmentList.add(new PPProjectReadyFragment());
        fragmentList.add(new PPProjectPurchaseFragment());
        fragmentList.add(new PPProjectExecuteFragment());
        fragmentList.add(new PPProjectRelaventFragment());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Maps a page index to a tab id; for example, swiping to page 2 checks
                // tab_purchase. An index with no case leaves the checked tab unchanged.
                switch (i) {
                    case 0:
                        tabGroup.check(R.id.tab_discriminate);
                        break;
                    case 1:
                        tabGroup.check(R.id.tab_ready_details);
                        break;
                    case 2:
                        tabGroup.check(R.id.tab_purchase);
                        break;
                    case 3:
                        tabGroup.check(R.id.tab_execute);
                        break;
                    case 4:
                        tabGroup.check(R.id.tab_relative);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        VPFragmentPagerAdapter vpFragmentPagerAdapter = new VPFragmentPagerAdapter(fragmentList,
                getSupportFragmentManager());
        viewPager.setAdapter(vpFragmentPagerAdapter);

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // When the group is cleared the id is -1, findViewById finds nothing, and the null
                // check skips the switch.
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(i);

                // only react to user taps, not to programmatic checks from the pager
                if (radioButton != null && radioButton.isPressed()) {
                    switch (i) {
                        case R.id.tab_discriminate:
                            // The false flag jumps straight to the page; onPageSelected then
                            // checks the same tab, which RadioGroup ignores because it is already
                            // checked.
                            viewPager.setCurrentItem(0, false);
                            break;
                        case R.id.tab_ready_details:
                            viewPager.setCurrentItem(1, false);
                            break;
                        case R.id.tab_purchase:
                            viewPager.setCurrentItem(2, false);
                            break;
                        case R.id.tab_execute:
                            viewPager.setCurrentItem(3, false);
                            break;
                        case R.id.tab_relative:
                            viewPager.setCurrentItem(5, false);
                            break;
                        case R.id.tab_files:
                            viewPager.setCurrentItem(4, false);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }
}
