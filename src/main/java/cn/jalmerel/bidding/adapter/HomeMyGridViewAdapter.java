/*
 * Shows a grid of Industry entries, each cell with the industry's class name and an icon picked by
 * its OrderId. Tapping a cell opens QueryActivity with that industry. When pageFlag is null,
 * getCount caps the grid at 10 cells, and getView turns the last cell into a fixed all-industries
 * entry that opens FunctionsActivity and writes an action log. setPageFlag belongs before the grid
 * binds, since getCount and getView read the flag on every call.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.Industry;
import cn.jalmerel.bidding.home.FunctionsActivity;
import cn.jalmerel.bidding.home.query.QueryActivity;

import java.util.List;

public class HomeMyGridViewAdapter extends BaseAdapter {
    /**
     * Null selects the capped layout with the trailing all-industries cell; any non-null value
     * shows every industry as a normal cell.
     */
    private String pageFlag;

    public HomeMyGridViewAdapter(Context context, List<Industry> list) {
        this.context = context;
        this.listData = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid, and getView is then never called.
        if (listData == null) {
            return 0;
        }
        // With no page flag and 10 or more industries, the count is fixed at 10. getView reads
        // listData.get(position) for positions 0 to 9, so the list then holds at least 10
        // entries. Example: with 12 industries, positions 0 to 8 show industries, position 9
        // becomes the "all" cell, and industries 10 and 11 are not shown.
        if(pageFlag == null && listData.size() >= 10 ){
            return 10;
        }else{
            return listData.size();
        }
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
        View view;
        if (convertView == null) {
            // Recycled cells are reused as they are; the child lookups below run on every bind
            // because this adapter keeps the position, not a holder, in the tag.
            view = inflater.inflate(R.layout.mygridview_item, parent, false);
        } else {
            view = convertView;
        }
        // A fresh holder is built on each call and serves only as local storage for the two child
        // views.
        ViewHolder holder = new ViewHolder();
        holder.proName = (TextView) view.findViewById(R.id.item_my_grid_tv);
        holder.imgUrl = (ImageView) view.findViewById(R.id.iv);
        // The tag holds the bound position as an Integer, replacing any earlier value on a
        // recycled cell.
        view.setTag(position);
        final Industry industry = listData.get(position);
        holder.proName.setText(industry.IndustryClassName);

        // The icon comes from OrderId. There is no case for 8 or for ids above 14, so those cells
        // show no icon.
        switch (industry.OrderId) {
            case 1:
                try {
                    holder.imgUrl.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_categoryjjys));
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }
                break;
            case 2:
                try {
                    holder.imgUrl.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_categoryqt));
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }
                break;
            case 3:
                try {
                    holder.imgUrl.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_categorykjjs));
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }
                break;
            case 4:
                try {
                    holder.imgUrl.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_categoryzy));
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }
                break;
            case 5:
                try {
                    holder.imgUrl.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_categorynm));
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }
                break;
            case 6:
                try {
                    holder.imgUrl.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_categoryct));
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }
                break;
            case 7:
                try {
                    holder.imgUrl.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_categorycb));
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }
                break;
            case 9:
                try {
                    holder.imgUrl.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_categoryyl));
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }
                break;
            case 10:
                try {
                    holder.imgUrl.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_categorylx));
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }
                break;
            case 11:
                try {
                    holder.imgUrl.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_categoryjc));
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }
                break;
            case 12:
                try {
                    holder.imgUrl.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_categoryfdc));
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }
                break;
            case 13:
                try {
                    holder.imgUrl.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_categorycyj));
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }
                break;
            case 14:
                try {
                    holder.imgUrl.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_categoryall));
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }
                break;
            default:
                // Clearing the icon keeps a recycled cell from showing the previous industry's
                // drawable; when a case above runs out of memory, the old drawable stays instead.
                holder.imgUrl.setImageDrawable(null);
                break;
        }
        // Every cell first gets the industry click; the block below replaces it for the last cell,
        // so these two steps must stay in this order.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, QueryActivity.class);
                intent.putExtra("industry", industry);
                context.startActivity(intent);
            }
        });
        // Example: with pageFlag null and 5 industries, getCount is 5, so positions 0 to 3 show
        // industries and position 4 shows the fixed label and icon in place of the fifth industry.
        if(pageFlag == null && position == getCount()-1)
        {
            holder.proName.setText("全部行业");
            try {
                holder.imgUrl.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_categoryall));
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // pageFlag is read when the cell is tapped, not when it was bound, so a flag
                    // set after binding decides which log string is written.
                    context.startActivity(new Intent(context, FunctionsActivity.class));
                    if(pageFlag != null && pageFlag.equals(FunctionsActivity.class.getSimpleName())){
                        GyApplication.instance.writeUserActionLog("35-1-0-0");
                    }else{
                        GyApplication.instance.writeUserActionLog("1-5-0-0");
                    }
                }
            });
        }
        return view;
    }

    private List<Industry> listData;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Only a bundle for the two child views; it is never stored on the view.
     */
    public static class ViewHolder {
        private TextView proName;
        private ImageView imgUrl;
    }

    /**
     * Takes effect on the next getCount and getView calls; this setter does not notify the grid,
     * so the caller has to refresh it for a change to show.
     */
    public void setPageFlag(String pageFlag){
        this.pageFlag = pageFlag;
    }
}
