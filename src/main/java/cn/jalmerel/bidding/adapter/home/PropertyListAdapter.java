package cn.jalmerel.bidding.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.ui.callback.PositionListener;
import app.util.PhoneUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.PropertyBean;
import cn.jalmerel.bidding.bean.home.PropertyPhoneRoot;

import com.shizhefei.mvc.IDataAdapter;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Property rows with keyword highlighting. getItem always returns null, so row data has to be read
 * through getData.
 */
public class PropertyListAdapter extends BaseAdapter implements IDataAdapter<List<PropertyBean>> {
    private List<PropertyBean> mDatas = new ArrayList<>();
    private Context context;
    private String keyword;
    private OnStartClickListener mOnStartClickListener;
    private PositionListener mOnPositionListener ;

    public PropertyListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean isEmpty() {
        return mDatas == null || mDatas.size() <= 0;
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
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.adapter_property_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // A null entry binds nothing, so a recycled view keeps whatever the earlier row put in it.
        if (mDatas.get(position)!=null){
            final PropertyBean propertyBean = mDatas.get(position);
            if (!TextUtils.isEmpty(propertyBean.getName())){
                // The title is uppercased because setKeyWord stores the keyword uppercased, and
                // the uppercased title is what is shown.
                markKeywordRed(holder.mTvTitle,propertyBean.getName().toUpperCase());
            }else {
                holder.mTvTitle.setText(propertyBean.getName());
            }
            if (propertyBean.isRead()) {
                holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.color_give));
            } else {
                holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.color_bottom));
            }
            holder.mTvSource.setText(propertyBean.getSourceFrom());
            holder.mTvType.setText(propertyBean.getTypeName());
            if (!TextUtils.isEmpty(propertyBean.getEndDateStr())){
                holder.mTvTime.setVisibility(View.VISIBLE);
                holder.mTvTime.setText("报价截止时间："+propertyBean.getEndDateStr());
            }else {
                holder.mTvTime.setVisibility(View.GONE);
            }

            // Fires on every bind, including repeated binds of the same position while scrolling.
            if (mOnPositionListener != null) {
                mOnPositionListener.onPositionChanged(position);
            }
        }
        return convertView;
    }
    public static class ViewHolder{
        public TextView mTvTitle;
        public TextView mTvTime;
        public TextView mTvSource,mTvType;
        public ViewHolder(View view){
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvSource = view.findViewById(R.id.tv_source_from);
            mTvTime = view.findViewById(R.id.tv_endDateStr);
            mTvType = view.findViewById(R.id.tv_type);

        }
    }
    public interface OnStartClickListener {
        void onClick(int position);
    }
    /**
     * A null or empty keyword is ignored, so the previous keyword keeps applying. The trim and
     * uppercase match the uppercased titles.
     */
    public void setKeyWord(String keyword) {
        if (TextUtils.isEmpty(keyword) ) {
            return;
        }
        this.keyword = keyword.trim().toUpperCase();
    }

    private void markKeywordRed(TextView tv_title, String text) {
        if (TextUtils.isEmpty(keyword)) {
            tv_title.setText(text);
            return;
        }
        // Empty text leaves the view unchanged. getView sets empty names directly instead of
        // calling this method.
        if (TextUtils.isEmpty(text)) {
            return;
        }

            //处理关键字中含有空格的情况
            String[] key =  keyword.split(" ");
            // With spaces, each part is wrapped at its first occurrence only, in order, in the
            // text that has already been marked.
            if (key.length>1){
                StringBuilder stringBuilder = new StringBuilder(text);
                for (int i = 0;  i < key.length;i++){
                    if (stringBuilder.toString().contains(key[i])){
                        int index = stringBuilder.indexOf(key[i]);
                        stringBuilder.replace(index, index + key[i].length(), "\u0001" + key[i] + "\u0002");
                    }
                }
                tv_title.setText(Html.fromHtml(stringBuilder.toString()
                        .replace("\u0001", "<font color='#EC191B'>").replace("\u0002", "</font>")));
            }else if (!TextUtils.isEmpty(keyword)){
                //拆分关键字，把能在标题中连在一起出现的片段拼接后高亮
                StringBuilder stringBuilder = new StringBuilder(text);
                List<String> stringList = StringUtils.splitByLength( keyword,1);
                // Consecutive fragments are joined while the joined string still appears in the
                // title, and i jumps past the ones used. For example, fragments A, B, C with the
                // title XABY join to "AB", and "C" is tried alone next.
                for (int i = 0; i < stringList.size(); i++) {
                    StringBuilder stringBuilder1 = new StringBuilder(stringList.get(i));
                    for (int j = i + 1; j < stringList.size(); j++) {
                        if (text.contains(stringBuilder1.toString() + stringList.get(j))) {
                            // A fragment containing punctuation is never joined onto the current
                            // piece.
                            if (stringList.get(j).matches(".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*")) {
                                break;
                            }
                            stringBuilder1.append(stringList.get(j));
                            i = j; //配对成功则将配对成功的第二个索引赋值给i，跳过已拼接的片段
                        } else {
                            break;
                        }
                    }
                    // Pieces containing these punctuation characters are skipped.
                    if (stringBuilder1.toString().matches(".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*")) {
                        continue;
                    }

                    // A single-character piece is highlighted only when the whole keyword is one
                    // character. Unlike the spaced branch, every occurrence is wrapped.
                    if ((stringBuilder1.length() > 1 && keyword.length() > 1)
                            || stringBuilder1.length() == 1 && keyword.length() == 1) {
                        String s = stringBuilder.toString().replace(stringBuilder1.toString(), "\u0001" + stringBuilder1.toString() + "\u0002");
                        stringBuilder = new StringBuilder(s);
                    }
                }
                tv_title.setText(Html.fromHtml(stringBuilder.toString()
                        .replace("\u0001", "<font color='#EC191B'>").replace("\u0002", "</font>")));
            }


    }

    public void setOnPositionListener(PositionListener onPositionListener) {
        mOnPositionListener = onPositionListener;
    }

    public void setOnStartClickListener(OnStartClickListener onStartClickListener) {
        mOnStartClickListener = onStartClickListener;
    }

    private void getPhoneNumber(String guid) {
        ApiRequest apiRequest = new ApiRequest("/jrzb-search/api/transaction/getUserPhoneById", new String[][]{{"guid", guid}});
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build()
                .execute(new NetCallback<PropertyPhoneRoot>() {
                    @Override
                    public void onSuccess(PropertyPhoneRoot result, int id) {
                        if (result.getJsonContent() != null && !TextUtils.isEmpty(result.getJsonContent().getPhone())) {
                            if (StringUtils.isPhoneNumber(result.getJsonContent().getPhone())
                                    || StringUtils.isTelNumber(result.getJsonContent().getPhone())) {
                                PhoneUtils.dial((Activity) context, result.getJsonContent().getPhone());
                            } else {
                                ToastUtils.showToast(context, "无效的号码");
                            }
                        } else {
                            if (result.getJsonContent() != null) {
                                ToastUtils.showToast(context, result.getMsgBox());
                            }

                        }
                    }

                    @Override
                    public void onFail(String error) {
                        ToastUtils.showToast(context, error);
                    }
                });
    }

    @Override
    public List<PropertyBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<PropertyBean> newDatas, boolean isRefresh) {
        // A refresh clears first. A null or empty result still notifies, so the list can end up
        // empty.
        if (isRefresh) {
            mDatas.clear();
        }
        if (newDatas != null && newDatas.size() > 0) {
            mDatas.addAll(newDatas);
        }
        notifyDataSetChanged();
    }
}
