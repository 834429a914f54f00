/*
 * Shows one shop, fetched by the shop_id extra, and lets the user choose product quantities and
 * place an order. After the views are injected, initView sends the shop-detail request with this
 * activity as the observer. onReceiveResult handles that reply and the collection and order
 * replies by switching on the webservice method. A good detail reply fills the header, the image
 * carousel and one row per product. The shopDetail field stays null until that reply arrives, and
 * the views map of product rows is what countTotal and createOrder read buy counts from.
 */
package com.braveto.swapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.enums.CollectionTypeEnums;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.CollectionResult;
import com.braveto.swapp.model.OfflineBuildingInfo;
import com.braveto.swapp.model.Order;
import com.braveto.swapp.model.OrderResult;
import com.braveto.swapp.model.Product;
import com.braveto.swapp.model.ShopDetail;
import com.braveto.swapp.model.ShopDetailResult;
import com.braveto.swapp.query.QueryCollect;
import com.braveto.swapp.query.QueryCommon;
import com.braveto.swapp.query.QueryOrder;
import com.braveto.swapp.utility.AdvUtils;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.ShareUtil;
import com.braveto.swapp.utility.StringUtil;
import com.braveto.swapp.view.ProductWithBuyBtnView;
import com.braveto.swapp.widget.CircleFlowIndicator;
import com.braveto.swapp.widget.ViewFlow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_shop)
public class ShopActivity extends AppCompatActivity
        implements RESTLoaderObserver {

    /**
     * Shop identifier from the launching intent; it is sent as the detail query id, the collection
     * content id and the order shop id.
     */
    @Extra("shop_id")
    String shop_id;

    @ViewById(R.id.viewflow)
    ViewFlow viewFlow;

    @ViewById(R.id.viewflowindic)
    CircleFlowIndicator indic;

    @ViewById(R.id.shop_name)
    TextView shop_name;

    @ViewById(R.id.shop_intro)
    TextView shop_intro;

    @ViewById(R.id.product_list)
    LinearLayout product_list;

    @ViewById(R.id.ava_cost)
    TextView ava_cost;

    @ViewById(R.id.mark)
    ImageButton mark;

    @ViewById(R.id.shop_address)
    TextView shopAddress;

    @ViewById(R.id.pay_btn_area)
    LinearLayout pay_btn_area;

    @ViewById(R.id.products_count)
    TextView products_count;

    @ViewById(R.id.order_sum_2)
    TextView order_sum_2;

    /**
     * Set only in initShopInfo after a good detail reply, so it is null before then. The map,
     * collect and call handlers test it for that reason, and the share handler falls back to a
     * default text.
     */
    private ShopDetail shopDetail;

    /**
     * Product rows keyed by their list position as a string ("0", "1", ...). HashMap iteration
     * follows no particular order, so totals and the order string are built in an order unrelated
     * to the screen.
     */
    final HashMap<String, ProductWithBuyBtnView> views = new HashMap<String, ProductWithBuyBtnView>();

    /**
     * Runs after the layout views are injected, so they already exist when the detail reply
     * arrives; the whole screen is driven by that one request.
     */
    @AfterViews
    public void initView() {

        getShopDetailData();

    }

    /**
     * The user id is added only when the user is logged in and the id is non-empty; otherwise the
     * request carries just the shop id.
     */
    private void getShopDetailData() {
        QueryCommon query = new QueryCommon();
        query.setId(shop_id);
        if (SwApp.isUserLoggedIn() &&
                !StringUtil.isEmpty(SwApp.getUserid())) {
            query.setUser_id(SwApp.getUserid());
        }
        RESTLoader.execute(ShopActivity.this,
                WebserviceMethodEnums.METHOD_GET_SHOP_DETAIL, query,
                this, true, true);
    }

    /**
     * Stores the detail and fills the page. Image URLs 1 to 5 are taken in order and empty ones
     * are skipped, so a shop with only images 1 and 3 gets a carousel of two.
     */
    private void initShopInfo(ShopDetail result) {

        this.shopDetail = result;
        ArrayList<String> imgs = new ArrayList<String>();
        if (!StringUtil.isEmpty(shopDetail.getShop_img1_url()))
            imgs.add(shopDetail.getShop_img1_url());
        if (!StringUtil.isEmpty(shopDetail.getShop_img2_url()))
            imgs.add(shopDetail.getShop_img2_url());
        if (!StringUtil.isEmpty(shopDetail.getShop_img3_url()))
            imgs.add(shopDetail.getShop_img3_url());
        if (!StringUtil.isEmpty(shopDetail.getShop_img4_url()))
            imgs.add(shopDetail.getShop_img4_url());
        if (!StringUtil.isEmpty(shopDetail.getShop_img5_url()))
            imgs.add(shopDetail.getShop_img5_url());

        AdvUtils.initCommonImage(imgs, viewFlow, indic, this);

        shop_name.setText(shopDetail.getShop_name());
        shop_intro.setText(shopDetail.getShop_introduction());
        ava_cost.setText(shopDetail.getCost_avg());
        shopAddress.setText(shopDetail.getShop_address());

        // Flag "0" shows the _press icon and any other value shows _pressed. The reply must
        // include the flag, because equals on a null flag would throw.
        if (shopDetail.getCollection_flag().equals("0")) {
            mark.setBackgroundResource(R.mipmap.product_detail_new_collect_press);
        } else {
            mark.setBackgroundResource(R.mipmap.product_detail_new_collect_pressed);
        }

        if (shopDetail.getShop_sale_flag().equals("0")) {
            pay_btn_area.setVisibility(View.GONE);
        } else {
            pay_btn_area.setVisibility(View.VISIBLE);
        }

        // Must come after shopDetail is assigned, because the product list is read from it.
        initShopProductList();

    }

    /**
     * Builds one row per product with its count starting at "0"; nothing is added when the list is
     * null or empty.
     */
    private void initShopProductList() {

       ArrayList<Product> products = shopDetail.getProducts();

        if (products != null && products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                // Declared final so that each anonymous listener below acts on its own row, not on
                // the last one built.
                final ProductWithBuyBtnView view = new ProductWithBuyBtnView(ShopActivity.this, null);
                view.setProduct_name(products.get(i).getProduct_name());
                view.setBuy_count("0");
                view.setProduct_price(products.get(i).getProduct_price());
                view.setProduct_id(products.get(i).getProduct_id());
                view.setProduct_price_org(products.get(i).getProduct_org_price());
                view.setProduct_img(products.get(i).getProduct_img_url());
                view.setBuy_count_area_display(shopDetail.getShop_sale_flag());

                view.setPlus_btnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count lives only in the row's text: "2" is parsed, becomes 3, is
                        // written back as "3", and then the totals are recomputed.
                        int nowBuyCount = Integer.parseInt(view.getBuy_count());
                        nowBuyCount = nowBuyCount + 1;
                        view.setBuy_count("" + nowBuyCount);
                        countTotal();
                    }
                });

                view.setMiu_btnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Decrementing stops at zero, so pressing minus on "0" leaves "0".
                        int nowBuyCount = Integer.parseInt(view.getBuy_count());
                        if (nowBuyCount > 0) {
                            nowBuyCount = nowBuyCount - 1;
                            view.setBuy_count("" + nowBuyCount);
                        }
                        else {
                            view.setBuy_count("0");
                        }
                        countTotal();
                    }
                });

                view.setProduct_info_areaClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the product page for this row's product id.
                        Intent nextIntent = new Intent(ShopActivity.this, ProductActivity_.class);
                        nextIntent.putExtra("product_id", view.getProduct_id());
                        startActivity(nextIntent);
                    }
                });

                // The row is registered before countTotal runs, so the total includes it.
                views.put("" + i, view);
                product_list.addView(view);
                // Called for each row, with all counts at 0, so the labels show 0 and 0.00. If
                // there are no products it never runs and the labels keep their layout text.
                countTotal();
            }
        }
    }

    /**
     * Wraps the shop's coordinates, address, id and name in a one-element list and opens the map
     * in single-location mode; before the detail loads it does nothing.
     */
    @Click(R.id.location_btn)
    void goMapLocation() {
        if (shopDetail != null) {
            Intent intent = new Intent(ShopActivity.this, MapLocationAcitvity.class);
            ArrayList<OfflineBuildingInfo> list = new ArrayList<>();
            OfflineBuildingInfo data = new OfflineBuildingInfo();
            data.setLatitude(shopDetail.getShop_lat());
            data.setLongitude(shopDetail.getShop_lon());
            data.setAddr(shopDetail.getShop_address());
            data.setId(shopDetail.getShop_id());
            data.setName(shopDetail.getShop_name());

            list.add(data);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("list", list);
            bundle.putInt("mapType", MapLocationAcitvity.SINGLELOC);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * After loading, shares the shop name with a query string such as "id=12&type=shop". Before
     * loading it falls back to a fixed app title and an empty string.
     */
    @Click(R.id.share_wx)
    void share_wxClick() {
        ShareUtil wx = new ShareUtil(this);
        if (shopDetail != null) {
            wx.wechatShare(1, shopDetail.getShop_name(), "id=" + shopDetail.getShop_id() + "&type=shop");
        }
        else {
            wx.wechatShare(1, "宁夏生活+", "");
        }
    }

    /**
     * Requires a logged-in user with a non-empty id, otherwise only a message is shown.
     */
    @Click(R.id.mark)
    void collect_Click() {
        if (!SwApp.isUserLoggedIn() ||
                StringUtil.isEmpty(SwApp.getUserid())) {
            CommonUtil.showMessage("请先登陆后在进行操作");
        }
        // The current collection state is only known once the shop detail has loaded
        else if (shopDetail != null) {
            QueryCollect query = new QueryCollect();
            // The type is sent as the enum ordinal, so reordering CollectionTypeEnums changes the
            // value the server receives.
            query.setCollection_type(String.valueOf(CollectionTypeEnums.COLLECTION_SHOP.ordinal()));
            query.setCollection_content_id(shop_id);
            // Requests the opposite of the current state: flag "0" sends operation "1", and any
            // other number sends "0". The flag must be numeric or parsing throws. shopDetail is
            // not changed here; only the server reply updates it.
            int flag = Integer.valueOf(shopDetail.getCollection_flag());
            if (flag == 0) {
                flag = 1;
            } else {
                flag = 0;
            }
            query.setOperation(String.valueOf(flag));
            query.setUser_id(SwApp.getUserid());
            RESTLoader.execute(this, WebserviceMethodEnums.
                    METHOD_SET_SHOP_COLLECTION, query, this, true, true);
        }
    }

    /**
     * Uses the call action, which dials directly instead of opening the dialer; on Android this
     * needs the CALL_PHONE permission.
     */
    @Click(R.id.call_btn)
    void call_Click() {
        if (shopDetail != null) {
            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + shopDetail.getShop_tel1()));
            startActivity(intent);
        }
    }

    /**
     * Recomputes both totals from every row. For example, rows at 12.5 × 2 and 3 × 1 give a count
     * of 3 and a sum of "28.00".
     */
    private void countTotal() {

        Iterator<Map.Entry<String, ProductWithBuyBtnView>> iter = views.entrySet().iterator();
        double totalPrice = 0;
        int totalCount = 0;
        while (iter.hasNext()) {
            Map.Entry<String, ProductWithBuyBtnView> entry = iter.next();
            ProductWithBuyBtnView view = entry.getValue();
            // Each price must parse as a double and each count as an int, or this throws.
            totalPrice = totalPrice + Double.parseDouble(view.getProduct_price()) * Integer.parseInt(view.getBuy_count());
            totalCount = totalCount + Integer.parseInt(view.getBuy_count());
        }

        // Always two decimals; DecimalFormat rounds half-even by default.
        DecimalFormat df = new DecimalFormat("0.00");

        products_count.setText("" + totalCount);
        order_sum_2.setText(df.format(totalPrice));

    }

    @Click(R.id.back_btn)
    void backBtnClicked() {
        finish();
    }

    @Click(R.id.buy_btn)
    void buy_btnClicked() {
        createOrder();
    }

    /**
     * Orders only for a logged-in user with a bound mobile number; each failed check shows its own
     * message instead.
     */
    private void createOrder() {
        if (SwApp.isUserLoggedIn()) {
            if (SwApp.getMobileNum() == null ||
                    StringUtil.isEmpty(SwApp.getMobileNum())) {
                CommonUtil.showMessage(getString(R.string.bind_phone_hint));
            }
            else {
                // Builds product_info as "id|count|" for each row with a count above zero, e.g.
                // "p1|2|p7|1|" with a trailing separator; rows at zero are left out.
                Iterator<Map.Entry<String, ProductWithBuyBtnView>> iter = views.entrySet().iterator();
                String orderProductInfo = "";
                while (iter.hasNext()) {
                    Map.Entry<String, ProductWithBuyBtnView> entry = iter.next();
                    ProductWithBuyBtnView view = entry.getValue();
                    int buyCount = Integer.parseInt(view.getBuy_count());
                    String productId = view.getProduct_id();
                    if (buyCount > 0) {
                        orderProductInfo = orderProductInfo + productId + "|" + buyCount + "|";
                    }
                }

                // An empty string means nothing was selected, so no request is sent.
                if (!StringUtil.isEmpty(orderProductInfo)) {
                    QueryOrder query = new QueryOrder();
                    query.setUser_id(SwApp.getUserid());
                    query.setShop_id(shop_id);
                    query.setForm_page("shop");
                    query.setProduct_info(orderProductInfo);
                    RESTLoader.execute(ShopActivity.this, WebserviceMethodEnums.
                            METHOD_CREATE_ORDER, query, ShopActivity.this, true, true);
                }
                else {
                    CommonUtil.showMessage("请至少选择一种商品!");
                }
            }
        }
        else {
            CommonUtil.showMessage(getString(R.string.login_hint));
        }
    }

    /**
     * Nothing is set up here; the work starts in initView once the views are injected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Code 1 carries JSON that is parsed according to which request it answers; code 0 only shows
     * that request's failure message; any other code is ignored.
     */
    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();
            Log.d("Call API Success", jsonResult);
            switch (webserviceEnumMethod) {
                case METHOD_GET_SHOP_DETAIL:
                    ShopDetailResult shopDetailResult = JsonUtils.fromJson(jsonResult, ShopDetailResult.class);
                    // Success needs status "ok" and a non-empty result list; only the first shop
                    // is used.
                    if (shopDetailResult.getStatus().equals("ok")) {
                        ArrayList<ShopDetail> shopDetails = shopDetailResult.getResult();

                        if (shopDetails != null && shopDetails.size() > 0) {
                            initShopInfo(shopDetails.get(0));
                        } else {
                            CommonUtil.showMessage(getString(R.string.get_shop_detail_failed));
                        }
                    } else {
                        CommonUtil.showMessage(getString(R.string.get_shop_detail_failed));
                    }
                    break;
                case METHOD_SET_SHOP_COLLECTION:
                    Log.i("yy", jsonResult);
                    CollectionResult collectionResult = JsonUtils.fromJson(jsonResult, CollectionResult.class);
                    if (collectionResult.getStatus().equals("ok")) {
                        ArrayList<CollectionResult.ColloctionResultResponse> collectionFlag = collectionResult.getResult();
                        if (collectionFlag != null && collectionFlag.size() > 0) {
                            // The server's returned flag, not the requested one, sets the icon and
                            // is stored in shopDetail, so the next tap inverts the confirmed
                            // state.
                            int collectionStatus = Integer.valueOf(collectionFlag.get(0).collection_flag);
                            if (collectionStatus == 0) {
                                mark.setBackgroundResource(R.mipmap.product_detail_new_collect_press);
                                shopDetail.setCollection_flag("0");
                            } else {
                                mark.setBackgroundResource(R.mipmap.product_detail_new_collect_pressed);
                                shopDetail.setCollection_flag("1");
                            }
                        } else {
                            CommonUtil.showMessage(getString(R.string.get_collection_status_failed));
                        }
                    } else {
                        CommonUtil.showMessage(getString(R.string.get_collection_status_failed));
                    }
                    break;
                case METHOD_CREATE_ORDER:
                    OrderResult orderResult = JsonUtils.fromJson(jsonResult, OrderResult.class);
                    if (orderResult.getStatus().equals("ok")) {
                        ArrayList<Order> orders = orderResult.getResult();

                        if (orders != null && orders.size() > 0) {
                            // Opens the first returned order's detail page; this screen stays open
                            // underneath.
                            Intent nextIntent = new Intent(ShopActivity.this, OrderDetailActivity_.class);
                            nextIntent.putExtra("order_id", orders.get(0).getOrder_id());
                            startActivity(nextIntent);
                        } else {
                            CommonUtil.showMessage(getString(R.string.create_order_failed));
                        }
                    } else {
                        CommonUtil.showMessage(getString(R.string.create_order_failed));
                    }
                    break;
            }
        } else if (restLoaderResponse.getCode() == 0) {
            Log.d("Call API Error", restLoaderResponse.toString());
            switch (webserviceEnumMethod) {
                case METHOD_GET_SHOP_DETAIL:
                    CommonUtil.showMessage(getResources().getString(R.string.get_shop_detail_failed));
                    break;
                case METHOD_CREATE_ORDER:
                    CommonUtil.showMessage(getResources().getString(R.string.create_order_failed));
                    break;
                case METHOD_SET_SHOP_COLLECTION:
                    CommonUtil.showMessage(getResources().getString(R.string.set_collection_status_failed));
                    break;
            }
        }
    }
}
