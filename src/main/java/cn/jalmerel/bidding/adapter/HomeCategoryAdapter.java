/*
 * Fills a home-screen grid with one cell per Category, showing its name and drawable, and wires
 * each cell's click to a screen chosen by the category id. getView reuses cells through a
 * ViewHolder kept as the view's tag. It then binds the text, icon and marker view and installs a
 * fresh click listener that switches on getCategoryId. Most branches first write a TrackBean
 * action log through GyApplication.instance and then start an activity from the adapter's context.
 * That activity is often QueryActivity, with an integer extra keyed by its simple class name.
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

import app.filter.FilterOptions;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.home.Category;
import cn.jalmerel.bidding.home.UserServicesActivity;
import cn.jalmerel.bidding.home.bro.QueryAgencyActivity;
import cn.jalmerel.bidding.home.query.QueryActivity;
import cn.jalmerel.bidding.home.sort.ContactsActivity;
import cn.jalmerel.bidding.home.sort.EnterpriseAnalysisListActivity;
import cn.jalmerel.bidding.home.sort.ProductAnalysisActivity;
import cn.jalmerel.bidding.home.sort.WinnerAnalysisActivity;

import java.util.List;

public class HomeCategoryAdapter extends BaseAdapter {
    /**
     * Held by reference from the caller; getView indexes straight into it by position, and a null
     * list yields zero cells through getCount.
     */
    private List<Category> listData;
    private Context context;
    /**
     * Built once from the constructor's context and used to inflate every new cell.
     */
    private LayoutInflater inflater;
    private String pageFlag;

    public HomeCategoryAdapter(Context context, List<Category> list) {
        this.context = context;
        this.listData = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is allowed and shows an empty grid, so getView is then never asked for a
        // position.
        if (listData == null) {
            return 0;
        }
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through the adapter; getView reads listData directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Only a fresh cell is inflated and given a holder; a recycled convertView already carries
        // the holder set as its tag here, so the findViewById lookups run once per cell.
        if (convertView == null) {
            view = inflater.inflate(R.layout.home_category_grid_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Final so the click listener below can capture this cell's category; each bind replaces
        // the listener, so a recycled cell never keeps its previous category's action.
        final Category category = listData.get(position);
        holder.proName.setText(category.getName());
        // If loading the drawable runs out of memory, the error is printed and the image view
        // keeps whatever it showed before, which for a recycled cell is the previous category's
        // icon.
        try{
            holder.imgUrl.setImageDrawable(context.getResources().getDrawable(category.getImageResourceId()));
        }catch(OutOfMemoryError error){
            error.printStackTrace();
        }
        // The marker shows only for id 96 and is hidden for every other id; INVISIBLE rather than
        // GONE keeps its space, so all cells lay out alike.
        if(category.getCategoryId() == 96){
            holder.ivNews.setVisibility(View.VISIBLE);
        }else{
            holder.ivNews.setVisibility(View.INVISIBLE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a category with id 80 logs an action and opens QueryActivity with extra
                // 5, while an id with no case falls to default and a click does nothing. Cases 66,
                // 81 and 85 start their screens without writing a log.
                switch(category.getCategoryId()){
                    case 80:
                    {
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),3,"首页","采购信息",""));
                        Intent intent = new Intent(context, QueryActivity.class);
                        intent.putExtra(QueryActivity.class.getSimpleName(), 5);
                        context.startActivity(intent);
                    }
                    break;
                    case 95:
                    {
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),3,"首页","拟建项目",""));
                        Intent intent = new Intent(context, QueryActivity.class);
                        intent.putExtra(QueryActivity.class.getSimpleName(), 6);
                        context.startActivity(intent);
                    }
                    break;
                    // Cases without braces share the switch's scope, so each of them declares a
                    // differently named Intent variable.
                    case 23:
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),3,"首页","标讯企业",""));
                        Intent intent = new Intent(context, QueryActivity.class);
                        intent.putExtra(QueryActivity.class.getSimpleName(), 10);
                        context.startActivity(intent);
                        break;
                    case 86:
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),3,"首页","商机预测",""));
                        Intent oppIntent = new Intent(context, QueryActivity.class);
                        oppIntent.putExtra(QueryActivity.class.getSimpleName(), 7);
                        context.startActivity(oppIntent);
                        break;
                    case 87:
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),3,"首页","中标单位",""));
                        Intent resultCompany = new Intent(context, QueryActivity.class);
                        resultCompany.putExtra(QueryActivity.class.getSimpleName(), 12);
                        context.startActivity(resultCompany);
                        break;
                    case 73:
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),3,"首页","代理机构",""));
                        // The extra is still keyed by QueryActivity's simple name, with value 13,
                        // while the started screen is QueryAgencyActivity.
                        Intent tbIntent = new Intent(context, QueryAgencyActivity.class);
                        tbIntent.putExtra(QueryActivity.class.getSimpleName(), 13);
                        context.startActivity(tbIntent);
                        break;
                    case 29:
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),3,"首页","更多功能",""));
                        // No extra is added, so UserServicesActivity starts with a plain intent.
                        Intent intents = new Intent(context, UserServicesActivity.class);
                        context.startActivity(intents);
                        break;
                    case 1:
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),3,"首页","招标预告",""));
                        Intent noticeIntent = new Intent(context, QueryActivity.class);
                        // Besides screen extra 4, a bid process looked up by name in the
                        // FilterOptions singleton is passed under the key Bidprocess; case 3 does
                        // the same with extra 2.
                        noticeIntent.putExtra("Bidprocess", FilterOptions.getInstance().findBidProcessByName("预告"));
                        noticeIntent.putExtra(QueryActivity.class.getSimpleName(), 4);
                        context.startActivity(noticeIntent);
                        break;
                    case 2:
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),3,"首页","招标公告",""));
                        Intent bulletinIntent = new Intent(context, QueryActivity.class);
                        bulletinIntent.putExtra(QueryActivity.class.getSimpleName(), 1);
                        context.startActivity(bulletinIntent);
                        break;
                    case 3:
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),3,"首页","中标结果",""));
                        Intent wbIntent = new Intent(context, QueryActivity.class);
                        wbIntent.putExtra("Bidprocess", FilterOptions.getInstance().findBidProcessByName("中标"));
                        wbIntent.putExtra(QueryActivity.class.getSimpleName(), 2);
                        context.startActivity(wbIntent);
                        break;
                    case 66:
                        // Opens MainActivity with extra 3 keyed by MainActivity's own simple name,
                        // and writes no log.
                        Intent wechatIntent = new Intent(context, MainActivity.class);
                        wechatIntent.putExtra(MainActivity.class.getSimpleName(),3);
                        context.startActivity(wechatIntent);
                        break;
                    case 84:
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),3,"首页","企业分析",""));
                        Intent enterpriseIntent = new Intent(context, EnterpriseAnalysisListActivity.class);
                        context.startActivity(enterpriseIntent);
                        break;
                    case 85:
                        Intent winnerIntent = new Intent(context, WinnerAnalysisActivity.class);
                        context.startActivity(winnerIntent);
                        break;
                    case 96:
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),3,"首页","合同临期",""));
                        Intent contractIntent = new Intent(context, QueryActivity.class);
                        // Id 96, the only id that shows the marker view, opens QueryActivity with
                        // extra 3.
                        contractIntent.putExtra(QueryActivity.class.getSimpleName(), 3);

                        context.startActivity(contractIntent);
                        break;
                    case 81:
                        Intent contactsIntent = new Intent(context, ContactsActivity.class);
                        context.startActivity(contactsIntent);
                        break;
                    case 82:
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),3,"首页","产品分析",""));
                        Intent productIntent = new Intent(context, ProductAnalysisActivity.class);
                        context.startActivity(productIntent);
                        break;
                    case 83:
                    {
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),3,"首页","业主单位",""));
                        Intent ownerIntent = new Intent(context, QueryActivity.class);
                        ownerIntent.putExtra(QueryActivity.class.getSimpleName(), 11);

                        context.startActivity(ownerIntent);
                    }
                    break;
                    default:
                        break;
                }
            }
        });

        return view;
    }

    public void setPageFlag(String pageFlag){
        this.pageFlag = pageFlag;
    }

    /**
     * Caches the three child views of a cell so recycled cells skip the lookups; getView can reach
     * the private fields because this is a nested class of the adapter.
     */
    public static class ViewHolder {
        private TextView proName;
        private ImageView imgUrl;
        private View ivNews;

        public ViewHolder(View view) {
            proName = (TextView) view.findViewById(R.id.item_grid_tv_name);
            imgUrl = (ImageView) view.findViewById(R.id.item_grid_iv);
            ivNews = view.findViewById(R.id.iv_news);
        }
    }
}
