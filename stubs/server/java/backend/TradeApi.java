/*
 * Registers request handlers on a BackendServer for purchase demands, user-posted supplier
 * profiles and products, read-only supplier shops taken from the store's content, data export,
 * membership prices, coupons and orders, and privilege pages; an invoice-application method is
 * also defined here. Each handler reads its parameters from the Req, keeps records in shared Store
 * tables such as purchases, supplierInfo, products, files, exports, orders, coupons, vouchers and
 * invoices, and answers through the Out helpers or by throwing a fail message. When the purchases
 * table is empty, the content's purchases are first copied into it with owner 0 and approved
 * state. An approved purchase is also added to the store's notices. Export jobs keep their CSV
 * text in the export record, which is served under /export/. Routes that create or check an order
 * record it or look it up, then end in unpaid.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Json.m;
import static backend.Out.all;
import static backend.Out.done;
import static backend.Out.fail;
import static backend.Out.ok;
import static backend.Out.page;
import static backend.Store.DAY;
import static backend.Store.l;
import static backend.Store.map;
import static backend.Store.maps;
import static backend.Store.s;

/** Purchase demands, supply products, supplier shops, data export (recorded) and pay (always unpaid). */
final class TradeApi {
    private TradeApi() {
    }

    static final String SD = "/jrzb-supply-demand/api/";
    static final String SUP = "/jrzb-supplier/api/";
    static final String EXP = "/jrzb-export/api/";
    static final String PAY = "/pay/api/";
    /** A 1x1 PNG for the placeholder shop photos. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==");

    static void register(BackendServer s) {
        // ---- purchase demands
        // My purchases: publishType filters by audit state (0 all, 1 under review, 2 approved, 3 rejected); closed ones are 5.
        s.on(SD + "purchase/queryPurchaseInfoPageList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            r.user();
            int state = r.i("publishType", 0);
            for (Map<String, Object> p : purchases(r)) {
                if (l(p, "uid") != r.uid() || state != 0 && l(p, "state") != state) continue;
                out.add(purchaseRow(r, p));
            }
            return page(r, out);
        });
        s.on(SD + "purchase/savePurchaseInfo", r -> {
            Map<String, Object> u = r.user();
            if (r.s("productName").isEmpty() || r.s("purchaseNum").isEmpty()) throw fail("请填写产品名称和采购数量");
            if (!r.s("contactsTell").matches("1\\d{10}")) throw fail("联系电话格式不正确");
            if (!r.st.cities.containsKey((long) r.i("cityId", 0))) throw fail("请选择所在城市");
            if (!r.s("contactsTell").equals(s(u, "UserPhone"))) AccountApi.checkCode(r, r.s("contactsTell"), r.s("smsCode"), "14");
            Map<String, Object> p = r.s("purchaseId").isEmpty() || "0".equals(r.s("purchaseId")) ? r.st.add("purchases", m("uid", r.uid()))
                    : r.st.own("purchases", r, r.s("purchaseId"));
            for (String k : new String[]{"productName", "purchaseNum", "contactsTell", "contactsPerson", "imgIdList"}) p.put(k, r.s(k));
            p.put("purchaseTermType", (long) r.i("purchaseTermType", 1));
            p.put("cityId", (long) r.i("cityId", 0));
            // Audited at once: a purchase that passes the checks above is approved and published as a notice.
            p.put("state", 2L);
            publish(r, p);
            return ok(r, purchaseRow(r, p));
        });
        s.on(SD + "purchase/closePurchaseInfo", r -> {
            r.user();
            Map<String, Object> p = r.st.own("purchases", r, r.s("purchaseId"));
            if (l(p, "state") != 2) throw fail("只能关闭已通过的采购信息");
            p.put("state", 5L);
            return done(r, "已关闭");
        });
        s.on(SD + "purchase/getPurchaseInfoTel", r -> {
            Map<String, Object> p = null;
            for (Map<String, Object> x : purchases(r)) if (s(x, "id").equals(r.s("purchaseId"))) p = x;
            if (p == null) throw fail("采购信息不存在");
            r.st.quota(r, "contactViewCount", "P" + s(p, "id"));
            return ok(r, m("phone", s(p, "contactsTell")));
        });
        s.on(SD + "purchase/sendSmsFlag", r -> {
            Map<String, Object> u = r.user();
            return ok(r, m("isSmsCheck", r.s("phone").equals(s(u, "UserPhone")) ? 0 : 1));
        });

        // Images of purchases, products, the supplier logo and licence: stored, answered with the id imgIdList takes.
        s.on(SD + "file/uploadImg", r -> {
            r.user();
            byte[] f = r.files.get("file");
            if (f == null || f.length == 0) throw fail("请选择图片");
            Map<String, Object> x = r.st.add("files", m("uid", r.uid(), "data", f, "type", "image/jpeg"));
            String url = r.base + "/files/" + s(x, "id");
            return ok(r, m("imgId", l(x, "id"), "imgUrl", url, "thumbnailUrl", url));
        });

        // ---- supplier profile and products (users' own postings)
        s.on(SD + "supplier/querySupplierInfo", r -> {
            r.user();
            Map<String, Object> p = r.st.find("supplierInfo", x -> l(x, "uid") == r.uid());
            return ok(r, p == null ? null : supplierRow(r, p));
        });
        s.on(SD + "supplier/querySupplierDetail", r -> ok(r, supplierRow(r, supplier(r, r.s("supplierId")))));
        s.on(SD + "supplier/saveSupplierInfo", r -> {
            Map<String, Object> u = r.user();
            if (r.s("enterpriseName").isEmpty() || r.s("contactsName").isEmpty()) throw fail("请填写企业名称和联系人");
            if (!r.s("contactsTel").matches("1\\d{10}")) throw fail("联系电话格式不正确");
            if (!r.s("contactsTel").equals(s(u, "UserPhone"))) AccountApi.checkCode(r, r.s("contactsTel"), r.s("smsCode"), "15");
            Map<String, Object> p = r.st.find("supplierInfo", x -> l(x, "uid") == r.uid());
            if (p == null) p = r.st.add("supplierInfo", m("uid", r.uid()));
            for (String k : new String[]{"contactsName", "contactsTel", "enterpriseName", "creditCode", "logoUrl", "enterpriseIntro", "cityIds", "mainBusiness",
                    "managementModel", "businessLicenseUrl"}) p.put(k, r.s(k));
            // Audited at once: a profile that passes the checks above is approved.
            p.put("state", 2L);
            return ok(r, supplierRow(r, p));
        });
        // Own products; publishType filters by audit state (0 all, 1 under review, 2 approved, 3 rejected), as on the supplier.
        s.on(SD + "supplier/querySupplierProductInfoPageList", r -> productPage(r, r.user(), null));
        s.on(SD + "supplier/querySupplierProductDetailPageList", r -> productPage(r, null, supplier(r, r.s("supplierId"))));
        s.on(SD + "supplier/saveSupplierProductInfo", r -> {
            r.user();
            Map<String, Object> sp = r.st.find("supplierInfo", x -> l(x, "uid") == r.uid());
            if (sp == null) throw fail("请先完善供应商信息");
            if (r.s("productName").isEmpty()) throw fail("请填写产品名称");
            Map<String, Object> p = r.s("supplierPublishId").isEmpty() || "0".equals(r.s("supplierPublishId"))
                    ? r.st.add("products", m("uid", r.uid(), "supplierId", l(sp, "id"))) : r.st.own("products", r, r.s("supplierPublishId"));
            for (String k : new String[]{"productName", "productPrice", "productSpecs", "cityIds", "otherExplain", "imgIdList"}) p.put(k, r.s(k));
            p.put("state", 2L);
            return ok(r, productRow(r, p));
        });
        s.on(SD + "supplier/querySupplierProductDetail", r -> {
            Map<String, Object> p = r.st.find("products", x -> s(x, "id").equals(r.s("supplierPublishId")));
            if (p == null) throw fail("产品不存在");
            return ok(r, productRow(r, p));
        });
        s.on(SD + "supplier/delSupplierProductInfo", r -> {
            r.user();
            r.st.drop("products", r, r.s("supplierPublishId"));
            return done(r, "已删除");
        });
        s.on(SD + "supplier/getSupplierInfoTel", r -> {
            Map<String, Object> p = supplier(r, r.s("supplierId"));
            r.st.quota(r, "contactViewCount", "S" + s(p, "id"));
            return ok(r, m("phone", s(p, "contactsTel")));
        });

        // ---- supplier shops (read-only data)
        s.on(SUP + "supplier/getSupplierDtl", r -> ok(r, shop(r, shopData(r, r.s("enterpriseId")))));
        s.lowerCase(SUP + "supplier/getSupplierDtl", SUP + "albumCatalog/getSupplierOpenAlbumCatalogList", SUP + "albumInfo/getSupplierOpenAlbumInfoList",
                PAY + "recharge/getVipPriceVOForV2");
        s.on(SUP + "albumCatalog/getSupplierOpenAlbumCatalogList", r -> {
            Map<String, Object> sh = shopData(r, r.s("enterpriseId"));
            List<Map<String, Object>> out = new ArrayList<>();
            int k = 0;
            for (Map<String, Object> a : maps(sh, "albums")) {
                List<?> photos = Store.list(a, "photos");
                out.add(m("catalogId", l(a, "catalogId"), "catalogName", s(a, "catalogName"), "albumCount", photos.size(), "catalogType", 1, "canDel", false,
                        "cornerMark", "", "enterpriseId", s(sh, "enterpriseId"), "openFlag", true, "sort", ++k,
                        "coverApiAlbumInfoVO", photos.isEmpty() ? null : photo(r, sh, a, 0)));
            }
            return all(r, out);
        });
        s.on(SUP + "albumInfo/getSupplierOpenAlbumInfoList", r -> {
            for (Map<String, Object> sh : maps(r.st.content, "suppliers")) {
                for (Map<String, Object> a : maps(sh, "albums")) {
                    if (!s(a, "catalogId").equals(r.s("catalogId"))) continue;
                    List<Map<String, Object>> out = new ArrayList<>();
                    for (int k = 0; k < Store.list(a, "photos").size(); k++) out.add(photo(r, sh, a, k));
                    return page(r, out);
                }
            }
            throw fail("相册不存在");
        });
        s.prefix("/img/", r -> new BackendServer.Bytes(PNG, "image/png"));
        s.on(SUP + "supplierProductV2/getSupplierProductList", r -> {
            Map<String, Object> sh = shopData(r, r.any("supplierId", "enterpriseId"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : maps(sh, "products")) {
                if (r.yes("mainProductFlag") && !Store.list(sh, "mainProducts").stream().anyMatch(p -> s(g, "title").contains(String.valueOf(p)))) continue;
                if (r.i("clazzDataFlag", 0) > 1 && l(g, "clazz") != r.i("clazzDataFlag", 0)) continue;
                out.add(goodsRow(r, sh, g));
            }
            return page(r, out);
        });
        s.on(SUP + "supplierProductV2/getSupplierRecProductList", r -> {
            Map<String, Object>[] found = goods(r, r.s("id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : maps(found[0], "products")) if (!s(g, "id").equals(r.s("id"))) out.add(goodsRow(r, found[0], g));
            return page(r, out);
        });
        s.on(SUP + "supplierProductV2/getSupplierProductDtl", r -> {
            Map<String, Object>[] found = goods(r, r.s("id"));
            Map<String, Object> x = goodsRow(r, found[0], found[1]);
            List<Map<String, Object>> attrs = attrs(found[1]);
            x.put("customAttributeValues", attrs);
            x.put("productAlbumInfoVOList", new ArrayList<>(List.of(photo(r, found[0], maps(found[0], "albums").get(0), 0))));
            x.put("priceEntity", new ArrayList<>(List.of(m("productCountRange", "≥1" + s(found[1], "unit"), "productCount", 1, "productCountMin", 1,
                    "productUnitPrice", Store.d(found[1], "price")))));
            x.putAll(m("productCount", maps(found[0], "products").size(), "deliverGoods", 7, "snapshoot", "<p>" + s(found[1], "title") + "</p>", "sellingPoints", "",
                    "features", "", "importedAttribute", null, "apiSupplierDtlVO", shop(r, found[0])));
            return ok(r, x);
        });
        s.on(SUP + "supplier/getSupplierTel", r -> {
            Map<String, Object> sh = shopData(r, r.s("enterpriseId"));
            r.st.quota(r, "contactViewCount", "SH" + s(sh, "enterpriseId"));
            return ok(r, m("telphone", s(map(sh, "contact"), "telphone"), "landlinePhone", s(map(sh, "contact"), "landlinePhone")));
        });

        // ---- export (jobs recorded with the e-mail they would go to)
        s.on(EXP + "newExportRecord/newQueryLastEmail", r -> {
            Map<String, Object> u = r.user();
            List<Map<String, Object>> jobs = r.st.mine("exports", r);
            Map<String, Object> x = exportInfo(r, u);
            x.putAll(m("email", jobs.isEmpty() ? s(u, "email") : s(jobs.get(jobs.size() - 1), "email"), "isEmailActivated", l(u, "isEmailActivated")));
            return ok(r, x);
        });
        s.on(EXP + "newExportRecord/getExportPrice", r -> ok(r, m("price", exportPrice(r, r.user(), Math.max(0, r.i("exportCount", 0)), false),
                "oldPrice", exportPrice(r, r.user(), Math.max(0, r.i("exportCount", 0)), true))));
        s.on(EXP + "newExportRecord/getCanExportTotal", r -> {
            Map<String, Object> u = r.user();
            int total = exportRows(r, condition(r.s("exportCondition"))).size();
            Map<String, Object> x = exportInfo(r, u);
            long limit = l(x, "exportListLimit");
            x.putAll(m("total", total, "exportCountMsg", "共" + total + "条可导出，单次上限" + limit + "条", "email", s(u, "email")));
            return ok(r, x);
        });
        s.on(EXP + "newExportRecord/newExportBidding", r -> exportOne(r, 0));
        s.on(EXP + "newExportRecord/newExportAuctionDetail", r -> exportOne(r, 44));
        s.on(EXP + "newExportRecord/newExportTransactionDetail", r -> exportOne(r, 43));
        s.on(EXP + "newExportRecord/newNewProposedInfo", r -> exportOne(r, 40));
        s.on(EXP + "newExportRecord/newExportBiddingList", r -> {
            Map<String, Object> u = r.user();
            long limit = l(r.st.privileges(u), "exportListCount");
            if (limit == 0) throw new Out.Fail(100, "列表导出为会员功能");
            String email = email(r, r.any("exportEmail", "email").isEmpty() ? s(u, "email") : r.any("exportEmail", "email"));
            List<Map<String, Object>> found = r.st.filter(r.p).run();
            if (limit > 0 && found.size() > limit) throw fail("导出条数" + found.size() + "超过上限" + limit + "，请缩小筛选范围");
            return ok(r, job(r, "招标信息列表导出（" + found.size() + "条）", found, email, 0, 1));
        });
        s.on(EXP + "newExportRecord/newExportData", r -> {
            Map<String, Object> u = r.user();
            String email = email(r, r.s("exportEmail"));
            List<Map<String, Object>> rows = exportRows(r, condition(r.s("exportCondition")));
            int count = r.i("exportCount", 0);
            if (count <= 0 || count > rows.size()) throw fail("请输入有效的数量！");
            if (count > l(exportInfo(r, u), "exportListLimit")) throw fail("单次导出不能超过" + l(exportInfo(r, u), "exportListLimit") + "条");
            int level = r.i("exportDataLevel", 1) == 2 ? 2 : 1;
            long price = exportPrice(r, u, count, false);
            if (price <= 0) {
                // a member's standard export within today's free quota: sent at once
                String what = condition(r.s("exportCondition")).getOrDefault("subscribeId", "").isEmpty() ? "招标信息导出" : "订阅信息导出";
                Map<String, Object> j = job(r, what + "（" + count + "条）", rows.subList(0, count), email, r.i("dataType", 1), level);
                r.st.find("exports", x -> l(x, "id") == l(j, "exportId")).put("free", true);
                return ok(r, m("isNeePay", false, "exportId", l(j, "exportId"), "planExportNum", count, "payType", r.i("payType", 1)));
            }
            Map<String, Object> o = newOrder(r.st, r.uid(), m("orderName", (level == 2 ? "高级版" : "标准版") + "数据导出" + count + "条", "pricingPackageType", 0L,
                    "vipType", 0L, "month", 0L, "couponCollectionId", -1L), price, r.i("payType", 2) == 1 ? 1 : 2, 0, Store.now());
            o.put("datatype", (long) r.i("dataType", 1));
            return unpaid(o);
        });
        s.on(EXP + "exportRecord/getMyExportList", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> j : r.st.mine("exports", r)) {
                out.add(m("exportId", l(j, "id"), "applyTime", Store.time(l(j, "time")), "userId", r.uid(), "exportStatus", 2, "exportStatusStr", "已发送至" + s(j, "email"),
                        "planExportNum", l(j, "count"), "actualExportNum", l(j, "count"), "filePath", r.base + "/export/" + s(j, "id") + ".csv", "title", s(j, "title"),
                        "reportType", l(j, "reportType"), "reportTypeName", l(j, "reportType") == 2 ? "高级版" : "标准版", "dataType", l(j, "dataType")));
            }
            return page(r, out);
        });
        s.prefix("/export/", r -> {
            Map<String, Object> j = r.st.find("exports", x -> r.path.equals("/export/" + s(x, "id") + ".csv"));
            if (j == null) return new Out.Html(AccountApi.page("文件不存在", ""));
            return new BackendServer.Bytes(s(j, "csv").getBytes(StandardCharsets.UTF_8), "text/csv;charset=utf-8");
        });
        s.on(EXP + "exportRecord/preview", r -> new Out.Html(AccountApi.page("导出预览", table(r, r.st.notices.subList(0, 5), r.i("type", 1) > 1))));
        s.on("/jrzb-pub/api/pubInfo/getDataExportExample", r -> new Out.Html(AccountApi.page(r.i("type", 1) == 2 ? "高级版导出样例" : "标准版导出样例",
                table(r, r.st.notices.subList(0, 5), r.i("type", 1) == 2))));

        // ---- pay: price lists from pay.json, per user (coupon, no downgrade); orders and vouchers recorded, never paid
        s.on(PAY + "recharge/getVipPriceVOListForV2", TradeApi::prices);
        s.on(PAY + "recharge/getFirstPayVipPriceListForV2", TradeApi::prices);
        s.on(PAY + "recharge/getVipPriceList", TradeApi::prices);
        s.on(PAY + "recharge/getVipPriceVOForV2", r -> ok(r, price(r)));
        s.on(PAY + "agentBusiness/getVipPriceList", r -> {
            List<Map<String, Object>> out = agent(r);
            if (out.isEmpty()) throw fail("推广码无效");
            return all(r, out);
        });
        s.on(PAY + "coupon/getUserCouponList", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : r.st.mine("coupons", r)) out.add(couponRow(r.st, c));
            return all(r, out);
        });
        s.on(PAY + "coupon/oldMemberCouponCollection", r -> {
            r.user();
            if (r.st.find("orders", o -> l(o, "uid") == r.uid() && l(o, "rechargestate") == 200) == null) throw fail("仅开通过会员的用户可领取");
            if (r.st.find("coupons", c -> l(c, "uid") == r.uid() && "oldMember".equals(s(c, "kind"))) != null) throw fail("您已领取过该优惠券");
            coupon(r.st, r.uid(), "oldMember", 0);
            return done(r, "领取成功");
        });
        s.on(PAY + "recharge/getMyOrderList", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : r.st.mine("orders", r)) {
                long state = l(o, "rechargestate");
                if (!r.s("rechargeState").isEmpty() && !"-1".equals(r.s("rechargeState")) && state != r.i("rechargeState", 0)) continue;
                if (r.yes("isInvoice") && (state != 200 || l(o, "invoiceid") != 0)) continue;
                Map<String, Object> x = new LinkedHashMap<>(o);
                x.keySet().removeAll(java.util.Arrays.asList("uid", "time", "id", "couponCollectionId"));
                x.putAll(m("isPayContinue", state == 0 && l(o, "rechargetype") < 3 ? 1 : 0, "canDelete", state == 0 ? 1 : 0, "isPayAgain", state == 200 ? 1 : 0));
                out.add(x);
            }
            return page(r, out);
        });
        s.on(PAY + "recharge/getMyPayList", r -> {
            r.user();
            return page(r, r.st.all("orders", o -> l(o, "uid") == r.uid() && l(o, "rechargestate") == 200));
        });
        s.on(PAY + "recharge/delMyOrder", r -> {
            r.user();
            Map<String, Object> o = r.st.own("orders", r, r.s("rechargeId"));
            if (l(o, "rechargestate") != 0) throw fail("已支付的订单不能删除");
            r.st.t("orders").remove(o);
            return done(r, "订单已删除");
        });
        s.on(PAY + "ali/aliPayGetInfo", r -> unpaid(order(r, 1)));
        s.on(PAY + "ali/aliPeriodPayGetInfo", r -> unpaid(order(r, 1)));
        s.on(PAY + "weixin/weixinPayGetInfo", r -> unpaid(order(r, 2)));
        BackendServer.Route check = r -> {
            r.user();
            String code = r.any("rechargeCode", "payresult");
            Map<String, Object> o = code.isEmpty() ? null : r.st.find("orders", x -> l(x, "uid") == r.uid() && code.contains(s(x, "rechargecode")));
            if (o == null) throw fail("订单不存在，未支付");
            return unpaid(o);
        };
        for (String p : new String[]{PAY + "ali/aliPayReturn", PAY + "weixin/weixinPayReturn", "/jrzb-order/api/pay/aliPayReturn", "/jrzb-order/api/pay/wxPayReturn",
                PAY + "ali/aliPayAgainGetInfo", PAY + "weixin/weixinPayAgainGetInfo"}) s.on(p, check);
        s.on(PAY + "transfer/getTransferPayInfo", r -> {
            r.user();
            Map<String, Object> p = price(r);
            Map<String, Object> v = voucher(r, p);
            Map<String, Object> x = new LinkedHashMap<>(map(r.st.base, "transfer"));
            x.putAll(m("price", due(p), "priceName", s(p, "orderName"), "credentialsFileUrl", v == null ? "" : r.base + "/files/" + l(v, "file")));
            return ok(r, x);
        });
        s.on(PAY + "transfer/uploadCredentials", r -> {
            r.user();
            byte[] f = r.files.get("credentialsFile");
            if (f == null || f.length == 0) throw fail("请上传转账凭证");
            if (f.length > 1048576) throw fail("图片过大，请上传图片不超过1M！");
            Map<String, Object> p = price(r);
            Map<String, Object> v = voucher(r, p);
            Map<String, Object> o = v == null ? order(r, 3) : r.st.find("orders", x -> s(x, "rechargecode").equals(s(v, "order")));
            if (o == null) o = order(r, 3);
            Map<String, Object> file = r.st.add("files", m("uid", r.uid(), "data", f, "type", "image/jpeg", "order", s(o, "rechargecode")));
            r.st.add("vouchers", m("uid", r.uid(), "package", s(p, "orderName"), "order", s(o, "rechargecode"), "file", l(file, "id")));
            BackendServer.log("[pay] transfer voucher for " + s(o, "rechargecode") + " (" + f.length + " bytes), unpaid until checked");
            return done(r, "凭证已提交，订单" + s(o, "rechargecode") + "待审核");
        });
        s.on("/pay/app/otherpay/vipPrivilegesForV2", TradeApi::privilegePage);
        s.on("/pay/app/otherpay/vipPrivilegesForV3", TradeApi::privilegePage);
    }

    // ---- purchases, suppliers

    static List<Map<String, Object>> purchases(Req r) {
        if (r.st.t("purchases").isEmpty()) {
            for (Map<String, Object> p : maps(r.st.content, "purchases")) {
                Map<String, Object> x = new LinkedHashMap<>(p);
                x.put("uid", 0L);
                x.put("time", r.st.ms(r.st.today.minusDays(l(p, "age"))));
                x.put("state", 2L);
                r.st.add("purchases", x);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>(r.st.t("purchases"));
        java.util.Collections.reverse(out);
        return out;
    }

    static Map<String, Object> purchaseRow(Req r, Map<String, Object> p) {
        boolean own = r.user != null && l(p, "uid") == r.uid();
        String tel = s(p, "contactsTell");
        return m("purchaseId", l(p, "id"), "productName", s(p, "productName"), "purchaseNum", s(p, "purchaseNum"), "purchaseTermType", l(p, "purchaseTermType"),
                "purchaseEndDate", DAY.format(java.time.Instant.ofEpochMilli(l(p, "time")).atZone(java.time.ZoneId.systemDefault()).toLocalDate().plusDays(new int[]{30, 7, 30, 90}[(int) Math.min(3, l(p, "purchaseTermType"))])),
                "contactsPerson", s(p, "contactsPerson"), "contactsTell", own || r.st.member(r.user) ? tel : Store.mask(tel), "productDetail", s(p, "productDetail"),
                "publishType", l(p, "state"), "cityId", l(p, "cityId"), "cityName", r.st.cityName(l(p, "cityId")), "remarks", l(p, "state") == 5 ? "已关闭" : "",
                "bidId", s(p, "bidId"), "imgList", images(r, s(p, "imgIdList")));
    }

    /** An approved purchase as a notice of the purchase type (采购意向) that search and searchBidInfo serve; its id becomes bidId. */
    static void publish(Req r, Map<String, Object> p) {
        Map<String, Object> n = r.st.noticeById.get(s(p, "bidId"));
        if (n == null) {
            n = m("id", String.valueOf(r.st.nextId()));
            r.st.notices.add(n);
            r.st.noticeById.put(s(n, "id"), n);
            p.put("bidId", s(n, "id"));
        }
        n.putAll(m("dataType", 0L, "title", s(p, "productName") + "采购需求", "age", 0L, "cityId", l(p, "cityId"), "processTypeId", 501L,
                "productNames", s(p, "productName"), "contact", s(p, "contactsPerson"), "tel", s(p, "contactsTell"),
                "text", "采购" + s(p, "productName") + " " + s(p, "purchaseNum") + "。"));
    }

    static List<Map<String, Object>> images(Req r, String ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : Req.split(ids)) {
            if (r.st.find("files", f -> s(f, "id").equals(id)) != null) {
                out.add(m("imgId", Long.parseLong(id), "imgUrl", r.base + "/files/" + id, "thumbnailUrl", r.base + "/files/" + id));
            }
        }
        return out;
    }

    static Map<String, Object> supplier(Req r, String id) {
        Map<String, Object> p = r.st.find("supplierInfo", x -> s(x, "id").equals(id));
        if (p == null) throw fail("供应商不存在");
        return p;
    }

    static Map<String, Object> supplierRow(Req r, Map<String, Object> p) {
        Map<Long, String> names = r.st.cityNames;
        boolean own = r.user != null && l(p, "uid") == r.uid();
        Map<String, Object> x = new LinkedHashMap<>();
        for (String k : new String[]{"contactsName", "enterpriseName", "creditCode", "logoUrl", "enterpriseIntro", "cityIds", "mainBusiness", "managementModel", "businessLicenseUrl"}) x.put(k, s(p, k));
        x.putAll(m("contactsTel", own || r.st.member(r.user) ? s(p, "contactsTel") : Store.mask(s(p, "contactsTel")),
                "cityIdNames", InfoApi.names(names, s(p, "cityIds")), "supplierId", l(p, "id"), "publishType", l(p, "state"), "remarks", ""));
        return x;
    }

    static Object productPage(Req r, Map<String, Object> owner, Map<String, Object> supplier) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> list = new ArrayList<>(r.st.t("products"));
        java.util.Collections.reverse(list);
        for (Map<String, Object> p : list) {
            if (owner != null && l(p, "uid") != r.uid() || supplier != null && l(p, "supplierId") != l(supplier, "id")) continue;
            if (r.i("publishType", 0) != 0 && l(p, "state") != r.i("publishType", 0)) continue;
            out.add(productRow(r, p));
        }
        return page(r, out);
    }

    static Map<String, Object> productRow(Req r, Map<String, Object> p) {
        Map<Long, String> names = r.st.cityNames;
        return m("supplierPublishId", l(p, "id"), "supplierBaseId", l(p, "supplierId"), "productName", s(p, "productName"), "productPrice", s(p, "productPrice"),
                "productSpecs", s(p, "productSpecs"), "cityIds", s(p, "cityIds"), "cityNames", InfoApi.names(names, s(p, "cityIds")), "otherExplain", s(p, "otherExplain"),
                "publishType", l(p, "state"), "remarks", "", "imgList", images(r, s(p, "imgIdList")));
    }

    static Map<String, Object> shopData(Req r, String enterpriseId) {
        for (Map<String, Object> sh : maps(r.st.content, "suppliers")) if (s(sh, "enterpriseId").equals(enterpriseId)) return sh;
        throw fail("供应商不存在");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object>[] goods(Req r, String id) {
        for (Map<String, Object> sh : maps(r.st.content, "suppliers")) {
            for (Map<String, Object> g : maps(sh, "products")) if (s(g, "id").equals(id)) return new Map[]{sh, g};
        }
        throw fail("产品不存在");
    }

    static List<Map<String, Object>> attrs(Map<String, Object> g) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : Store.list(g, "attrs")) {
            List<?> a = (List<?>) o;
            out.add(m("attributeName", a.get(0), "attributeValue", new ArrayList<>(List.of(a.get(1)))));
        }
        return out;
    }

    static Map<String, Object> goodsRow(Req r, Map<String, Object> sh, Map<String, Object> g) {
        return m("id", s(g, "id"), "title", s(g, "title"), "enterpriseId", s(sh, "enterpriseId"), "imgUrl", r.base + "/img/" + s(g, "id") + ".png",
                "productUnitPrice", Store.d(g, "price"), "productUnit", s(g, "unit"), "productPrice", Store.d(g, "price") > 0, "productAttribute", attrs(g), "apiSupplierVO", null);
    }

    static Map<String, Object> photo(Req r, Map<String, Object> sh, Map<String, Object> a, int k) {
        String url = r.base + "/img/" + Store.list(a, "photos").get(k);
        return m("albumId", l(a, "catalogId") * 100 + k, "catalogId", l(a, "catalogId"), "catalogName", s(a, "catalogName"), "enterpriseId", s(sh, "enterpriseId"),
                "name", String.valueOf(Store.list(a, "photos").get(k)), "imgUrl", url, "thumbnailUrlBig", url, "thumbnailUrlMiddle", url, "thumbnailUrlSmall", url,
                "imgWidth", 1, "imgHeight", 1, "coverFlag", k == 0, "collectFlag", false, "addTime", DAY.format(r.st.today));
    }

    /** A shop as ShopRoot / GoodsDetailRoot read it; company registration data joined from companies.json. */
    static Map<String, Object> shop(Req r, Map<String, Object> sh) {
        Map<String, Object> c = r.st.company(s(sh, "enterpriseId"));
        Map<String, Object> contact = new LinkedHashMap<>(map(sh, "contact"));
        contact.putAll(m("enterpriseId", s(sh, "enterpriseId"), "openFlag", true, "sex", 1));
        if (!r.st.member(r.user)) {
            contact.put("telphone", Store.mask(s(contact, "telphone")));
            contact.put("landlinePhone", Store.mask(s(contact, "landlinePhone")));
        }
        List<Map<String, Object>> clazz = new ArrayList<>();
        for (Map<String, Object> g : maps(sh, "products")) {
            if (clazz.stream().noneMatch(x -> l(x, "id") == l(g, "clazz"))) clazz.add(m("id", l(g, "clazz"), "name", s(g, "clazzName"), "count", 0L));
            for (Map<String, Object> x : clazz) if (l(x, "id") == l(g, "clazz")) x.put("count", l(x, "count") + 1);
        }
        List<Map<String, Object>> scene = new ArrayList<>();
        for (Map<String, Object> a : maps(sh, "albums")) for (int k = 0; k < Store.list(a, "photos").size(); k++) scene.add(photo(r, sh, a, k));
        return m("enterpriseId", s(sh, "enterpriseId"), "enterpriseName", s(c, "name"), "creditCode", s(c, "creditCode"), "cityId", l(sh, "cityId"),
                "cityName", r.st.cityName(l(sh, "cityId")), "detailsAddress", s(c, "address"), "enterpriseIntroduction", s(sh, "intro"), "logoUrl", "",
                "businessLicenseUrl", "", "imgUrls", "", "managementModel", l(sh, "managementModel"), "managementModelName", r.st.typeName("supplierManagementModelList", l(sh, "managementModel")),
                "mainProductTitle", String.join("、", Req.split(String.join(",", strings(sh.get("mainProducts"))))), "mainProducts", sh.get("mainProducts"),
                "mainProductNameList", sh.get("mainProducts"), "mainIndustries", sh.get("mainIndustries"), "mainIndustryNameList", sh.get("mainIndustries"),
                "contactVO", contact, "enterpriseBusinessVO", m("id", s(c, "guid"), "name", s(c, "name"), "address", s(c, "address"), "operName", s(c, "operName"),
                        "entType", s(c, "entType"), "scope", s(c, "scope"), "startDate", s(c, "startDate"), "operatingPeriod", s(c, "startDate") + " 至 无固定期限",
                        "dealRegistCapi", l(c, "registCapi") / 10000, "dealRegistCapiStr", Store.money(l(c, "registCapi"))),
                "enterpriseManagementInfoVO", null, "hasOpenAlbum", maps(sh, "albums").isEmpty() ? 0 : 1, "identityCheckFlag", 1,
                "settlementYears", 1, "vipYears", 0, "bannerList", new ArrayList<>(), "clazzCountData", clazz, "industryCountData", new ArrayList<>(),
                "qualificationVOList", new ArrayList<>(), "sceneAlbumInfoVOList", scene);
    }

    static List<String> strings(Object list) {
        List<String> out = new ArrayList<>();
        if (list instanceof List) for (Object o : (List<?>) list) out.add(String.valueOf(o));
        return out;
    }

    // ---- export

    static String email(Req r, String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("请填写正确的接收邮箱");
        return email;
    }

    static Object exportOne(Req r, int dataType) {
        Map<String, Object> u = r.user();
        Map<String, Object> n = r.st.notice(r.s("id"));
        if (dataType != 0 && l(n, "dataType") != dataType) throw fail("信息不存在或已删除");
        String mail = email(r, r.s("exportEmail"));
        long limit = l(r.st.privileges(u), "exportDetailCount");
        if (limit == 0) throw new Out.Fail(100, "详情导出为会员功能");
        long today = r.st.all("exports", j -> l(j, "uid") == r.uid() && l(j, "count") == 1 && Store.time(l(j, "time")).startsWith(DAY.format(r.st.today))).size();
        if (limit > 0 && today >= limit) throw new Out.Fail(100, "今日详情导出次数已用完");
        Map<String, Object> j = job(r, s(n, "title"), List.of(n), mail, (int) l(n, "dataType"), 2);
        return done(r, "导出成功，文件已发送至" + mail + "（任务" + s(j, "exportId") + "）");
    }

    /** The rows an export condition names: a subscription's feed (subscribeId) or a search. */
    static List<Map<String, Object>> exportRows(Req r, Map<String, String> q) {
        if (!q.getOrDefault("subscribeId", "").isEmpty()) return InfoApi.planHits(r, q, new ArrayList<>(), false);
        return r.st.filter(q).run();
    }

    /**
     * Unit prices in fen (the app shows price / 100 yuan), the list-export limit and the free quota: members export
     * exportListCount standard rows a day for free (freeExportBaseCount: what membership would give).
     */
    static Map<String, Object> exportInfo(Req r, Map<String, Object> u) {
        Map<String, Object> p = map(r.st.base, "exportPrice");
        long limit = l(r.st.privileges(u), "exportListCount");
        long used = 0;
        for (Map<String, Object> j : r.st.mine("exports", r)) if (Store.b(j, "free") && Store.time(l(j, "time")).startsWith(DAY.format(r.st.today))) used += l(j, "count");
        Map<String, Object> x = new LinkedHashMap<>();
        for (String k : new String[]{"baseUnitPrice", "baseUnitOldPrice", "superUnitPrice", "superUnitOldPrice"}) x.put(k, Math.round(Store.d(p, k) * 100));
        x.putAll(m("exportListLimit", limit > 0 ? limit : 50000L, "remainingFreeBaseQuota", Math.max(0, limit - used),
                "freeExportBaseCount", l(maps(r.st.base, "vipPrivileges").get(1), "exportListCount")));
        return x;
    }

    /** Price in fen of count rows at the requested level; 0 for a member's standard rows within the free quota. */
    static long exportPrice(Req r, Map<String, Object> u, int count, boolean old) {
        boolean senior = r.i("exportDataLevel", 1) == 2;
        if (!old && !senior && r.st.member(u) && count <= l(exportInfo(r, u), "remainingFreeBaseQuota")) return 0;
        Map<String, Object> p = map(r.st.base, "exportPrice");
        return Math.round(count * Store.d(p, (senior ? "superUnit" : "baseUnit") + (old ? "OldPrice" : "Price")) * 100);
    }

    static Map<String, Object> job(Req r, String title, List<Map<String, Object>> rows, String email, int dataType, int reportType) {
        StringBuilder csv = new StringBuilder("\uFEFF编号,标题,地区,发布日期,类型,预算,中标金额,招标单位,中标单位,代理机构\r\n");
        for (Map<String, Object> n : rows) {
            Map<String, Object> x = r.st.row(n, r, null);
            csv.append(String.join(",", s(n, "id"), q(s(n, "title")), s(x, "cityName"), s(x, "publishTime"), s(x, "processTypeName"), s(x, "projectBudgetStr"),
                    s(x, "winPriceStr"), q(s(x, "ext_tender")), q(s(x, "ext_winCompany")), q(s(x, "ext_agency")))).append("\r\n");
        }
        Map<String, Object> j = r.st.add("exports", m("uid", r.uid(), "title", title, "email", email, "count", (long) rows.size(), "dataType", (long) dataType,
                "reportType", (long) reportType, "csv", csv.toString()));
        BackendServer.log("[mail] export " + s(j, "id") + " (" + rows.size() + " rows) -> " + email + " : " + r.base + "/export/" + s(j, "id") + ".csv");
        return m("exportId", l(j, "id"), "planExportNum", rows.size(), "email", email);
    }

    static String q(String v) {
        return "\"" + v.replace("\"", "\"\"") + "\"";
    }

    /** exportCondition: the JSON of the search the user wants to export (same names as the search). */
    static Map<String, String> condition(String json) {
        Map<String, String> q = new HashMap<>();
        if (json.isEmpty()) return q;
        try {
            for (Map.Entry<String, Object> e : Json.obj(json).entrySet()) if (e.getValue() != null) q.put(e.getKey(), String.valueOf(e.getValue()));
        } catch (RuntimeException e) {
            throw fail("导出条件无法解析");
        }
        return q;
    }

    static String table(Req r, List<Map<String, Object>> rows, boolean senior) {
        StringBuilder b = new StringBuilder("<table border='1' cellpadding='4' style='border-collapse:collapse;font-size:12px'><tr><th>标题</th><th>地区</th><th>发布日期</th><th>预算</th><th>中标金额</th>");
        if (senior) b.append("<th>联系人</th><th>附件</th>");
        b.append("</tr>");
        for (Map<String, Object> n : rows) {
            Map<String, Object> x = r.st.row(n, r, null);
            b.append("<tr><td>").append(s(n, "title")).append("</td><td>").append(s(x, "cityName")).append("</td><td>").append(s(x, "publishTime"))
                    .append("</td><td>").append(s(x, "projectBudgetStr")).append("</td><td>").append(s(x, "winPriceStr")).append("</td>");
            if (senior) b.append("<td>").append(s(n, "contact")).append(" ").append(Store.mask(s(n, "tel"))).append("</td><td>").append(Store.files(n).size()).append("个</td>");
            b.append("</tr>");
        }
        return b.append("</table>").toString();
    }

    // ---- pay

    static final String[] CHANNELS = {"", "支付宝", "微信支付", "对公转账"};

    static Object prices(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : maps(r.st.pay, "prices")) out.add(priceRow(r, p, (int) l(p, "pricingPackageType"), -1));
        return all(r, out);
    }

    /**
     * A price row for the caller: the enterprise edition (vipType 2) priced by its number of accounts,
     * the caller's best usable coupon (or the one named), canPay 0 for a member's lower edition.
     */
    static Map<String, Object> priceRow(Req r, Map<String, Object> p, int accounts, long couponId) {
        Map<String, Object> x = new LinkedHashMap<>(p);
        long base = Math.max(1, l(p, "pricingPackageType"));
        long n = l(p, "vipType") == 2 ? accounts : base;
        long price = l(p, "price") * n / base, original = l(p, "originalPrice") * n / base, month = Math.max(1, l(p, "month"));
        Map<String, Object> c = null;
        for (Map<String, Object> k : r.user == null ? new ArrayList<Map<String, Object>>() : r.st.mine("coupons", r)) {
            if (usable(r.st, k) && l(k, "useconditionvalue") <= price * 100 && (couponId > 0 ? l(k, "id") == couponId : c == null || l(k, "couponvalue") > l(c, "couponvalue"))) c = k;
        }
        if (couponId > 0 && c == null) throw fail("优惠券不可用");
        boolean lower = r.user != null && r.st.member(r.user) && l(r.user, "vipType") > l(p, "vipType");
        x.putAll(m("pricingPackageType", l(p, "vipType") == 2 ? n : l(p, "pricingPackageType"), "price", price, "originalPrice", original, "unitPrice", price / month,
                "originalUnitPrice", original / month, "isShowUnitPrice", 1, "canPay", lower ? 0 : 1, "isUpgrade", 0, "hasActivity", 0, "hasActivityV2", 0,
                "isShowInPayAgainDialog", 0, "activityTitle", "", "activityTitleV2", "", "vipAfterBuyNote", "",
                "couponCollectionId", c == null ? -1 : l(c, "id"), "couponValue", c == null ? 0 : l(c, "couponvalue") / 100, "couponName", c == null ? "" : s(c, "couponname"),
                "useConditionDescription", c == null ? "" : condition(c),
                "orderName", s(p, "vipTitle") + (l(p, "vipType") == 2 ? " " + n + "人版" : "") + " " + l(p, "month") + "个月"));
        return x;
    }

    /** The package the request names (vipType, rechargeMonth; the number of accounts for vipType 2). */
    static Map<String, Object> price(Req r) {
        int accounts = r.i("pricingPackageType", 0);
        for (Map<String, Object> p : maps(r.st.pay, "prices")) {
            if (r.i("vipType", -1) != l(p, "vipType") || r.i("rechargeMonth", 0) != l(p, "month")) continue;
            if (l(p, "vipType") != 2 && accounts != l(p, "pricingPackageType")) continue;
            if (l(p, "vipType") == 2 && accounts < l(p, "pricingPackageType")) throw fail("最少购买" + l(p, "pricingPackageType") + "人版");
            if (l(p, "vipType") == 2 && accounts > l(p, "maxCanBuyPackage")) throw fail(s(p, "vipTitle") + "最多只能购买" + l(p, "maxCanBuyPackage") + "人版");
            return priceRow(r, p, accounts, r.i("couponCollectionId", -1));
        }
        throw fail("套餐不存在");
    }

    /** The agent code's discounts (discountAmount in fen). */
    static List<Map<String, Object>> agent(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : maps(r.st.pay, "businessPrices")) if (!r.s("businessCode").isEmpty() && s(b, "businessCode").equalsIgnoreCase(r.s("businessCode"))) out.add(b);
        return out;
    }

    /** Amount due in yuan: price less coupon. */
    static long due(Map<String, Object> p) {
        return l(p, "price") - l(p, "couponValue");
    }

    /** Records an unpaid order for the package the request names (channel 1 Alipay, 2 WeChat, 3 transfer). */
    static Map<String, Object> order(Req r, long channel) {
        r.user();
        Map<String, Object> p = price(r);
        long discount = 0;
        for (Map<String, Object> b : agent(r)) {
            if (l(b, "vipType") == l(p, "vipType") && l(b, "payMonth") == l(p, "month") && l(p, "pricingPackageType") <= 1 && l(b, "payPackage") <= 1) discount = l(b, "discountAmount");
        }
        return newOrder(r.st, r.uid(), p, due(p) * 100 - discount, channel, 0, Store.now());
    }

    static Map<String, Object> newOrder(Store st, long uid, Map<String, Object> p, long fen, long channel, long state, String date) {
        String code = "R" + date.substring(0, 10).replace("-", "") + st.nextId();
        Map<String, Object> o = st.add("orders", m("uid", uid, "userid", uid, "rechargecode", code, "orderName", s(p, "orderName"), "orderTitle", s(p, "orderName"),
                "rechargemoney", fen, "rechargeaccount", fen, "rechargestate", state, "rechargeStateName", state == 200 ? "已支付" : channel == 3 ? "待审核" : "未支付",
                "rechargetype", channel, "rechargeTypeName", CHANNELS[(int) channel], "rechargedate", date, "rechargesuccessdate", state == 200 ? date : "",
                "pricingpackagetype", l(p, "pricingPackageType"), "viptype", l(p, "vipType"), "rechargeform", 1, "rechargeMonthName", l(p, "month") + "个月",
                "couponCollectionId", l(p, "couponCollectionId"), "invoiceid", 0));
        o.put("rechargeid", l(o, "id"));
        BackendServer.log("[pay] order " + code + " " + s(p, "orderName") + " " + fen + " fen " + (state == 200 ? "paid (data)" : "recorded, unpaid"));
        return o;
    }

    /** A paid order of the data (members' history) for pay.json "orders". */
    static void seedOrder(Store st, Map<String, Object> o) {
        for (Map<String, Object> p : maps(st.pay, "prices")) {
            if (l(p, "vipType") != l(o, "vipType") || l(p, "month") != l(o, "month")) continue;
            Map<String, Object> x = new LinkedHashMap<>(p);
            x.put("orderName", s(p, "vipTitle") + " " + l(p, "month") + "个月");
            x.put("couponCollectionId", -1L);
            newOrder(st, l(o, "uid"), x, l(p, "price") * 100, l(o, "channel"), l(o, "rechargestate"), Store.time(st.ms(st.today.minusDays(l(o, "age")))));
            return;
        }
    }

    /** Both pay-result checks and order creation answer unpaid: billing is not rebuilt. */
    static Object unpaid(Map<String, Object> o) {
        throw fail("支付功能不可用，订单" + s(o, "rechargecode") + "未支付");
    }

    /** The caller's latest transfer voucher for this package. */
    static Map<String, Object> voucher(Req r, Map<String, Object> p) {
        Map<String, Object> v = null;
        for (Map<String, Object> x : r.st.all("vouchers", x -> l(x, "uid") == r.uid() && s(x, "package").equals(s(p, "orderName")))) v = x;
        return v;
    }

    /** Gives the user a coupon of a kind of pay.json, issued age days ago. */
    static void coupon(Store st, long uid, String kind, long age) {
        Map<String, Object> k = map(map(st.pay, "couponKinds"), kind);
        java.time.LocalDate from = st.today.minusDays(age);
        st.add("coupons", m("uid", uid, "kind", kind, "couponname", s(k, "couponname"), "couponvalue", l(k, "couponvalue"), "useconditionvalue", l(k, "useconditionvalue"),
                "usebegintime", DAY.format(from) + " 00:00:00", "useendtime", DAY.format(from.plusDays(l(k, "days"))) + " 23:59:59", "usetime", "", "couponstate", 0L));
    }

    static boolean usable(Store st, Map<String, Object> c) {
        return l(c, "couponstate") == 0 && !java.time.LocalDate.parse(s(c, "useendtime").substring(0, 10), DAY).isBefore(st.today);
    }

    static String condition(Map<String, Object> c) {
        return "满" + l(c, "useconditionvalue") / 100 + "元可用";
    }

    /** A coupon as the list shows it: state 0 usable, 1 used, 200 expired. */
    static Map<String, Object> couponRow(Store st, Map<String, Object> c) {
        long state = l(c, "couponstate") != 0 ? l(c, "couponstate") : usable(st, c) ? 0 : 200;
        return m("couponcollectionid", l(c, "id"), "couponstate", state, "couponname", s(c, "couponname"), "couponvalue", l(c, "couponvalue"),
                "useconditionvalue", l(c, "useconditionvalue"), "usebegintime", s(c, "usebegintime"), "useendtime", s(c, "useendtime"), "usetime", s(c, "usetime"),
                "couponStateDescription", state == 0 ? "未使用" : state == 1 ? "已使用" : "已过期", "useConditionDescription", condition(c));
    }

    /** Invoices are applied for paid orders not yet invoiced; what each kind needs is checked. */
    static Object invoice(Req r) {
        r.user();
        List<String> ids = r.list("recharges");
        if (ids.isEmpty()) throw fail("请选择要开票的订单");
        List<Map<String, Object>> orders = new ArrayList<>();
        long total = 0;
        for (String id : ids) {
            Map<String, Object> o = r.st.own("orders", r, id);
            if (l(o, "rechargestate") != 200) throw fail("订单" + s(o, "rechargecode") + "未支付，不能开票");
            if (l(o, "invoiceid") != 0) throw fail("订单" + s(o, "rechargecode") + "已申请过发票");
            orders.add(o);
            total += l(o, "rechargemoney");
        }
        boolean special = r.i("invoiceType", 2) == 1;
        boolean company = special || r.i("institutionType", 1) == 1;
        if (company && r.s("companyName").isEmpty()) throw fail("请填写公司名称");
        if (company && r.s("taxCode").isEmpty()) throw fail("请填写公司税号");
        if (!company && r.s("receiver").isEmpty()) throw fail("请填写个人名称");
        if (!special && !r.s("email").matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw fail("请填写正确的电子邮箱");
        String[][] need = {{"companyRegAddress", "注册地址"}, {"regTel", "注册电话"}, {"bankName", "开户银行"}, {"bankAccount", "银行账户"},
                {"receiverAddress", "详细地址"}, {"receiver", "收件人"}, {"receiverTel", "联系电话"}};
        for (String[] k : special ? need : new String[0][]) if (r.s(k[0]).isEmpty()) throw fail("请填写" + k[1]);
        if (special && !r.st.cities.containsKey((long) r.i("cityId", 0))) throw fail("请选择所在省市");
        String credentials = "";
        if (special) {
            byte[] f = r.files.get("taxCredentialsFile");
            Map<String, Object> last = r.st.find("invoices", x -> l(x, "uid") == r.uid() && !s(x, "taxcredentials").isEmpty());
            if (f != null && f.length > 0) credentials = r.base + "/files/" + l(r.st.add("files", m("uid", r.uid(), "data", f, "type", "image/jpeg")), "id");
            else if (last != null) credentials = s(last, "taxcredentials");
            else throw fail("请上传一般纳税人证明");
        }
        String now = Store.now();
        Map<String, Object> v = r.st.add("invoices", m("uid", r.uid(), "applytime", now, "applytimeStr", now.substring(0, 10), "invoicetype", special ? 1 : 2,
                "invoicetypeName", special ? "增值税专用发票" : "增值税普通发票", "institutiontype", company ? 1 : 2, "invoiceTitle", company ? r.s("companyName") : r.s("receiver"),
                "companyname", r.s("companyName"), "taxcode", r.s("taxCode"), "email", r.s("email"), "receiver", r.s("receiver"), "receivertel", r.s("receiverTel"),
                "receiveraddress", r.s("receiverAddress"), "companyregaddress", r.s("companyRegAddress"), "regtel", r.s("regTel"), "bankname", r.s("bankName"),
                "bankaccount", r.s("bankAccount"), "cityid", (long) r.i("cityId", 0), "cityName", r.st.cityName(r.i("cityId", 0)), "taxcredentials", credentials,
                "invoiceusetype", (long) r.i("invoiceUseType", 0), "invoiceUseTypeName", r.i("invoiceUseType", 0) == 1 ? "专票" : "普票", "invoicestate", 0,
                "invoicestateName", "待开票", "rechargeaccounttotal", total, "expresstype", special ? 1 : 0, "expressTypeName", special ? "快递" : "电子发票",
                "expressnumber", "", "invoicephoto", "", "freeDeliveryMoney", 0));
        v.put("invoiceid", l(v, "id"));
        for (Map<String, Object> o : orders) o.put("invoiceid", l(v, "id"));
        return done(r, "发票申请已提交");
    }
    static Object privilegePage(Req r) {
        StringBuilder b = new StringBuilder("<table border='1' cellpadding='4' style='border-collapse:collapse'>");
        String[][] rows = {{"subscribeKeywordCount", "订阅方案"}, {"bidProjectViewCount", "每日查看招标详情"}, {"contactViewCount", "每日查看联系方式"},
                {"exportListCount", "单次列表导出"}, {"enterpriseMonitoringCount", "监控企业"}, {"enterpriseAnalysisViewCount", "企业分析"}};
        // the pay screens ask by package (0 VIP, 1 SVIP, 2 enterprise); the privilege rows are 0 free, 1 VIP, 2 SVIP
        long level = Math.min(2, r.i("vipType", 0) + 1);
        Map<String, Object> p = null;
        for (Map<String, Object> x : maps(r.st.base, "vipPrivileges")) if (l(x, "vipType") == level) p = x;
        if (p == null) p = maps(r.st.base, "vipPrivileges").get(1);
        for (String[] row : rows) {
            long v = l(p, row[0]);
            b.append("<tr><td>").append(row[1]).append("</td><td>").append(v < 0 ? "不限" : v == 0 ? "—" : String.valueOf(v)).append("</td></tr>");
        }
        return new Out.Html(AccountApi.page("会员权益", b.append("</table>").toString()));
    }
}
