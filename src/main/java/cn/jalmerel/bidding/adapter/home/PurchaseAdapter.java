/*
 * Feeds a ListView with bidding entries: notifyDataChanged either replaces the list or appends a
 * page to it, and getView binds each BiddingBean into a recycled row through the ViewHolder.
 * Highlighting depends on state set beforehand through setKeyword, setKeyWordResults and
 * setIsCompany, so these setters should run before the data arrives, or be followed by
 * notifyDataSetChanged so the visible rows redraw. Title and snippet text go through
 * markKeywordRed and markSubtitleRed, which pick the BiddingListHelper marking call that fits the
 * keyword data on hand.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ui.callback.PositionListener;
import app.util.ActivityStackManager;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class PurchaseAdapter extends BaseAdapter implements IDataAdapter<List<BiddingBean>> {
    /**
     * Starts non-null and is only cleared or appended to, never reassigned within the class, so
     * the null check in getCount is only a guard.
     */
    private List<BiddingBean> mDatas = new ArrayList<>();
    /**
     * When true, getView never shows the winning-company line.
     */
    private boolean isCompany = false;
    private PositionListener mOnPositionListener;
    private OnStartClickListener mOnStartClickListener;
    private String keyword;
    private int searchType;
    private Context context;
    private BaseActivity currentActivity;

    public PurchaseAdapter(Context context) {
        this.context = context;
        // Takes whatever activity is on top of the stack when the adapter is built and casts it;
        // if that activity is not a BaseActivity, the cast throws ClassCastException.
        currentActivity = (BaseActivity) ActivityStackManager.getInstance().getTop();
    }

    public void setOnPositionListener(PositionListener onPositionListener) {
        mOnPositionListener = onPositionListener;
    }

    @Override
    public int getCount() {
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or stable id is exposed, so callers read rows by position through
        // getData().
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches a ViewHolder only for new rows and reuses the tagged holder
        // otherwise.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.new_bidding_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BiddingBean bean = mDatas.get(position);

        // Every field and its visibility are set again on each bind, because a recycled row still
        // holds the previous item's state.
        holder.mTvCity.setText(bean.getCityName());
        if (!TextUtils.isEmpty(bean.getCityName())) {
            holder.mTvCity.setVisibility(View.VISIBLE);
        } else {
            holder.mTvCity.setVisibility(View.GONE);
        }

        holder.mTvPubTime.setText(bean.getPublishTime());
        if (!StringUtils.isEmpty(bean.getProcessTypeName())) {
            holder.mTvProcess.setVisibility(View.VISIBLE);
            holder.mTvProcess.setText(bean.getProcessTypeName());
        } else {
            holder.mTvProcess.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getSnapshoot_hithlight())) {
            holder.mTvSubstitle.setVisibility(View.VISIBLE);
            markSubtitleRed(holder.mTvSubstitle, bean.getSnapshoot_hithlight());
        } else {
            holder.mTvSubstitle.setVisibility(View.GONE);
        }

        // Must stay after the subtitle block: when a winning company is shown it hides the
        // subtitle even if that block just made it visible, so swapping the blocks would let both
        // lines appear.
        if (!TextUtils.isEmpty(bean.getExt_winCompany()) && !isCompany) {
            holder.mTvWinCompany.setText("中标单位：" + bean.getExt_winCompany());
            holder.mTvWinCompany.setVisibility(View.VISIBLE);
            holder.mTvSubstitle.setVisibility(View.GONE);
        } else {
            holder.mTvWinCompany.setVisibility(View.GONE);
        }

        // Passes the process type id to BiddingListHelper so the label's marking follows the type;
        // this runs whether or not the label is visible.
        BiddingListHelper.showMarkText(holder.mTvProcess, bean.getProcessTypeId());

        // The winning price takes precedence over the budget: an empty win price with a budget
        // present shows the budget, and both empty hides the view.
        if (!TextUtils.isEmpty(bean.getWinPriceStr())) {
            holder.mTvMoney.setVisibility(View.VISIBLE);
            holder.mTvMoney.setText(bean.getWinPriceStr());
        } else if (!TextUtils.isEmpty(bean.getProjectBudgetStr())) {
            holder.mTvMoney.setVisibility(View.VISIBLE);
            holder.mTvMoney.setText(bean.getProjectBudgetStr());
        } else {
            holder.mTvMoney.setVisibility(View.GONE);
        }

        markKeywordRed(holder.mTvTitle, bean.getTitle(), bean.isOnlyOneFlag());

        // Read entries get the grey title colour and unread ones the normal title colour, set on
        // every bind so a recycled row never keeps the old colour.
        if (bean.isIsRead()) {
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.gray_97));
        } else {
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.title_color));
        }

        return convertView;
    }


    public void setIsCompany(boolean isCompany1) {
        isCompany = isCompany1;
    }

    /**
     * An empty title is set as-is. A flagged title is marked against keyWordResults when that list
     * has entries, otherwise by the helper's own overload. An unflagged title takes the subtitle
     * path.
     */
    private void markKeywordRed(TextView textView, String title, boolean flag) {
        if (TextUtils.isEmpty(title)) {
            textView.setText(title);
            return;
        } else if (flag) {
            if (keyWordResults != null && keyWordResults.size() > 0) {
                BiddingListHelper.showMarkText(context, textView, title, keyWordResults, 100);
            } else {
                BiddingListHelper.showMarkText(context, textView, title, 100);
            }
        } else {
            markSubtitleRed(textView, title);
        }
    }

    /**
     * Falls through three cases: no keyword gives plain text, a title that contains the stored
     * keyword marks that one keyword, and otherwise a non-empty keyWordResults list is marked.
     * Because setKeyword stores the keyword trimmed and upper-cased, the contains check compares
     * against that form: " abc" becomes "ABC", so a title holding only "abc" goes on to the list
     * branch.
     */
    private void markSubtitleRed(TextView textView, String title) {
        if (TextUtils.isEmpty(keyword)) {
            textView.setText(title);
        } else if (!TextUtils.isEmpty(keyword) && title.contains(keyword)) {
            BiddingListHelper.showMarkSubtitle(textView, title, keyword);
        } else {
            if (keyWordResults != null && keyWordResults.size() > 0) {
                BiddingListHelper.showMarkSubtitle(textView, title, keyWordResults);
            } else {
                textView.setText(title);
            }
        }
    }

    /**
     * A null or empty list makes both marking methods fall back to single-keyword or plain text.
     */
    public List<String> keyWordResults;

    public void setKeyWordResults(List<String> keyWordResults) {
        this.keyWordResults = keyWordResults;
    }

    @Override
    public List<BiddingBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<BiddingBean> data, boolean isRefreshable) {
        // A refresh clears before appending, so a refresh with null or empty data leaves an empty
        // list; a non-refresh call only appends a page.
        if (isRefreshable) mDatas.clear();

        if (data != null && data.size() > 0) {
            mDatas.addAll(data);
        }

        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    public static class ViewHolder {

        public TextView mTvCity;
        public TextView mTvTitle;
        public TextView mTvPubTime;
        public TextView mTvProcess;
        public TextView mTvMoney;
        public TextView mTvSubstitle;
        public TextView mTvWinCompany;

        public ViewHolder(View convertView) {
            mTvCity = (TextView) convertView.findViewById(R.id.tv_city);
            mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            mTvPubTime = (TextView) convertView.findViewById(R.id.tv_pubTime);
            mTvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            mTvSubstitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
            mTvProcess = (TextView) convertView.findViewById(R.id.tv_process);
            mTvWinCompany = (TextView) convertView.findViewById(R.id.tv_win_company);
        }
    }

    public void setKeyword(String keyword) {
        // Blank input is ignored, so the previous keyword stays in effect and this setter cannot
        // clear it.
        if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword.trim().toUpperCase();
        }
    }

    public String getKeyword() {
        return keyword;
    }

    public void setSearchType(int type) {
        searchType = type;
    }

    public void setOnStartClickListener(OnStartClickListener onStartClickListener) {
        mOnStartClickListener = onStartClickListener;
    }

    public interface OnStartClickListener {
        void onClick(int pos);
    }

    /**
     * Maps process type ids 1, 2 and 9 to their own background drawable and text colour, and any
     * other id to a fallback pair. A null or non-numeric id makes parseInt throw; the exception is
     * caught and printed, and the view is left unchanged.
     */
    public static void showMarkText(TextView tvProcess, String processTypeId) {
        try {
            int ptId = Integer.parseInt(processTypeId);
            int resId;
            String colorId = "#EF810D";
            if (1 == ptId) {
                resId = R.drawable.new_marktext1;
            } else if (2 == ptId) {
                resId = R.drawable.new_marktext4;
                colorId = "#06B252";
            } else if (9 == ptId) {
                resId = R.drawable.new_marktext5;
                colorId = "#3314D4";
            } else {
                resId = R.drawable.new_marktext3;
                colorId = "#0284FF";
            }

            tvProcess.setBackgroundResource(resId);
            tvProcess.setTextColor(Color.parseColor(colorId));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
