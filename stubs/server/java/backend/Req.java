package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One decoded request: path, merged query/body parameters, uploaded files and the caller. */
final class Req {
    final String path;
    final Map<String, String> p;
    final Map<String, byte[]> files = new HashMap<>();
    final Store st;
    /** The user the tokenKey names, or null. */
    final Map<String, Object> user;
    /** Answer also carries jsonContent/pageContent/pageCount (beans with lower-case fields). */
    boolean lowerCase;
    /** http://host:port the caller used (for URLs in answers). */
    String base = "";

    Req(String path, Map<String, String> p, Store st) {
        this.path = path;
        this.p = p;
        this.st = st;
        this.user = st.userByToken(p.get("tokenKey"));
    }

    String s(String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    /** First non-empty value among the given names. */
    String any(String... keys) {
        for (String k : keys) if (!s(k).isEmpty()) return s(k);
        return "";
    }

    int i(String k, int def) {
        try {
            return s(k).isEmpty() ? def : (int) Double.parseDouble(s(k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    boolean yes(String k) {
        String v = s(k);
        return "1".equals(v) || "true".equalsIgnoreCase(v);
    }

    List<String> list(String k) {
        return split(s(k));
    }

    static List<String> split(String v) {
        List<String> out = new ArrayList<>();
        if (v == null) return out;
        for (String x : v.split("[,，;；\\s]+")) if (!x.isEmpty()) out.add(x);
        return out;
    }

    int page() {
        int n = i("curPage", i("CurPage", i("pageNum", 1)));
        return Math.max(1, n);
    }

    int size() {
        int n = i("pageSize", i("PageSize", 10));
        return n < 1 ? 10 : Math.min(n, 100);
    }

    /** The logged-in user; a missing or unknown token answers msg 0. */
    Map<String, Object> user() {
        if (user == null) throw new Out.Fail(0, "请先登录");
        return user;
    }

    long uid() {
        return user == null ? 0 : Store.l(user, "UserId");
    }
}
