/*
 * Feeds a ListView of messages from one internal list that the shizhefei MVC helper fills through
 * notifyDataChanged, and getCount, getItem and getView all read that same list. Rows are inflated
 * once and then reused through a ViewHolder kept in the view's tag. Each bind picks one of three
 * logo images by row position and shows the title of read messages in a lighter grey.
 */
package cn.jalmerel.bidding.adapter.home;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.MessageListBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter implements IDataAdapter<List<MessageListBean>> {

    /**
     * Starts empty and is changed in place by notifyDataChanged, so getData hands out this live
     * list itself.
     */
    private List<MessageListBean> mDatas = new ArrayList<>();
    private Activity context;

    /**
     * The Activity is used only as the Context for inflating rows in getView.
     */
    public MessageListAdapter(Activity context){
        this.context=context;
    }

    @Override
    public int getCount() {
        return mDatas==null?0:mDatas.size();
    }

    @Override
    public MessageListBean getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no recycled row is available; otherwise the holder saved in the tag is
        // reused, which avoids repeating the findViewById lookups.
        if (view==null){
            view= LayoutInflater.from(context).inflate(R.layout.message_list_item,null);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }

        // Logos cycle with the row index, not the message: rows 0, 3 and 6 get logo1, rows 1 and 4
        // get logo2, and rows 2 and 5 get logo3.
        int pos=i % 3;
        if (pos==0){
            viewHolder.ivMsgLogo.setImageResource(R.mipmap.message_logo1);
        }else if (1==pos){
            viewHolder.ivMsgLogo.setImageResource(R.mipmap.message_logo2);
        }else {
            viewHolder.ivMsgLogo.setImageResource(R.mipmap.message_logo3);
        }

        // For a null entry only the logo is reset, and a recycled view keeps the text it last
        // showed.
        if(mDatas.get(i)!=null){
            MessageListBean item=mDatas.get(i);
            viewHolder.tvMessageTitle.setText(item.getTitle());
            viewHolder.tvMessageTime.setText(item.getCreateTime());
            viewHolder.tvMessageContent.setText(item.getMessageDesc());
            // Read titles use the lighter #999999 and unread ones the darker #333333.
            if (item.isIsRead()){
                //已读
                viewHolder.tvMessageTitle.setTextColor(Color.parseColor("#999999"));
            }else {
                //未读
                viewHolder.tvMessageTitle.setTextColor(Color.parseColor("#333333"));
            }
        }
        return view;
    }

    @Override
    public boolean isEmpty() {
        return mDatas==null||mDatas.size()<=0;
    }

    @Override
    public List<MessageListBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<MessageListBean> list, boolean b) {
        // When b is true, existing rows are dropped before the new ones are added; when false, the
        // new ones are appended. A null or empty list leaves the data unchanged but still triggers
        // a redraw.
        if(b){
            mDatas.clear();
        }

        if (list != null && list.size() > 0) {
            mDatas.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    public static class ViewHolder{
        public TextView tvMessageTitle;
        public TextView tvMessageTime;
        public TextView tvMessageContent;
        public TextView tvMessageRead;
        public ImageView ivMsgLogo;

        public ViewHolder(View root){
            tvMessageTitle=root.findViewById(R.id.tv_message_title);
            tvMessageTime=root.findViewById(R.id.tv_message_time);
            tvMessageContent=root.findViewById(R.id.tv_message_content);
            tvMessageRead=root.findViewById(R.id.tv_message_read);
            ivMsgLogo=root.findViewById(R.id.iv_msg_logo);
        }
    }
}
