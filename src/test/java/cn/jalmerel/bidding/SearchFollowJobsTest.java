/*
 * Runs the app's BiddingSearchDataSource against the Backend test server and checks how each
 * filter narrows the answer, then drives the follow button on BidInfoDetailActivity and rereads
 * the list to see the state the server keeps. search() is the shared path: it sets a page size of
 * 50, calls refresh with a ResponseSender that stores the single result, polls until data or an
 * error arrives, and rethrows an error. Each test starts and ends signed out.
 */
package cn.jalmerel.bidding;

import android.content.Intent;

import app.datasource.BiddingSearchDataSource;

import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Session;
import cn.jalmerel.bidding.support.Ui;
import cn.jalmerel.bidding.user.LoginActivity;

import com.shizhefei.mvc.ResponseSender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The stand-in's search and follow answers, through the app's search data source and the detail screen's follow. */
@RunWith(RobolectricTestRunner.class)
public class SearchFollowJobsTest {

    @Before
    public void setUp() {
        Backend.point();
        Session.signOut();
    }

    @After
    public void tearDown() {
        Session.signOut();
    }

    /** Each filter the data source sends narrows the stand-in's answer: all, a city, then an industry in it. */
    @Test
    public void filtersNarrowTheSearch() throws Exception {
        // Filters set on the source stay set between refreshes, so each search adds one filter to
        // the previous ones.
        BiddingSearchDataSource source = new BiddingSearchDataSource(0, Ui.launch(LoginActivity.class));
        List<BiddingBean> all = search(source);
        source.setCityIds("3201");
        List<BiddingBean> nanjing = search(source);
        source.setBidIndustryClassId(3); // 信息建设
        List<BiddingBean> nanjingIt = search(source);

        // Strict inequalities require the server data to hold notices outside city 3201 and,
        // within it, outside industry 3.
        assertTrue(all.size() + " > " + nanjing.size(), all.size() > nanjing.size());
        assertTrue(nanjing.size() + " > " + nanjingIt.size(), nanjing.size() > nanjingIt.size());
        assertFalse(nanjingIt.isEmpty());
        // Every notice for city 3201 must carry 南京市; the title is the failure message.
        for (BiddingBean b : nanjing) {
            assertEquals(b.getTitle(), "南京市", b.getCityName());
        }
        // Subset checks by id show narrowing only drops notices and never brings in new ones.
        assertTrue(ids(all).containsAll(ids(nanjing)));
        assertTrue(ids(nanjing).containsAll(ids(nanjingIt)));
    }

    /** Follow, then unfollow, on the notice's detail screen; the stand-in's list answers show the state. */
    @Test
    public void followAndUnfollowANotice() throws Exception {
        Session.loginOnScreen("13800000001", "Test1234");
        BidInfoDetailActivity detail = Ui.launch(BidInfoDetailActivity.class,
                new Intent(GyApplication.instance, BidInfoDetailActivity.class).putExtra("Bid_InfomationId", "100004"));
        // Waiting for the title ensures the detail answer has been applied before the follow state
        // is read.
        assertTrue(Ui.waitFor(() -> detail.title != null, 10000));
        assertEquals(0, detail.attentionState);

        // The same button toggles: one click follows, the next unfollows, each confirmed on screen
        // and then on the server.
        detail.findViewById(R.id.bid_info_follow_up).performClick();
        assertTrue(Ui.waitFor(() -> detail.attentionState == 1, 10000));
        // attentionOf reads the state from a fresh search, so it checks the server rather than the
        // screen.
        assertEquals(1, attentionOf("100004"));

        detail.findViewById(R.id.bid_info_follow_up).performClick();
        assertTrue(Ui.waitFor(() -> detail.attentionState == 0, 10000));
        assertEquals(0, attentionOf("100004"));
    }

    private static Set<String> ids(List<BiddingBean> beans) {
        Set<String> ids = new HashSet<>();
        for (BiddingBean b : beans) {
            ids.add(b.getId());
        }
        return ids;
    }

    /**
     * Searches city 3201 only, so the notice must be in that city; a missing notice fails the test
     * instead of returning a default.
     */
    private static int attentionOf(String id) throws Exception {
        BiddingSearchDataSource source = new BiddingSearchDataSource(0, Ui.launch(LoginActivity.class));
        source.setCityIds("3201");
        for (BiddingBean b : search(source)) {
            if (id.equals(b.getId())) {
                return b.getAttentionState();
            }
        }
        throw new AssertionError("notice " + id + " not found");
    }

    /** One refresh of the data source, as its list helper does, and the page it hands back. */
    @SuppressWarnings("unchecked")
    private static List<BiddingBean> search(BiddingSearchDataSource source) throws Exception {
        // Setting pageSize on every call fixes the page at 50 whichever source is passed.
        source.pageSize = 50;
        // The slot holds the list on success or the exception on failure; either one makes it
        // non-null and ends the wait.
        Object[] out = new Object[1];
        source.refresh(new ResponseSender<List<BiddingBean>>() {
            @Override
            public void sendData(List<BiddingBean> data) {
                out[0] = data;
            }

            @Override
            public void sendError(Exception exception) {
                out[0] = exception;
            }
        });
        assertTrue(Ui.waitFor(() -> out[0] != null, 10000));
        // An error is rethrown so the test fails with the data source's own cause.
        if (out[0] instanceof Exception) {
            throw (Exception) out[0];
        }
        return (List<BiddingBean>) out[0];
    }
}
