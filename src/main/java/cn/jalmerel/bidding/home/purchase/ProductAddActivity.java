/*
 * Form for publishing a supply product, or for editing one passed in by the launching Intent, with
 * up to eight promotional images. onCreate builds the title bar and the views, then fills the
 * fields from the Intent. Picked images wait in pendingImages while each is uploaded, and on
 * success join selectedImages with the server's image id; the grid, remainingCount and the "(n/8)"
 * label are refreshed after every change. The city comes back from SelectSubscribeCityActivity
 * under request code 30. submit checks the required fields and that there is at least one image,
 * then posts the form with the image ids, and SaveCallback handles the answer.
 */
package cn.jalmerel.bidding.home.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.SupplyPurchaseImageAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.ImageUpload;
import cn.jalmerel.bidding.bean.home.ImgListDTO;
import cn.jalmerel.bidding.bean.home.SupplyBean;
import cn.jalmerel.bidding.subscribe.SelectSubscribeCityActivity;
import cn.jalmerel.bidding.views.ClearEditText;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductAddActivity extends BaseActivity implements View.OnClickListener {
    public ClearEditText nameEdit;
    public ClearEditText priceEdit;
    public ClearEditText specsEdit;
    public TextView cityText;
    public ClearEditText otherExplainEdit;
    public RecyclerView imageRecycler;
    public SupplyPurchaseImageAdapter imageAdapter;
    /**
     * Images that carry a server image id, whether uploaded here or loaded from the product being
     * edited; the grid shows this list and submit sends their ids.
     */
    public List<LocalMedia> selectedImages = new ArrayList<>();
    /**
     * Picked images whose upload hasn't answered yet; selectImages counts them against the free
     * slots so the picker can't overfill the eight.
     */
    public List<LocalMedia> pendingImages = new ArrayList<>();
    public TextView wordCountText;
    public TextView imageCountText;
    public static final int MAX_SELECT_COUNT = 8;
    /**
     * Recomputed as MAX_SELECT_COUNT minus selectedImages.size() after every add or delete; images
     * still in pendingImages are not subtracted here.
     */
    public int remainingCount=MAX_SELECT_COUNT;
    /**
     * Set from the edited product or from the city picker's result and sent as cityIds; it is also
     * passed back to the picker when it opens again.
     */
    public String cityIds;
    public String cityNames;
    public final void initTitleBar() {
        ((TextView) findViewById(R.id.text_title)).setText("添加产品");
        findViewById(R.id.img_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv = findViewById(R.id.text_right);
        tv.setText("我的供应");
        tv.setVisibility(View.VISIBLE);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProductAddActivity.this, MySupplyActivity.class));
            }
        });
    }

    /**
     * Reads an existing product from the Intent: the SupplyBean under the simple name and its
     * images under the canonical name. Needs initViews to have run, since it writes into the views
     * and the image adapter. Without a SupplyBean the form stays empty and supplierPublishId stays
     * null.
     */
    public final void fillFromIntent() {
        SupplyBean supplyBean = getIntent().getParcelableExtra(ProductAddActivity.class.getSimpleName());
        ArrayList<ImgListDTO> list = getIntent().getParcelableArrayListExtra(ProductAddActivity.class.getCanonicalName());
        if (supplyBean != null) {
            // The image list travels as a separate extra and is attached to the bean here before
            // it is read.
            supplyBean.setImgList(list);
            nameEdit.setText(supplyBean.getProductName());
            priceEdit.setText(supplyBean.getProductPrice());
            specsEdit.setText(supplyBean.getProductSpecs());
            cityIds = supplyBean.getCityIds();
            cityNames = supplyBean.getCityNames();
            cityText.setText(supplyBean.getCityNames());
            otherExplainEdit.setText(supplyBean.getOtherExplain());
            if (supplyBean.getImgList() != null&&supplyBean.getImgList().size()>0){
                showImages(supplyBean.getImgList());
            }

            // submit adds this id to the request only when it is non-empty, so it marks the form
            // as an edit.
            supplierPublishId = String.valueOf(supplyBean.getSupplierPublishId());
        }

    }

    public final void initImageGrid() {
        // Four images per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getApplicationContext(), 4);
        imageRecycler.setLayoutManager(layoutManager);
        imageRecycler.setNestedScrollingEnabled(false);
        imageAdapter = new SupplyPurchaseImageAdapter(this);
        // The adapter gets the same limit, which, by the click handler's note, decides whether
        // position 0 is the add slot.
        imageAdapter.setMaxSelectCount(MAX_SELECT_COUNT);
        imageRecycler.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new SupplyPurchaseImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( int position, View v) {
                // Below the limit, position 0 is the add slot.
                if (position == 0 && selectedImages.size() < MAX_SELECT_COUNT) {
                    selectImages();
                }
            }
        });
        imageAdapter.setmOnItemDeleteListener(new SupplyPurchaseImageAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                // Below the limit the add slot sits at position 0, so adapter positions run one
                // ahead of list indexes: with 3 images, deleting position 2 removes index 1. At
                // the limit there is no add slot and the position is used as is.
                if (selectedImages.size() < MAX_SELECT_COUNT) {
                    if (position > 0) {
                        position--;
                    }
                }
                // Ignores a position that lies past the end of the list after the shift.
                if (selectedImages.size() > position) {
                    selectedImages.remove(selectedImages.get(position));
                    imageAdapter.setList(selectedImages);
                    remainingCount =MAX_SELECT_COUNT -selectedImages.size();

                    // With 3 images this reads "(3/8)" followed by a red asterisk marking the
                    // field as required.
                    imageCountText.setText(Html.fromHtml("产品宣传图("+selectedImages.size()+"/"+MAX_SELECT_COUNT+")<font color='#FF0000'>*</font>"));
                }
            }
        });
    }

    /**
     * Turns stored images into LocalMedia entries, using the image URL as the path, and appends
     * them to whatever selectedImages already holds.
     */
    public final void showImages(List<ImgListDTO> list) {
        for (ImgListDTO dto : list) {
            // The stored image keeps its id, so a resubmit sends it again in imgIdList.
            LocalMedia media = new LocalMedia();
            media.setId(dto.getImgId());
            media.setPath(dto.getImgUrl());
            selectedImages.add(media);
        }
        imageAdapter.setList(selectedImages);
        remainingCount =MAX_SELECT_COUNT -selectedImages.size();

        imageCountText.setText(Html.fromHtml("产品宣传图("+selectedImages.size()+"/"+MAX_SELECT_COUNT+")<font color='#FF0000'>*</font>"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city picker returns both the ids and the display names; the names also fill the
        // label that submit checks.
        if (requestCode == 30) {//关注城市返回
            if (resultCode == RESULT_OK && data != null) {
                cityIds = data.getStringExtra("CITY_ID");
                cityNames = data.getStringExtra("CITY_NAME");
                cityText.setText(data.getStringExtra("CITY_NAME"));
            }
        }
        // Picked images enter pendingImages first and move to selectedImages one by one as their
        // uploads succeed, so they appear in the order the answers arrive.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> picked = PictureSelector.obtainSelectorList(data);
            pendingImages.addAll(picked);
            for (LocalMedia media : new ArrayList<>(picked)) {
                uploadImage(media);
            }
        }
    }

    /**
     * Opens the picker for the remaining slots; the picked images come back to onActivityResult
     * under PictureConfig.CHOOSE_REQUEST and wait in pendingImages until each upload answers.
     */
    public void selectImages() {
        // Example: 5 images saved and 2 still uploading give remainingCount 3 and room for 1 more.
        int room = remainingCount - pendingImages.size();
        if (room <= 0) {
            return;
        }
        PublishImages.pick(PictureSelector.create(this), SelectModeConfig.MULTIPLE, room);
    }

    /**
     * Uploads one picked image. The answer's imgId is kept on the image, which then joins
     * selectedImages; submit sends these ids as imgIdList.
     */
    public final void uploadImage(final LocalMedia media) {
        boolean sent = PublishImages.upload(this, this, media, new NetCallback<ImageUpload>() {
            @Override
            public void onSuccess(ImageUpload result, int where) {
                // The image leaves pendingImages and joins selectedImages in the same step, so the
                // room counted in selectImages stays correct.
                pendingImages.remove(media);
                media.setId(result.getJsonContent().getImgId());
                selectedImages.add(media);
                imageAdapter.setList(selectedImages);
                remainingCount = MAX_SELECT_COUNT - selectedImages.size();
                imageCountText.setText(Html.fromHtml("产品宣传图(" + selectedImages.size() + "/" + MAX_SELECT_COUNT + ")<font color='#FF0000'>*</font>"));
            }

            @Override
            public void onFail(String error) {
                // A failed image is dropped entirely and must be picked again.
                pendingImages.remove(media);
                showToast(error);
            }
        });
        // A false return from PublishImages.upload also drops the image from pendingImages,
        // freeing its slot.
        if (!sent) {
            pendingImages.remove(media);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_city) {
            // Passes the current ids and names so the picker opens with the present choice; its
            // answer arrives in onActivityResult under request code 30.
            startActivityForResult(new Intent(this, SelectSubscribeCityActivity.class).putExtra(SelectSubscribeCityActivity.class.getSimpleName(), cityIds).putExtra(SelectSubscribeCityActivity.class.getCanonicalName(), cityNames), 30);

        } else if (id == R.id.text_commit) {
            submit();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_add_layout);
        initTitleBar();
        // Order matters: initViews creates the views and the image adapter that fillFromIntent
        // writes into.
        initViews();
        initData();
        fillFromIntent();
    }

    public final void initViews() {
        nameEdit = findViewById(R.id.edit_name);
        priceEdit = findViewById(R.id.edit_price);
        specsEdit = findViewById(R.id.edit_specs);
        cityText = findViewById(R.id.text_city);
        otherExplainEdit = findViewById(R.id.edit_extral);
        wordCountText = findViewById(R.id.text_word_count);
        imageCountText = findViewById(R.id.text_image_count);
        imageRecycler = findViewById(R.id.recycler_images);
        initImageGrid();
        cityText.setOnClickListener(this);
        findViewById(R.id.text_commit).setOnClickListener(this);
        otherExplainEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Shows the explanation's length over 200, in blue once there is text; the 200 is
                // only displayed here and not enforced.
                if (!TextUtils.isEmpty(s)) {
                    wordCountText.setText(Html.fromHtml("<font color='#0284FF'>" + s.length() + "</font>/200"));
                } else {
                    wordCountText.setText("0/200");
                }
            }
        });
        imageCountText.setText(Html.fromHtml("产品宣传图("+selectedImages.size()+"/"+MAX_SELECT_COUNT+")<font color='#FF0000'>*</font>"));
    }

    public final void initData() {
    }

    public String supplierPublishId;

    public final void submit() {
        // Each check stops at the first empty field with a toast, in the order name, price, specs,
        // city, images.
        if (StringUtils.isEmpty(nameEdit.getText().toString())) {
            showToast("请填写产品名称");
            return;
        }
        if (StringUtils.isEmpty(priceEdit.getText().toString())) {
            showToast("请填写产品价格及单位");
            return;
        }
        if (StringUtils.isEmpty(specsEdit.getText().toString())) {
            showToast("请填写产品规格");
            return;
        }
        // The city is checked through its label, which is set together with cityIds by the picker
        // or the edited product.
        if (StringUtils.isEmpty(cityText.getText().toString())) {
            showToast("选择可供货地区");
            return;
        }

        if (selectedImages.size() <= 0) {
            showToast("请选择图片");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        StringBuilder imgIdList=new StringBuilder();
        // Joins the ids with commas, e.g. images with ids 11 and 12 give "11,12".
        for (LocalMedia media : selectedImages) {
            if (imgIdList.length() > 0) {
                imgIdList.append(",");
            }
            imgIdList.append(media.getId());
        }

        if (!TextUtils.isEmpty(imgIdList.toString())) {
            params.put("imgIdList", imgIdList.toString());
        }
        params.put("productName",  nameEdit.getText().toString());
        params.put("productPrice", priceEdit.getText().toString());
        params.put("productSpecs", specsEdit.getText().toString());
        params.put("cityIds", cityIds);
        params.put("otherExplain", otherExplainEdit.getText().toString());
        // Present only when the form was filled from an existing product.
        if (!TextUtils.isEmpty(supplierPublishId)) {
            params.put("supplierPublishId", "" + supplierPublishId);
        }
        ApiRequest request = new ApiRequest("/jrzb-supply-demand/api/supplier/saveSupplierProductInfo", StringUtils.toParamArray(params));
        // The request is tagged with this Activity, and SaveCallback receives the answer, shows
        // the result and dismisses the loading dialog.
        OkHttpUtils.postString().url(request.url).tag(this).content(request.body).build().execute(new SaveCallback(this));
    }

}
