package backend;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static backend.Json.m;
import static backend.Out.fail;
import static backend.Out.ok;
import static backend.Out.page;
import static backend.Store.DAY;
import static backend.Store.d;
import static backend.Store.l;
import static backend.Store.map;
import static backend.Store.money;
import static backend.Store.s;

/** Company query, related companies, contacts, analysis pages and rankings (all computed from the notices). */
final class CompanyApi {
    private CompanyApi() {
    }

    static final String ENT = "/jrzb-enterprise/api/";
    static final String PROD = "/jrzb-search/api/product/";

    static void register(BackendServer s) {
        s.on(ENT + "newEnterprise/queryEnterpriseList", CompanyApi::query);
        s.on(ENT + "newEnterprise/queryEnterpriseNameList", r -> {
            String k = r.s("keyword");
            if (k.isEmpty()) throw fail("请输入企业名称");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : r.st.companies) {
                if (s(c, "name").contains(k) && out.size() < 10) {
                    out.add(m("guid", s(c, "guid"), "name", s(c, "name"), "creditCode", s(c, "creditCode"), "isSubscribe", r.st.monitored(r, s(c, "guid")) ? 1 : 0));
                }
            }
            return Out.all(r, out);
        });
        s.on(ENT + "newEnterprise/getDetails", CompanyApi::details);
        s.on(ENT + "enterpriseContacts/findContactsEnterpriseDetail", CompanyApi::details);
        s.on(ENT + "enterprise/queryOwnerEnterpriseListByGuid", r -> related(r, "winner", "tender"));
        s.on(ENT + "enterprise/queryWinEnterpriseListByGuid", r -> related(r, "tender", "winner"));
        s.on(ENT + "enterprise/queryAgencyListByGuid", r -> related(r, "tender", "agency"));
        s.on(ENT + "enterprise/queryAgencyList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : sorted(r, r.s("orderType"))) {
                Map<String, Object> st = r.st.stats(s(c, "guid"));
                if (l(st, "agencyCount") == 0 || !r.s("keyword").isEmpty() && !s(c, "name").contains(r.s("keyword")) || !inCities(r, c)) continue;
                out.add(r.st.companyRow(c, r));
            }
            return page(r, out);
        });
        s.on(ENT + "enterprise/getEmployeeList", r -> {
            Map<String, Object> c = r.st.company(r.s("guid"));
            List<Map<String, Object>> out = new ArrayList<>();
            int k = 0;
            for (Object o : Store.list(c, "employees")) {
                List<?> e = (List<?>) o;
                out.add(m("employeeId", ++k, "employeeName", e.get(0), "employeePosition", e.get(1), "enterpriseId", no(r, c), "keyNo", s(c, "guid") + "-" + k,
                        "benefitShares", "", "shareholdingRatio", "", "sourceType", 1));
            }
            return page(r, out);
        });
        s.on(ENT + "enterprise/getShareholderList", r -> {
            Map<String, Object> c = r.st.company(r.s("guid"));
            List<Map<String, Object>> out = new ArrayList<>();
            int k = 0;
            for (Object o : Store.list(c, "shareholders")) {
                List<?> e = (List<?>) o;
                long capi = ((Number) e.get(2)).longValue();
                out.add(m("shareholderId", ++k, "stockName", e.get(0), "stockPercent", e.get(1), "shouldCapi", capi / 10000, "shouldCapiStr", money(capi),
                        "shouldDate", s(c, "startDate"), "actualCapi", money(capi), "actualDate", s(c, "startDate"), "enterpriseId", no(r, c),
                        "keyNo", s(c, "guid") + "-S" + k, "sourceType", 1, "stockType", "企业法人"));
            }
            return page(r, out);
        });

        // ---- contacts
        s.on(ENT + "enterpriseContacts/queryEnterpriseBiddingContacts", r -> {
            r.st.company(r.s("guid"));
            boolean member = r.st.member(r.user);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : r.st.contactsOf(r.s("guid"))) {
                if (r.i("contactsType", 0) > 0 && l(p, "type") != r.i("contactsType", 0) && l(p, "type") != 100 + r.i("contactsType", 0)) continue;
                String tel = s(p, "userPhone");
                out.add(m("id", s(p, "id"), "userName", s(p, "userName"), "userPhone", member ? tel : Store.mask(tel), "manageNumber", projectsOf(r, p).size(),
                        "collectionFlag", r.user != null && r.st.find("contacts", x -> l(x, "uid") == r.uid() && s(x, "contactTel").equals(tel)) != null));
            }
            return page(r, out);
        });
        s.on(ENT + "enterpriseContacts/findContactsEnterpriseList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : r.st.companies) {
                if (r.st.contactsOf(s(c, "guid")).isEmpty() || !r.s("keyword").isEmpty() && !s(c, "name").contains(r.s("keyword"))) continue;
                out.add(r.st.companyRow(c, r));
            }
            return page(r, out);
        });
        s.on(ENT + "enterpriseContacts/queryContactsProjectList", r -> {
            Map<String, Object> p = contact(r, r.s("id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : projectsOf(r, p)) out.add(r.st.row(n, r, null));
            return page(r, out);
        });
        s.on(ENT + "enterpriseContacts/queryEntContactsCompleteTel", r -> {
            Map<String, Object> p = contact(r, r.s("id"));
            r.st.quota(r, "contactViewCount", s(p, "id"));
            return ok(r, m("phone", s(p, "userPhone")));
        });

        // ---- analysis and rankings
        s.on(ENT + "newEnterprise/getEnterpriseAnalysisDetails", r -> {
            String guid = r.any("guid", "id");
            r.st.company(guid);
            r.st.quota(r, "enterpriseAnalysisViewCount", guid);
            return ok(r, analysis(r, guid, r.i("companyType", 0)));
        });
        s.on(ENT + "newEnterprise/getEnterpriseAnalysisDetailsExample", r -> ok(r, analysis(r, s(InfoApi.byActivity(r).get(0), "guid"), r.i("companyType", 0))));
        s.on(PROD + "getProductAnalysisDetail", r -> {
            String id = r.any("id", "productType");
            if (products(r).get(id) == null) throw fail("产品不存在");
            r.st.quota(r, "productAnalysisViewCount", id);
            return ok(r, productAnalysis(r, id));
        });
        s.on(PROD + "getProductAnalysisDetailExample", r -> ok(r, productAnalysis(r, products(r).keySet().iterator().next())));
        s.on(PROD + "getProductInfoList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String k = r.s("keyWord");
            for (Map.Entry<String, List<Map<String, Object>>> e : products(r).entrySet()) {
                if (!k.isEmpty() && !e.getKey().contains(k) && !(r.i("keyWordType", 1) != 1 && e.getValue().stream().anyMatch(n -> s(n, "title").contains(k)))) continue;
                if (r.yes("browseFlag") && !r.st.seen(r, "P" + e.getKey())) continue;
                out.add(productRow(r, e.getKey(), e.getValue()));
            }
            out.sort(Comparator.comparingLong(x -> -l(x, "tenderCount") - l(x, "winCount")));
            return page(r, out);
        });
        s.on(PROD + "getProductEntList", CompanyApi::ranking);
        s.on(ENT + "newEnterprise/getEntAnalysisDetailsEntRanking", CompanyApi::ranking);
        s.on(ENT + "enterpriseRelation/getEnterpriseRelationGraphUrl", r -> {
            String guid = r.any("id", "guid");
            r.st.company(guid);
            r.st.quota(r, "enterpriseAnalysisViewCount", "G" + guid);
            return ok(r, m("url", r.base + "/graph/" + guid + ".html", "content", ""));
        });
        s.on(ENT + "enterpriseRelation/getEnterpriseRelationGraphUrlExample", r -> ok(r, m("url", r.base + "/graph/" + s(InfoApi.byActivity(r).get(0), "guid") + ".html", "content", "")));
        s.prefix("/graph/", CompanyApi::graphPage);
        s.prefix("/analysis/", CompanyApi::analysisPage);
    }

    static int no(Req r, Map<String, Object> c) {
        return r.st.companies.indexOf(c) + 1;
    }

    static boolean inCities(Req r, Map<String, Object> c) {
        List<String> cities = r.list("cityIds");
        cities.remove("0");
        long city = l(c, "cityId");
        return cities.isEmpty() || cities.contains(String.valueOf(city)) || cities.contains(String.valueOf(r.st.provinceOf(city)));
    }

    static List<Map<String, Object>> sorted(Req r, String orderType) {
        List<Map<String, Object>> list = InfoApi.byActivity(r);
        if ("1".equals(orderType)) list.sort(Comparator.comparingLong((Map<String, Object> c) -> -l(c, "registCapi")));
        if ("2".equals(orderType)) list.sort(Comparator.comparing((Map<String, Object> c) -> s(c, "startDate")));
        if ("3".equals(orderType)) list.sort(Comparator.comparingDouble((Map<String, Object> c) -> -d(r.st.stats(s(c, "guid")), "winPrice")));
        return list;
    }

    /** Company search: keyword, cities, role (bidUnitType), unit type (tenderTypes), recent activity, browsed/monitored. */
    static Object query(Req r) {
        String k = r.s("keyword");
        if (r.page() == 1 && !k.isEmpty()) r.st.countSearch(r.st.companySearchCounts, k);
        List<String> roles = r.list("bidUnitType"), units = r.list("tenderTypes");
        roles.remove("0");
        units.remove("0");
        LocalDate since = InfoApi.since(r, r.i("entQueryTimeType", 0));
        if (r.yes("newBidInfoFlag")) since = r.st.today.minusDays(30);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : sorted(r, r.s("orderType"))) {
            String guid = s(c, "guid");
            Map<String, Object> st = r.st.stats(guid);
            if (!k.isEmpty() && !s(c, "name").contains(k) && !s(c, "scope").contains(k)) continue;
            if (!inCities(r, c)) continue;
            if (!roles.isEmpty() && !(roles.contains("101") && l(st, "tenderCount") > 0 || roles.contains("102") && l(st, "winCount") > 0 || roles.contains("103") && l(st, "agencyCount") > 0)) continue;
            if (!units.isEmpty() && !units.contains(s(c, "unitType"))) continue;
            if (since != null && (st.get("last") == null || r.st.pub(map(st, "last")).isBefore(since))) continue;
            if (r.yes("browseFlag") && !r.st.seen(r, guid)) continue;
            if (r.yes("monitoringFlag") && !r.st.monitored(r, guid)) continue;
            out.add(r.st.companyRow(c, r));
        }
        return page(r, out);
    }

    static Object details(Req r) {
        Map<String, Object> c = null;
        if (!r.s("guid").isEmpty()) c = r.st.companyByGuid.get(r.s("guid"));
        else for (Map<String, Object> x : r.st.companies) if (s(x, "name").equals(r.s("name"))) c = x;
        if (c == null) throw fail("企业不存在");
        String guid = s(c, "guid");
        r.st.quota(r, "enterpriseViewCount", guid);
        r.st.browsed(r, 10, guid);
        Map<String, Object> x = r.st.companyRow(c, r);
        Map<String, Object> st = r.st.stats(guid);
        Map<String, Object> city = r.st.cities.get(l(c, "cityId"));
        for (String k : new String[]{"entType", "industry", "scope", "website", "email"}) x.put(k, s(c, k));
        x.putAll(m("province", s(city, "provinceName"), "no", s(c, "creditCode").substring(2, 17), "orgNo", s(c, "creditCode").substring(8, 17),
                "taxpayerIdentification", s(c, "creditCode"), "belongOrg", s(city, "name") + "市场监督管理局", "checkDate", DAY.format(r.st.today.minusDays(90)),
                "updateDate", DAY.format(r.st.today.minusDays(7)), "termStart", s(c, "startDate"), "termEnd", "无固定期限", "endDate", "", "englishName", "",
                "originalName", "", "isOnStock", "0", "stockNumber", "", "stockType", "", "personnelSize", Store.list(c, "employees").size() > 0 ? "50-99人" : "",
                "insuredPersons", "", "inAndOutEnterpriseCode", "", "searchFlag", "1", "recCap", d(c, "registCapi"), "recCapStr", money(d(c, "registCapi")),
                "recCap1", money(d(c, "registCapi"))));
        x.put("telephoneList", x.get("contactTelList"));
        x.put("viewsCount", x.get("browseCount"));
        x.putAll(m("BrowseTime", Store.now(), "ext_tender", l(st, "tenderCount"), "ext_winCompany", l(st, "winCount"), "ext_agency", l(st, "agencyCount"),
                "bidUnitCount", l(st, "tenderUnitCount"), "agencyUnitCount", relatedCompanies(r, guid, "tender", "agency").size()));
        return ok(r, x);
    }

    /**
     * Companies in the "other" role of notices where enterpriseGuid is in the "self" role, with the
     * cooperation counts and amounts between the two.
     */
    static Object related(Req r, String self, String other) {
        String guid = r.s("enterpriseGuid");
        r.st.company(guid);
        Map<String, List<Map<String, Object>>> byCompany = relatedCompanies(r, guid, self, other);
        List<Map<String, Object>> out = new ArrayList<>();
        long sumCount = 0;
        double sumPrice = 0;
        for (Map.Entry<String, List<Map<String, Object>>> e : byCompany.entrySet()) {
            Map<String, Object> x = r.st.companyRow(r.st.company(e.getKey()), r);
            double price = e.getValue().stream().mapToDouble(n -> Math.max(d(n, "winPrice"), d(n, "budget"))).sum();
            x.putAll(m("winOwnerCooperationCount", e.getValue().size(), "winOwnerCooperationPrice", price, "winOwnerCooperationPriceStr", money(price),
                    "winOwnerCooperationPriceNum", String.format("%.2f", price / 10000), "winOwnerCooperationPriceUnit", "万元",
                    "lastAppBidInfoVO", r.st.row(e.getValue().get(0), r, null), "BrowseTime", null));
            x.put("registCapi", String.valueOf(x.get("registCapi")));
            sumCount += e.getValue().size();
            sumPrice += price;
            out.add(x);
        }
        Map<String, Object> res = page(r, out);
        res.putAll(m("sumWinCooperationCount", sumCount, "sumWinCooperationPriceStr", money(sumPrice),
                "sumWinCooperationPriceNum", String.format("%.2f", sumPrice / 10000), "sumWinCooperationPriceUnit", "万元"));
        return res;
    }

    static Map<String, List<Map<String, Object>>> relatedCompanies(Req r, String guid, String self, String other) {
        Map<String, List<Map<String, Object>>> out = new LinkedHashMap<>();
        List<Map<String, Object>> notices = new ArrayList<>(r.st.notices);
        notices.sort(Comparator.comparingLong(n -> l(n, "age")));
        for (Map<String, Object> n : notices) {
            if (guid.equals(s(n, self)) && r.st.companyByGuid.containsKey(s(n, other))) out.computeIfAbsent(s(n, other), k -> new ArrayList<>()).add(n);
        }
        return out;
    }

    static Map<String, Object> contact(Req r, String id) {
        String guid = id.contains("-") ? id.substring(0, id.indexOf('-')) : id;
        for (Map<String, Object> p : r.st.contactsOf(guid)) if (s(p, "id").equals(id)) return p;
        throw fail("联系人不存在");
    }

    /** Notices where the contact's company acts in the contact's role (101 tender, 102 win, 103 agency). */
    static List<Map<String, Object>> projectsOf(Req r, Map<String, Object> p) {
        String role = l(p, "type") == 102 ? "winner" : l(p, "type") == 103 ? "agency" : "tender";
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : r.st.notices) if (s(p, "guid").equals(s(n, role))) out.add(n);
        out.sort(Comparator.comparingLong(n -> l(n, "age")));
        return out;
    }

    // ---- products and analysis

    /** Product name -> notices naming it (from the notices' product lists). */
    static Map<String, List<Map<String, Object>>> products(Req r) {
        Map<String, List<Map<String, Object>>> out = new LinkedHashMap<>();
        for (Map<String, Object> n : r.st.notices) {
            if (l(n, "dataType") != 0) continue;
            for (String p : Req.split(s(n, "productNames"))) out.computeIfAbsent(p, k -> new ArrayList<>()).add(n);
        }
        return out;
    }

    static Map<String, Object> productRow(Req r, String name, List<Map<String, Object>> ns) {
        double tp = 0, wp = 0;
        int tc = 0, wc = 0;
        Set<Long> cities = new LinkedHashSet<>();
        for (Map<String, Object> n : ns) {
            if (d(n, "winPrice") > 0) {
                wc++;
                wp += d(n, "winPrice");
                cities.add(l(n, "cityId"));
            } else {
                tc++;
                tp += d(n, "budget");
            }
        }
        return m("id", name, "name", name, "tenderCount", tc, "tenderPrice", tp, "tenderPriceStr", money(tp), "tenderPriceNum", String.format("%.2f", tp / 10000),
                "tenderPriceUnit", "万元", "winCount", wc, "winPrice", wp, "winPriceStr", money(wp), "winPriceNum", String.format("%.2f", wp / 10000), "winPriceUnit", "万元",
                "winCityCount", cities.size(), "lastAppBidInfoVO", r.st.row(ns.get(0), r, null), "isRead", r.st.seen(r, "P" + name));
    }

    /** Per month amounts of the notices (trend items {timeName, money} in 万元). */
    static List<Map<String, Object>> trend(Req r, List<Map<String, Object>> ns, String field) {
        TreeMap<String, Double> months = new TreeMap<>();
        for (Map<String, Object> n : ns) if (d(n, field) > 0) months.merge(r.st.pub(n).toString().substring(0, 7), d(n, field) / 10000, Double::sum);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Double> e : months.entrySet()) out.add(m("timeName", e.getKey(), "money", Math.round(e.getValue() * 100) / 100.0));
        return out;
    }

    /** Ranking of companies in a role over the notices: [{name, guid, count, price, priceStr}], by count or amount. */
    static List<Map<String, Object>> rank(Req r, List<Map<String, Object>> ns, String role, boolean byAmount) {
        Map<String, Map<String, Object>> agg = new LinkedHashMap<>();
        for (Map<String, Object> n : ns) {
            String g = s(n, role);
            if (!r.st.companyByGuid.containsKey(g)) continue;
            Map<String, Object> a = agg.computeIfAbsent(g, k -> m("guid", k, "name", r.st.companyName(k), "count", 0L, "price", 0.0));
            a.put("count", l(a, "count") + 1);
            a.put("price", d(a, "price") + Math.max(d(n, "winPrice"), d(n, "budget")));
        }
        List<Map<String, Object>> out = new ArrayList<>(agg.values());
        out.sort(byAmount ? Comparator.comparingDouble((Map<String, Object> a) -> -d(a, "price")) : Comparator.comparingLong((Map<String, Object> a) -> -l(a, "count")));
        for (Map<String, Object> a : out) a.put("priceStr", money(d(a, "price")));
        return out;
    }

    static Map<String, Object> analysis(Req r, String guid, int companyType) {
        Map<String, Object> x = new LinkedHashMap<>(r.st.companyRow(r.st.company(guid), r));
        List<Map<String, Object>> asTender = new ArrayList<>(), asWinner = new ArrayList<>();
        for (Map<String, Object> n : r.st.notices) {
            if (guid.equals(s(n, "tender"))) asTender.add(n);
            if (guid.equals(s(n, "winner"))) asWinner.add(n);
        }
        for (String k : new String[]{"tender", "win", "agency"}) x.put(k + "PriceOne", (int) Math.round(d(x, k + "Price") / 10000));
        x.putAll(m("showUrl", r.base + "/analysis/company/" + guid + ".html?companyType=" + companyType, "bidTrendAnalysis", trend(r, asTender, "budget"),
                "winTrendAnalysis", trend(r, asWinner, "winPrice"), "winUnitCountRanking", rank(r, asTender, "winner", false),
                "winUnitPriceRanking", rank(r, asTender, "winner", true), "tenderUnitCountRanking", rank(r, asWinner, "tender", false),
                "tenderUnitPriceRanking", rank(r, asWinner, "tender", true)));
        x.put("bidUnitCount", x.get("tenderUnitCount"));
        x.put("agencyUnitCount", relatedCompanies(r, guid, "tender", "agency").size());
        x.put("lastAppBidInfoVO", x.get("lastApiAllDataInfoVO"));
        return x;
    }

    static Map<String, Object> productAnalysis(Req r, String name) {
        List<Map<String, Object>> ns = products(r).get(name);
        Map<String, Object> row = productRow(r, name, ns);
        r.st.browsed(r, 50, "P" + name);
        return m("name", name, "guid", name, "showUrl", r.base + "/analysis/product/" + URLEncoder.encode(name, StandardCharsets.UTF_8) + ".html",
                "tenderCountOne", l(row, "tenderCount"), "winCountOne", l(row, "winCount"), "tenderPriceOne", (int) Math.round(d(row, "tenderPrice") / 10000),
                "winPriceOne", (int) Math.round(d(row, "winPrice") / 10000), "tenderPriceOneStr", row.get("tenderPriceStr"), "winPriceOneStr", row.get("winPriceStr"),
                "tenderUnitCount", rank(r, ns, "tender", false).size(), "winUnitCount", rank(r, ns, "winner", false).size(),
                "bidTrendAnalysis", trend(r, ns, "budget"), "winTrendAnalysis", trend(r, ns, "winPrice"),
                "tenderUnitCountRanking", rank(r, ns, "tender", false), "winUnitCountRanking", rank(r, ns, "winner", false),
                "tenderUnitPriceRanking", rank(r, ns, "tender", true), "winUnitPriceRanking", rank(r, ns, "winner", true),
                "lastAppBidInfoVO", row.get("lastAppBidInfoVO"));
    }

    /** Rankings: for a product (id) the tenderers/winners; for a company (guid) its partners. companyType 1 tenderers, else winners. */
    static Object ranking(Req r) {
        boolean byAmount = r.i("sortType", 1) == 2;
        boolean tenderers = r.i("companyType", 2) == 1;
        List<Map<String, Object>> ns = new ArrayList<>();
        String guid = r.s("guid");
        if (!guid.isEmpty() && r.st.companyByGuid.containsKey(guid)) {
            for (Map<String, Object> n : r.st.notices) if (guid.equals(s(n, tenderers ? "winner" : "tender"))) ns.add(n);
        } else {
            List<Map<String, Object>> p = products(r).get(r.s("id"));
            if (p == null) throw fail("产品不存在");
            ns.addAll(p);
        }
        return page(r, rank(r, ns, tenderers ? "tender" : "winner", byAmount));
    }

    static Object graphPage(Req r) {
        String guid = r.path.replaceAll("^/graph/", "").replace(".html", "");
        Map<String, Object> c = r.st.companyByGuid.get(guid);
        if (c == null) return new Out.Html(AccountApi.page("企业不存在", ""));
        StringBuilder b = new StringBuilder();
        String[][] rels = {{"winner", "tender", "合作业主（本单位中标）"}, {"tender", "winner", "中标单位（本单位招标）"}, {"tender", "agency", "代理机构"}};
        for (String[] rel : rels) {
            Map<String, List<Map<String, Object>>> m = relatedCompanies(r, guid, rel[0], rel[1]);
            if (m.isEmpty()) continue;
            b.append("<h4>").append(rel[2]).append("</h4><ul>");
            for (Map.Entry<String, List<Map<String, Object>>> e : m.entrySet()) {
                b.append("<li>").append(r.st.companyName(e.getKey())).append("（").append(e.getValue().size()).append("个项目）</li>");
            }
            b.append("</ul>");
        }
        b.append("<h4>股东</h4><ul>");
        for (Object o : Store.list(c, "shareholders")) b.append("<li>").append(((List<?>) o).get(0)).append(" ").append(((List<?>) o).get(1)).append("</li>");
        b.append("</ul>");
        return new Out.Html(AccountApi.page(s(c, "name") + " 关系图谱", b.toString()));
    }

    static Object analysisPage(Req r) {
        String[] p = r.path.split("/");
        String id = p.length > 3 ? URLDecoder.decode(p[3].replace(".html", ""), StandardCharsets.UTF_8) : "";
        Map<String, Object> a = "company".equals(p.length > 2 ? p[2] : "") ? (r.st.companyByGuid.containsKey(id) ? analysis(r, id, 0) : null)
                : products(r).containsKey(id) ? productAnalysis(r, id) : null;
        if (a == null) return new Out.Html(AccountApi.page("没有数据", ""));
        StringBuilder b = new StringBuilder();
        for (String k : new String[]{"bidTrendAnalysis", "winTrendAnalysis"}) {
            b.append("<h4>").append(k.startsWith("bid") ? "招标金额趋势（万元）" : "中标金额趋势（万元）").append("</h4><table border='1' cellpadding='4'>");
            for (Object o : (List<?>) a.get(k)) b.append("<tr><td>").append(s(cast(o), "timeName")).append("</td><td>").append(cast(o).get("money")).append("</td></tr>");
            b.append("</table>");
        }
        for (String k : new String[]{"winUnitCountRanking", "tenderUnitCountRanking"}) {
            b.append("<h4>").append(k.startsWith("win") ? "中标单位排行" : "招标单位排行").append("</h4><ol>");
            for (Object o : (List<?>) a.get(k)) b.append("<li>").append(s(cast(o), "name")).append("：").append(l(cast(o), "count")).append("次，").append(s(cast(o), "priceStr")).append("</li>");
            b.append("</ol>");
        }
        return new Out.Html(AccountApi.page(s(a, "name") + " 数据分析", b.toString()));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }
}
