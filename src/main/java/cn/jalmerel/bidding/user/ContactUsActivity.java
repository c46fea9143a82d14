/*
 * Shows a list of contact entries from ContactUtil and opens the tapped one through
 * ContactActions. onCreate builds the title bar, wires the bottom operation button, then loads the
 * list. loadContactList keeps entries of type 4 or less and hands them to ContactAdapter2, which
 * keeps only types 1, 2 and 4 and stores each type-4 entry in the static contactPage. The
 * operation button reads contactPage at click time, so it opens the type-4 entry once the adapter
 * has been built, and shows a toast otherwise. Row clicks go through ContactUsItemClickListener,
 * which receives the adapter and the row position.
 */
package cn.jalmerel.bidding.user;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.user.listener.ContactUsItemClickListener;
import app.filter.ContactActions;
import app.filter.ContactUtil;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.user.ContactPageContent;

import java.util.ArrayList;
import java.util.List;

public class ContactUsActivity extends BaseActivity {
    public ListView listView;

    public final void initTitleBar() {
        TextView titleBase = findViewById(R.id.titlebar_title_tv_centre);
        titleBase.setText("联系客服");
        findViewById(R.id.imageButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Static, so it outlives this activity and is shared by every instance. addContacts overwrites
     * it for each type-4 entry, so the last one in the list wins, and nothing here clears it.
     */
    public static ContactPageContent contactPage;

    public static ContactPageContent setContactPage(ContactPageContent contact){
        contactPage = contact;
        return  contactPage;
    }

    public static ContactPageContent getContactPage(){
        return  contactPage;
    }
    public final void loadContactList() {
        // A null list returns early with no toast and leaves the activity open with an empty list.
        // A non-empty list with no entry of type 4 or less closes the activity with a toast
        // instead.
        List<ContactPageContent> data = ContactUtil.getContactList();
        if (data == null) return;
        List<ContactPageContent> temData = new ArrayList<>();
        for (int i=0;i<data.size();i++){
            // Types above 4 are dropped here. Types 3, 0 or negatives pass, but addContacts keeps
            // only 1, 2 and 4, so a list of types {1, 3, 5} ends with one row.
            if (data.get(i).getType()<=4){
                temData.add(data.get(i));
            }
        }
        if (temData.size() > 0) {
            final ContactAdapter2 adapter = new ContactAdapter2(getApplicationContext(), temData);
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new ContactAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Checks the position against the item count before getItem, which would
                    // otherwise throw from the list.
                    if (adapter.getCount() > position) {
                        ContactPageContent content = adapter.getItem(position);
                        ContactActions.openContact(ContactUsActivity.this, content);
                    }
                }
            });
        } else {
            showToast("相关数据获取失败");
            finish();
        }
    }

    public final void initViews() {
        listView = findViewById(R.id.list_view);

        findViewById(R.id.contact_operation_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContactPage()!=null){
                    ContactActions.openContact(ContactUsActivity.this,getContactPage());
                }else {
                    ToastUtils.showToast(GyApplication.instance,"功能无法使用，请联系客服");
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        initTitleBar();
        initViews();
        loadContactList();
    }

    public static class ContactAdapter2 extends BaseAdapter {
        public List<ContactPageContent> items = new ArrayList<>();
        public Context context;

        public ContactAdapter2(Context context, List<ContactPageContent> contacts) {
            super();
            this.context = context;
            addContacts(contacts);
        }

        public interface OnItemClickListener {
            public void onItemClick(View view, int position);
        }

        public OnItemClickListener itemClickListener;

        /**
         * Returns the listener set through setOnItemClickListener, or null before one is set.
         */
        public static OnItemClickListener getItemClickListener(ContactAdapter2 adapter) {
            return adapter.itemClickListener;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            itemClickListener = listener;
        }

        @Override
        public ContactPageContent getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Appends rather than replaces, so calling it again adds the same entries a second time;
         * null or empty input adds nothing.
         */
        public final void addContacts(List<ContactPageContent> contacts) {
            if (contacts != null && contacts.size() > 0) {
                for (int i = 0; i < contacts.size(); i++) {
                    int type = contacts.get(i).getType();
                    if (1 == type || 2 == type || 4 == type) {
                        items.add(contacts.get(i));
                        if (4 == type){
                            setContactPage(contacts.get(i));
                        }
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_item, parent, false);
            }
            TextView title = convertView.findViewById(R.id.item_title_tv);
            TextView subTitle = convertView.findViewById(R.id.item_sub_title_tv);
            title.setText(items.get(position).getTitle());
            subTitle.setText(items.get(position).getName());
            // Only the first row's subtitle gets the first color. Every other row is reset to the
            // second, because a recycled view keeps the color set on its previous row.
            if (position==0){
                subTitle.setTextColor(Color.parseColor("#0284FF"));
            }else {
                subTitle.setTextColor(Color.parseColor("#848484"));
            }

            // A new listener is created on each bind with the current position, so a recycled view
            // reports the row it now shows rather than the one it was inflated for.
            convertView.setOnClickListener(new ContactUsItemClickListener(this,position));
            return convertView;
        }
    }
}
