package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.ActivityStackManager;
import app.util.StringUtils;
import app.ui.callback.PositionListener;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @ClassName: MonitorBiddingAdapter
 * @Description:获取监控招标适配器
 */
public class MonitorBiddingAdapter extends BaseAdapter implements IDataAdapter<List<BiddingBean>> {
    /**
     * Stored trimmed and upper-cased by setKeyword, so it can be matched directly against the
     * upper-cased title and subtitle text.
     */
    private String keyword;
    public List<String> keyWordResults;
    private OnStartClickListener mOnStartClickListener;
    private List<BiddingBean> mDatas = new ArrayList<BiddingBean>();
    private Context context;
    private boolean isHomeFragment = false;
    private BaseActivity currentActivity;
    private int searchType;


    private PositionListener mOnPositionListener;


    public void setIsHomeFragment(boolean isHomeFragment) {
        this.isHomeFragment = isHomeFragment;
    }

    public MonitorBiddingAdapter(Context context) {
        this.context = context;
        // Captured once, at construction. The cast throws ClassCastException if the top activity
        // at that moment is not a BaseActivity.
        currentActivity = (BaseActivity) ActivityStackManager.getInstance().getTop();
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

    public void setKeyWordResults(List<String> keyWordResults) {
        this.keyWordResults = keyWordResults;
    }

    /**
     * Rows are recycled through convertView. Each optional field below is therefore set both
     * VISIBLE and GONE, so a reused row never keeps a previous item's text or visibility.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_listview_cell_bidding, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (mDatas.get(position) != null) {
            BiddingBean bidBean = mDatas.get(position);
            viewHolder.mTvPubTime.setText(bidBean.getPublishTime());
            // The title is upper-cased before highlighting because the keyword is stored
            // upper-cased. For example, title "Abc Co" becomes "ABC CO" and matches keyword "abc".
            // The row then shows the upper-cased text. getTitle() must be non-null here.
            markKeywordRed(viewHolder.mTvTitle, bidBean.getTitle().toUpperCase(), bidBean.getProcessId());
            if (bidBean.getAppendixFileFlag() == 0) {
                viewHolder.mTvBiddingAnnex.setVisibility(View.GONE);
            } else {
                viewHolder.mTvBiddingAnnex.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(bidBean.getCityName())) {
                viewHolder.mTvCity.setVisibility(View.VISIBLE);
                viewHolder.mTvCity.setText(bidBean.getCityName());
            } else {
                viewHolder.mTvCity.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(bidBean.getProcessTypeName())) {
                viewHolder.mTvProcess.setVisibility(View.VISIBLE);
                viewHolder.mTvProcess.setText(bidBean.getProcessTypeName());
            } else {
                viewHolder.mTvProcess.setVisibility(View.GONE);
            }
            BiddingListHelper.showMarkText(viewHolder.mTvProcess, bidBean.getProcessTypeId());
            // The win price takes priority over the project budget. The money view is hidden only
            // when both are empty.
            if (!TextUtils.isEmpty(bidBean.getWinPriceStr())) {
                viewHolder.mTvMoney.setVisibility(View.VISIBLE);
                viewHolder.mTvMoney.setText(bidBean.getWinPriceStr());
            } else if (!TextUtils.isEmpty(bidBean.getProjectBudgetStr())) {
                viewHolder.mTvMoney.setVisibility(View.VISIBLE);
                viewHolder.mTvMoney.setText(bidBean.getProjectBudgetStr());
            } else {
                viewHolder.mTvMoney.setVisibility(View.GONE);
            }
            // Any browse count above zero greys the title.
            if (bidBean.getBrowseCount() > 0) {
                viewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.text_gray));
            } else {
                viewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.text_black));
            }
            if (bidBean.isIsRead()) {
                viewHolder.ViewReadIcon.setVisibility(View.GONE);
            } else {
                viewHolder.ViewReadIcon.setVisibility(View.VISIBLE);
            }
            // The subtitle goes through the same upper-case-then-highlight path as the title, but
            // splits keywords on commas and whitespace.
            if(!TextUtils.isEmpty(bidBean.getSnapshoot_hithlight())){
                markSubtitleRed(viewHolder.mTvSubtitle, bidBean.getSnapshoot_hithlight().toUpperCase());
                viewHolder.mTvSubtitle.setVisibility(View.VISIBLE);
            }else{
                viewHolder.mTvSubtitle.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


    public static class ViewHolder {

        public TextView mTvCity;
        public TextView mTvPubTime;
        public TextView mTvTitle;
        public TextView mTvProcess;
        public TextView mTvMoney;
        public View ViewReadIcon;
        public View llBidding;
        public TextView mTvBiddingAnnex;
        public TextView mTvSubtitle;

        public ViewHolder(View convertView) {
            mTvCity = (TextView) convertView.findViewById(R.id.tv_city);
            mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            mTvPubTime = (TextView) convertView.findViewById(R.id.tv_pubTime);
            mTvSubtitle = convertView.findViewById(R.id.tv_subtitle);
            mTvProcess = (TextView) convertView.findViewById(R.id.tv_process);
            mTvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            llBidding = (View) convertView.findViewById(R.id.ll_bidding);
            ViewReadIcon = (View) convertView.findViewById(R.id.view_read_icon);
            mTvBiddingAnnex = (TextView) convertView.findViewById(R.id.tv_bidding_annex);
        }
    }

    @Override
    public List<BiddingBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<BiddingBean> datas, boolean isRefresh) {
        // A refresh replaces the list and a non-refresh appends to it. A null or empty batch adds
        // nothing, but the list still redraws, so refreshing with an empty batch clears all rows.
        if (isRefresh) {
            mDatas.clear();
        }
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        // On the home fragment the adapter never reports itself empty, so the list's empty view is
        // not shown there even with zero rows.
        if (isHomeFragment) {
            return false;
        }
        return super.isEmpty();
    }

    public interface OnStartClickListener {
        void onClick(int position);
    }

    public void setOnStartClickListener(OnStartClickListener onStartClickListener) {
        this.mOnStartClickListener = onStartClickListener;
    }

    public void setKeyword(String keyword) {
        // A null or blank keyword is ignored and the previous keyword stays in effect. It does not
        // clear the highlighting.
        if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword.trim().toUpperCase();
        }
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    private void markKeywordRed(TextView textView, String title, int processTypeId) {
        String mTitle;
        // 处理title为空或者关键字为空的情况
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(title)) {
            textView.setText(title);
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            // 如果多关键字
            String[] strKeys = keyword.split(",");
            if (strKeys.length > 1) {
                mTitle = escapeHtml(title);
                StringBuilder sb = new StringBuilder(mTitle);
                StringBuilder plain = new StringBuilder(mTitle);
                for (int j = 0; j < strKeys.length; j++) {
                    String key = escapeHtml(strKeys[j]);
                    int index = plain.indexOf(key);
                    if (index >= 0) {
                        String tag = "<font color='#EC191B'>" + key + "</font>";
                        sb.replace(index, index + key.length(), tag);
                        plain.replace(index, index + key.length(), new String(new char[tag.length()]));
                    }
                }
                textView.setText(Html.fromHtml(sb.toString()));
            } else {
                if (!TextUtils.isEmpty(keyword)) {
                    mTitle = escapeHtml(title);
                    StringBuilder sb = new StringBuilder(mTitle);
                    List<String> keyWords = StringUtils.splitByLength(keyword, 1);
                    for (int j = 0; j < keyWords.size(); j++) {
                        StringBuilder strBuilder = new StringBuilder(keyWords
                                .get(j));
                        // Consecutive pieces are joined greedily while the joined run still occurs
                        // in the title and the added piece has none of the listed symbols. Setting
                        // j to h makes the outer loop skip pieces already joined.
                        for (int h = j + 1; h < keyWords.size(); h++) {
                            if (title.contains(strBuilder.toString()
                                    + keyWords.get(h))
                                    && !keyWords.get(h).matches(
                                    ".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*")) {
                                strBuilder.append(keyWords.get(h));
                                j = h;
                            } else {
                                break;
                            }
                        }
                        // 不高亮符号
                        if (!strBuilder
                                .toString()
                                .matches(
                                        ".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*")) {
                            // A multi-character run is highlighted only for a multi-character
                            // keyword, and a single-character run only for a single-character
                            // keyword. Isolated single characters of a longer keyword are
                            // therefore never highlighted.
                            if ((strBuilder.length() > 1 && keyword.length() > 1)
                                    || (strBuilder.length() == 1 && keyword
                                    .length() == 1)) {
                                mTitle = sb.toString();
                                // replace takes the run as literal text and wraps every
                                // occurrence, unlike the comma branch, which wraps only the first.
                                mTitle = mTitle
                                        .replace(strBuilder.toString(),
                                                "<font color='#EC191B'>" + strBuilder.toString() + "</font>");
                                sb = new StringBuilder(mTitle);
                            }
                        }
                    }
                    textView.setText(Html.fromHtml(sb.toString()));
                }
            }
        }
    }



    private static String escapeHtml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private void markSubtitleRed(TextView tvSubtitle, String content) {
        if (TextUtils.isEmpty(keyword)) {
            tvSubtitle.setText(content);
            return;
        }
        List<String> keywords = new ArrayList<String>();
        // Both separators together split into every word. For example, "A B,C D" gives A, B, C, D.
        // With neither separator the list stays empty and the single-keyword path below is used.
        if (keyword.contains(",") && keyword.contains(" ")) {
            String[] keyword1 = keyword.split(",");
            for (String key : keyword1) {
                List<String> keys = Arrays.asList(key.split("\\s+"));
                keywords.addAll(keys);
            }
        } else if (keyword.contains(",")) {
            keywords.addAll(Arrays.asList(keyword.split(",")));
        } else if (keyword.contains(" ")) {
            keywords.addAll(Arrays.asList(keyword.split("\\s+")));
        }
        // 处理title为空或者关键字为空的情况
        if (!TextUtils.isEmpty(content)) {
            // Two or more parts wrap only each part's first occurrence. Fewer parts use the same
            // run-joining logic as the title.
            if (keywords.size() > 1) {
                StringBuilder sb = new StringBuilder(content);
                for (int j = 0; j < keywords.size(); j++) {
                    if (sb.toString().contains(keywords.get(j))) {
                        int index = sb.indexOf(keywords.get(j));
                        sb.replace(index, index + keywords.get(j).length(),
                                "\u0001" + keywords.get(j) + "\u0002");
                    }
                }
                tvSubtitle.setText(Html.fromHtml(sb.toString().replace("\u0001", "<font color='#EC191B'>").replace("\u0002", "</font>")));
            } else {
                if (!TextUtils.isEmpty(keyword)) {
                    StringBuilder sb = new StringBuilder(content);
                    List<String> keyWords = StringUtils.splitByLength(keyword, 1);
                    for (int j = 0; j < keyWords.size(); j++) {
                        StringBuilder strBuilder = new StringBuilder(keyWords
                                .get(j));
                        for (int h = j + 1; h < keyWords.size(); h++) {
                            if (content.contains(strBuilder.toString()
                                    + keyWords.get(h))
                                    && !keyWords.get(h).matches(
                                    ".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*")) {
                                strBuilder.append(keyWords.get(h));
                                j = h;
                            } else {
                                break;
                            }
                        }
                        // 不高亮符号
                        if (!strBuilder
                                .toString()
                                .matches(
                                        ".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*")) {
                            if ((strBuilder.length() > 1 && keyword.length() > 1)
                                    || (strBuilder.length() == 1 && keyword
                                    .length() == 1)) {
                                String mTitle = sb.toString();
                                mTitle = mTitle
                                        .replace(strBuilder.toString(),
                                                "<font color='#EC191B'>" + strBuilder.toString() + "</font>");
                                sb = new StringBuilder(mTitle);
                            }
                        }
                    }
                    tvSubtitle.setText(Html.fromHtml(sb.toString()));
                }
            }

        }
    }
}
