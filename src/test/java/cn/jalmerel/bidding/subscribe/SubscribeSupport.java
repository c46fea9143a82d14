package cn.jalmerel.bidding.subscribe;

import app.filter.FilterOptions;
import app.util.SpUtils;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Session;
import cn.jalmerel.bidding.support.Ui;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test support of the subscribe area: the base data the screens need, the logged-in user's plans set up in the
 * stand-in directly, and the codes its mail gateway sends.
 */
final class SubscribeSupport {
    private SubscribeSupport() {
    }

    /** Points the app at the stand-in and loads the base data (process types, industries) as GyApplication does. */
    static void start() {
        Backend.point();
        FilterOptions.getInstance().refreshData();
        Ui.waitFor(() -> !SpUtils.getDefault().getString("ClassificationData").isEmpty(), 10000);
    }

    /** The seed member starts without subscriptions (other tests of the JVM may have left some). */
    static void dropPlans() {
        Matcher m = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"").matcher(Session.api("/jrzb-behavior/api/subscribeAllInfo/userSubscribeList", "curPage=1&pageSize=100"));
        while (m.find()) {
            Session.api("/jrzb-behavior/api/subscribenew/deleteUserSubscribe", "id=" + m.group(1));
        }
    }

    /** Adds a plan for the logged-in user as the add screen does; its id. */
    static String addPlan(String form) {
        return Backend.field(Session.api("/jrzb-behavior/api/subscribenew/userSubscribeNew", "subscribeType=1&" + form), "id");
    }

    /** The code the stand-in "mails" to the address for the action (its mail gateway is its log). */
    static String mailCode(String email, Runnable action) {
        java.io.PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                log.write(b);
            }
        }, true));
        Pattern mail = Pattern.compile("\\[mail\\] code (\\d+) -> " + Pattern.quote(email));
        try {
            action.run();
            // the stand-in handles a request the app sends on its own threads, maybe after the action
            Ui.waitFor(() -> mail.matcher(new String(log.toByteArray(), StandardCharsets.UTF_8)).find(), 5000);
        } finally {
            System.setOut(out);
        }
        Matcher m = mail.matcher(new String(log.toByteArray(), StandardCharsets.UTF_8));
        if (!m.find()) {
            throw new IllegalStateException("no mail to " + email);
        }
        return m.group(1);
    }
}
