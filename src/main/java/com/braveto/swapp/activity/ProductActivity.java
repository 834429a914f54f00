/*
 * Shows one product's detail page and lets the user buy, collect, call or share it. After the
 * views are bound, initView requests the product named by the product_id extra. onReceiveResult
 * parses the reply, stores the first ProductDetail in productDetail and fills the views and the
 * recommended list from it. The order, collection and call actions read that shared productDetail
 * and do nothing until it has loaded. Each server call goes through RESTLoader with this activity
 * as observer, and onReceiveResult dispatches on the method enum to handle the detail, order and
 * collection replies.
 */
package com.braveto.swapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.adapter.ProductAdapter;
import com.braveto.swapp.enums.CollectionTypeEnums;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.CollectionResult;
import com.braveto.swapp.model.Order;
import com.braveto.swapp.model.OrderResult;
import com.braveto.swapp.model.Product;
import com.braveto.swapp.model.ProductDetail;
import com.braveto.swapp.model.ProductDetailResult;
import com.braveto.swapp.query.QueryCollect;
import com.braveto.swapp.query.QueryCommon;
import com.braveto.swapp.query.QueryOrder;
import com.braveto.swapp.utility.AdvUtils;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.ShareUtil;
import com.braveto.swapp.utility.StringUtil;
import com.braveto.swapp.widget.CircleFlowIndicator;
import com.braveto.swapp.widget.ViewFlow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_product)
public class ProductActivity extends AppCompatActivity implements RESTLoaderObserver {

    @ViewById(R.id.scroll_view)
    ScrollView scroll_view;
    @ViewById(R.id.product_list)
    ListView product_list;
    @ViewById(R.id.viewflow)
    ViewFlow viewFlow;
    @ViewById(R.id.viewflowindic)
    CircleFlowIndicator indic;
    @ViewById(R.id.mark)
    ImageButton mark;
    @ViewById(R.id.shop_name)
    TextView shop_name;
    @ViewById(R.id.product_saled_count)
    TextView product_saled_count;
    @ViewById(R.id.saled_count_area)
    LinearLayout saled_count_area;
    @ViewById(R.id.product_price)
    TextView product_price;
    @ViewById(R.id.product_price_org)
    TextView product_price_org;
    @ViewById(R.id.buy_count)
    TextView buy_count;
    @ViewById(R.id.miu_btn)
    ImageButton miu_btn;
    @ViewById(R.id.plus_btn)
    ImageButton plus_btn;
    @ViewById(R.id.buy_btn)
    ImageButton buy_btn;
    @ViewById(R.id.product_name)
    TextView product_name;
    @ViewById(R.id.product_intro)
    TextView product_intro;
    @ViewById(R.id.product_detail)
    TextView product_detail;
    @ViewById(R.id.shop_address)
    TextView shop_address;
    /**
     * Id of the product to show, injected from the launching intent's product_id extra; it is sent
     * in the detail request, the order string and the collection request.
     */
    @Extra("product_id")
    String product_id;
    @ViewById(R.id.show_price)
    LinearLayout show_price;

    /**
     * Set only from a successful detail reply and null until then; collect_Click also keeps its
     * collection flag in step with the server's answer.
     */
    private ProductDetail productDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews()
    public void initView() {
        // Scrolls slightly down from the top once the views exist; the views themselves are filled
        // only when the detail reply arrives in onReceiveResult.
        scroll_view.smoothScrollTo(0, 20);

        getProductDetailData();
    }

    /**
     * Requests the detail for product_id, attaching the user id only for a logged-in user with a
     * non-empty id; the reply is handled under METHOD_GET_PRODUCT_DETAIL.
     */
    private void getProductDetailData() {
        QueryCommon query = new QueryCommon();
        query.setId(product_id);
        if (SwApp.isUserLoggedIn() && !StringUtil.isEmpty(SwApp.getUserid())) {
            query.setUser_id(SwApp.getUserid());
        }

        RESTLoader.execute(this, WebserviceMethodEnums.METHOD_GET_PRODUCT_DETAIL, query, this, true, true);
    }

    /**
     * Fills the page from a loaded detail; a null detail only shows an error message.
     * productDetail must already be assigned, since initSuSuMeProductList reads that field rather
     * than this argument.
     */
    private void initProductInfo(ProductDetail result) {
        if (result == null) {
            CommonUtil.showMessage("获取商品详情失败");
        } else {
            // 初始化图片数组
            ArrayList<String> imgs = new ArrayList<String>();
            // Only non-empty image URLs among the five slots go into the gallery, in slot order,
            // so a product with images 1 and 3 set yields a two-image list.
            if (!StringUtil.isEmpty(result.getProduct_img1_url())) {
                imgs.add(result.getProduct_img1_url());
            }
            if (!StringUtil.isEmpty(result.getProduct_img2_url())) {
                imgs.add(result.getProduct_img2_url());
            }
            if (!StringUtil.isEmpty(result.getProduct_img3_url())) {
                imgs.add(result.getProduct_img3_url());
            }
            if (!StringUtil.isEmpty(result.getProduct_img4_url())) {
                imgs.add(result.getProduct_img4_url());
            }
            if (!StringUtil.isEmpty(result.getProduct_img5_url())) {
                imgs.add(result.getProduct_img5_url());
            }

            AdvUtils.initCommonImage(imgs, viewFlow, indic, this);

            shop_name.setText(result.getShop_name());
            product_price.setText(result.getProduct_price());
            product_price_org.setText(result.getProduct_org_price());
            // Each load of the page resets the purchase quantity to 1.
            buy_count.setText("1");

            product_saled_count.setText(result.getSale_count());
            product_name.setText(result.getProduct_name());
            product_intro.setText(result.getProduct_introduction());
            product_detail.setText(result.getProduct_detail());
            shop_address.setText(result.getShop_address());

            // Collection flag "0" shows the not-collected icon and any other value shows the
            // collected icon; the collection reply uses the same mapping.
            if (result.getCollection_flag().equals("0")) {
                mark.setBackgroundResource(R.mipmap.product_detail_new_collect_press);
            } else {
                mark.setBackgroundResource(R.mipmap.product_detail_new_collect_pressed);
            }

            // Shop sale flag "0" hides the price area; any other value shows it.
            if (result.getShop_sale_flag().equals("0")) {
                show_price.setVisibility(View.GONE);
            } else {
                show_price.setVisibility(View.VISIBLE);
            }


            initSuSuMeProductList();
        }
    }

    /**
     * Builds one string map per recommended product, keyed by field name plus product_id for
     * clicks; a null or empty list yields an empty adapter.
     */
    private void initSuSuMeProductList() {
        ArrayList<Product> products = productDetail.getRecommended_products();

        ArrayList<Map<String, String>> mData = new ArrayList<>();

        if (products != null && products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                Map<String, String> item = new HashMap<String, String>();
                item.put("product_id", products.get(i).getProduct_id());
                item.put("product_name", products.get(i).getProduct_name());
                item.put("product_saled_count", products.get(i).getSale_count());
                item.put("product_price", products.get(i).getProduct_price());
                item.put("product_price_org", products.get(i).getProduct_org_price());
                item.put("product_img", products.get(i).getProduct_img_url());

                mData.add(item);
            }
        }

        final ProductAdapter adapter = new ProductAdapter(this, mData);
        product_list.setAdapter(adapter);
        product_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        product_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Opens the clicked product in a new detail screen and finishes this one, so
                // browsing recommendations replaces this detail screen rather than stacking a new
                // one on it. Entries without an id are ignored.
                if (mData.get(position).get("product_id") != null
                        && !StringUtil.isEmpty(mData.get(position).get("product_id"))) {
                    Intent nextIntent = new Intent(ProductActivity.this, ProductActivity_.class);
                    nextIntent.putExtra("product_id", mData.get(position).get("product_id"));
                    startActivity(nextIntent);
                    finish();
                }
            }
        });
    }

    /**
     * Needs a logged-in user with a bound mobile number and a loaded productDetail for the shop
     * id. Without login or a number it shows a hint; with no detail loaded yet it does nothing.
     */
    private void createOrder() {
        if (SwApp.isUserLoggedIn()) {
            if (SwApp.getMobileNum() == null || StringUtil.isEmpty(SwApp.getMobileNum())) {
                CommonUtil.showMessage(getString(R.string.bind_phone_hint));
            } else if (productDetail != null) {
                // The shop id is only known once the product detail has loaded.
                // product_info has the form "<product_id>|<count>", for example "42|3" for three
                // units of product 42.
                String orderProductInfo = product_id + "|";
                // A quantity of 0, reachable through the minus button, is rejected with a message
                // instead of sending an order.
                if (Integer.parseInt(buy_count.getText().toString()) > 0) {
                    orderProductInfo += buy_count.getText().toString();

                    QueryOrder query = new QueryOrder();
                    query.setUser_id(SwApp.getUserid());
                    query.setShop_id(productDetail.getShop_id());
                    Log.i("shop_id=", productDetail.getShop_id());
                    query.setForm_page("product");
                    query.setProduct_info(orderProductInfo);

                    // The reply is handled under METHOD_CREATE_ORDER, which opens the order detail
                    // screen for the first returned order.
                    RESTLoader.execute(this, WebserviceMethodEnums.METHOD_CREATE_ORDER, query, this, true, true);
                } else {
                    CommonUtil.showMessage("请选择商品数量!");
                }
            }
        } else {
            CommonUtil.showMessage(getString(R.string.login_hint));
        }
    }

    @Click({R.id.go_back})
    void backBtnClicked() {
        finish();
    }

    @Click({R.id.miu_btn})
    void minBtnClicked() {
        // The quantity lives only in the buy_count text and is parsed on each click; the minus
        // button never takes it below 0.
        int nowBuyCount = Integer.parseInt(buy_count.getText().toString());

        if (nowBuyCount > 0) {
            nowBuyCount--;
            buy_count.setText("" + nowBuyCount);
        } else {
            buy_count.setText("0");
        }
    }

    @Click({R.id.plus_btn})
    void plusBtnClicked() {
        // Adds one to the displayed quantity; no upper bound is applied here.
        int nowBuyCount = Integer.parseInt(buy_count.getText().toString());

        nowBuyCount++;
        buy_count.setText("" + nowBuyCount);
    }

    @Click({(R.id.call)})
    void call_Click() {
        if (productDetail != null) {
            // ACTION_CALL dials the shop's first phone number directly rather than only opening
            // the dialer; the platform requires the CALL_PHONE permission for this intent.
            Intent intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + productDetail.getShop_tel1()));
            startActivity(intent);
        }
    }

    @Click({(R.id.share_wx)})
    void share_wxClick() {
        ShareUtil wx = new ShareUtil(this);
        if (productDetail != null) {
            // The shared content is a query-style string of product id and type, for example
            // "id=42&type=product"; before the detail loads, a fixed title with empty content is
            // shared instead.
            wx.wechatShare(1, productDetail.getProduct_name(),
                    "id=" + productDetail.getProduct_id()
                            + "&type=product");
        } else {
            wx.wechatShare(1, "宁夏生活+", "");
        }

    }

    @Click({R.id.mark})
    void collect_Click() {
        // The current collection state is only known once the product detail has loaded
        if (productDetail == null) {
            return;
        }
        if (SwApp.isUserLoggedIn() && !StringUtil.isEmpty(SwApp.getUserid())) {
            QueryCollect query = new QueryCollect();
            query.setCollection_type(String.valueOf(CollectionTypeEnums.COLLECTION_PRODUCT.ordinal()));
            query.setCollection_content_id(product_id);
            // Asks the server for the opposite of the stored flag: "0" sends operation 1 and any
            // other number sends 0. The icon and the stored flag change only when the reply
            // arrives.
            int flag = Integer.valueOf(productDetail.getCollection_flag());
            if (flag == 0) {
                flag = 1;
            } else {
                flag = 0;
            }
            query.setOperation(String.valueOf(flag));
            query.setUser_id(SwApp.getUserid());

            RESTLoader.execute(this, WebserviceMethodEnums.METHOD_SET_PRODUCT_COLLECTION, query, this, true, true);
        } else {
            CommonUtil.showMessage("请先登陆后在进行操作");
        }
    }

    @Click(R.id.buy_btn)
    void buy_btnClicked() {
        createOrder();
    }

    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse,
                                WebserviceMethodEnums webserviceEnumMethod) {
        // Code 1 means success with JSON in getData and code 0 means failure; replies with any
        // other code are ignored.
        if (restLoaderResponse.getCode() == 1) {

            String jsonResult = restLoaderResponse.getData();
            Log.d("Call API Success", jsonResult);

            switch (webserviceEnumMethod) {
                case METHOD_GET_PRODUCT_DETAIL:
                    ProductDetailResult productDetailResult = JsonUtils.fromJson(jsonResult, ProductDetailResult.class);

                    if (productDetailResult.getStatus().equals("ok")) {
                        ArrayList<ProductDetail> productDetails = productDetailResult.getResult();

                        if (productDetails != null && productDetails.size() > 0) {
                            // Only the first detail in the result is used, and it is stored before
                            // initProductInfo runs because the recommended list reads the field.
                            productDetail = productDetails.get(0);

                            // 初始化界面
                            initProductInfo(productDetail);
                        } else {
                            CommonUtil.showMessage(getString(R.string.get_product_detail_failed));
                        }
                    } else {
                        CommonUtil.showMessage(getString(R.string.get_product_detail_failed));
                    }

                    break;
                case METHOD_CREATE_ORDER:
                    OrderResult orderResult = JsonUtils.fromJson(jsonResult, OrderResult.class);

                    if (orderResult.getStatus().equals("ok")) {
                        ArrayList<Order> orders = orderResult.getResult();

                        if (orders != null && orders.size() > 0) {
                            // Passes the first returned order's id to the order detail screen;
                            // this screen stays open underneath it.
                            Intent nextIntent = new Intent(this, OrderDetailActivity_.class);
                            nextIntent.putExtra("order_id", orders.get(0).getOrder_id());
                            startActivity(nextIntent);
                        } else {
                            CommonUtil.showMessage(getString(R.string.create_order_failed));
                        }
                    } else {
                        CommonUtil.showMessage(getString(R.string.create_order_failed));
                    }

                    break;
                case METHOD_SET_PRODUCT_COLLECTION:
                    Log.i("yy", jsonResult);
                    CollectionResult collectionResult = JsonUtils.fromJson(jsonResult, CollectionResult.class);

                    if (collectionResult.getStatus().equals("ok")) {
                        ArrayList<CollectionResult.ColloctionResultResponse> collectionFlag = collectionResult
                                .getResult();

                        if (collectionFlag != null && collectionFlag.size() > 0) {
                            // The flag returned by the server, not the requested one, decides the
                            // icon and is written back into productDetail, so the next click
                            // toggles from the confirmed state.
                            int collectionStatus = Integer.valueOf(collectionFlag.get(0).collection_flag);
                            if (collectionStatus == 0) {
                                mark.setBackgroundResource(R.mipmap.product_detail_new_collect_press);
                                productDetail.setCollection_flag("0");
                            } else {
                                mark.setBackgroundResource(R.mipmap.product_detail_new_collect_pressed);
                                productDetail.setCollection_flag("1");
                            }
                        } else {
                            CommonUtil.showMessage(getString(R.string.get_collection_status_failed));
                        }
                    } else {
                        CommonUtil.showMessage(getString(R.string.get_collection_status_failed));
                    }
                    break;
            }
        } else if (restLoaderResponse.getCode() == 0) {
            Log.d("Call API Error", restLoaderResponse.toString());

            switch (webserviceEnumMethod) {
                case METHOD_GET_PRODUCT_DETAIL:
                    CommonUtil.showMessage(getResources().getString(R.string.get_product_detail_failed));
                    break;
                case METHOD_CREATE_ORDER:
                    CommonUtil.showMessage(getResources().getString(R.string.create_order_failed));
                    break;
                case METHOD_SET_PRODUCT_COLLECTION:
                    CommonUtil.showMessage(getResources().getString(R.string.set_collection_status_failed));
                    break;
            }
        }
    }
}
