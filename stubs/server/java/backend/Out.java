package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Json.m;

/** Envelopes the app's callbacks read (msg, msgBox/msgbox, LoginState, responseTime, paging). */
final class Out {
    private Out() {
    }

    /** A business answer other than 200: 400 error, 0 not logged in, 100 membership needed. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An HTML page (WebView URLs). */
    static final class Html {
        final String body;

        Html(String body) {
            this.body = body;
        }
    }

    static Fail fail(String message) {
        return new Fail(400, message);
    }

    static Map<String, Object> env(Req r, int msg, String box) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.putAll(m("msg", msg, "msgBox", box, "msgbox", box));
        int state = r != null && r.user != null ? 1 : 0;
        m.putAll(m("LoginState", state, "loginState", state, "responseTime", System.currentTimeMillis() / 1000, "clientIP", "127.0.0.1"));
        return m;
    }

    /** msg 200 with JsonContent. */
    static Map<String, Object> ok(Req r, Object content) {
        Map<String, Object> m = env(r, 200, "操作成功");
        m.put("JsonContent", content);
        return m;
    }

    /** msg 200 with a message and no content. */
    static Map<String, Object> done(Req r, String box) {
        Map<String, Object> m = env(r, 200, box);
        m.put("JsonContent", new LinkedHashMap<>());
        return m;
    }

    /** msg 200 with one page of the list (curPage/pageSize from the request, 1-based). */
    static Map<String, Object> page(Req r, List<?> all) {
        return page(r, all, r.page(), r.size());
    }

    static Map<String, Object> page(Req r, List<?> all, int cur, int size) {
        int total = all.size();
        int from = Math.min((cur - 1) * size, total);
        int to = Math.min(from + size, total);
        int pages = (total + size - 1) / size;
        Map<String, Object> m = env(r, 200, "操作成功");
        m.putAll(m("PageContent", new ArrayList<>(all.subList(from, to)), "total", total, "totalStr", String.valueOf(total), "PageCount", pages, "CurPage", cur,
                "curPage", cur, "canGetNextPage", to < total ? 1 : 0, "canGetDataCount", total, "showButtonType", 0, "showRealDataFlag", 1,
                "otherInfo", new LinkedHashMap<>()));
        return m;
    }

    /** The whole list as one page. */
    static Map<String, Object> all(Req r, List<?> items) {
        return page(r, items, 1, Math.max(1, items.size()));
    }

    /** Copies JsonContent/PageContent/PageCount under lower-case names too. */
    static void lowerCase(Map<String, Object> m) {
        if (m.containsKey("JsonContent")) m.put("jsonContent", m.get("JsonContent"));
        if (m.containsKey("PageContent")) m.put("pageContent", m.get("PageContent"));
        if (m.containsKey("PageCount")) m.put("pageCount", m.get("PageCount"));
    }
}
