package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Json.m;
import static backend.Out.fail;
import static backend.Store.l;
import static backend.Store.s;

/**
 * The business loan on the old .aspx API (ApiCommon): /LoanApply.aspx?action=..., the user's base
 * info on /SelfUserInfo.aspx?action=getuserbaseinfo and the loan landing page /Loan.aspx. The
 * caller is named by CredentialsContent; answers carry msg, msgbox, LoginState and otherContent.
 * The loan data (company, borrower) and the applications are kept per user; no bank reviews them,
 * so complete data stays "under review" (InformationState 1) and no credit line is granted.
 */
final class LoanApi {
    private LoanApi() {
    }

    static void register(BackendServer s) {
        s.on("/Loan.aspx", r -> new Out.Html(AccountApi.page("税源e贷", "<p>面向中小企业的纳税信用贷款：按纳税信用评估授信额度，线上申请，资料审核通过后即可借款。</p>"
                + "<p>申请步骤：填写借款人信息 → 完善公司信息与借款人身份证 → 资料审核 → 借款。</p>")));
        s.on("/SelfUserInfo.aspx", r -> answerAs(r, as -> {
            if (!"getuserbaseinfo".equals(r.s("action"))) throw fail("接口不存在：" + r.s("action"));
            Map<String, Object> info = AccountApi.userInfo(as, as.user(), r.s("CredentialsContent"));
            info.putAll(m("InformationState", infoState(as), "LoanState", loanState(as)));
            return Out.ok(as, info);
        }));
        s.on("/LoanApply.aspx", r -> answerAs(r, as -> loan(r, as)));
    }

    /** Runs the handler for the caller named by CredentialsContent; its refusals keep the caller's LoginState. */
    static Object answerAs(Req r, BackendServer.Route handler) throws Exception {
        Req as = as(r);
        try {
            return handler.handle(as);
        } catch (Out.Fail f) {
            Map<String, Object> out = Out.env(as, f.code, f.getMessage());
            out.put("msgbox", f.getMessage());
            return out;
        }
    }

    /** The request as its user sees it: the token comes as CredentialsContent. */
    static Req as(Req r) {
        Map<String, String> p = new HashMap<>(r.p);
        p.put("tokenKey", r.s("CredentialsContent"));
        Req as = new Req(r.path, p, r.st);
        as.base = r.base;
        return as;
    }

    static Object loan(Req r, Req as) {
        Map<String, Object> u = as.user();
        Map<String, Object> data = data(as);
        switch (r.s("action")) {
            case "saveSimpleLoanApply": {
                if (r.s("CompanyName").isEmpty() || r.s("BorrowerName").isEmpty()) throw fail("请填写公司名称和借款人姓名");
                if (!r.s("Tel").matches("1\\d{10}")) throw fail("手机号码格式不正确");
                r.st.add("loans", m("uid", as.uid(), "kind", "simple", "CompanyName", r.s("CompanyName"), "ContactName", r.s("BorrowerName"),
                        "ContactTel", r.s("Tel"), "AuditState", 0));
                return answer(as, "提交成功，我们会尽快与您联系", null);
            }
            case "getLoanBorrowerInfo":
                return answer(as, "", borrower(as, data));
            case "getCompanyCode": {
                String code = "";
                for (Map<String, Object> c : r.st.companies) if (s(c, "name").equals(r.s("CompanyName"))) code = s(c, "creditCode");
                return answer(as, code, null);
            }
            case "saveLoanCompany":
                if (r.s("CompanyName").isEmpty() || r.s("CompanyCode").isEmpty()) throw fail("请填写公司名称和统一社会信用代码");
                data.putAll(m("CompanyName", r.s("CompanyName"), "CompanyCode", r.s("CompanyCode")));
                return answer(as, "保存成功", null);
            case "saveLoanBorrower":
                if (!r.s("IDCardNum").matches("\\d{17}[\\dXx]")) throw fail("身份证号码格式不正确");
                if (r.s("Name").isEmpty()) throw fail("请填写姓名");
                if (r.files.size() < 2) throw fail("请上传身份证正反面照片");
                data.putAll(m("Name", r.s("Name"), "IDCardNum", r.s("IDCardNum").toUpperCase(), "IssueUnit", r.s("IssueUnit"), "ValidityTerm", r.s("ValidityTerm"),
                        "BorrowerTel", s(u, "UserPhone"), "LoanBorrowerAddTime", Store.now()));
                return answer(as, "保存成功", null);
            case "GetCreditLine":
                return answer(as, "", m("CreditLine", 0, "InterestRate", "", "AuditFailReason", ""));
            case "getInterestRate":
            case "saveLoanApply":
                throw fail(infoState(as) == 2 ? "暂无可用额度" : "资料审核通过后才可借款");
            case "getLoanApplyList": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> x : r.st.mine("loans", as)) out.add(record(x));
                Map<String, Object> page = Out.page(as, out);
                page.put("msgbox", "");
                return page;
            }
            case "getLoanApplyDetail": {
                List<Map<String, Object>> mine = r.st.mine("loans", as);
                if (mine.isEmpty()) throw fail("暂无借款记录");
                return answer(as, "", record(mine.get(0)));
            }
            default:
                throw fail("接口不存在：" + r.s("action"));
        }
    }

    /** The caller's loan data (company and borrower), made on first use. */
    static Map<String, Object> data(Req as) {
        Map<String, Object> d = as.st.find("loandata", x -> l(x, "uid") == as.uid());
        return d != null ? d : as.st.add("loandata", m("uid", as.uid()));
    }

    static Map<String, Object> borrower(Req as, Map<String, Object> d) {
        Map<String, Object> x = new LinkedHashMap<>(d);
        x.remove("uid");
        x.remove("time");
        x.putAll(m("UserId", as.uid(), "LoanBorrowerId", s(d, "IDCardNum").isEmpty() ? 0 : l(d, "id"), "LoanCompanyId", s(d, "CompanyName").isEmpty() ? 0 : l(d, "id"),
                "CompeleteState", (s(d, "CompanyName").isEmpty() ? 0 : 50) + (s(d, "IDCardNum").isEmpty() ? 0 : 50)));
        return x;
    }

    /** 0 incomplete, 1 complete and under review (2 approved and 3 refused would come from a bank). */
    static int infoState(Req as) {
        Map<String, Object> d = as.st.find("loandata", x -> l(x, "uid") == as.uid());
        return d != null && !s(d, "CompanyName").isEmpty() && !s(d, "IDCardNum").isEmpty() ? 1 : 0;
    }

    /** State of the latest full loan application (none: 0). */
    static long loanState(Req as) {
        for (Map<String, Object> x : as.st.mine("loans", as)) if ("full".equals(s(x, "kind"))) return l(x, "AuditState");
        return 0;
    }

    static Map<String, Object> record(Map<String, Object> x) {
        return m("LoanApplyId", l(x, "id"), "UserId", l(x, "uid"), "CompanyName", s(x, "CompanyName"), "ContactName", s(x, "ContactName"),
                "ContactTel", s(x, "ContactTel"), "LoanAmount", l(x, "LoanAmount"), "LoanTerm", l(x, "LoanTerm"), "AuditState", l(x, "AuditState"),
                "ApplyTime", Store.time(l(x, "time")), "SubmitAuditTime", Store.time(l(x, "time")), "AddTime", Store.time(l(x, "time")));
    }

    /** The old envelope: msgbox carries the message (or a value, such as the company code), otherContent the data. */
    static Map<String, Object> answer(Req as, String box, Object content) {
        Map<String, Object> out = Out.env(as, 200, box);
        if (content != null) out.put("otherContent", content);
        out.putAll(m("Content", "", "PageHtml", "", "CurPage", 1, "PageCount", 1));
        return out;
    }
}
