package cn.jalmerel.bidding.user.paycenter;

import app.bidding.api.ApiUrls;

import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Session;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import androidx.fragment.app.Fragment;

/** Pay tests' support: where the pay URLs point, and what the stand-in recorded for the logged-in user. */
public final class PaySupport {
    private PaySupport() {
    }

    /**
     * Backend.point(), and a check that ApiUrls.PayUrls (built once, on first use, from baseHost)
     * points at the stand-in: a test that opens a pay screen before pointing binds it elsewhere.
     */
    public static void point() {
        Backend.point();
        if (!ApiUrls.PayUrls.vipPriceList.startsWith(Backend.get().baseUrl())) {
            throw new IllegalStateException("ApiUrls.PayUrls was built before Backend.point(): " + ApiUrls.PayUrls.vipPriceList);
        }
    }

    /** Asks the stand-in as the logged-in user (what it recorded); fails unless it answers msg 200. */
    public static Map<?, ?> api(String path, String body) {
        Map<?, ?> r = call(path, body);
        if (((Number) r.get("msg")).intValue() != 200) {
            throw new IllegalStateException(path + ": " + r.get("msgBox"));
        }
        return r;
    }

    /** Asks the stand-in as the logged-in user without requiring msg 200 (order creation answers unpaid). */
    public static Map<?, ?> call(String path, String body) {
        return new Gson().fromJson(Session.api(path, body), Map.class);
    }

    public static <T> T find(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** The logged-in user's orders the stand-in recorded ("0" unpaid, "200" paid). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> orders(String state) {
        return (List<Map<String, Object>>) api("/pay/api/recharge/getMyOrderList", "rechargeState=" + state + "&curPage=1&pageSize=20").get("PageContent");
    }
}
