/*
 * Loads the JSON data files under /backend/ on the class path once, when the object is built, and
 * indexes them: notices by id, companies by guid, cities and provinces by id, and industry and
 * process types by parent and name. The city index has to exist before the seeded users are filled
 * in, because each user's CityName is looked up from it. Everything users do while the server runs
 * goes into in-memory tables of maps (users, history, attention, views, messages and others), and
 * login tokens are kept in a token map. Filter turns request parameters into criteria, tests every
 * notice with them, and sorts the ones that match. row and companyRow then turn a notice or
 * company into an output map that includes the caller's own state, such as follow, read and
 * monitoring flags, and phone numbers masked for non-members. Dates are not stored but worked out
 * from today: a notice's publish day is today minus its age, and its deadlines and periods are
 * counted in days from that publish day.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import static backend.Json.m;

/**
 * Read-only data loaded from the class path (/backend/*.json, /backend/pages/*.html) plus what
 * users do while the server runs (kept in memory in simple record tables).
 */
final class Store {
    static final String DATA = "/backend/";
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter SEC = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final LocalDate today = LocalDate.now();
    final Map<String, Object> base;
    final Map<String, Object> content;
    final List<Map<String, Object>> notices;
    final List<Map<String, Object>> companies;
    final Map<String, Map<String, Object>> noticeById = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> companyByGuid = new LinkedHashMap<>();
    final Map<String, Object> citiesData;
    /** pay.json: price lists, agent codes, coupon kinds; its seed orders and coupons go into the tables. */
    final Map<String, Object> pay;
    /** City or province id -> {id, name, provinceId, provinceName}. */
    final Map<Long, Map<String, Object>> cities = new LinkedHashMap<>();
    final Map<Long, Long> indParent = new HashMap<>();
    final Map<Long, String> cityNames = new HashMap<>();
    final Map<Long, String> indName = new HashMap<>();
    final Map<Long, Long> procParent = new HashMap<>();
    final Map<Long, String> procName = new HashMap<>();
    /** Record tables of the running server (users, tokens, attention, history, ...). */
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    final Map<String, Map<String, Object>> tokens = new HashMap<>();
    final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    final Map<String, Integer> companySearchCounts = new LinkedHashMap<>();
    private long seq = 5000;
    final SecureRandom rnd = new SecureRandom();

    @SuppressWarnings("unchecked")
    Store() {
        base = Json.obj(text("base.json"));
        content = Json.obj(text("content.json"));
        citiesData = Json.obj(text("cities.json"));
        notices = (List<Map<String, Object>>) Json.parse(text("notices.json"));
        companies = (List<Map<String, Object>>) Json.parse(text("companies.json"));
        for (Map<String, Object> n : notices) noticeById.put(s(n, "id"), n);
        for (Map<String, Object> c : companies) companyByGuid.put(s(c, "guid"), c);
        for (Map<String, Object> p : maps(citiesData, "provinces")) {
            long pid = l(p, "id");
            cities.put(pid, m("id", pid, "name", s(p, "name"), "provinceId", pid, "provinceName", s(p, "name")));
            for (Object o : (List<Object>) p.get("cities")) {
                List<Object> c = (List<Object>) o;
                long cid = ((Number) c.get(0)).longValue();
                cities.put(cid, m("id", cid, "name", c.get(1), "provinceId", pid, "provinceName", s(p, "name")));
            }
        }
        for (Map.Entry<Long, Map<String, Object>> e : cities.entrySet()) cityNames.put(e.getKey(), s(e.getValue(), "name"));
        for (Map<String, Object> i : maps(base, "industries")) {
            indName.put(l(i, "id"), s(i, "name"));
            for (Map<String, Object> son : maps(i, "sonList")) {
                indName.put(l(son, "id"), s(son, "name"));
                indParent.put(l(son, "id"), l(i, "id"));
            }
        }
        for (Map<String, Object> t : maps(base, "processTree")) {
            procName.put(l(t, "bidProcessType"), s(t, "bidProcessTypeName"));
            for (Map<String, Object> c : maps(t, "childList")) {
                procName.put(l(c, "bidProcessType"), s(c, "bidProcessTypeName"));
                procParent.put(l(c, "bidProcessType"), l(t, "bidProcessType"));
            }
        }
        for (Map<String, Object> u : (List<Map<String, Object>>) Json.parse(text("users.json"))) {
            long days = l(u, "validDays");
            u.remove("validDays");
            u.put("ValidityTime", days > 0 ? DAY.format(today.plusDays(days)) : "");
            u.put("_created", System.currentTimeMillis());
            fillUser(u);
            t("users").add(u);
        }
        pay = Json.obj(text("pay.json"));
        for (Map<String, Object> o : maps(pay, "orders")) TradeApi.seedOrder(this, o);
        for (Map<String, Object> c : maps(pay, "coupons")) TradeApi.coupon(this, l(c, "uid"), s(c, "kind"), l(c, "age"));
    }

    // ---- data files

    static String text(String name) {
        try (InputStream in = Store.class.getResourceAsStream(DATA + name)) {
            if (in == null) throw new IllegalStateException("backend data not on the class path: " + DATA + name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- map accessors

    static String s(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    static long l(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null || "".equals(v) ? 0 : (long) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    static boolean b(Map<String, Object> m, String k) {
        return Boolean.TRUE.equals(m.get(k));
    }

    /** A list value; a key left out of the data file reads as an empty list. */
    static List<?> list(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v instanceof List ? (List<?>) v : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? new ArrayList<>() : (List<Map<String, Object>>) v;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? new LinkedHashMap<>() : (Map<String, Object>) v;
    }

    // ---- record tables

    List<Map<String, Object>> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    long nextId() {
        return ++seq;
    }

    /** Adds a record with a fresh id (unless it has one) and the creation time. */
    Map<String, Object> add(String table, Map<String, Object> row) {
        row.putIfAbsent("id", nextId());
        row.putIfAbsent("time", System.currentTimeMillis());
        t(table).add(row);
        return row;
    }

    Map<String, Object> find(String table, Predicate<Map<String, Object>> p) {
        for (Map<String, Object> r : t(table)) if (p.test(r)) return r;
        return null;
    }

    List<Map<String, Object>> all(String table, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : t(table)) if (p.test(r)) out.add(r);
        return out;
    }

    /** The caller's records, newest first. */
    List<Map<String, Object>> mine(String table, Req r) {
        long uid = r.uid();
        List<Map<String, Object>> out = all(table, x -> l(x, "uid") == uid);
        Collections.reverse(out);
        return out;
    }

    /** The caller's record with this id, or a 400. */
    Map<String, Object> own(String table, Req r, String id) {
        long uid = r.uid();
        Map<String, Object> x = find(table, y -> l(y, "uid") == uid && s(y, "id").equals(id));
        if (x == null) throw Out.fail("记录不存在");
        return x;
    }

    static String now() {
        return SEC.format(LocalDateTime.now());
    }

    static String time(long ms) {
        return SEC.format(LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(ms), ZoneId.systemDefault()));
    }

    long ms(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    // ---- users

    Map<String, Object> userByToken(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    Map<String, Object> userByPhone(String phone) {
        return find("users", u -> s(u, "UserPhone").equals(phone));
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String hash(String password, String saltHex) {
        try {
            byte[] salt = new byte[saltHex.length() / 2];
            for (int k = 0; k < salt.length; k++) salt[k] = (byte) Integer.parseInt(saltHex.substring(2 * k, 2 * k + 2), 16);
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            byte[] h = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            StringBuilder sb = new StringBuilder();
            for (byte x : h) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void setPassword(Map<String, Object> u, String password) {
        String salt = hex(16);
        u.putAll(m("_salt", salt, "_hash", hash(password, salt), "IsSetPwd", 1));
    }

    static boolean passwordOk(Map<String, Object> u, String password) {
        return !s(u, "_hash").isEmpty() && hash(password, s(u, "_salt")).equals(s(u, "_hash"));
    }

    Map<String, Object> newUser(String phone) {
        long id = t("users").size() + 2001L;
        // ids stay unique after accounts are deleted
        for (Map<String, Object> x : t("users")) id = Math.max(id, l(x, "UserId") + 1);
        Map<String, Object> u = m("UserId", id, "UserPhone", phone,
                "ShowUserName", phone.length() >= 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone,
                "CityId", l(map(citiesData, "ipCity"), "default"), "MemberState", 0, "vipType", 0, "vipName", "",
                "ValidityTime", "", "_created", System.currentTimeMillis());
        fillUser(u);
        t("users").add(u);
        TradeApi.coupon(this, l(u, "UserId"), "register", 0);
        add("messages", m("uid", l(u, "UserId"), "type", 1, "title", "欢迎注册", "desc", "注册成功，设置订阅即可第一时间收到招标信息。", "read", false));
        return u;
    }

    void fillUser(Map<String, Object> u) {
        u.put("CityName", s(cities.get(l(u, "CityId")), "name"));
        u.putIfAbsent("IsSetPwd", s(u, "_hash").isEmpty() ? 0 : 1);
        u.putIfAbsent("email", "");
        u.putIfAbsent("isEmailActivated", 0);
    }

    String login(Map<String, Object> u) {
        String token = hex(16);
        tokens.put(token, u);
        return token;
    }

    /** Member: MemberState 200/201 from the data and a validity date not passed. */
    boolean member(Map<String, Object> u) {
        if (u == null) return false;
        long ms = l(u, "MemberState");
        String v = s(u, "ValidityTime");
        return (ms == 200 || ms == 201) && (v.isEmpty() || !LocalDate.parse(v, DAY).isBefore(today));
    }

    int vipType(Map<String, Object> u) {
        return member(u) ? (int) l(u, "vipType") : 0;
    }

    Map<String, Object> privileges(Map<String, Object> u) {
        int vt = vipType(u);
        for (Map<String, Object> p : maps(base, "vipPrivileges")) if (l(p, "vipType") == vt) return p;
        return maps(base, "vipPrivileges").get(0);
    }

    /**
     * Daily allowance from the VIP privilege table (-1 unlimited): the same item seen again the
     * same day is free; past the limit the answer is msg 100 (membership needed).
     */
    void quota(Req r, String key, String item) {
        long limit = l(privileges(r.user), key);
        if (limit < 0) return;
        String who = r.user != null ? "u" + r.uid() : "d" + r.s("diviceId");
        String day = DAY.format(today);
        if (find("views", v -> s(v, "who").equals(who) && s(v, "key").equals(key) && s(v, "day").equals(day) && s(v, "item").equals(item)) != null) return;
        if (all("views", v -> s(v, "who").equals(who) && s(v, "key").equals(key) && s(v, "day").equals(day)).size() >= limit) {
            throw new Out.Fail(100, limit == 0 ? "该功能为会员专享，开通会员后可用" : "今日免费次数已用完，开通会员可继续使用");
        }
        add("views", m("who", who, "key", key, "day", day, "item", item));
    }

    // ---- names, money, dates

    String cityName(long id) {
        return s(cities.get(id), "name");
    }

    long provinceOf(long id) {
        return l(cities.get(id), "provinceId");
    }

    String companyName(String guid) {
        return s(companyByGuid.get(guid), "name");
    }

    static String money(double yuan) {
        if (yuan <= 0) return "";
        if (yuan >= 10000) return String.format("%.2f万元", yuan / 10000);
        return String.format("%.0f元", yuan);
    }

    LocalDate pub(Map<String, Object> n) {
        return today.minusDays(l(n, "age"));
    }

    LocalDate plus(Map<String, Object> n, String days) {
        return pub(n).plusDays(l(n, days));
    }

    // ---- notice rows

    /** A notice as the list beans read it (BiddingBean), with the caller's follow/read state; phones masked for non-members. */
    Map<String, Object> row(Map<String, Object> n, Req r, List<String> words) {
        String id = s(n, "id");
        long city = l(n, "cityId");
        long pt = l(n, "processTypeId");
        long proc = procParent.getOrDefault(pt, 0L);
        LocalDate pub = pub(n);
        double budget = d(n, "budget");
        double win = d(n, "winPrice");
        int dt = (int) l(n, "dataType");
        Map<String, Object> x = new LinkedHashMap<>();
        x.putAll(m("id", id, "dataType", dt, "title", s(n, "title"), "snapshoot_hithlight", highlight(s(n, "title"), words), "publishTime", DAY.format(pub),
                "publishTimeLong", ms(pub), "addTime", DAY.format(pub), "addTimeLong", ms(pub), "addTimeNote", l(n, "age") == 0 ? "今天" : l(n, "age") + "天前",
                "cityId", city, "cityName", cityName(city), "processId", proc, "processName", procName.getOrDefault(proc, ""), "processTypeId", pt,
                "processTypeName", procName.getOrDefault(pt, ""), "projectBudget", budget, "projectBudgetDouble", budget, "projectBudgetStr", money(budget),
                "winPrice", win, "winPriceDouble", win, "winPriceStr", money(win), "tenderGuid", s(n, "tender"), "ext_tender", companyName(s(n, "tender")),
                "agencyGuid", s(n, "agency"), "ext_agency", companyName(s(n, "agency")), "winCompanyGuid", s(n, "winner"),
                "ext_winCompany", companyName(s(n, "winner"))));
        List<Map<String, Object>> cands = candidates(n);
        x.putAll(m("winCandidateCount", cands.size(), "winCandidateFirst", cands.isEmpty() ? "" : s(cands.get(0), "name"),
                "winCandidateFirstGuid", cands.isEmpty() ? "" : s(cands.get(0), "guid"), "enterpriseId", s(n, "tender"),
                "enterpriseName", companyName(s(n, "tender")), "contactTel", member(r.user) ? s(n, "tel") : mask(s(n, "tel")), "contactTelTypeNum", s(n, "tel").isEmpty() ? 0 : 1,
                "productNames", s(n, "productNames"), "productValues", s(n, "productNames"), "productClassify", s(n, "productClassify"),
                "productValueList", Req.split(s(n, "productNames")), "projectNumber", s(n, "projectNumber"), "appendixFileFlag", files(n).isEmpty() ? 0 : 1,
                "isDirectProcurement", b(n, "direct"), "siteId", 1));
        if (n.containsKey("deadlineDays")) {
            LocalDate dl = plus(n, "deadlineDays");
            x.putAll(m("overTimeBid", ms(dl), "overTimeBidStr", DAY.format(dl), "overTimeSign", ms(dl.minusDays(3)), "overTimeSignStr", DAY.format(dl.minusDays(3)),
                    "bidStatus", dl.isBefore(today) ? 2 : 1));
        }
        if (n.containsKey("contractDays")) {
            x.putAll(m("contractPeriod", l(n, "contractDays") + "天", "contractPeriodStartTimeStr", DAY.format(pub),
                    "contractPeriodEndTimeStr", DAY.format(plus(n, "contractDays"))));
        }
        if (dt == 44) {
            x.putAll(m("auctionType", s(n, "auctionType"), "auctionTypeName", dicName("auctionTypeList", s(n, "auctionType")),
                    "auctionStartPrice", d(n, "startPrice"), "auctionStartPriceStr", money(d(n, "startPrice")), "auctionEvaluatePrice", d(n, "evaluatePrice"),
                    "auctionEvaluatePriceStr", money(d(n, "evaluatePrice")), "auctionStartTime", (double) ms(plus(n, "startDays")),
                    "auctionStartTimeStr", DAY.format(plus(n, "startDays")), "auctionEndTime", (double) ms(plus(n, "endDays")),
                    "auctionEndTimeStr", DAY.format(plus(n, "endDays"))));
        }
        if (dt == 43) {
            x.putAll(m("transactionType", s(n, "transactionType"), "transactionTypeName", dicName("transactionTypeList", s(n, "transactionType")),
                    "transactionIndustry", l(n, "industryId"), "transactionListingPrice", d(n, "listingPrice"),
                    "transactionListingPriceStr", money(d(n, "listingPrice")), "transactionStrikePrice", d(n, "strikePrice"),
                    "transactionStrikePriceStr", money(d(n, "strikePrice")), "transactionStartTime", (double) ms(plus(n, "startDays")),
                    "transactionStartTimeStr", DAY.format(plus(n, "startDays")), "transactionEndTime", (double) ms(plus(n, "endDays")),
                    "transactionEndTimeStr", DAY.format(plus(n, "endDays"))));
        }
        if (dt == 40) {
            x.put("projectPhaseId", l(n, "phaseId"));
            x.put("projectPhaseName", typeName("newProjectPhaseList", l(n, "phaseId")));
        }
        if (dt == 41) {
            List<Map<String, Object>> hist = predictionHistory(n);
            LocalDate next = plus(n, "predictDays");
            x.putAll(m("keyword", s(n, "keyword"), "keywordId", id, "purchaseCount", hist.size(), "predictionShowTime", DAY.format(next),
                    "purchaseStartTime", (double) ms(next.minusDays(15)), "purchaseStartTimeStr", DAY.format(next.minusDays(15)),
                    "purchaseEndTime", (double) ms(next.plusDays(15)), "purchaseEndTimeStr", DAY.format(next.plusDays(15)), "purchaseMonthTime", next.getMonthValue(),
                    "lastPurchaseTimeStr", hist.isEmpty() ? "" : DAY.format(pub(hist.get(0)))));
        }
        x.put("browseCount", views(id));
        x.put("userBrowseCount", r.user == null ? 0 : all("history", h -> l(h, "uid") == r.uid() && s(h, "relateId").equals(id)).size());
        x.put("isRead", r.user != null && (int) x.get("userBrowseCount") > 0);
        x.put("AttentionState", attended(r, id) ? 1 : 0);
        x.put("DetailHtmlContentUrl", r.base + "/detail/" + id + ".html");
        return x;
    }

    static String highlight(String title, List<String> words) {
        String out = title;
        if (words != null) for (String w : words) {
            if (!w.isEmpty() && out.contains(w)) out = out.replace(w, "<font color='#FF0000'>" + w + "</font>");
        }
        return out;
    }

    String dicName(String list, String code) {
        for (Map<String, Object> x : maps(map(base, "lists"), list)) if (s(x, "dicCode").equals(code)) return s(x, "dicName");
        return "";
    }

    String typeName(String list, long type) {
        for (Map<String, Object> x : maps(map(base, "lists"), list)) if (l(x, "type") == type) return s(x, "name");
        return "";
    }

    /** Win candidates named by a notice (the winner first). */
    List<Map<String, Object>> candidates(Map<String, Object> n) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object c = n.get("candidates");
        if (c instanceof List) for (Object g : (List<?>) c) {
            if (companyByGuid.containsKey(String.valueOf(g))) out.add(companyByGuid.get(String.valueOf(g)));
        }
        if (out.isEmpty() && companyByGuid.containsKey(s(n, "winner"))) out.add(companyByGuid.get(s(n, "winner")));
        return out;
    }

    static List<?> files(Map<String, Object> n) {
        return list(n, "files");
    }

    /** Earlier bid notices of a prediction's owner that mention its keyword, newest first. */
    List<Map<String, Object>> predictionHistory(Map<String, Object> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : notices) {
            if (l(n, "dataType") == 0 && s(n, "tender").equals(s(p, "tender"))
                    && (s(n, "title") + s(n, "productNames")).contains(s(p, "keyword").substring(0, Math.min(2, s(p, "keyword").length())))) out.add(n);
        }
        out.sort(Comparator.comparingLong(n -> l(n, "age")));
        return out;
    }

    int views(String id) {
        return all("history", h -> s(h, "relateId").equals(id)).size();
    }

    boolean seen(Req r, String id) {
        return r.user != null && find("history", h -> l(h, "uid") == r.uid() && s(h, "relateId").equals(id)) != null;
    }

    boolean monitored(Req r, String guid) {
        return r.user != null && find("monitor", x -> l(x, "uid") == r.uid() && s(x, "enterpriseGuid").equals(guid)) != null;
    }

    void drop(String table, Req r, String id) {
        t(table).remove(own(table, r, id));
    }

    boolean attended(Req r, String relateId) {
        return r.user != null && find("attention", a -> l(a, "uid") == r.uid() && s(a, "relateId").equals(relateId)) != null;
    }

    /** Attention/history kind of a notice: 1 bids, else its dataType (40, 41, 43, 44). */
    static int kind(Map<String, Object> n) {
        int dt = (int) l(n, "dataType");
        return dt == 0 ? 1 : dt;
    }

    Map<String, Object> notice(String id) {
        Map<String, Object> n = noticeById.get(id);
        if (n == null) throw Out.fail("信息不存在或已删除");
        return n;
    }

    /** Records a view in the caller's browse history (one record per item, time refreshed). */
    void browsed(Req r, int type, String relateId) {
        if (r.user == null) return;
        add("history", m("uid", r.uid(), "type", type, "relateId", relateId));
    }

    // ---- search

    /** Search filters shared by search, subscription feeds, monitoring and export counts. */
    final class Filter {
        final Map<String, String> q;
        final List<String> words;
        final boolean titleOnly;
        final int fuzzy;
        final List<String> excl;
        final boolean exclTitle;
        final Set<String> cities;
        final Set<String> industries;
        final Set<String> procs;
        final Set<String> procTypes;
        LocalDate from;
        LocalDate to;

        Filter(Map<String, String> q) {
            this.q = q;
            words = Req.split(get("keyWord", "keyword", "subscribeKeyWord"));
            titleOnly = "1".equals(get("keyWordType"));
            fuzzy = get("isFuzzyMatching").isEmpty() ? 0 : (int) Double.parseDouble(get("isFuzzyMatching"));
            excl = Req.split(get("excludeWords"));
            exclTitle = "1".equals(get("excludedWordType"));
            cities = set("cityIds", "cityId");
            industries = set("bidIndustryClassId", "bidIndustryClassIds", "industryClassIds", "industryIds");
            procs = set("bidProcessId", "bidProcessIds", "processIds");
            procTypes = set("bidProcessTypes", "processTypes");
            String p1 = get("pubTime1");
            String p2 = get("pubTime2");
            if (!p1.isEmpty() || !p2.isEmpty()) {
                from = date(p1);
                to = date(p2);
            } else {
                int tt = get("timeType").isEmpty() ? 0 : Integer.parseInt(get("timeType"));
                for (Map<String, Object> t : maps(base, "timeTypes")) if (l(t, "type") == tt) from = today.minusDays(l(t, "days"));
            }
        }

        String get(String... keys) {
            for (String k : keys) {
                String v = q.get(k);
                if (v != null && !v.trim().isEmpty()) return v.trim();
            }
            return "";
        }

        /** Comma list; "0", "-1" and empty mean no restriction. */
        Set<String> set(String... keys) {
            Set<String> out = new HashSet<>(Req.split(get(keys)));
            out.remove("0");
            out.remove("-1");
            return out;
        }

        LocalDate date(String v) {
            if (v.length() < 10) return null;
            try {
                return LocalDate.parse(v.substring(0, 10), DAY);
            } catch (RuntimeException e) {
                return null;
            }
        }

        boolean has(String value, String... keys) {
            Set<String> s = set(keys);
            return s.isEmpty() || s.contains(value);
        }

        double amount(String key) {
            String v = get(key);
            return v.isEmpty() ? -1 : Double.parseDouble(v) * 10000;
        }

        boolean range(double value, String startKey, String endKey) {
            double a = amount(startKey);
            double z = amount(endKey);
            if (a < 0 && z < 0) return true;
            return value > 0 && (a < 0 || value >= a) && (z < 0 || value <= z);
        }

        boolean text(String text) {
            if (words.isEmpty()) return true;
            int hit = 0;
            for (String w : words) {
                boolean ok = text.contains(w);
                if (!ok && fuzzy == 1) {
                    ok = true;
                    for (char c : w.toCharArray()) if (text.indexOf(c) < 0) ok = false;
                }
                if (ok) hit++;
            }
            return fuzzy == 2 ? hit > 0 : hit == words.size();
        }

        boolean match(Map<String, Object> n) {
            int dt = (int) l(n, "dataType");
            String want = get("dataType");
            if (!want.isEmpty() && !"0".equals(want) && !"-1".equals(want) && !want.equals(String.valueOf(dt))) return false;
            String title = s(n, "title");
            String full = title + " " + s(n, "text") + " " + s(n, "productNames") + " " + companyName(s(n, "tender"))
                    + " " + companyName(s(n, "winner")) + " " + companyName(s(n, "agency"));
            if (!text(titleOnly ? title : full)) return false;
            for (String w : excl) if ((exclTitle ? title : full).contains(w)) return false;
            List<String> hist = Req.split(get("historySearchKeyWord"));
            if (!hist.isEmpty() && hist.stream().noneMatch(title::contains)) return false;
            long city = l(n, "cityId");
            if (!cities.isEmpty() && !cities.contains(String.valueOf(city)) && !cities.contains(String.valueOf(provinceOf(city)))) return false;
            long ind = l(n, "industryId");
            if (!industries.isEmpty() && !industries.contains(String.valueOf(ind)) && !industries.contains(String.valueOf(indParent.getOrDefault(ind, -9L)))) return false;
            long pt = l(n, "processTypeId");
            String parent = String.valueOf(procParent.getOrDefault(pt, -9L));
            if (!procs.isEmpty() && !procs.contains(parent) && !procs.contains(String.valueOf(pt))) return false;
            if (!procTypes.isEmpty() && !procTypes.contains(String.valueOf(pt)) && !procTypes.contains(parent)) return false;
            if (!has(s(n, "tenderType"), "tenderTypes", "tenderType")) return false;
            Set<String> contact = set("contactTypes", "contactType");
            String tel = s(n, "tel");
            if (contact.contains("1") && tel.isEmpty() || contact.contains("2") && !tel.matches("1\\d{10}")) return false;
            Set<String> files = set("fileTypes");
            boolean hasFiles = !files(n).isEmpty();
            if (files.size() == 1 && files.contains("1") != hasFiles) return false;
            if (!range(d(n, "winPrice"), "startBidAmount", "endBidAmount")) return false;
            if (!range(d(n, "budget"), "startBudgetAmount", "endBudgetAmount")) return false;
            LocalDate pub = pub(n);
            if (from != null && pub.isBefore(from) || to != null && pub.isAfter(to)) return false;
            if ("true".equals(get("isDirectProcurement")) && !b(n, "direct")) return false;
            String guid = get("enterpriseGuid");
            if (!guid.isEmpty()) {
                String ct = get("companyType");
                ct = ct.length() == 3 ? ct.substring(2) : ct;
                boolean t = guid.equals(s(n, "tender")), w = guid.equals(s(n, "winner")), a = guid.equals(s(n, "agency"));
                if ("1".equals(ct) ? !t : "2".equals(ct) ? !w : "3".equals(ct) ? !a : !(t || w || a)) return false;
            }
            // a company by name (subscribeId) in role bidType (1/101 tender, 2/102 winner, 3/103 agency); with dataRegion
            // the partner company is the one in that role and the named company takes any role
            String self = guidByName(get("subscribeId")), partner = guidByName(get("dataRegion"));
            if (self != null) {
                String role = new String[]{"", "tender", "winner", "agency"}[Math.max(0, Math.min(3, Integer.parseInt(get("bidType").isEmpty() ? "0" : get("bidType")) % 100))];
                String inRole = partner != null ? partner : self;
                if (!role.isEmpty() && !inRole.equals(s(n, role))) return false;
                if (!(self.equals(s(n, "tender")) || self.equals(s(n, "winner")) || self.equals(s(n, "agency")))) return false;
                if (!get("dataRegion").isEmpty() && partner == null) return false;
            }
            if (!has(s(n, "auctionType"), "auctionTypes", "auctionType")) return false;
            if (!has(s(n, "transactionType"), "transactionTypes", "transactionType")) return false;
            String pr = get("transactionPriceType", "priceType");
            if (!pr.isEmpty() && !"0".equals(pr)) {
                List<?> lim = (List<?>) map(base, "priceRanges").get(pr);
                double v = d(n, "listingPrice");
                if (lim != null && (v < ((Number) lim.get(0)).doubleValue() || ((Number) lim.get(1)).doubleValue() > 0 && v >= ((Number) lim.get(1)).doubleValue())) return false;
            }
            String at = get("auctionTimeType");
            if (!at.isEmpty() && !"0".equals(at) && dt == 44) {
                boolean started = !plus(n, "startDays").isAfter(today), ended = plus(n, "endDays").isBefore(today);
                if ("1".equals(at) && started || "2".equals(at) && (!started || ended) || "3".equals(at) && !ended) return false;
            }
            if (!has(s(n, "phaseId"), "projectPhaseIds")) return false;
            if (!has(s(n, "productClassify"), "productClassifys")) return false;
            String dl = get("unDeadlineType");
            if (!dl.isEmpty() && !"0".equals(dl)) {
                if (!n.containsKey("deadlineDays")) return false;
                boolean open = !plus(n, "deadlineDays").isBefore(today);
                if ("1".equals(dl) != open) return false;
            }
            String cp = get("contractPeriodTimeType");
            if (!cp.isEmpty() && !"0".equals(cp)) {
                if (!n.containsKey("contractDays")) return false;
                LocalDate end = plus(n, "contractDays");
                int[] days = {0, 30, 90, 180, 365};
                if (end.isBefore(today) || end.isAfter(today.plusDays(days[Math.min(4, Integer.parseInt(cp))]))) return false;
            }
            String pt2 = get("predictionTimeType");
            if (dt == 41 || !pt2.isEmpty() && !"0".equals(pt2)) {
                if (!pt2.isEmpty() && !"0".equals(pt2)) {
                    if (dt != 41) return false;
                    int[] days = {0, 30, 90, 180};
                    LocalDate next = plus(n, "predictDays");
                    if (next.isBefore(today) || next.isAfter(today.plusDays(days[Math.min(3, Integer.parseInt(pt2))]))) return false;
                }
                LocalDate pb = date(get("predictionBeginTime")), pe = date(get("predictionEndTime"));
                if (dt == 41 && (pb != null && plus(n, "predictDays").isBefore(pb) || pe != null && plus(n, "predictDays").isAfter(pe))) return false;
            }
            return true;
        }

        int score(Map<String, Object> n) {
            int s = 0;
            for (String w : words) if (s(n, "title").contains(w)) s++;
            return s;
        }

        /** Matching notices in the order orderType asks (0/10 relevance, 1/4 newest, 2 amount, 3 oldest). */
        List<Map<String, Object>> run() {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : notices) if (match(n)) out.add(n);
            Comparator<Map<String, Object>> newest = Comparator.comparingLong(n -> l(n, "age"));
            String order = get("orderType");
            if ("2".equals(order)) out.sort(Comparator.comparingDouble((Map<String, Object> n) -> -Math.max(d(n, "budget"), d(n, "winPrice"))));
            else if ("3".equals(order)) out.sort(newest.reversed());
            else if ("1".equals(order) || "4".equals(order) || words.isEmpty()) out.sort(newest);
            else out.sort(Comparator.comparingInt((Map<String, Object> n) -> -score(n)).thenComparing(newest));
            return out;
        }
    }

    String guidByName(String name) {
        for (Map<String, Object> c : companies) if (!name.isEmpty() && s(c, "name").equals(name)) return s(c, "guid");
        return null;
    }

    Filter filter(Map<String, String> q) {
        return new Filter(q);
    }

    static Map<String, String> strings(Map<String, Object> m) {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, Object> e : m.entrySet()) if (e.getValue() != null) out.put(e.getKey(), String.valueOf(e.getValue()));
        return out;
    }

    void countSearch(Map<String, Integer> counts, String keyword) {
        for (String w : Req.split(keyword)) counts.merge(w, 1, Integer::sum);
    }

    // ---- companies

    /** Counts and amounts of a company computed from the notices naming it. */
    Map<String, Object> stats(String guid) {
        int tc = 0, wc = 0, ac = 0;
        double tp = 0, wp = 0, ap = 0;
        Set<String> partners = new HashSet<>(), owners = new HashSet<>(), provinces = new HashSet<>();
        Map<String, Object> last = null;
        for (Map<String, Object> n : notices) {
            boolean t = guid.equals(s(n, "tender")), w = guid.equals(s(n, "winner")), a = guid.equals(s(n, "agency"));
            if (!t && !w && !a) continue;
            if (t) { tc++; tp += d(n, "budget"); if (!s(n, "winner").isEmpty()) partners.add(s(n, "winner")); }
            if (w) { wc++; wp += d(n, "winPrice"); owners.add(s(n, "tender")); }
            if (a) { ac++; ap += d(n, "budget"); }
            provinces.add(String.valueOf(provinceOf(l(n, "cityId"))));
            if (last == null || l(n, "age") < l(last, "age")) last = n;
        }
        return m("tenderCount", tc, "winCount", wc, "agencyCount", ac, "tenderPrice", tp, "winPrice", wp, "agencyPrice", ap,
                "bidCount", tc + wc + ac, "winUnitCount", partners.size(), "tenderUnitCount", owners.size(),
                "businessProvinceCount", provinces.size(), "last", last);
    }

    Map<String, Object> company(String guid) {
        Map<String, Object> c = companyByGuid.get(guid);
        if (c == null) throw Out.fail("企业不存在");
        return c;
    }

    /** A company as the list/detail beans read it (CompanyBean and friends). */
    Map<String, Object> companyRow(Map<String, Object> c, Req r) {
        String guid = s(c, "guid");
        Map<String, Object> st = stats(guid);
        Map<String, Object> x = new LinkedHashMap<>();
        x.putAll(m("guid", guid, "enterpriseId", guid, "name", s(c, "name"), "operName", s(c, "operName"), "startDate", s(c, "startDate"), "address", s(c, "address"),
                "telephone", s(c, "telephone"), "registCapi", l(c, "registCapi"), "registCapiStr", money(l(c, "registCapi")), "enterpriseStatus", s(c, "status"),
                "creditCode", s(c, "creditCode"), "cityName", cityName(l(c, "cityId"))));
        List<String> tels = new ArrayList<>();
        tels.add(s(c, "telephone"));
        x.put("contactTelList", tels);
        List<Map<String, Object>> roles = new ArrayList<>();
        for (Object role : list(c, "roles")) roles.add(m("type", role, "name", typeName("bidUnitTypeList", ((Number) role).longValue())));
        if (l(st, "tenderCount") > 0 && roles.stream().noneMatch(x2 -> l(x2, "type") == 101)) roles.add(m("type", 101L, "name", "招标单位"));
        if (l(st, "winCount") > 0 && roles.stream().noneMatch(x2 -> l(x2, "type") == 102)) roles.add(m("type", 102L, "name", "中标单位"));
        x.put("bidUnitTypeList", roles);
        for (String k : new String[]{"tender", "win", "agency"}) {
            long count = l(st, k + "Count");
            double price = d(st, k + "Price");
            x.put(k + "Count", count);
            x.put(k + "CountOne", count);
            x.put(k + "Price", price);
            x.put(k + "PriceOne", price);
            x.put(k + "PriceStr", money(price));
            x.put(k + "PriceStrOne", money(price));
            x.put(k + "PriceOneStr", money(price));
            x.put(k + "PriceOneNum", price >= 10000 ? String.format("%.2f", price / 10000) : String.format("%.0f", price));
            x.put(k + "PriceOneUnit", price >= 10000 ? "万元" : "元");
            long type = "tender".equals(k) ? 101 : "win".equals(k) ? 102 : 103;
            x.put(k + "ContactCount", contactsOf(guid).stream().filter(p -> l(p, "type") == type).count());
        }
        x.putAll(m("bidCount", l(st, "bidCount"), "bidCountOne", l(st, "bidCount"), "biddingCountOne", l(st, "bidCount"), "winUnitCount", l(st, "winUnitCount"),
                "tenderUnitCount", l(st, "tenderUnitCount"), "businessProvinceCount", l(st, "businessProvinceCount"),
                "enterpriseContactCount", contactsOf(guid).size(), "lastApiAllDataInfoVO", st.get("last") == null ? null : row(map(st, "last"), r, null)));
        String lastPub = st.get("last") == null ? "" : DAY.format(pub(map(st, "last")));
        x.putAll(m("lastTenderPublishTimeStr", lastPub, "lastWinPublishTimeStr", lastPub, "lastAgencyPublishTimeStr", lastPub,
                "productTenderRankingList", new ArrayList<>(), "productWinRankingList", new ArrayList<>(),
                "browseCount", views(guid),
                "isRead", seen(r, guid),
                "AttentionState", attended(r, guid) ? 1 : 0,
                "monitoringState", r.user != null && find("monitor", mo -> l(mo, "uid") == r.uid() && s(mo, "enterpriseGuid").equals(guid)) != null ? 1 : 0));
        return x;
    }

    /** Contact persons of a company (from the data file), ids "guid-n". */
    List<Map<String, Object>> contactsOf(String guid) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> c = companyByGuid.get(guid);
        if (c == null) return out;
        int k = 0;
        for (Object o : list(c, "contacts")) {
            List<?> p = (List<?>) o;
            out.add(m("id", guid + "-" + (++k), "userName", p.get(0), "userPhone", p.get(1), "type", p.get(2), "guid", guid));
        }
        return out;
    }

    static String mask(String tel) {
        return tel.length() >= 7 ? tel.substring(0, 3) + "****" + tel.substring(tel.length() - 4) : tel;
    }
}
