package cn.jalmerel.bidding.adapter.user;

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
import cn.jalmerel.bidding.bean.user.AttentionBean;
import cn.jalmerel.bidding.bean.user.AttentionRoot;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class PropertyAttentionAdapter extends BaseAdapter implements IDataAdapter<List<AttentionRoot.PageContentDTO>> {
    private Context context;
    private List<AttentionRoot.PageContentDTO> mDatas = new ArrayList<>();
    private String keyword;
    private OnStartClickListener mOnStartClickListener;
    private PositionListener mOnPositionListener;

    public PropertyAttentionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the first occurrence is wrapped in red, and the match is case-sensitive. Callers
     * upper-case the source, so a lower-case keyword never matches letters. Keyword "AB" on
     * "XABYAB" colours only the first "AB". Only the matched case goes through Html.fromHtml.
     */
    private void markKeywordRed(TextView textview, String source) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(source)) {
            textview.setText(source);
            return;
        }
        if (source.contains(keyword)) {
            StringBuilder sb = new StringBuilder(source);
            int start = sb.indexOf(keyword);
            sb.replace(start, start + keyword.length(), "<font color='#EC191B'>" + keyword + "</font>");
            textview.setText(Html.fromHtml(sb.toString()));
        } else {
            textview.setText(source);
        }
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // This always returns null, so callers read entries through getData().
        return null ;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent drops the row root's layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_property_attention, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry or null info leaves the row showing whatever it was last bound to.
        if (mDatas.get(position)!=null){
            AttentionBean info = mDatas.get(position).getInfo();
            if (info!=null){
                if (!TextUtils.isEmpty(info.getTitle())) {
                    // The title is upper-cased before highlighting so that it lines up with an
                    // upper-cased keyword.
                    markKeywordRed(holder.mTvTitle, info.getTitle().toUpperCase());
                } else {
                    holder.mTvTitle.setText(info.getTitle());
                }
                if (!TextUtils.isEmpty(info.getSnapshoot_hithlight())) {
                    markKeywordRed(holder.mTvContent, "正文内容：" + info.getSnapshoot_hithlight().toUpperCase());
                    holder.mTvContent.setVisibility(View.VISIBLE);
                }else {
                    holder.mTvContent.setVisibility(View.GONE);
                }
                // Read items are shown in grey and unread items in red.
                if (info.isIsRead()){
                    holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.color_99));
                }else {
                    holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.common_red));
                }
                if (!TextUtils.isEmpty(info.getCityName())) {
                    holder.mTvSource.setText(info.getCityName());
                    holder.mTvSource.setVisibility(View.VISIBLE);
                }else {
                    holder.mTvSource.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(info.getTransactionTypeName())) {
                    holder.mTvType.setText(info.getTransactionTypeName());
                    holder.mTvType.setVisibility(View.VISIBLE);
                }else {
                    holder.mTvType.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(info.getPublishTime())) {
                    holder.mTvTime.setVisibility(View.VISIBLE);
                    holder.mTvTime.setText(info.getPublishTime());
                }else {
                    holder.mTvTime.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    @Override
    public boolean isEmpty() {
        // A null list and a zero-size list both count as empty.
        return mDatas==null||mDatas.size()<=0 ? true : false;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    public void setOnPositionListener(PositionListener onPositionListener) {
        mOnPositionListener = onPositionListener;
    }

    public void setOnStartClickListener(OnStartClickListener onStartClickListener) {
        mOnStartClickListener = onStartClickListener;
    }


    @Override
    public List<AttentionRoot.PageContentDTO> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<AttentionRoot.PageContentDTO> datas, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        // A null or empty page adds nothing but still notifies, so a refresh that returns nothing
        // clears the list.
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        public TextView mTvTitle;
        public TextView mTvContent;
        public TextView mTvSource;
        public TextView mTvTime;
        public TextView mTvType;

        public ViewHolder(View root) {
            mTvTitle = (TextView) root.findViewById(R.id.tv_title);
            mTvSource = (TextView) root.findViewById(R.id.tv_source);
            mTvTime = (TextView) root.findViewById(R.id.tv_time);
            mTvType = (TextView) root.findViewById(R.id.tv_type);
            mTvContent = (TextView) root.findViewById(R.id.tv_content);
        }
    }

    public interface OnStartClickListener {
        void onClick(int position);
    }
}
