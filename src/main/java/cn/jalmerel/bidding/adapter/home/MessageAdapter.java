package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.MessageBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for message summary rows, also used as the IDataAdapter that pages are pushed into.
 * mDatas therefore starts as an empty list, not null.
 */
public class MessageAdapter extends BaseAdapter implements IDataAdapter<List<MessageBean>>{

    private Context context;
    private List<MessageBean> mDatas = new ArrayList<>();

    public MessageAdapter(Context context) {
        this.context=context;
    }

    @Override
    public int getCount() {
        return mDatas==null?0:mDatas.size();
    }

    @Override
    public MessageBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled. A new view stores its ViewHolder as its tag and a reused view reads
        // it back, so the tag must always be a ViewHolder.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.remind_new_item,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        if(mDatas.get(position)!=null){
            MessageBean item=mDatas.get(position);

            // Message type ids 1 to 5 each choose an icon. Any other id sets no icon in this
            // method.
            if (1==item.getMessageTypeId()){
                viewHolder.ivMessageLogo.setImageResource(R.mipmap.message_icon_project_remind);
            }else if (2==item.getMessageTypeId()){
                viewHolder.ivMessageLogo.setImageResource(R.mipmap.message_icon_monitor_remind);
            }else if (3==item.getMessageTypeId()){
                viewHolder.ivMessageLogo.setImageResource(R.mipmap.message_icon_bidwin_remind);
            }else if (4==item.getMessageTypeId()){
                viewHolder.ivMessageLogo.setImageResource(R.mipmap.message_icon_follow_remind);
            }else if (5==item.getMessageTypeId()){
                viewHolder.ivMessageLogo.setImageResource(R.mipmap.message_pptrack_remind);
            }
            viewHolder.tvMessageName.setText(item.getMessageTypeName());

            if(!TextUtils.isEmpty(item.getMessageTitle())){
                viewHolder.tvMessageContent.setText(item.getMessageTitle());
            }else {
                viewHolder.tvMessageContent.setText("暂无消息");
            }

            if(!TextUtils.isEmpty(item.getMessageTime())){
                viewHolder.tvMessageTime.setText(item.getMessageTime());
            }else {
                // Set explicitly so that a recycled row does not keep the previous item's time.
                viewHolder.tvMessageTime.setText("");
            }

            // The badge shows only for positive counts. INVISIBLE keeps its space, so the row
            // layout does not shift when the badge is hidden.
            if(item.getMessageSum()>0){
                viewHolder.tvMessageCount.setText(String.valueOf(item.getMessageSum()));
                viewHolder.tvMessageCount.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tvMessageCount.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public boolean isEmpty() {
        return mDatas==null||mDatas.size()<=0;
    }

    @Override
    public List<MessageBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<MessageBean> data, boolean isRefresh) {
        // isRefresh true replaces the content and false appends a page. Null or empty data adds
        // nothing but still notifies, so a refresh with no data leaves the list empty.
        if(isRefresh){
            mDatas.clear();
        }
        if (data!=null&&data.size()>0){
            mDatas.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    public static class ViewHolder{

        public ImageView ivMessageLogo;
        public TextView tvMessageName;
        public TextView tvMessageTime;
        public TextView tvMessageContent;
        public TextView tvMessageCount;

        public ViewHolder(View root){
            ivMessageLogo=root.findViewById(R.id.iv_logo);
            tvMessageName=root.findViewById(R.id.tv_message_name);
            tvMessageTime=root.findViewById(R.id.tv_message_time);
            tvMessageContent=root.findViewById(R.id.tv_message_content);
            tvMessageCount=root.findViewById(R.id.tv_message_count);
        }
    }
}
