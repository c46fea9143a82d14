/*
 * Shows a list of companies from mDatas, which a loader fills through notifyDataChanged. getView
 * reuses row views through ViewHolder tags and then binds each CompanyBean. The name goes through
 * markKeywordRed, which reads the keyword set by setKeyword or, failing that, the public
 * keyWordResults list. The tender count, role badges, three contact counts and read state style
 * the rest of the row. The constructor casts its Context to BaseActivity, so the adapter must be
 * built with such an activity. Both keyword sources are read on every bind, so they should be set
 * before the redraw that notifyDataChanged triggers.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ViewUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.CompanyBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class EnterpriseContactsAdapter extends BaseAdapter implements IDataAdapter<List<CompanyBean>> {

    /**
     * Owned by the adapter and never reassigned: notifyDataChanged clears it or appends to it in
     * place, and getData hands out this same list.
     */
    private List<CompanyBean> mDatas = new ArrayList<>();

    /**
     * Stored trimmed and upper-cased by setKeyword. A null or empty argument leaves the old value
     * in place.
     */
    private String keyword;
    /**
     * Consulted by markKeywordRed only when the source text does not contain keyword. Each entry
     * is upper-cased before matching.
     */
    public List<String> keyWordResults;
    private final BaseActivity activity;

    // Highlights the keyword, or else each of keyWordResults, in red.
    private void markKeywordRed(TextView tvTitle, String source) {
        // With no keyword or no text, the text is shown unchanged and keyWordResults is not
        // consulted even when it is set.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(source)) {
            tvTitle.setText(source);
        } else {
            // contains and indexOf compare case-sensitively against the already upper-cased
            // keyword, and only the first occurrence is wrapped. For source "ABCAB" and keyword
            // "AB", start is 0 and stop is 2, giving "<font color='#EC191B'>AB</font>CAB".
            if (source.contains(keyword)) {
                StringBuilder sb = new StringBuilder(source);
                int start = sb.indexOf(keyword);
                int stop = start + keyword.length();
                sb.replace(start, stop, "<font color='#EC191B'>" + keyword + "</font>");
                // Html.fromHtml turns the font tag into a colored span on the displayed text.
                tvTitle.setText(Html.fromHtml(sb.toString()));
            } else if (keyWordResults != null && keyWordResults.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < keyWordResults.size(); i++) {
                    // Each entry is matched literally. All entries are joined into one pattern and
                    // every match is replaced in a single pass over the source text.
                    if (sb.length() > 0) {
                        sb.append('|');
                    }
                    sb.append(Pattern.quote(keyWordResults.get(i).toUpperCase()));
                }
                // $0 reinserts each matched text itself. For source "XYZ" and keyWordResults
                // ["y"], the pattern is the quoted "Y", and the result is "X<font
                // color='#EC191B'>Y</font>Z".
                tvTitle.setText(Html.fromHtml(source.replaceAll(sb.toString(), "<font color='#EC191B'>$0</font>")));
            } else {
                tvTitle.setText(source);
            }
        }
    }

    private Context context;

    public EnterpriseContactsAdapter(Context context) {
        // The cast throws ClassCastException if the Context is not a BaseActivity.
        this.context = context;
        this.activity = (BaseActivity) context;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when the list has none to recycle. The holder is kept in the
        // view's tag so that recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_enterprise_frg, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CompanyBean bean = mDatas.get(position);
        // A null entry skips all binding, so a recycled row keeps whatever it showed last.
        if (bean != null) {
            markKeywordRed(viewHolder.mTvTitle, bean.getName());
            // The color is set after the text, so the whole title takes the read or unread color
            // while the span from markKeywordRed still colors the matched part.
            if (bean.isRead()) {
                viewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.gray30));
            } else {
                viewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.common_text_color));
            }
            ViewUtils.setTagText(viewHolder.ivCompanyLogo, bean.getName(), position);
            // The tender line is hidden for zero or negative counts, which also stops a recycled
            // row from keeping an earlier count.
            if (bean.getTenderCountOne() > 0) {
                viewHolder.tvCompanyBidding.setVisibility(View.VISIBLE);
                viewHolder.tvCompanyBidding.setText(Html.fromHtml("招投标数：<font color='#FF0000'>" + bean.getTenderCountOne() + "</font>"));
            } else {
                viewHolder.tvCompanyBidding.setVisibility(View.GONE);
            }
            List<CompanyBean.BidUnitTypeListDTO> bidUnitTypeList = bean.getBidUnitTypeList();

            // The container is emptied before re-adding so a recycled row does not pile up badges.
            // One item_role_view is inflated per entry.
            if (bidUnitTypeList != null && bidUnitTypeList.size() > 0) {
                viewHolder.llEnterpriseUnit.setVisibility(View.VISIBLE);
                viewHolder.llEnterpriseUnit.removeAllViews();
                for (int i = 0; i < bidUnitTypeList.size(); i++) {
                    View roleView = LayoutInflater.from(context).inflate(R.layout.item_role_view, null);
                    TextView roleItem = roleView.findViewById(R.id.tv_role_identity);
                    roleItem.setText(bidUnitTypeList.get(i).getName());
                    // Types 101, 102 and 103 each get their own text color and background. Any
                    // other type keeps the styling of the freshly inflated layout.
                    if (101 == bidUnitTypeList.get(i).getType()) {
                        roleItem.setTextColor(Color.parseColor("#0284ff"));
                        roleItem.setBackgroundResource(R.drawable.shape_5dp_0572ff_bg);
                    } else if (102 == bidUnitTypeList.get(i).getType()) {
                        roleItem.setTextColor(Color.parseColor("#A063D7"));
                        roleItem.setBackgroundResource(R.drawable.shape_5dp_d797ff_bg);
                    } else if (103 == bidUnitTypeList.get(i).getType()) {
                        roleItem.setTextColor(Color.parseColor("#ff6c00"));
                        roleItem.setBackgroundResource(R.drawable.shape_5dp_fd9933_bg);
                    }
                    viewHolder.llEnterpriseUnit.addView(roleView);
                }
            } else {
                // A null or empty role list hides the container and drops any badges left from a
                // recycled row.
                viewHolder.llEnterpriseUnit.removeAllViews();
                viewHolder.llEnterpriseUnit.setVisibility(View.GONE);
            }

                // The three contact counts are written for every bound row. The digits keep
                // full size and only "人" shrinks to
                // 12dp. For 35, the text is "35人" and the span covers 2..3.
                SpannableStringBuilder sp = new SpannableStringBuilder();
                sp.append(String.valueOf(bean.getTenderContactCount())).append("人");
                sp.setSpan(new AbsoluteSizeSpan(12, true), String.valueOf(bean.getTenderContactCount()).length(), (bean.getTenderContactCount() + "人").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                viewHolder.tvBiddingContacts.setText(sp);
                SpannableStringBuilder sp2 = new SpannableStringBuilder();
                // tvAgencyContacts shows getWinContactCount, and tvEnterpriseContacts below shows
                // getAgencyContactCount.
                sp2.append(String.valueOf(bean.getWinContactCount())).append("人");
                sp2.setSpan(new AbsoluteSizeSpan(12, true), String.valueOf(bean.getWinContactCount()).length(), (bean.getWinContactCount() + "人").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                viewHolder.tvAgencyContacts.setText(sp2);
                SpannableStringBuilder sp4 = new SpannableStringBuilder();
                sp4.append(String.valueOf(bean.getAgencyContactCount())).append("人");
                sp4.setSpan(new AbsoluteSizeSpan(12, true), String.valueOf(bean.getAgencyContactCount()).length(), (bean.getAgencyContactCount() + "人").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                viewHolder.tvEnterpriseContacts.setText(sp4);
        }
        return convertView;
    }


    public static class ViewHolder {
        public TextView mTvTitle;
        public TextView ivCompanyLogo;
        public TextView tvCompanyBidding;
        public LinearLayout llEnterpriseUnit;
        public TextView tvBiddingContacts;
        public TextView tvAgencyContacts;
        public TextView tvEnterpriseContacts;

        public ViewHolder(View view) {
            mTvTitle = view.findViewById(R.id.tv_company_name);
            ivCompanyLogo = view.findViewById(R.id.iv_logo);
            tvBiddingContacts = view.findViewById(R.id.tv_bidding_contacts);
            tvAgencyContacts = view.findViewById(R.id.tv_agency_contacts);
            tvEnterpriseContacts = view.findViewById(R.id.tv_enterprise_contacts);
            tvCompanyBidding = view.findViewById(R.id.tv_company_bidding);
            llEnterpriseUnit = view.findViewById(R.id.ll_enterprise_unit);
        }
    }


    @Override
    public boolean isEmpty() {
        // True for a null list or one with no entries.
        return mDatas == null || mDatas.size() <= 0;
    }

    public void setKeyword(String keyword) {
        // Null or empty input is ignored. A blank string such as "  " passes this check and
        // becomes "" after trim, which then turns highlighting off in markKeywordRed.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        this.keyword = keyword.trim().toUpperCase();
    }

    @Override
    public List<CompanyBean> getData() {
        // Returns the live backing list, not a copy.
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<CompanyBean> datas, boolean isReload) {
        // With isReload the old rows are dropped so a refresh replaces them; without it, new rows
        // are appended after the existing ones. Null or empty datas adds nothing, but the redraw
        // still runs, so a reload with no data shows an empty list.
        if (isReload) {
            mDatas.clear();
        }
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }
}
