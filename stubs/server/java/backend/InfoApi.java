package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Json.m;
import static backend.Out.all;
import static backend.Out.done;
import static backend.Out.fail;
import static backend.Out.ok;
import static backend.Out.page;
import static backend.Store.DAY;
import static backend.Store.d;
import static backend.Store.l;
import static backend.Store.map;
import static backend.Store.maps;
import static backend.Store.money;
import static backend.Store.s;

/** Search, details and their pages, articles, library, follows, history, subscriptions, monitoring, companies. */
final class InfoApi {
    private InfoApi() {
    }

    static final String SEARCH = "/jrzb-search/api/";
    static final String BEH = "/jrzb-behavior/api/";
    static final String ENT = "/jrzb-enterprise/api/";
    static final Map<Long, String> KIND_NAMES = Map.of(1L, "招标信息", 10L, "企业", 20L, "标书", 40L, "拟建项目", 41L, "商机预测", 43L, "产权交易", 44L, "拍卖信息");

    static void register(BackendServer s) {
        // ---- search and details
        s.on(SEARCH + "dataSearch/searchAllDataInfoList", InfoApi::search);
        s.on(SEARCH + "searchnew/getHotSearchKeywordsList", InfoApi::hotKeywords);
        s.on(SEARCH + "searchnew/searchBidInfo", InfoApi::bidDetail);
        s.on(SEARCH + "projectPrediction/getProjectPredictionDetail", InfoApi::predictionDetail);
        s.on("/jrzb-proposed/api/proposedNew/getNewProposedInfoDtl", InfoApi::proposedDetail);
        s.on(SEARCH + "transactionnew/getTransactionNewDtl", InfoApi::propertyDetail);
        s.on(SEARCH + "auctionnew/getAuctionNewDtl", InfoApi::auctionDetail);
        s.on(SEARCH + "auction/getAuctionList", InfoApi::auctionList);
        s.on(SEARCH + "transaction/getTransactionList", InfoApi::propertyList);
        s.on(SEARCH + "transaction/getUserPhoneById", r -> {
            Map<String, Object> n = r.st.notice(r.s("guid"));
            r.st.quota(r, "contactViewCount", "tel" + s(n, "id"));
            return ok(r, m("isShowMsg", 0, "isValidContactNumber", s(n, "tel").isEmpty() ? 0 : 1, "message", "", "phone", s(n, "tel")));
        });
        s.lowerCase(SEARCH + "transactionnew/getTransactionNewDtl");
        s.prefix("/detail/", InfoApi::detailPage);
        s.prefix("/share/", InfoApi::detailPage);
        s.prefix("/attachment/", r -> {
            String[] p = r.path.split("/");
            Map<String, Object> n = r.st.noticeById.get(p.length > 2 ? p[2] : "");
            List<?> files = n == null ? new ArrayList<>() : Store.files(n);
            int k = p.length > 3 ? Integer.parseInt(p[3].replaceAll("\\D", "0")) : -1;
            if (k < 0 || k >= files.size()) return new Out.Html(AccountApi.page("附件不存在", ""));
            String text = "附件：" + files.get(k) + "\r\n项目：" + s(n, "title") + "\r\n编号：" + s(n, "projectNumber") + "\r\n发布日期：" + DAY.format(r.st.pub(n)) + "\r\n\r\n" + s(n, "text") + "\r\n";
            return new BackendServer.Bytes(text.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/plain;charset=utf-8");
        });
        s.on("/jrzb-pub/api/pubInfo/getSharePage", r -> {
            String id = r.any("newBidId", "newAuctionId", "newTransactionId", "newNewProposedId");
            if (!id.isEmpty()) {
                r.st.notice(id);
                r.st.add("shares", m("uid", r.uid(), "relateId", id));
                return ok(r, m("url", r.base + "/share/" + id + ".html", "content", ""));
            }
            String art = r.s("newBidArticleId");
            article(r, art);
            r.st.add("shares", m("uid", r.uid(), "relateId", "a" + art));
            return ok(r, m("url", r.base + "/article/" + art + ".html", "content", ""));
        });
        s.on("/jrzb-pub/api/shareRecords/queryShareRecordsInfo", r -> {
            Map<String, Object> n = r.st.notice(r.s("bidId"));
            return ok(r, m("bidId", s(n, "id"), "templateType", 1, "tenderCompany", r.st.companyName(s(n, "tender")),
                    "winCompany", r.st.companyName(s(n, "winner")), "winAmount", money(d(n, "winPrice")), "winProject", s(n, "title"),
                    "winTime", DAY.format(r.st.pub(n))));
        });
        s.on("/jrzb-pub/api/shareRecords/getSharePng", r -> {
            r.st.notice(r.s("relationId"));
            r.st.add("shares", m("uid", r.uid(), "relateId", r.s("relationId"), "way", r.s("shareWayType")));
            throw fail("暂不支持生成分享图片，请使用链接分享");
        });

        // ---- articles and tender library
        s.on("/jrzb-pub/api/bidArticle/getArticleList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : maps(r.st.content, "articles")) {
                String day = DAY.format(r.st.today.minusDays(l(a, "age")));
                String id = s(a, "bidarticleid");
                out.add(m("bidarticleid", id, "title", s(a, "title"), "author", s(a, "author"), "fromtitle", s(a, "fromtitle"), "zhaiyao", s(a, "zhaiyao"),
                        "addtime", day, "addtimeStr", day, "addtimeStr1", day, "click", r.st.views("a" + id),
                        "imgurl", "", "imgurlnew", "", "fromimage", "", "isRead", r.st.seen(r, "a" + id)));
            }
            return page(r, out);
        });
        s.on("/jrzb-pub/api/bidArticle/getArticleInfo", r -> {
            Map<String, Object> a = article(r, r.s("articleId"));
            String id = s(a, "bidarticleid");
            r.st.add("history", m("uid", r.uid(), "type", 30, "relateId", "a" + id));
            String day = DAY.format(r.st.today.minusDays(l(a, "age")));
            return ok(r, m("bidarticleid", l(a, "bidarticleid"), "title", s(a, "title"), "author", s(a, "author"), "content", s(a, "content"),
                    "contentshowUrl", r.base + "/article/" + id + ".html", "addtime", day, "addtimeStr", day, "fromtitle", s(a, "fromtitle"),
                    "zhaiyao", s(a, "zhaiyao"), "click", r.st.views("a" + id), "imgurl", "", "fromimage", ""));
        });
        s.prefix("/article/", r -> {
            Map<String, Object> a = article(r, r.path.replaceAll("\\D", ""));
            return new Out.Html(AccountApi.page(s(a, "title"), "<p style='color:#888'>" + s(a, "author") + " · "
                    + DAY.format(r.st.today.minusDays(l(a, "age"))) + "</p>" + s(a, "content")));
        });
        s.on("/jrzb-pub/api/tenderLibrary/getTenderLibraryList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : maps(r.st.content, "library")) {
                long ind = l(d, "industryId");
                if (r.i("industryId", 0) > 0 && ind != r.i("industryId", 0) && r.st.indParent.getOrDefault(ind, 0L) != r.i("industryId", 0)) continue;
                String text = s(d, "tenderTitle") + s(d, "productNames");
                if (!r.s("keyWord").isEmpty() && !text.contains(r.s("keyWord"))) continue;
                if (!r.s("productNames").isEmpty() && Req.split(r.s("productNames")).stream().noneMatch(text::contains)) continue;
                out.add(libraryRow(r, d));
            }
            return page(r, out);
        });
        s.on("/jrzb-pub/api/tenderLibrary/getTenderLibraryDetail", r -> {
            Map<String, Object> d = library(r, r.s("tenderId"));
            r.st.browsed(r, 20, "L" + s(d, "tenderId"));
            List<Map<String, Object>> snaps = new ArrayList<>();
            for (int k = 1; k <= Math.min(3, l(d, "docPage")); k++) snaps.add(m("snapshotPage", k, "snapshotUrl", r.base + "/library/" + s(d, "tenderId") + ".html#p" + k));
            Map<String, Object> x = libraryRow(r, d);
            x.putAll(m("tenderId", l(d, "tenderId"), "AttentionState", x.remove("attentionState"), "showUrl", r.base + "/library/" + s(d, "tenderId") + ".html",
                    "snapshotList", snaps));
            return ok(r, x);
        });
        s.prefix("/library/", r -> {
            Map<String, Object> d = library(r, r.path.replaceAll("\\D", ""));
            return new Out.Html(AccountApi.page(s(d, "tenderTitle"), "<p>行业：" + r.st.indName.getOrDefault(l(d, "industryId"), "") + "</p><p>适用产品："
                    + s(d, "productNames") + "</p><p>共" + l(d, "docPage") + "页，格式：" + s(d, "docType") + "</p><p>第一章 招标公告；第二章 投标人须知；第三章 评标办法；第四章 合同条款；第五章 采购需求；第六章 投标文件格式。</p>"));
        });

        // ---- attention, browse history, counters
        s.on(BEH + "attention/doAttention", InfoApi::doAttention);
        s.on(BEH + "attention/getMyAttentionList", r -> {
            r.user();
            long type = r.i("type", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : r.st.mine("attention", r)) {
                if (type != 0 && l(a, "type") != type) continue;
                Map<String, Object> info = info(r, l(a, "type"), s(a, "relateId"));
                if (info != null) out.add(m("type", l(a, "type"), "typeName", KIND_NAMES.get(l(a, "type")), "relateId", s(a, "relateId"), "info", info));
            }
            Map<String, Object> res = page(r, out);
            res.put("keyWordResults", new ArrayList<>());
            return res;
        });
        s.on(BEH + "browseHistory/getMyBrowseHistoryList", r -> {
            if (r.user == null) return page(r, new ArrayList<>());
            long type = r.i("type", 0);
            Map<String, Map<String, Object>> latest = new LinkedHashMap<>();
            for (Map<String, Object> h : r.st.mine("history", r)) {
                if ((type == 0 || l(h, "type") == type) && !latest.containsKey(s(h, "relateId"))) latest.put(s(h, "relateId"), h);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> h : latest.values()) {
                Map<String, Object> info = info(r, l(h, "type"), s(h, "relateId"));
                if (info == null) continue;
                String when = Store.time(l(h, "time"));
                info.put("BrowseTime", when);
                out.add(m("browseCount", r.st.all("history", x -> l(x, "uid") == r.uid() && s(x, "relateId").equals(s(h, "relateId"))).size(),
                        "browseTime", when, "browseTimeStr", when, "relateId", s(h, "relateId"), "type", l(h, "type"),
                        "typeName", KIND_NAMES.getOrDefault(l(h, "type"), ""), "info", info));
            }
            return page(r, out);
        });
        s.on(BEH + "data/getDataCount", r -> {
            long uid = r.uid();
            Set<String> seen = new LinkedHashSet<>(), seenBids = new LinkedHashSet<>();
            for (Map<String, Object> h : r.st.all("history", x -> r.user != null && l(x, "uid") == uid)) {
                seen.add(s(h, "relateId"));
                if (l(h, "type") == 1) seenBids.add(s(h, "relateId"));
            }
            List<Map<String, Object>> att = r.st.all("attention", x -> r.user != null && l(x, "uid") == uid);
            return ok(r, m("browseCount", seen.size(), "bidBrowseCount", seenBids.size(), "attentionCount", att.size(),
                    "attentionBidAndCompanyCount", att.stream().filter(a -> l(a, "type") == 1 || l(a, "type") == 10).count()));
        });

        // ---- follow-up notes
        s.on(BEH + "followUp/getFollowUpList", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : r.st.mine("follow", r)) {
                if (r.i("projectType", 0) != 0 && l(f, "projectType") != r.i("projectType", 0)) continue;
                Map<String, Object> n = r.st.noticeById.get(s(f, "projectId"));
                out.add(m("info", n == null ? new LinkedHashMap<>() : r.st.row(n, r, null), "userId", r.uid(), "projectId", s(f, "projectId"),
                        "projectType", l(f, "projectType"), "followUpRecordId", s(f, "id"), "followUpInfoList", f.get("list")));
            }
            return page(r, out);
        });
        s.on(BEH + "followUp/addFollowUp", InfoApi::saveFollowUp);
        s.on(BEH + "followUp/editFollowUpLabel", InfoApi::saveFollowUp);
        s.on(BEH + "followUp/delFollowUpLabel", r -> {
            r.user();
            Map<String, Object> f = r.st.own("follow", r, r.s("followUpRecordId"));
            if (!maps(f, "list").removeIf(x -> s(x, "labelId").equals(r.s("labelId")))) throw fail("记录不存在");
            return done(r, "已删除");
        });
        s.on(BEH + "followUp/delFollowUp", r -> {
            r.user();
            r.st.drop("follow", r, r.s("followUpRecordId"));
            return done(r, "已删除");
        });

        // ---- subscriptions and push settings
        s.on(BEH + "subscribeAllInfo/userSubscribeList", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : r.st.mine("subs", r)) {
                if (!r.s("subscribeType").isEmpty() && !"0".equals(r.s("subscribeType")) && l(p, "subscribeType") != r.i("subscribeType", 0)) continue;
                out.add(planRow(r, p));
            }
            return page(r, out);
        });
        s.on(BEH + "subscribenew/isGoToSubscribePage", r -> ok(r, m("isGoToSubscribePage", r.user != null && r.st.mine("subs", r).isEmpty() ? 1 : 0)));
        s.on(BEH + "subscribenew/userSubscribeNew", r -> savePlan(r, null));
        s.on(BEH + "subscribenew/userSubscribeUpdateNew", r -> {
            r.user();
            return savePlan(r, r.st.own("subs", r, r.s("id")));
        });
        s.on(BEH + "subscribenew/userSubscribeOpen", r -> {
            r.user();
            r.st.own("subs", r, r.s("id")).put("isUse", r.yes("isOpen"));
            return done(r, r.yes("isOpen") ? "已开启" : "已关闭");
        });
        s.on(BEH + "subscribenew/deleteUserSubscribe", r -> {
            r.user();
            r.st.drop("subs", r, r.s("id"));
            return done(r, "已删除");
        });
        s.on(SEARCH + "dataSearch/getSubscribeAllInfoList", InfoApi::feed);
        s.on(SEARCH + "dataSearch/getSubscribeAllInfoListPreview", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Store.Filter f = r.st.filter(r.p);
            for (Map<String, Object> n : f.run()) out.add(r.st.row(n, r, f.words));
            return page(r, out);
        });
        s.on(SEARCH + "dataSearch/getSubscribeAllInfoListPreviewNum", r -> {
            int n = r.st.filter(r.p).run().size();
            return ok(r, m("total", n, "bidInfoCount", n, "totalStr", String.valueOf(n)));
        });
        s.on(BEH + "pushnew/getUserPushSetList", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : pushSettings(r)) if (r.i("pushType", 0) == 0 || l(p, "pushType") == r.i("pushType", 0)) out.add(p);
            return all(r, out);
        });
        s.on(BEH + "pushnew/setUserPush", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> p = null;
            for (Map<String, Object> x : pushSettings(r)) if (l(x, "pushType") == r.i("pushType", 0)) p = x;
            if (p == null) throw fail("推送方式不存在");
            boolean use = r.yes("isUse");
            if (use && l(p, "pushType") == 2 && l(u, "isEmailActivated") != 1) throw fail("请先绑定并验证邮箱");
            if (use && l(p, "pushType") == 3) throw fail("请先绑定微信公众号");
            p.put("isUse", use);
            if (!r.s("pushEmail").isEmpty()) p.put("pushEmail", r.s("pushEmail"));
            if (!r.s("startHour").isEmpty()) p.put("startHour", r.i("startHour", 8));
            if (!r.s("endHour").isEmpty()) p.put("endHour", r.i("endHour", 20));
            return all(r, pushSettings(r));
        });
        s.on(BEH + "pushnew/addJpushRegistrationID", r -> {
            if (r.s("registrationID").isEmpty()) throw fail("registrationID为空");
            r.st.t("pushIds").removeIf(x -> s(x, "rid").equals(r.s("registrationID")));
            r.st.add("pushIds", m("uid", r.uid(), "rid", r.s("registrationID"), "production", r.s("isProduction"), "device", r.s("pushDeviceType")));
            return done(r, "ok");
        });
        s.on(BEH + "recKeyword/getRecKeywordList", r -> {
            Set<String> words = new LinkedHashSet<>(r.st.searchCounts.keySet());
            words.addAll(map(r.st.base, "hotKeywords").keySet());
            for (Map<String, Object> n : r.st.notices) words.addAll(Req.split(s(n, "productNames")));
            List<String> out = new ArrayList<>();
            String k = r.s("keyword");
            for (String w : words) if ((k.isEmpty() || w.contains(k) || k.contains(w)) && !w.equals(k) && out.size() < r.i("top", 10)) out.add(w);
            return all(r, out);
        });

        // ---- monitoring
        s.on(BEH + "enterpriseMonitoring/getEnterpriseMonitoringType", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            out.add(m("editFlag", false, "monitoringTypeId", 0, "monitoringTypeName", "默认分组"));
            for (Map<String, Object> g : r.st.all("groups", x -> l(x, "uid") == r.uid())) out.add(m("editFlag", true, "monitoringTypeId", l(g, "id"), "monitoringTypeName", s(g, "name")));
            return all(r, out);
        });
        s.lowerCase(BEH + "enterpriseMonitoring/getEnterpriseMonitoringType", BEH + "enterpriseMonitoring/getEnterpriseMonitoringList");
        s.on(BEH + "enterpriseMonitoring/addEnterpriseMonitoringType", r -> {
            r.user();
            String name = r.s("monitoringTypeName");
            if (name.isEmpty()) throw fail("请输入分组名称");
            if (r.st.find("groups", g -> l(g, "uid") == r.uid() && s(g, "name").equals(name)) != null || "默认分组".equals(name)) throw fail("分组名称已存在");
            r.st.add("groups", m("uid", r.uid(), "name", name));
            return done(r, "添加成功");
        });
        s.on(BEH + "enterpriseMonitoring/editEnterpriseMonitoringType", r -> {
            r.user();
            r.st.own("groups", r, r.s("monitoringTypeId")).put("name", r.s("monitoringTypeName"));
            return done(r, "修改成功");
        });
        s.on(BEH + "enterpriseMonitoring/delEnterpriseMonitoringType", r -> {
            r.user();
            r.st.drop("groups", r, r.s("monitoringTypeId"));
            for (Map<String, Object> x : r.st.mine("monitor", r)) if (s(x, "group").equals(r.s("monitoringTypeId"))) x.put("group", 0L);
            return done(r, "已删除");
        });
        s.on(BEH + "enterpriseMonitoring/editEnterpriseMonitoringInfo", r -> {
            r.user();
            long group = r.i("monitoringTypeId", 0);
            if (group != 0) r.st.own("groups", r, String.valueOf(group));
            for (String id : r.list("id")) {
                Map<String, Object> x = r.st.find("monitor", mo -> l(mo, "uid") == r.uid() && (s(mo, "id").equals(id) || s(mo, "enterpriseGuid").equals(id)));
                if (x == null) throw fail("监控记录不存在");
                x.put("group", group);
            }
            return done(r, "已移动");
        });
        s.on(BEH + "enterpriseMonitoring/addEnterpriseMonitoring", r -> {
            r.user();
            long group = r.i("monitoringTypeId", 0);
            if (group != 0) r.st.own("groups", r, String.valueOf(group));
            for (String guid : r.list("enterpriseGuid")) {
                r.st.company(guid);
                if (r.st.monitored(r, guid)) continue;
                long limit = l(r.st.privileges(r.user), "enterpriseMonitoringCount");
                if (limit >= 0 && r.st.mine("monitor", r).size() >= limit) throw new Out.Fail(100, "监控企业数量已达上限，开通会员可监控更多企业");
                r.st.add("monitor", m("uid", r.uid(), "enterpriseGuid", guid, "group", group, "pushAll", r.yes("isPushAllInfoData"), "seen", System.currentTimeMillis()));
            }
            return done(r, "监控成功");
        });
        s.on(BEH + "enterpriseMonitoring/cancelEnterpriseMonitoring", r -> {
            r.user();
            for (String guid : r.list("enterpriseGuid")) r.st.t("monitor").removeIf(x -> l(x, "uid") == r.uid() && s(x, "enterpriseGuid").equals(guid));
            return done(r, "已取消监控");
        });
        s.on(BEH + "enterpriseMonitoring/getEnterpriseMonitoringList", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : r.st.mine("monitor", r)) {
                if (!r.s("monitoringTypeId").isEmpty() && !"-1".equals(r.s("monitoringTypeId")) && l(x, "group") != r.i("monitoringTypeId", 0)) continue;
                Map<String, Object> c = r.st.companyByGuid.get(s(x, "enterpriseGuid"));
                if (c == null) continue;
                Map<String, Object> g = r.st.find("groups", y -> l(y, "id") == l(x, "group"));
                long since = l(x, "seen") - 7L * 86400000;
                int fresh = 0;
                for (Map<String, Object> n : r.st.notices) {
                    if (mentions(n, s(c, "guid")) && r.st.ms(r.st.pub(n)) >= since) fresh++;
                }
                out.add(m("apiEnterpriseVO", r.st.companyRow(c, r), "createdTime", Store.time(l(x, "time")), "enterpriseGuid", s(c, "guid"),
                        "id", s(x, "id"), "isUseNewApp", true, "newmessagecount", fresh, "userId", r.uid(),
                        "monitoringTypeId", l(x, "group"), "monitoringTypeName", g == null ? "默认分组" : s(g, "name")));
            }
            return page(r, out);
        });
        s.on(SEARCH + "dataSearch/getMonitoringAllInfoList", r -> {
            r.user();
            Map<String, Object> plan = r.s("subscribeId").isEmpty() ? null : r.st.own("subs", r, r.s("subscribeId"));
            Set<String> guids = new LinkedHashSet<>();
            for (Map<String, Object> x : r.st.mine("monitor", r)) guids.add(s(x, "enterpriseGuid"));
            Map<String, String> q = new HashMap<>(plan == null ? new HashMap<>() : Store.strings(plan));
            for (String k : new String[]{"keyWord", "cityIds", "keyWordType"}) if (!r.s(k).isEmpty()) q.put(k, r.s(k));
            Store.Filter f = r.st.filter(q);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : f.run()) {
                if (plan == null && guids.stream().noneMatch(g -> mentions(n, g))) continue;
                out.add(r.st.row(n, r, f.words));
            }
            for (Map<String, Object> x : r.st.mine("monitor", r)) x.put("seen", System.currentTimeMillis());
            return page(r, out);
        });
        s.on(ENT + "newEnterprise/getRecommendedCompanyList", r -> {
            long city = r.i("cityId", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : byActivity(r)) {
                long cc = l(c, "cityId");
                if (city > 0 && cc != city && r.st.provinceOf(cc) != r.st.provinceOf(city) && r.st.provinceOf(cc) != city) continue;
                if (r.st.monitored(r, s(c, "guid"))) continue;
                Map<String, Object> st = r.st.stats(s(c, "guid"));
                out.add(m("enterpriseGuid", s(c, "guid"), "enterpriseName", s(c, "name"), "recommendedType", 1, "recommendedTypeName", "同地区活跃单位",
                        "tenderCountOne", l(st, "tenderCount"), "winCountOne", l(st, "winCount"),
                        "lastApiAllDataInfoVO", st.get("last") == null ? null : r.st.row(map(st, "last"), r, null), "monitoringState", 0));
            }
            return page(r, out, 1, Math.max(1, Math.min(10, out.size())));
        });

        CompanyApi.register(s);
    }

    // ---- search

    static Object search(Req r) {
        Store.Filter f = r.st.filter(r.p);
        if (r.page() == 1 && !f.words.isEmpty()) r.st.countSearch(r.st.searchCounts, r.any("keyWord"));
        List<Map<String, Object>> found = f.run();
        String share = r.s("shareBidInfoId");
        if (!share.isEmpty() && r.st.noticeById.containsKey(share)) {
            found.remove(r.st.noticeById.get(share));
            found.add(0, r.st.noticeById.get(share));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        int from = (r.page() - 1) * r.size();
        for (int k = from; k < Math.min(found.size(), from + r.size()); k++) rows.add(r.st.row(found.get(k), r, f.words));
        Map<String, Object> res = page(r, found);
        res.putAll(m("PageContent", rows, "keyWordResults", f.words, "otherInfo", m("searchKey", r.any("keyWord")),
                "IsFuzzyMatching", f.fuzzy != 0, "alertText", ""));
        return res;
    }

    static Object hotKeywords(Req r) {
        boolean ent = r.i("dataType", 0) == 10;
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map(r.st.base, ent ? "enterpriseHotKeywords" : "hotKeywords").entrySet()) counts.put(e.getKey(), ((Number) e.getValue()).intValue());
        for (Map.Entry<String, Integer> e : (ent ? r.st.companySearchCounts : r.st.searchCounts).entrySet()) counts.merge(e.getKey(), e.getValue(), Integer::sum);
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort((a, b) -> b.getValue() - a.getValue());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : sorted) {
            if (out.size() >= r.i("pageSize", 10)) break;
            out.add(m("bidsearchrecordid", out.size() + 1, "searchkeyword", e.getKey(), "keywordlength", e.getKey().length(), "searchcount", e.getValue(), "isshow", true));
        }
        return all(r, out);
    }

    /**
     * Detail of a notice of one kind (0 = any): counts against the daily allowance, records the
     * view and answers the list row plus the names the detail beans use.
     */
    static Map<String, Object> detail(Req r, String id, int dataType, String quota) {
        Map<String, Object> n = r.st.notice(id);
        if (dataType != 0 && l(n, "dataType") != dataType) throw fail("信息不存在或已删除");
        r.st.quota(r, quota, id);
        r.st.browsed(r, Store.kind(n), id);
        Map<String, Object> x = r.st.row(n, r, Req.split(r.s("keyWord")));
        String url = s(x, "DetailHtmlContentUrl"), snap = "<p>" + s(n, "text") + "</p>";
        boolean member = r.st.member(r.user);
        x.putAll(m("viewUrl", url, "detailHtmlContentUrl", url, "getUrl", url, "htmlUrl", url, "attentionState", x.get("AttentionState"), "read", x.get("isRead"),
                "DisplayMode", 1, "displayMode", 1, "snapshoot", snap, "resultSnapshoot", snap, "ResultSnapshoot", snap, "listDomain", new ArrayList<>(),
                "contact", s(n, "contact"), "contactPhone", member ? s(n, "tel") : Store.mask(s(n, "tel")), "browseTime", Store.now(), "browseTimeLong", System.currentTimeMillis()));
        return x;
    }

    static Object bidDetail(Req r) {
        Map<String, Object> x = detail(r, r.s("id"), 0, "bidProjectViewCount");
        Map<String, Object> n = r.st.notice(r.s("id"));
        Map<String, Object> agency = r.st.companyByGuid.get(s(n, "agency"));
        x.putAll(m("ext_contact", s(n, "contact"), "ext_contactTell", x.get("contactPhone"), "ext_agencyName", s(agency, "name"),
                "ext_agencyTell", agency == null ? "" : r.st.member(r.user) ? s(agency, "telephone") : Store.mask(s(agency, "telephone")),
                "ext_overTime", s(x, "overTimeBidStr"), "BidConfigWebName", "公共资源交易平台",
                "isShowLibraryButton", maps(r.st.content, "library").stream().anyMatch(d -> l(d, "industryId") == l(n, "industryId"))));
        return ok(r, x);
    }

    static Object predictionDetail(Req r) {
        Map<String, Object> x = detail(r, r.s("id"), 41, "predictionProjectViewCount");
        Map<String, Object> n = r.st.notice(r.s("id"));
        List<Map<String, Object>> hist = new ArrayList<>();
        for (Map<String, Object> h : r.st.predictionHistory(n)) {
            hist.add(m("id", s(h, "id"), "title", s(h, "title"), "publishTimeStr", DAY.format(r.st.pub(h)), "publishTime", r.st.ms(r.st.pub(h))));
        }
        x.putAll(m("projectPredictionTitle", r.st.companyName(s(n, "tender")) + "预计于" + x.get("predictionShowTime") + "前后采购" + s(n, "keyword"),
                "predictionBasisTitle", "依据该单位近" + hist.size() + "次相关采购记录", "tenderContactCount", r.st.contactsOf(s(n, "tender")).size(),
                "winContactCount", l(r.st.stats(s(n, "tender")), "winUnitCount"), "agencyContactCount", 0, "historyBidList", hist));
        return ok(r, x);
    }

    static Object proposedDetail(Req r) {
        return ok(r, detail(r, r.s("proposedId"), 40, "proposeProjectViewCount"));
    }

    /** PropertyDetailsRoot types publishTime/addTime as numbers. */
    static Object propertyDetail(Req r) {
        Map<String, Object> x = detail(r, r.s("id"), 43, "transactionViewCount");
        x.putAll(m("publishTimeStr", x.get("publishTime"), "addTimeStr", x.get("addTime"), "publishTime", x.get("publishTimeLong"), "addTime", x.get("addTimeLong")));
        return ok(r, x);
    }

    static Object auctionDetail(Req r) {
        return ok(r, detail(r, r.s("id"), 44, "auctionProjectViewCount"));
    }

    static Object auctionList(Req r) {
        Map<String, String> q = new HashMap<>(r.p);
        q.put("dataType", "44");
        q.put("cityIds", r.s("cityId"));
        q.remove("timeType");
        Store.Filter f = r.st.filter(q);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : f.run()) {
            Map<String, Object> x = r.st.row(n, r, f.words);
            out.add(m("guid", s(n, "id"), "title", s(n, "title"), "auctionTypeCode", s(n, "auctionType"), "auctionTypeName", x.get("auctionTypeName"),
                    "cityName", x.get("cityName"), "isRead", x.get("isRead"), "releaseTime", x.get("publishTime"), "releaseTimeStr", x.get("publishTime"),
                    "startPrice", x.get("auctionStartPriceStr")));
        }
        return page(r, out);
    }

    static Object propertyList(Req r) {
        Map<String, String> q = new HashMap<>(r.p);
        q.put("dataType", "43");
        q.put("cityIds", r.s("cityId"));
        q.remove("timeType");
        Store.Filter f = r.st.filter(q);
        boolean member = r.st.member(r.user);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : f.run()) {
            Map<String, Object> x = r.st.row(n, r, f.words);
            out.add(m("guid", s(n, "id"), "name", s(n, "title"), "contact", s(n, "contact"), "contactNumber", member ? s(n, "tel") : Store.mask(s(n, "tel")),
                    "price", d(n, "strikePrice") > 0 ? x.get("transactionStrikePriceStr") : x.get("transactionListingPriceStr"),
                    "sourceFrom", s(n, "contact").split(" ")[0], "endDate", x.get("transactionEndTimeStr"), "endDateStr", x.get("transactionEndTimeStr"),
                    "isValidContactNumber", s(n, "tel").isEmpty() ? 0 : 1, "typeName", x.get("transactionTypeName"), "type", l(n, "transactionType"),
                    "isRead", x.get("isRead"), "canContact", member ? 1 : 0));
        }
        return page(r, out);
    }

    /** The HTML page a detail URL points at: fields, companies (jsBridge links), text, attachments. */
    static Object detailPage(Req r) {
        String id = r.path.replaceAll("^/(detail|share)/", "").replace(".html", "");
        Map<String, Object> n = r.st.noticeById.get(id);
        if (n == null) return new Out.Html(AccountApi.page("信息不存在", "<p>该信息不存在或已删除。</p>"));
        Map<String, Object> x = r.st.row(n, r, null);
        StringBuilder b = new StringBuilder("<table style='width:100%;border-collapse:collapse' border='1' cellpadding='4'>");
        tr(b, "发布时间", x.get("publishTime"));
        tr(b, "所在地区", r.st.cities.containsKey(r.st.provinceOf(l(n, "cityId"))) ? s(r.st.cities.get(l(n, "cityId")), "provinceName") + " " + x.get("cityName") : x.get("cityName"));
        tr(b, "信息类型", x.get("processName") + " / " + x.get("processTypeName"));
        tr(b, "所属行业", r.st.indName.getOrDefault(l(n, "industryId"), ""));
        tr(b, "项目编号", x.get("projectNumber"));
        tr(b, "招标方式", r.st.typeName("procurementProcessList", l(n, "tenderType")));
        tr(b, "预算金额", x.get("projectBudgetStr"));
        tr(b, "中标金额", x.get("winPriceStr"));
        tr(b, "投标截止", x.get("overTimeBidStr"));
        tr(b, "标的物", x.get("productNames"));
        tr(b, "起拍价", x.get("auctionStartPriceStr"));
        tr(b, "评估价", x.get("auctionEvaluatePriceStr"));
        tr(b, "拍卖时间", x.get("auctionStartTimeStr") == null ? null : x.get("auctionStartTimeStr") + " 至 " + x.get("auctionEndTimeStr"));
        tr(b, "挂牌价", x.get("transactionListingPriceStr"));
        tr(b, "成交价", x.get("transactionStrikePriceStr"));
        tr(b, "挂牌期", x.get("transactionStartTimeStr") == null ? null : x.get("transactionStartTimeStr") + " 至 " + x.get("transactionEndTimeStr"));
        tr(b, "项目阶段", x.get("projectPhaseName"));
        tr(b, "预测采购时间", x.get("predictionShowTime"));
        b.append(company(r, "招标单位", s(n, "tender"), 101, 2)).append(company(r, "代理机构", s(n, "agency"), 103, 8)).append(company(r, "中标单位", s(n, "winner"), 102, 5));
        tr(b, "联系人", s(n, "contact"));
        tr(b, "联系电话", s(n, "tel").isEmpty() ? null : Store.mask(s(n, "tel")) + "（开通会员后在应用内查看完整号码）");
        b.append("</table><p>").append(s(n, "text")).append("</p>");
        if (n.get("approvals") instanceof List) {
            b.append("<h4>审批进度</h4><ul>");
            for (Object o : Store.list(n, "approvals")) b.append("<li>").append(((List<?>) o).get(0)).append("：").append(((List<?>) o).get(1)).append("</li>");
            b.append("</ul>");
        }
        if (l(n, "dataType") == 41) {
            b.append("<h4>历史采购</h4><ul>");
            for (Map<String, Object> h : r.st.predictionHistory(n)) {
                b.append("<li><a href='javascript:void(0)' onclick='ev({\"alertType\":22,\"id\":\"").append(s(h, "id")).append("\"})'>").append(s(h, "title")).append("</a></li>");
            }
            b.append("</ul>");
        }
        List<?> files = Store.files(n);
        if (!files.isEmpty()) {
            b.append("<h4>附件</h4><ul>");
            for (int k = 0; k < files.size(); k++) {
                b.append("<li><a href='").append(r.base).append("/attachment/").append(id).append("/").append(k).append("/").append(files.get(k)).append("'>").append(files.get(k)).append("</a></li>");
            }
            b.append("</ul>");
        }
        b.append("<script>function ev(o){if(window.jsBridge){window.jsBridge.getData(JSON.stringify(o),o.type||0);}}</script>");
        return new Out.Html(AccountApi.page(s(n, "title"), b.toString()));
    }

    static void tr(StringBuilder b, String k, Object v) {
        if (v != null && !String.valueOf(v).isEmpty()) b.append("<tr><td style='width:28%;color:#666'>").append(k).append("</td><td>").append(v).append("</td></tr>");
    }

    static String company(Req r, String label, String guid, int unitType, int event) {
        if (guid.isEmpty() || !r.st.companyByGuid.containsKey(guid)) return "";
        return "<tr><td style='color:#666'>" + label + "</td><td><a href='javascript:void(0)' onclick='ev({\"type\":" + event + ",\"enterpriseId\":\"" + guid
                + "\",\"unitType\":" + unitType + "})'>" + r.st.companyName(guid) + "</a></td></tr>";
    }

    // ---- articles, library

    static Map<String, Object> article(Req r, String id) {
        for (Map<String, Object> a : maps(r.st.content, "articles")) if (s(a, "bidarticleid").equals(id)) return a;
        throw fail("文章不存在");
    }

    static Map<String, Object> library(Req r, String id) {
        for (Map<String, Object> d : maps(r.st.content, "library")) if (s(d, "tenderId").equals(id)) return d;
        throw fail("标书不存在");
    }

    static Map<String, Object> libraryRow(Req r, Map<String, Object> d) {
        String id = s(d, "tenderId");
        return m("tenderId", id, "tenderTitle", s(d, "tenderTitle"), "docType", s(d, "docType"), "docPage", l(d, "docPage"),
                "docUrl", r.base + "/library/" + id + ".html", "isRead", r.st.seen(r, "L" + id),
                "attentionState", r.st.attended(r, "L" + id) ? 1 : 0);
    }

    // ---- attention

    static Object doAttention(Req r) {
        r.user();
        String id = r.s("id");
        long type = r.i("type", 1);
        String relateId = id;
        if (type == 10) r.st.company(id);
        else if (type == 20) {
            library(r, id);
            relateId = "L" + id;
        } else type = Store.kind(r.st.notice(id));
        String key = relateId;
        Map<String, Object> a = r.st.find("attention", x -> l(x, "uid") == r.uid() && s(x, "relateId").equals(key));
        if (r.yes("isAttention")) {
            if (a == null) r.st.add("attention", m("uid", r.uid(), "type", type, "relateId", relateId));
            return done(r, "关注成功");
        }
        if (a != null) r.st.t("attention").remove(a);
        return done(r, "已取消关注");
    }

    /** The "info" object of an attention/history row by kind. */
    static Map<String, Object> info(Req r, long type, String relateId) {
        if (type == 10) {
            Map<String, Object> c = r.st.companyByGuid.get(relateId);
            return c == null ? null : r.st.companyRow(c, r);
        }
        if (type == 20) {
            for (Map<String, Object> d : maps(r.st.content, "library")) if (("L" + s(d, "tenderId")).equals(relateId)) {
                Map<String, Object> x = libraryRow(r, d);
                x.put("id", x.get("tenderId"));
                x.put("title", x.get("tenderTitle"));
                return x;
            }
            return null;
        }
        Map<String, Object> n = r.st.noticeById.get(relateId);
        if (n == null) return null;
        Map<String, Object> x = r.st.row(n, r, null);
        x.put("name", s(n, "title"));
        x.put("tenderTitle", s(n, "title"));
        return x;
    }

    static Object saveFollowUp(Req r) {
        r.user();
        Map<String, Object> n = r.st.notice(r.s("projectId"));
        Map<String, Object> f = r.s("followUpRecordId").isEmpty()
                ? r.st.find("follow", x -> l(x, "uid") == r.uid() && s(x, "projectId").equals(s(n, "id")))
                : r.st.own("follow", r, r.s("followUpRecordId"));
        if (f == null) f = r.st.add("follow", m("uid", r.uid(), "projectId", s(n, "id"), "projectType", (long) r.i("projectType", Store.kind(n)), "list", new ArrayList<>()));
        if (r.s("followUpContent").isEmpty()) throw fail("请填写跟进内容");
        long stage = r.i("followUpStageType", 1);
        String stageName = r.st.typeName("followUpStageTypeList", stage);
        if (stageName.isEmpty()) throw fail("跟进阶段不存在");
        Map<String, Object> e = null;
        if (r.path.endsWith("editFollowUpLabel")) {
            for (Map<String, Object> x : maps(f, "list")) if (s(x, "labelId").equals(r.s("labelId"))) e = x;
            if (e == null) throw fail("记录不存在");
        } else {
            e = m("labelId", String.valueOf(r.st.nextId()), "addTime", System.currentTimeMillis(), "isDelete", 0);
            maps(f, "list").add(0, e);
        }
        e.putAll(m("followUpContent", r.s("followUpContent"), "followUpStageType", stage, "followUpStageTypeName", stageName,
                "reminderTime", reminder(r.s("reminderTime")), "updateTime", System.currentTimeMillis()));
        return done(r, "保存成功");
    }

    static long reminder(String v) {
        if (v.matches("\\d{10,}")) return Long.parseLong(v);
        try {
            return java.time.LocalDateTime.parse(v.length() == 16 ? v + ":00" : v, Store.SEC).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- subscriptions

    static final String[] PLAN_KEYS = {"keyWord", "cityIds", "industryClassIds", "processIds", "bidProcessTypes", "keyWordType", "isFuzzyMatching",
            "excludedWordType", "excludeWords", "startBidAmount", "endBidAmount", "startBudgetAmount", "endBudgetAmount", "contactType", "tenderType", "fileTypes", "dataFlag"};

    static Object savePlan(Req r, Map<String, Object> plan) {
        r.user();
        if (plan == null) {
            long limit = l(r.st.privileges(r.user), "subscribeKeywordCount");
            if (limit >= 0 && r.st.mine("subs", r).size() >= limit) throw new Out.Fail(100, "订阅方案数量已达上限，开通会员可添加更多");
            plan = m("uid", r.uid(), "subscribeType", (long) r.i("subscribeType", 1), "isUse", true, "seen", System.currentTimeMillis() - 7L * 86400000);
        }
        for (String k : PLAN_KEYS) if (r.p.containsKey(k)) plan.put(k, r.s(k));
        if (s(plan, "keyWord").isEmpty() && s(plan, "industryClassIds").isEmpty()) throw fail("请至少填写一个关键词或选择行业");
        String name = r.s("planName");
        plan.put("planName", name.isEmpty() ? (s(plan, "planName").isEmpty() ? "订阅方案" + (r.st.mine("subs", r).size() + 1) : s(plan, "planName")) : name);
        plan.put("updated", System.currentTimeMillis());
        if (!plan.containsKey("id")) {
            r.st.add("subs", plan);
            r.st.add("messages", m("uid", r.uid(), "type", 2, "title", "订阅方案已创建", "relateId", s(plan, "id"),
                    "desc", "「" + s(plan, "planName") + "」当前匹配" + r.st.filter(Store.strings(plan)).run().size() + "条信息", "read", false));
        }
        return ok(r, planRow(r, plan));
    }

    static String names(Map<Long, String> names, String ids) {
        List<String> out = new ArrayList<>();
        for (String id : Req.split(ids)) {
            try {
                String n = names.get(Long.parseLong(id));
                if (n != null) out.add(n);
            } catch (NumberFormatException ignored) {
            }
        }
        return String.join(",", out);
    }

    static Map<String, Object> planRow(Req r, Map<String, Object> p) {
        List<Map<String, Object>> found = r.st.filter(Store.strings(p)).run();
        long seen = l(p, "seen");
        long fresh = found.stream().filter(n -> r.st.ms(r.st.pub(n)) >= seen - 86400000L).count();
        Map<Long, String> cityNames = r.st.cityNames;
        Map<String, Object> latest = found.isEmpty() ? null : found.get(0);
        String added = Store.time(l(p, "time")), updated = Store.time(l(p, "updated"));
        return m("id", s(p, "id"), "planName", s(p, "planName"), "keyword", s(p, "keyWord"), "keywordType", (long) num(s(p, "keyWordType")),
                "isFuzzyMatching", (long) num(s(p, "isFuzzyMatching")), "excludedWordType", (long) num(s(p, "excludedWordType")), "excludeWords", s(p, "excludeWords"),
                "cityIds", s(p, "cityIds"), "cityNames", names(cityNames, s(p, "cityIds")), "industryIds", s(p, "industryClassIds"),
                "industryNames", names(r.st.indName, s(p, "industryClassIds")), "processIds", s(p, "processIds"), "processNames", names(r.st.procName, s(p, "processIds")),
                "processTypes", s(p, "bidProcessTypes"), "processTypeNames", names(r.st.procName, s(p, "bidProcessTypes")),
                "startBidAmount", s(p, "startBidAmount"), "endBidAmount", s(p, "endBidAmount"), "startBudgetAmount", s(p, "startBudgetAmount"),
                "endBudgetAmount", s(p, "endBudgetAmount"), "contactType", s(p, "contactType"), "fileTypes", s(p, "fileTypes"), "tenderType", s(p, "tenderType"),
                "subscribeType", l(p, "subscribeType"), "isUse", Store.b(p, "isUse"), "newmessagecount", fresh, "lastHandlerAddTime", seen,
                "addtime", added, "addtimeStr", added, "updatetime", updated, "updatetimeStr", updated,
                "bidInfo", latest == null ? null : m("id", s(latest, "id"), "title", s(latest, "title"), "processId", String.valueOf(r.st.procParent.getOrDefault(l(latest, "processTypeId"), 0L)),
                        "processName", r.st.procName.getOrDefault(r.st.procParent.getOrDefault(l(latest, "processTypeId"), 0L), ""), "cityId", l(latest, "cityId"),
                        "cityName", r.st.cityName(l(latest, "cityId")), "publishTime", DAY.format(r.st.pub(latest)), "addTime", DAY.format(r.st.pub(latest)),
                        "industryCategoriesStr", r.st.indName.getOrDefault(l(latest, "industryId"), ""), "mainId", s(latest, "id")));
    }

    static double num(String v) {
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Notices of one plan (subscribeId) or of all the user's active plans, narrowed by the request. */
    static Object feed(Req r) {
        r.user();
        List<Map<String, Object>> plans = new ArrayList<>();
        if (!r.s("subscribeId").isEmpty() && !"0".equals(r.s("subscribeId"))) plans.add(r.st.own("subs", r, r.s("subscribeId")));
        else for (Map<String, Object> p : r.st.mine("subs", r)) if (Store.b(p, "isUse")) plans.add(p);
        Set<Map<String, Object>> hits = new LinkedHashSet<>();
        List<String> words = new ArrayList<>();
        for (Map<String, Object> p : plans) {
            Map<String, String> q = Store.strings(p);
            for (String k : new String[]{"keyWord", "cityIds", "bidProcessTypes", "bidProcessIds", "keyWordType", "isFuzzyMatching", "pubTime1", "pubTime2", "timeType"}) {
                if (!r.s(k).isEmpty()) q.put(k, r.s(k));
            }
            if (!r.s("subscribeKeyWord").isEmpty()) q.put("keyWord", r.s("subscribeKeyWord"));
            Store.Filter f = r.st.filter(q);
            words.addAll(f.words);
            hits.addAll(f.run());
            p.put("seen", System.currentTimeMillis());
        }
        List<Map<String, Object>> sorted = new ArrayList<>(hits);
        sorted.sort(Comparator.comparingLong(n -> l(n, "age")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : sorted) rows.add(r.st.row(n, r, words));
        Map<String, Object> res = page(r, rows);
        if (r.yes("loadTodayCountFlag")) res.put("otherInfo", m("todayInfoCount", sorted.stream().filter(n -> l(n, "age") <= 1).count()));
        return res;
    }

    static List<Map<String, Object>> pushSettings(Req r) {
        List<Map<String, Object>> mine = r.st.all("push", x -> l(x, "uid") == r.uid());
        if (mine.isEmpty()) {
            for (long t = 1; t <= 3; t++) {
                r.st.add("push", m("uid", r.uid(), "userId", r.uid(), "pushType", t, "isUse", t == 1, "pushEmail", s(r.user, "email"),
                        "startHour", 8L, "endHour", 20L, "pushTimeType", 1L));
            }
            mine = r.st.all("push", x -> l(x, "uid") == r.uid());
        }
        return mine;
    }

    static boolean mentions(Map<String, Object> n, String guid) {
        return guid.equals(s(n, "tender")) || guid.equals(s(n, "winner")) || guid.equals(s(n, "agency"));
    }

    static List<Map<String, Object>> byActivity(Req r) {
        List<Map<String, Object>> list = new ArrayList<>(r.st.companies);
        list.sort(Comparator.comparingLong((Map<String, Object> c) -> -l(r.st.stats(s(c, "guid")), "bidCount")));
        return list;
    }

    static LocalDate since(Req r, int type) {
        int[] days = {0, 30, 90, 365};
        return type > 0 && type < days.length ? r.st.today.minusDays(days[type]) : null;
    }
}
