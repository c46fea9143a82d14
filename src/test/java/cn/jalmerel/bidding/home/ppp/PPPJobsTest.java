package cn.jalmerel.bidding.home.ppp;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import cn.jalmerel.bidding.home.purchase.AreaTestSupport;
import cn.jalmerel.bidding.support.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The PPP list (its data source hands out placeholder projects) and a project's stage tabs. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PPPJobsTest {

    @Before
    public void setUp() {
        AreaTestSupport.start();
    }

    @Test
    public void pppProjectsAndStageTabs() {
        PPPActivity list = Ui.launch(PPPActivity.class);
        assertTrue(Ui.waitFor(() -> list.adapter.getData().size() == 5, 5000));
        list.listView.performItemClick(list.listView.getAdapter().getView(0, null, list.listView), 0, 0);
        Intent started = Ui.nextStarted(list);
        assertEquals(PPProjectDetailsActivity.class.getName(), started.getComponent().getClassName());

        PPProjectDetailsActivity details = Ui.launch(PPProjectDetailsActivity.class, started);
        String texts = Ui.texts(details);
        for (String stage : new String[]{"项目识别", "项目准备", "项目采购", "项目执行", "相关项目"}) {
            assertTrue(stage, texts.contains(stage));
        }
        // A tapped stage tab turns the pager; turning the pager checks its tab.
        android.widget.RadioButton execute = details.findViewById(cn.jalmerel.bidding.R.id.tab_execute);
        execute.setPressed(true);
        execute.performClick();
        androidx.viewpager.widget.ViewPager pager = details.findViewById(cn.jalmerel.bidding.R.id.viewPager);
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(1);
        Ui.settle(200);
        assertEquals(cn.jalmerel.bidding.R.id.tab_ready_details, ((android.widget.RadioGroup) details.findViewById(cn.jalmerel.bidding.R.id.tabs)).getCheckedRadioButtonId());
    }
}
