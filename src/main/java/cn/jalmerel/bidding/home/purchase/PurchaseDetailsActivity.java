/*
 * Shows one purchase request received through the intent: a PurchaseBean under this class's simple
 * name and its images under the canonical name. bindViews must run before bindData, which fills
 * the labels, keeps the contact phone and shows image thumbnails in a four-column grid. The
 * contact button dials the kept number only after it passes the phone check.
 */
package cn.jalmerel.bidding.home.purchase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PhoneUtils;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.SupplyListImageAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.ImgListDTO;
import cn.jalmerel.bidding.bean.home.PurchaseBean;

import java.util.ArrayList;
import java.util.List;

public class PurchaseDetailsActivity extends BaseActivity implements View.OnClickListener {

    public TextView contactTelText,contactPersonText,endDateText,quantityText,productDetailText,productNameText;
    public RecyclerView imageRecyclerView;
    public View imageSection;

    public String contactTel;
    public int index = 0;

    /**
     * Maps each image to its full URL when original is true, or its thumbnail URL otherwise,
     * keeping list order. For two images and false, the result is their two thumbnail URLs.
     * imgList must be non-null, and original is unboxed, so a null flag throws.
     */
    public final ArrayList<String> getImageUrls(List<ImgListDTO> imgList, Boolean original) {
        ArrayList<String> imageList = new ArrayList<>();
        for (ImgListDTO imgListDTO:imgList){
            if(original){
                imageList.add(imgListDTO.getImgUrl());
            }else{
                imageList.add(imgListDTO.getThumbnailUrl());
            }
        }
        return imageList;
    }

    public final void initTitleBar(){
        TextView titleText = (TextView) findViewById(R.id.id_title_text);
        titleText.setText("采购详情");
        View backButton = findViewById(R.id.id_back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void bindData(){

        //bindData
        PurchaseBean purchaseBean = getIntent().getParcelableExtra(PurchaseDetailsActivity.class.getSimpleName());
        List<ImgListDTO> imgListDTOS = getIntent().getParcelableArrayListExtra(PurchaseDetailsActivity.class.getCanonicalName());
        // Without a bean nothing is filled, contactTel stays null, and the image section keeps its
        // layout visibility.
        if(purchaseBean!=null){
            productNameText.setText("采购产品名："+purchaseBean.getProductName());
            productDetailText.setText(purchaseBean.getProductDetail());
            quantityText.setText("产品数量："+purchaseBean.getPurchaseNum());
            endDateText.setText("截止时间："+purchaseBean.getPurchaseEndDate());
            contactPersonText.setText("联系人："+purchaseBean.getContactsPerson());
            // The raw number is kept apart from the labelled text so the contact button can dial
            // it.
            contactTel = purchaseBean.getContactsTell();
            contactTelText.setText("联系电话："+contactTel);
            // A null or empty list hides the section.
            if(imgListDTOS!=null && imgListDTOS.size()>0){
                imageSection.setVisibility(View.VISIBLE);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4);
                imageRecyclerView.setLayoutManager(gridLayoutManager);
                SupplyListImageAdapter adapter = new SupplyListImageAdapter(R.layout.item_image, getImageUrls(imgListDTOS,false));
                imageRecyclerView.setAdapter(adapter);
            }else{
                imageSection.setVisibility(View.GONE);
            }
        }
    }

    public final void bindViews(){

        productNameText = findViewById(R.id.id_purchase_produce_name);
        productDetailText = findViewById(R.id.id_purchase_produce_detail);
        quantityText = findViewById(R.id.id_purchase_quantity);
        endDateText = findViewById(R.id.id_purchase_end_date);
        imageRecyclerView = findViewById(R.id.id_purchase_image_recycler_view);
        imageSection = findViewById(R.id.id_purchase_image_section);
        contactPersonText = findViewById(R.id.id_purchase_contact_person);
        contactTelText = findViewById(R.id.id_purchase_contact_tel);
        Button contactButton = findViewById(R.id.id_button_add_contact);
        contactButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(R.id.id_button_add_contact == viewId){
            // A null or empty number fails the first check, so a missing bean ends in the
            // invalid-contact toast rather than a dial.
            if(!TextUtils.isEmpty(contactTel) && StringUtils.isPhoneNumber(contactTel)){
                PhoneUtils.dial(this,contactTel);
            }else{
                showToast("无效联系方式");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purchase_details);
        initTitleBar();
        bindViews();
        bindData();
    }
}
