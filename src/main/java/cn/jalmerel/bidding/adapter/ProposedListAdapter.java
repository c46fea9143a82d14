/*
 * Feeds a ListView with proposed-project rows. The paging framework hands pages of
 * NiJianPageContent to notifyDataChanged, which clears or extends the internal list and triggers a
 * redraw. getView then binds each entry through a ViewHolder cached in the row's tag. Any term
 * stored with setKeyword is wrapped in a colored font tag in the title and snapshot text. Each
 * bound position is reported to the PositionListener when one is set.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ui.callback.PositionListener;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.proposed.NiJianPageContent;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 拟建项目列表adapter
 */

public class ProposedListAdapter extends BaseAdapter implements IDataAdapter<List<NiJianPageContent>> {

    /**
     * Created once and never replaced: getData returns this same instance, and notifyDataChanged
     * only clears it or appends to it.
     */
    private List<NiJianPageContent> mDatas = new ArrayList<>();
    private Context context;
    private PositionListener mOnPositionListener;
    private String keyword;
    private OnStartClickListener mOnStartClickListener;

    public ProposedListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the first case-sensitive match is wrapped, because indexOf finds a single index. For
     * example, keyword "路" in "道路工程" gives index 1, so characters 1 to 2 become the tagged keyword
     * and the rest stays plain. With no keyword, empty data or no match, the text is set without
     * going through Html.fromHtml.
     */
    private void markKeywordRed(TextView textView, String data) {
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(data)) {
            if (data.contains(keyword)) {
                StringBuilder stringBuilder = new StringBuilder(data);
                int index = stringBuilder.indexOf(keyword);
                stringBuilder.replace(index, index + keyword.length(), "<font color='#EC191B'>" + keyword + "</fo" +
                        "nt>");
                textView.setText(Html.fromHtml(stringBuilder.toString()));
            } else {
                textView.setText(data);
            }
        } else {
            textView.setText(data);
        }
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Returns null for every position, so row data is reached only through getData.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only new rows are inflated and get a holder; recycled rows reuse the holder stored in
        // their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (mDatas.get(position) != null) {
            NiJianPageContent niJianPageContent = mDatas.get(position);
            markKeywordRed(viewHolder.mTvTitle, niJianPageContent.getTitle());
            viewHolder.mTvCity.setText(niJianPageContent.getCityName());
            viewHolder.mTvPubTime.setText(niJianPageContent.getPublishTime());
            viewHolder.mTvPhase.setText(niJianPageContent.getProjectPhaseName());
            // The snapshot is upper-cased before matching, so a keyword containing lower-case
            // letters does not match there. An empty snapshot hides the content line.
            if (!TextUtils.isEmpty(niJianPageContent.getSnapshoot_hithlight())) {
                markKeywordRed(viewHolder.mTvContent, "正文内容：" + niJianPageContent.getSnapshoot_hithlight().toUpperCase());
                viewHolder.mTvContent.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvContent.setVisibility(View.GONE);
            }
            // Both colors are set explicitly, because a recycled row keeps the previous row's
            // title color.
            if (niJianPageContent.isRead()) {
                viewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.main_gray2));
            } else {
                viewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.red_title));
            }
            // Fires on every bind, not only on first display, so scrolling back reports earlier
            // positions again.
            if (mOnPositionListener != null) {
                mOnPositionListener.onPositionChanged(position);
            }
        }
        return convertView;
    }

    @Override
    public boolean isEmpty() {
        return mDatas == null || mDatas.size() <= 0;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Holds the five text views, found once per inflated row, so rebinding skips findViewById.
     */
    public static class ViewHolder {
        public TextView mTvCity;
        public TextView mTvTitle;
        public TextView mTvPubTime;
        public TextView mTvPhase;
        public TextView mTvContent;

        public ViewHolder(View convertView) {
            this.mTvCity = (TextView) convertView.findViewById(R.id.tv_city);
            this.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            this.mTvPubTime = (TextView) convertView.findViewById(R.id.tv_pub_time);
            this.mTvPhase = (TextView) convertView.findViewById(R.id.tv_phase);
            this.mTvContent = (TextView) convertView.findViewById(R.id.tv_all_content);
        }
    }

    public void setOnPositionListener(PositionListener listener) {
        this.mOnPositionListener = listener;
    }

    @Override
    public List<NiJianPageContent> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<NiJianPageContent> data, boolean isRefresh) {
        if (isRefresh)
            mDatas.clear();
        if (data != null)
            if (data.size() > 0) {
                mDatas.addAll(data);
            }
        notifyDataSetChanged();
    }

    public interface OnStartClickListener {
        void onClick(int position);
    }

    public void setOnStartClickListener(OnStartClickListener mOnStartClickListener) {
        this.mOnStartClickListener = mOnStartClickListener;
    }
}
