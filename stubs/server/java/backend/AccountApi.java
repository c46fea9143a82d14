/*
 * Serves the app's account, public-info, SMS, captcha, message, member, contact, invoice and
 * activity endpoints from a Store, answering through Out. Codes meant for SMS or e-mail are only
 * written to the server log. QQ and WeChat accounts are refused.
 */
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Json.m;
import static backend.Out.all;
import static backend.Out.done;
import static backend.Out.fail;
import static backend.Out.ok;
import static backend.Store.DAY;
import static backend.Store.l;
import static backend.Store.map;
import static backend.Store.maps;
import static backend.Store.s;

/** Public info, captcha, SMS, accounts, profile, messages, members, contacts, invoices, activity. */
final class AccountApi {
    private AccountApi() {
    }

    static final String PUB = "/jrzb-pub/api/pubInfo/";
    static final String USER = "/jrzb-user/api/";

    static void register(BackendServer s) {
        s.on(PUB + "getAllBaseData", AccountApi::baseData);
        s.on(PUB + "getVipPrivilegesVOList", r -> {
            long vt = r.i("vipType", -1);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : maps(r.st.base, "vipPrivileges")) if (vt < 0 || l(p, "vipType") == vt) out.add(p);
            return all(r, out);
        });
        // Always answers an empty object, so no certificate is ever handed out here.
        s.on(PUB + "getOaidCert", r -> ok(r, new LinkedHashMap<>()));
        s.on(PUB + "getPopupList", AccountApi::popups);
        s.on(PUB + "getPageInfo", r -> {
            Map<String, Object> page = map(map(r.st.base, "pages"), r.s("type"));
            if (page.isEmpty()) throw fail("页面不存在");
            Map<String, Object> out = ok(r, m("url", r.base + PUB + "sysContent?ChannelId=" + s(page, "channel"),
                    "content", Store.text("pages/" + r.s("type") + ".html")));
            out.put("lastTime", System.currentTimeMillis());
            return out;
        });
        s.on(PUB + "sysContent", r -> {
            for (Map.Entry<String, Object> e : map(r.st.base, "pages").entrySet()) {
                if (s(map(map(r.st.base, "pages"), e.getKey()), "channel").equals(r.s("ChannelId"))) return new Out.Html(Store.text("pages/" + e.getKey() + ".html"));
            }
            return new Out.Html("<html><body>页面不存在</body></html>");
        });
        s.on(PUB + "confirmAgreement", r -> {
            Map<String, Object> v = map(r.st.base, "agreementVersions");
            if (r.user != null) r.user.putAll(v);
            return ok(r, v);
        });
        // Buried-point, first-entry and one-click-login records are only kept in the track table
        // and answered "ok"; nothing else is done with them.
        s.on("/otherdata/jrzb-buriedpoint/api/buriedPoint/addBuriedPointRecord", AccountApi::track);
        s.on("/jrzb-pub/api/firstEntryRecord/add", AccountApi::track);
        s.on(USER + "login/saveChinaMobilePhoneLoginCustomRecord", AccountApi::track);
        s.on(PUB + "checkversion", r -> {
            Map<String, Object> v = new LinkedHashMap<>(map(r.st.base, "version"));
            if (s(v, "android_appurl").startsWith("/")) v.put("android_appurl", r.base + s(v, "android_appurl"));
            if (r.i("versionCode", 0) >= l(v, "versionCode")) {
                Map<String, Object> out = Out.env(r, 1, "当前已是最新版本");
                out.put("JsonContent", v);
                return out;
            }
            return ok(r, v);
        });
        // The caller's address is not looked at: every request gets the city the data lists as the
        // ipCity default.
        s.on(PUB + "getPositionByIP", r -> {
            long id = l(map(r.st.citiesData, "ipCity"), "default");
            Map<String, Object> c = r.st.cities.get(id);
            return ok(r, m("cityId", id, "cityName", s(c, "name"), "provinceId", l(c, "provinceId"), "provinceName", s(c, "provinceName")));
        });
        s.on("/jrzb-pub/api/city/getAllCityList", AccountApi::cityList);
        s.on(PUB + "GetClientTelAndQQNew", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : maps(r.st.base, "service")) {
                Map<String, Object> x = new LinkedHashMap<>(c);
                if (s(x, "url").startsWith("/")) x.put("url", r.base + s(x, "url"));
                out.add(x);
            }
            Map<String, Object> res = all(r, out);
            res.put("lastTime", System.currentTimeMillis());
            return res;
        });
        s.on(PUB + "addUserReport", r -> {
            if (r.s("reportContent").isEmpty()) throw fail("请填写反馈内容");
            // Only the number of attached files is kept with the feedback; the file contents are
            // not stored anywhere.
            r.st.add("feedback", m("uid", r.uid(), "title", r.s("reportTitle"), "content", r.s("reportContent"), "files", r.files.size()));
            BackendServer.log("[feedback] " + r.s("reportTitle") + ": " + r.s("reportContent") + " (" + r.files.size() + " files)");
            return done(r, "感谢您的反馈");
        });
        // The captcha is a page built by this server that asks for the sum of two digits from 1 to
        // 9 (for example 3 + 5 = 8). The ticket it issues is checked only by checkCaptcha in this
        // file.
        s.on(PUB + "captchaWeb", AccountApi::captchaPage);
        s.on(PUB + "captchaVerify", AccountApi::captchaVerify);

        // ---- SMS, login, register
        s.on("/jrzb-pub/api/sms/sendSms", AccountApi::sendSms);
        s.on("/jrzb-pub/api/sms/sendUserSms", r -> {
            String phone = s(r.user(), "UserPhone");
            issueSms(r, phone, r.s("smsType"));
            return done(r, "验证码已发送至" + Store.mask(phone));
        });
        s.on(USER + "login/userLogin", r -> {
            checkCaptcha(r);
            Map<String, Object> u = r.st.userByPhone(r.s("userPhone"));
            if (u == null || !Store.passwordOk(u, r.p.getOrDefault("password", ""))) throw fail("账号或密码错误");
            return loginAnswer(r, u);
        });
        s.on(USER + "login/quickLogin", r -> {
            String phone = r.s("userPhone");
            checkCode(r, phone, r.s("code"), "12");
            Map<String, Object> u = r.st.userByPhone(phone);
            if (u == null) {
                if (!r.yes("registerCheck")) throw fail("该手机号尚未注册");
                u = r.st.newUser(phone);
            }
            return loginAnswer(r, u);
        });
        s.on(USER + "register/userRegister", r -> {
            String phone = r.s("userPhone");
            String pwd = r.p.getOrDefault("userPwd", "");
            if (!phone.matches("1\\d{10}")) throw fail("手机号码格式不正确");
            if (r.st.userByPhone(phone) != null) throw fail("该手机号已注册，请直接登录");
            if (!pwd.matches("[\\x21-\\x7e]{6,20}")) throw fail("密码须为6-20位字母、数字或符号");
            checkCode(r, phone, r.s("code"), "1");
            Map<String, Object> u = r.st.newUser(phone);
            r.st.setPassword(u, pwd);
            String token = r.st.login(u);
            return Out.ok(new Req(r.path, m1("tokenKey", token), r.st), userInfo(r, u, token));
        });
        s.on(USER + "userinfo/resetpwd", r -> {
            String phone = r.s("phoneNum");
            Map<String, Object> u = r.st.userByPhone(phone);
            if (u == null) throw fail("该手机号尚未注册");
            String pwd = r.p.getOrDefault("pwd", "");
            if (!pwd.matches("[\\x21-\\x7e]{6,20}")) throw fail("密码须为6-20位字母、数字或符号");
            checkCode(r, phone, r.s("pincode"), "4");
            r.st.setPassword(u, pwd);
            r.st.tokens.values().removeIf(x -> x == u);
            return done(r, "密码已重置，请重新登录");
        });
        s.on(USER + "userinfo/updatePwd", r -> {
            Map<String, Object> u = r.user();
            String pwd = r.p.getOrDefault("newPwd", "");
            if (l(u, "IsSetPwd") == 1 && !Store.passwordOk(u, r.p.getOrDefault("oldPwd", ""))) throw fail("原密码错误");
            if (!pwd.matches("[\\x21-\\x7e]{6,20}")) throw fail("密码须为6-20位字母、数字或符号");
            r.st.setPassword(u, pwd);
            return done(r, "密码修改成功");
        });
        s.on(USER + "login/loginOut", r -> {
            r.st.tokens.remove(r.s("tokenKey"));
            return done(r, "已退出登录");
        });
        s.on(USER + "userinfo/getUserInfo", r -> ok(r, userInfo(r, r.user(), r.s("tokenKey"))));
        s.on(USER + "userinfo/getUserBaseInfoVO", r -> ok(r, userInfo(r, r.user(), r.s("tokenKey"))));
        s.on(USER + "userinfo/saveUserdata", r -> {
            Map<String, Object> u = r.user();
            if (!r.s("nick").isEmpty()) u.put("ShowUserName", r.s("nick"));
            if (r.i("userSex", 0) == 1 || r.i("userSex", 0) == 2) u.putAll(m("UserSex", r.i("userSex", 0), "UserSexName", r.i("userSex", 0) == 1 ? "男" : "女"));
            if (r.s("birthday").matches("\\d{4}-\\d{1,2}-\\d{1,2}")) u.put("UserAge", r.st.today.getYear() - Integer.parseInt(r.s("birthday").substring(0, 4)));
            if (r.i("cityId", 0) > 0) {
                if (!r.st.cities.containsKey((long) r.i("cityId", 0))) throw fail("城市不存在");
                u.put("CityId", (long) r.i("cityId", 0));
                r.st.fillUser(u);
                u.put("CityName", r.st.cityName(l(u, "CityId")));
            }
            byte[] photo = r.files.get("file");
            if (photo != null && photo.length > 0) {
                Map<String, Object> f = r.st.add("files", m("uid", r.uid(), "data", photo, "type", "image/jpeg"));
                // the app puts its content root (the API base URL) in front of these paths
                u.put("UserPhotoBig", "/files/" + s(f, "id"));
                u.put("UserPhotoSmall", "/files/" + s(f, "id"));
            }
            return ok(r, userInfo(r, u, r.s("tokenKey")));
        });
        s.prefix("/files/", r -> {
            Map<String, Object> f = r.st.find("files", x -> ("/files/" + s(x, "id")).equals(r.path));
            if (f == null) return new Out.Html("<html><body>文件不存在</body></html>");
            return new BackendServer.Bytes((byte[]) f.get("data"), s(f, "type"));
        });
        s.on(USER + "login/deleteUser", r -> {
            Map<String, Object> u = r.user();
            checkCode(r, s(u, "UserPhone"), r.s("code"), "17");
            long uid = r.uid();
            r.st.t("users").remove(u);
            r.st.tokens.values().removeIf(x -> x == u);
            for (String t : new String[]{"attention", "history", "subs", "follow", "monitor", "groups", "contacts", "members", "messages", "push"}) {
                r.st.t(t).removeIf(x -> l(x, "uid") == uid);
            }
            return done(r, "账号已注销");
        });
        s.on(USER + "userinfo/bindphone", r -> {
            Map<String, Object> u = r.user();
            String phone = r.s("PhoneNum");
            Map<String, Object> other = r.st.userByPhone(phone);
            if (other != null && other != u) throw fail("该手机号已绑定其他账号");
            checkCode(r, phone, r.s("Code"), "13");
            u.putAll(m("UserPhone", phone, "IsBindPhone", 1, "IsNeedBindPhone", 0));
            return done(r, "绑定成功");
        });
        // QQ and WeChat login, binding and unbinding always fail here, whatever the request
        // carries.
        BackendServer.Route noThirdParty = r -> {
            throw fail("暂不支持第三方账号（微信/QQ）");
        };
        for (String p : new String[]{USER + "login/qq_userAppLogin", USER + "login/wx_userAppLogin", USER + "userWeiXin/bindWeiXinUser",
                USER + "wxAccountUser/cancelBindWXAccountUser"}) {
            s.on(p, noThirdParty);
        }
        // binding the official account for push: the code the WeChat mini program takes (the binding itself happens in WeChat)
        s.on("/jrzb-weixin/api/weixin/getBindCode", r -> ok(r, m("bindCode", bindCode(r))));
        s.on("/jrzb-weixin/api/weixin/getBindQRCode", r -> ok(r, m("bindQrCode", r.base + "/jrzb-weixin/qrcode/" + bindCode(r))));
        // substring(20) drops the 20-character prefix /jrzb-weixin/qrcode/, so the page only shows
        // the bind code as text, with no QR image. The binding is not recorded by this server.
        s.prefix("/jrzb-weixin/qrcode/", r -> new Out.Html(page("绑定微信公众号", "<p>请用微信扫码关注公众号完成绑定</p><p>绑定码：" + r.path.substring(20) + "</p>")));

        // ---- e-mail, enterprise info
        s.on(USER + "email/getUserEmail", r -> ok(r, m("email", s(r.user(), "email"), "isEmailActivated", l(r.user(), "isEmailActivated"))));
        s.on(USER + "email/subscribeNoticeSendEmailCode", r -> {
            r.user();
            String email = r.s("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("邮箱格式不正确");
            String code = String.format("%04d", r.st.rnd.nextInt(10000));
            r.st.add("mailcodes", m("uid", r.uid(), "email", email, "code", code));
            // The e-mail code only goes to the server log; no mail is sent.
            BackendServer.log("[mail] code " + code + " -> " + email);
            return done(r, "验证码已发送至邮箱");
        });
        s.on(USER + "email/subscribeNoticeSaveEmail", r -> {
            Map<String, Object> u = r.user();
            String email = r.s("email");
            Map<String, Object> c = null;
            for (Map<String, Object> x : r.st.t("mailcodes")) if (l(x, "uid") == r.uid() && s(x, "email").equals(email)) c = x;
            if (c == null || !s(c, "code").equals(r.s("emailCode")) || System.currentTimeMillis() - l(c, "time") > 30 * 60000) throw fail("邮箱验证码错误或已过期");
            r.st.t("mailcodes").remove(c);
            u.put("email", email);
            u.put("isEmailActivated", 1);
            return done(r, "邮箱已验证");
        });
        // the address becomes the user's (not yet verified) and a verification link is "mailed"
        s.on(USER + "email/emailActivated", r -> {
            Map<String, Object> u = r.user();
            String email = r.s("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("邮箱格式不正确");
            if (s(u, "email").equals(email) && l(u, "isEmailActivated") == 1) throw fail("该邮箱已验证");
            u.putAll(m("email", email, "isEmailActivated", 0));
            Map<String, Object> a = r.st.add("activations", m("uid", r.uid(), "email", email, "code", r.st.hex(8)));
            // The verification link is only written to the server log; no mail is sent, and the
            // address stays unverified until that link is opened.
            BackendServer.log("[mail] verify " + email + " : " + r.base + USER + "email/verify?code=" + s(a, "code"));
            return done(r, "验证邮件已发送至" + email + "，请登录邮箱点击链接完成验证");
        });
        s.on(USER + "email/verify", r -> {
            Map<String, Object> a = r.st.find("activations", x -> s(x, "code").equals(r.s("code")));
            Map<String, Object> u = a == null ? null : r.st.find("users", x -> l(x, "UserId") == l(a, "uid"));
            if (u == null || !s(u, "email").equals(s(a, "email"))) return new Out.Html(page("邮箱验证", "<p>链接无效或已过期</p>"));
            u.put("isEmailActivated", 1);
            r.st.t("activations").remove(a);
            return new Out.Html(page("邮箱验证", "<p>邮箱 " + s(a, "email") + " 已验证</p>"));
        });
        s.on(USER + "userEntInfo/queryUserEntInfo", r -> ok(r, m("enterpriseName", s(r.user(), "_entName"), "mainBusiness", s(r.user(), "_mainBusiness"))));
        s.on(USER + "userEntInfo/saveUserEntInfo", r -> {
            Map<String, Object> u = r.user();
            // the recommendation settings send the main business alone
            if (r.s("enterpriseName").isEmpty() && r.s("mainBusiness").isEmpty()) throw fail("请填写企业名称");
            if (!r.s("enterpriseName").isEmpty()) u.putAll(m("_entName", r.s("enterpriseName"), "isNeedSaveUserEnterpriseInfo", 0));
            if (r.p.containsKey("mainBusiness")) u.put("_mainBusiness", r.s("mainBusiness"));
            return ok(r, m("enterpriseName", s(u, "_entName"), "mainBusiness", s(u, "_mainBusiness")));
        });

        // ---- messages
        s.on(USER + "message/getIndexMessageCount", r -> ok(r, m("count", r.user == null ? 0 : unread(r, 0))));
        s.on(USER + "message/getMessageCenterRecord", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : maps(r.st.base, "messageTypes")) {
                List<Map<String, Object>> mine = r.st.mine("messages", r);
                mine.removeIf(x -> l(x, "type") != l(t, "messageTypeId"));
                out.add(m("messageTypeId", l(t, "messageTypeId"), "messageTypeName", s(t, "messageTypeName"),
                        "messageSum", unread(r, l(t, "messageTypeId")), "messageTitle", mine.isEmpty() ? "暂无消息" : s(mine.get(0), "title"),
                        "messageTime", mine.isEmpty() ? "" : Store.time(l(mine.get(0), "time"))));
            }
            return all(r, out);
        });
        s.on(USER + "message/getMessageRecordPageList", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : r.st.mine("messages", r)) {
                if (r.i("messageTypeId", 0) == 0 || l(x, "type") == r.i("messageTypeId", 0)) out.add(messageRow(x));
            }
            return Out.page(r, out);
        });
        s.on(USER + "message/getMessageRecordDetail", r -> {
            r.user();
            Map<String, Object> x = r.st.own("messages", r, r.s("messageRecordId"));
            x.put("read", true);
            Map<String, Object> row = messageRow(x);
            row.putAll(m("messageTypeId", l(x, "type"), "content", "<p>" + s(x, "desc") + "</p>"));
            return ok(r, row);
        });

        // ---- business-edition members
        s.on(USER + "companyMember/getCompanyMemberList", r -> {
            Map<String, Object> u = r.user();
            if (!r.st.member(u) || l(u, "MemberState") != 201) throw new Out.Fail(100, "成员管理为企业版会员功能");
            // the main account itself heads the list
            List<Map<String, Object>> out = new ArrayList<>();
            out.add(m("companyMemberId", l(u, "UserId"), "name", s(u, "ShowUserName"), "memberName", s(u, "ShowUserName"), "tel", s(u, "UserPhone"), "addTime", ""));
            for (Map<String, Object> x : r.st.mine("members", r)) {
                out.add(m("companyMemberId", s(x, "id"), "name", s(x, "name"), "memberName", s(x, "name"), "tel", s(x, "tel"), "addTime", Store.time(l(x, "time"))));
            }
            return Out.page(r, out);
        });
        s.on(USER + "companyMember/addCompanyMember", r -> {
            Map<String, Object> u = r.user();
            if (!r.st.member(u) || l(u, "MemberState") != 201) throw new Out.Fail(100, "子账号为企业版会员功能");
            if (!r.s("tel").matches("1\\d{10}")) throw fail("手机号码格式不正确");
            if (r.s("memberName").isEmpty()) throw fail("请填写成员姓名");
            if (r.st.find("members", x -> l(x, "uid") == r.uid() && s(x, "tel").equals(r.s("tel"))) != null) throw fail("该手机号已是成员");
            // PricingPackageType is the number of people of the package, the main account included
            if (r.st.mine("members", r).size() + 1 >= l(u, "PricingPackageType")) throw fail("成员数量已达上限（" + l(u, "PricingPackageType") + "人版）");
            r.st.add("members", m("uid", r.uid(), "name", r.s("memberName"), "tel", r.s("tel")));
            return done(r, "添加成功");
        });
        s.on(USER + "companyMember/updateCompanyMember", r -> {
            r.user();
            r.st.own("members", r, r.s("companyMemberId")).put("name", r.s("memberName"));
            return done(r, "修改成功");
        });
        s.on(USER + "companyMember/deleteCompanyMember", r -> {
            r.user();
            r.st.drop("members", r, r.s("companyMemberId"));
            return done(r, "删除成功");
        });

        // ---- collected contacts
        s.on(USER + "contactCollect/getContactCollectList", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : r.st.mine("contacts", r)) {
                Map<String, Object> row = new LinkedHashMap<>(x);
                row.remove("uid");
                row.putAll(m("contactCollectId", l(x, "id"), "userId", r.uid(), "collectTime", Store.time(l(x, "time"))));
                Map<String, Object> n = r.st.noticeById.get(s(x, "fromRelateId"));
                row.putAll(m("fromTitle", n == null ? "" : s(n, "title"), "fromTypeName", n == null ? "" : "招标信息",
                        "companyTypeName", r.st.typeName("bidUnitTypeList", 100 + l(x, "companyType")), "isRead", false));
                out.add(row);
            }
            return Out.page(r, out);
        });
        s.on(USER + "contactCollect/collectContact", r -> {
            r.user();
            if (r.s("contactTel").isEmpty()) throw fail("联系方式为空");
            if (r.st.find("contacts", x -> l(x, "uid") == r.uid() && s(x, "contactTel").equals(r.s("contactTel"))) != null) throw fail("已收藏该联系人");
            String guid = "";
            for (Map<String, Object> c : r.st.companies) if (s(c, "name").equals(r.s("companyName"))) guid = s(c, "guid");
            r.st.add("contacts", m("uid", r.uid(), "fromRelateId", r.s("fromRelateId"), "contactName", r.s("contactName"), "contactTel", r.s("contactTel"),
                    "fromType", r.i("fromType", 0), "companyType", r.i("companyType", 0), "companyName", r.s("companyName"), "enterpriseGuid", guid));
            return done(r, "收藏成功");
        });
        s.on(USER + "contactCollect/delContact", r -> {
            r.user();
            r.st.drop("contacts", r, r.s("contactCollectId"));
            return done(r, "已取消收藏");
        });

        // ---- invoices (only paid orders can be invoiced: those of the data)
        s.on(USER + "invoice/getInvoiceList", r -> {
            r.user();
            return Out.page(r, r.st.mine("invoices", r));
        });
        s.on(USER + "invoice/getLastInvoice", r -> {
            r.user();
            List<Map<String, Object>> mine = r.st.mine("invoices", r);
            return ok(r, mine.isEmpty() ? new LinkedHashMap<>() : mine.get(0));
        });
        s.on(USER + "invoice/commitInvoice", TradeApi::invoice);

        // ---- activity
        s.on("/jrzb-activity/api/newInvite/getMyInvitePage", r -> ok(r, m("url", r.base + "/invite/" + r.uid() + ".html", "content", "")));
        // The invite page and its accept form are generated here. An accepted invitation is only
        // stored, and no reward is recorded.
        s.prefix("/invite/", AccountApi::invitePage);
        // a friend who opened the shared page leaves the phone number to be invited
        s.on("/jrzb-activity/api/newInvite/acceptInvite", r -> {
            long inviter = r.i("inviter", 0);
            String phone = r.s("phone");
            if (r.st.find("users", x -> l(x, "UserId") == inviter) == null) throw fail("邀请链接无效");
            if (!phone.matches("1\\d{10}")) throw fail("手机号码格式不正确");
            if (r.st.userByPhone(phone) != null) throw fail("该手机号已注册");
            if (r.st.find("invitations", x -> s(x, "phone").equals(phone)) != null) throw fail("该手机号已被邀请");
            r.st.add("invitations", m("uid", inviter, "phone", phone));
            return done(r, "已接受邀请，注册后即可领取奖励");
        });
        s.on("/jrzb-activity/api/exchange/exchangeCodeExchange", AccountApi::exchange);
    }

    static Map<String, String> m1(String k, String v) {
        Map<String, String> x = new java.util.HashMap<>();
        x.put(k, v);
        return x;
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width,initial-scale=1'><title>" + title
                + "</title></head><body style='font-family:sans-serif;padding:12px;line-height:1.6'><h3>" + title + "</h3>" + body + "</body></html>";
    }

    /** The invite page of a user: code, invited friends (registered or not yet), a share button for the app and a form for friends. */
    static Object invitePage(Req r) {
        long uid = Long.parseLong("0" + r.path.replaceAll("\\D", ""));
        StringBuilder rows = new StringBuilder();
        List<Map<String, Object>> mine = r.st.all("invitations", x -> l(x, "uid") == uid);
        for (Map<String, Object> x : mine) {
            rows.append("<li>").append(Store.mask(s(x, "phone"))).append(r.st.userByPhone(s(x, "phone")) == null ? " 待注册" : " 已注册").append("</li>");
        }
        String link = r.base + "/invite/" + uid + ".html";
        return new Out.Html(page("邀请好友", "<p>邀请码：" + uid + "</p><p>已邀请" + mine.size() + "位好友</p><ul>" + rows + "</ul>"
                + "<button onclick=\"window.jsBridge&&jsBridge.getData(JSON.stringify({triggerEvent:54,relateId:'" + link + "'}),0)\">分享给好友</button>"
                + "<p>好友：<input id='ph' type='tel' placeholder='手机号'> <button onclick=\"var x=new XMLHttpRequest();x.open('POST','/jrzb-activity/api/newInvite/acceptInvite',true);"
                + "x.onload=function(){alert(JSON.parse(x.responseText).msgBox)};x.send('inviter=" + uid + "&phone='+document.getElementById('ph').value)\">接受邀请</button></p>"));
    }

    static Object track(Req r) {
        r.st.add("track", m("uid", r.uid(), "path", r.path, "data", new LinkedHashMap<>(r.p)));
        return done(r, "ok");
    }

    // ---- base data

    static Object baseData(Req r) {
        Map<String, Object> b = r.st.base;
        Map<String, Object> c = new LinkedHashMap<>(map(b, "lists"));
        List<Map<String, Object>> tree = maps(b, "processTree");
        List<Map<String, Object>> bidTree = new ArrayList<>();
        List<Map<String, Object>> procs = new ArrayList<>();
        for (Map<String, Object> t : tree) {
            if (l(t, "bidProcessType") < 40) {
                bidTree.add(t);
                procs.add(m("id", l(t, "bidProcessType"), "name", s(t, "bidProcessTypeName")));
            }
        }
        List<Map<String, Object>> times = new ArrayList<>();
        for (Map<String, Object> t : maps(b, "timeTypes")) {
            times.add(m("type", l(t, "type"), "name", s(t, "name"), "pubTime1", DAY.format(r.st.today.minusDays(l(t, "days"))), "pubTime2", DAY.format(r.st.today)));
        }
        List<Map<String, Object>> phases = new ArrayList<>();
        for (Map<String, Object> p : maps(map(b, "lists"), "newProjectPhaseList")) {
            phases.add(m("pid", 0, "projectPhaseId", l(p, "type"), "projectPhaseName", s(p, "name")));
        }
        c.putAll(m("bidindustryList", b.get("industries"), "allDataProcessTypeTreeNew", tree, "bidProcessTypeTree", bidTree, "bidprocessNewList", procs));
        for (String k : new String[]{"bidQueryTimeTypeList", "bidSearchTimeList", "bidSearchHistoryTimeList", "bidMergeQueryTimeTypeList", "proposedInfoTimeTypeList"}) c.put(k, times);
        c.putAll(m("projectPhaseList", phases, "webBidAmountList", b.get("amounts"), "webBudgetAmountList", b.get("amounts")));
        Map<String, Object> out = ok(r, c);
        out.put("lastTime", System.currentTimeMillis());
        return out;
    }

    static Object cityList(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        int order = 0;
        for (Map<String, Object> p : maps(r.st.citiesData, "provinces")) {
            List<Map<String, Object>> kids = new ArrayList<>();
            int k = 0;
            for (Object o : Store.list(p, "cities")) {
                List<?> c = (List<?>) o;
                kids.add(m("cityid", String.valueOf(c.get(0)), "cityname", c.get(1), "supercity", l(p, "id"), "orderid", ++k,
                        "isProvinceLevelMunicipality", false, "childList", new ArrayList<>()));
            }
            // one flat list: CityManager groups the cities under their province by supercity
            out.add(m("cityid", String.valueOf(l(p, "id")), "cityname", s(p, "name"), "supercity", 0, "orderid", ++order,
                    "isProvinceLevelMunicipality", Store.b(p, "muni"), "childList", new ArrayList<>()));
            out.addAll(kids);
        }
        Map<String, Object> res = all(r, out);
        res.putAll(m("listAreaVO", r.st.citiesData.get("areas"), "PageHtml", "", "Content", ""));
        return res;
    }

    /** showPosition 0, as PopupManager asks, answers the popups of every position. */
    static Object popups(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : maps(r.st.base, "popups")) {
            LocalDate from = r.st.today.plusDays(l(p, "startDays")), to = r.st.today.plusDays(l(p, "endDays"));
            if (r.i("showPosition", 0) != 0 && l(p, "showPosition") != r.i("showPosition", 0)) continue;
            if (r.st.today.isBefore(from) || r.st.today.isAfter(to)) continue;
            Map<String, Object> x = new LinkedHashMap<>(p);
            x.remove("startDays");
            x.remove("endDays");
            List<Map<String, Object>> icons = new ArrayList<>();
            for (Map<String, Object> icon : maps(p, "listPopupIconVO")) {
                Map<String, Object> y = new LinkedHashMap<>(icon);
                y.putAll(m("popupId", l(p, "popupId"), "iconUrl", r.base + "/img/popupIcon" + l(icon, "popupIconId") + ".png"));
                icons.add(y);
            }
            x.putAll(m("startShowTime", DAY.format(from) + " 00:00:00", "endShowTime", DAY.format(to) + " 23:59:59", "startShowTimeStamp", r.st.ms(from),
                    "endShowTimeStamp", r.st.ms(to.plusDays(1)) - 1, "iconUrl", r.base + "/img/popup" + l(p, "popupId") + ".png", "listPopupIconVO", icons));
            out.add(x);
        }
        Map<String, Object> res = all(r, out);
        res.put("listDomain", new ArrayList<>());
        return res;
    }

    // ---- captcha

    /** The captcha page: a small sum to solve; passing it issues a one-time ticket for randstr. */
    static Object captchaPage(Req r) {
        int a = 1 + r.st.rnd.nextInt(9), b = 1 + r.st.rnd.nextInt(9);
        String randstr = "@" + r.st.hex(6);
        r.st.add("captcha", m("randstr", randstr, "answer", a + b, "scene", r.s("type")));
        return new Out.Html("<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width,initial-scale=1'>"
                + "<title>安全验证</title></head><body style='font-family:sans-serif;padding:24px;text-align:center'>"
                + "<h3>安全验证</h3><p id='q' data-randstr='" + randstr + "' data-a='" + a + "' data-b='" + b + "'>请计算：" + a + " + " + b + " = ?</p>"
                + "<input id='ans' type='number' style='font-size:18px;width:120px'> <p id='err' style='color:#c00'></p>"
                + "<button onclick='verify()' style='font-size:16px;padding:6px 24px'>验证</button> "
                + "<button onclick='cancel()' style='font-size:16px;padding:6px 24px'>取消</button>"
                + "<script>var rs='" + randstr + "';"
                + "function send(s,f){if(window.jsBridge){window.jsBridge.getData(s,f);}}"
                + "function cancel(){send('',2);}"
                + "function verify(){var x=new XMLHttpRequest();x.open('POST','" + PUB + "captchaVerify',true);"
                + "x.onload=function(){var j=JSON.parse(x.responseText);if(j.msg==200){send(JSON.stringify({ticket:j.JsonContent.ticket,randstr:j.JsonContent.randstr}),0);"
                + "document.getElementById('err').innerText='验证通过';}else{document.getElementById('err').innerText=j.msgBox;}};"
                + "x.send('randstr='+encodeURIComponent(rs)+'&answer='+encodeURIComponent(document.getElementById('ans').value));}"
                + "</script></body></html>");
    }

    static Object captchaVerify(Req r) {
        Map<String, Object> c = r.st.find("captcha", x -> s(x, "randstr").equals(r.s("randstr")) && !x.containsKey("ticket"));
        if (c == null || System.currentTimeMillis() - l(c, "time") > 5 * 60000) throw fail("验证已过期，请刷新页面");
        if (!String.valueOf(l(c, "answer")).equals(r.s("answer"))) {
            r.st.t("captcha").remove(c);
            throw fail("答案错误，请刷新后重试");
        }
        String ticket = "t" + r.st.hex(16);
        c.put("ticket", ticket);
        c.put("time", System.currentTimeMillis());
        return ok(r, m("ticket", ticket, "randstr", s(c, "randstr")));
    }

    /** The user's bind code for the official account, issued once, valid 30 minutes. */
    static String bindCode(Req r) {
        r.user();
        Map<String, Object> c = r.st.find("wxbind", x -> l(x, "uid") == r.uid() && System.currentTimeMillis() - l(x, "time") < 30 * 60000);
        if (c == null) c = r.st.add("wxbind", m("uid", r.uid(), "code", "WX" + r.st.hex(8)));
        return s(c, "code");
    }

    /** sendSms and userLogin need a ticket the captcha page issued (single use, 5 minutes). */
    static void checkCaptcha(Req r) {
        Map<String, Object> c = r.st.find("captcha", x -> s(x, "ticket").equals(r.s("ticket")) && s(x, "randstr").equals(r.s("randStr")));
        if (r.s("ticket").isEmpty() || c == null || System.currentTimeMillis() - l(c, "time") > 5 * 60000) throw fail("安全验证未通过，请重新验证");
        r.st.t("captcha").remove(c);
    }

    // ---- SMS

    static Object sendSms(Req r) {
        String phone = r.s("userPhone");
        String type = r.s("smsType");
        if (!phone.matches("1\\d{10}")) throw fail("手机号码格式不正确");
        checkCaptcha(r);
        boolean exists = r.st.userByPhone(phone) != null;
        if ("1".equals(type) && exists) throw fail("该手机号已注册，请直接登录");
        if ("4".equals(type) && !exists) throw fail("该手机号尚未注册");
        issueSms(r, phone, type);
        return done(r, "验证码已发送");
    }

    static void issueSms(Req r, String phone, String type) {
        for (Map<String, Object> x : r.st.t("sms")) {
            if (s(x, "phone").equals(phone) && s(x, "type").equals(type) && System.currentTimeMillis() - l(x, "time") < 60000) throw fail("发送过于频繁，请60秒后再试");
        }
        String code = String.format("%04d", r.st.rnd.nextInt(10000));
        r.st.add("sms", m("phone", phone, "type", type, "code", code));
        // The SMS code only goes to the server log; no text message is sent to the phone.
        BackendServer.log("[sms] to " + phone + " type " + type + " code " + code);
    }

    /** The newest unused code sent to the phone for one of the SMS types, within 5 minutes. */
    static void checkCode(Req r, String phone, String code, String... types) {
        Map<String, Object> last = null;
        for (Map<String, Object> x : r.st.t("sms")) {
            if (s(x, "phone").equals(phone) && java.util.Arrays.asList(types).contains(s(x, "type")) && !x.containsKey("used")) last = x;
        }
        if (last == null || System.currentTimeMillis() - l(last, "time") > 5 * 60000) throw fail("验证码已过期，请重新获取");
        if (!s(last, "code").equals(code.trim())) {
            last.put("tries", l(last, "tries") + 1);
            if (l(last, "tries") >= 5) last.put("used", true);
            throw fail("验证码错误");
        }
        last.put("used", true);
    }

    // ---- users

    static Object loginAnswer(Req r, Map<String, Object> u) {
        String token = r.st.login(u);
        r.st.add("logins", m("uid", l(u, "UserId"), "path", r.path));
        Req as = new Req(r.path, m1("tokenKey", token), r.st);
        Map<String, Object> content = userInfo(r, u, token);
        content.put("userId", l(u, "UserId"));
        content.put("nickName", s(u, "ShowUserName"));
        return ok(as, content);
    }

    /** UserInfoContent of a user (private fields, named _..., left out). */
    static Map<String, Object> userInfo(Req r, Map<String, Object> u, String token) {
        Map<String, Object> x = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : u.entrySet()) if (!e.getKey().startsWith("_")) x.put(e.getKey(), e.getValue());
        boolean member = r.st.member(u);
        List<Map<String, Object>> coupons = r.st.all("coupons", c -> l(c, "uid") == l(u, "UserId") && TradeApi.usable(r.st, c));
        x.putAll(m("tokenKey", token, "UserGuid", "U" + l(u, "UserId"), "MemberState", member ? l(u, "MemberState") : 0, "IsValidityTime", member ? 1 : 0,
                "userVipTypeName", member ? s(u, "vipName") : "免费用户", "userValidityTimeDesc", member ? "有效期至" + s(u, "ValidityTime") : "",
                "IsBindPhone", s(u, "UserPhone").isEmpty() ? 0 : 1,
                "NoPayCount", r.st.all("orders", o -> l(o, "uid") == l(u, "UserId") && l(o, "rechargestate") == 0).size(),
                "CouponCount", coupons.size(), "CouponValue", coupons.stream().mapToLong(c -> l(c, "couponvalue")).sum() / 100,
                "isBindWeiXinUser", 0, "isBindWxAccountUser", 0, "isSubscribeWxAccountUser", 0));
        x.putIfAbsent("isNeedSaveUserEnterpriseInfo", s(u, "_entName").isEmpty() ? 1 : 0);
        x.putAll(m("UserDataComplete", s(u, "_entName").isEmpty() ? 0 : 1, "isShowInviteFriend", 1,
                "UserShareDetailUrl", r.base + "/invite/" + l(u, "UserId") + ".html", "bottomPopFlag", false));
        x.putIfAbsent("registerAgreementVersionCode", s(map(r.st.base, "agreementVersions"), "registerAgreementVersionCode"));
        x.putIfAbsent("privacyAgreementVersionCode", s(map(r.st.base, "agreementVersions"), "privacyAgreementVersionCode"));
        return x;
    }

    static int unread(Req r, long type) {
        return r.st.all("messages", x -> l(x, "uid") == r.uid() && !Store.b(x, "read") && (type == 0 || l(x, "type") == type)).size();
    }

    static Map<String, Object> messageRow(Map<String, Object> x) {
        return m("messageRecordId", l(x, "id"), "title", s(x, "title"), "messageDesc", s(x, "desc"), "createTime", Store.time(l(x, "time")),
                "isRead", Store.b(x, "read"), "jumpUrl", "", "pushRecordId", "", "pushType", l(x, "type"), "relateId", s(x, "relateId"),
                "triggerEvent", 0, "urlType", 0);
    }

    /**
     * Exchange codes come from the data; a valid code is recorded as a request. Membership is
     * never granted here: it comes only from the account data.
     */
    static Object exchange(Req r) {
        r.user();
        String code = r.s("exchangeCode").toUpperCase();
        Map<String, Object> c = null;
        for (Map<String, Object> x : maps(r.st.base, "exchangeCodes")) if (s(x, "code").equals(code)) c = x;
        if (c == null) throw fail("兑换码不存在");
        if (l(c, "validDays") < 0) throw fail("兑换码已过期");
        if (r.st.find("redeem", x -> s(x, "code").equals(code)) != null) throw fail("兑换码已被使用");
        r.st.add("redeem", m("uid", r.uid(), "code", code, "vipType", l(c, "vipType"), "months", l(c, "months"), "state", "pending"));
        BackendServer.log("[exchange] user " + r.uid() + " code " + code + " recorded (pending; membership unchanged)");
        return done(r, "兑换申请已提交，会员状态以账户信息为准");
    }
}
