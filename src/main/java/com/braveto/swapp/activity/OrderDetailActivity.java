/*
 * Loads one order of the current user through RESTLoader and routes every answer through
 * onReceiveResult, which switches on the method. A detail answer fills the screen in
 * initOrderInfo, and a successful cancel reloads the order. A WeChat answer becomes a PayReq for
 * the WeChat app, and a UnionPay serial is kept in tn and starts the plugin. The plugin answers in
 * onActivityResult, which turns pay_result into a QueryPayOrder for OrderResulActivity; when that
 * screen returns, the order is reloaded. The order field must be loaded before the plugin answers,
 * as the report takes its pay sum.
 */
package com.braveto.swapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.BaseResult;
import com.braveto.swapp.model.Order;
import com.braveto.swapp.model.OrderResult;
import com.braveto.swapp.model.Product;
import com.braveto.swapp.model.WXPayResult;
import com.braveto.swapp.query.QueryCancelOrder;
import com.braveto.swapp.query.QueryCommon;
import com.braveto.swapp.query.QueryOrder;
import com.braveto.swapp.query.QueryPayOrder;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.StringUtil;
import com.braveto.swapp.view.ProductWithTicketBtnView;
import com.braveto.swapp.wxapi.Constants;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * One order by order_id: shop, product rows with a ticket button each, count, sum and pay status.
 * An unpaid order can be cancelled, or paid by WeChat or UnionPay.
 */
@EActivity(R.layout.activity_order_detail)
public class OrderDetailActivity extends AppCompatActivity implements RESTLoaderObserver {

    /**
     * Filled from the starting intent; the detail, cancel and WeChat requests and the ticket
     * screen all use it, while the UnionPay serial request carries only the user id.
     */
    @Extra("order_id")
    String order_id;

    @ViewById(R.id.order_num)
    TextView order_num;

    @ViewById(R.id.shop_name)
    TextView shop_name;

    @ViewById(R.id.shop_address)
    TextView shop_address;

    @ViewById(R.id.product_list)
    LinearLayout product_list;

    @ViewById(R.id.order_count)
    TextView order_count;

    @ViewById(R.id.order_sum)
    TextView order_sum;

    @ViewById(R.id.pay_status)
    TextView pay_status;

    @ViewById(R.id.pay_btn_area)
    LinearLayout pay_btn_area;

    /**
     * Request code of OrderResulActivity, which answers 200 (paid) or 500.
     */
    private static final int ORDER_RESULT = 1;

    /**
     * Null until a detail answer with at least one order arrives; replaced by each reload.
     */
    private Order order;

    /**
     * The UnionPay serial, reported as pay_id once the plugin returns.
     */
    private String tn = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs once the views are injected, since initOrderInfo writes into them; every creation of
     * the screen starts a fresh detail request.
     */
    @AfterViews
    public void initView() {
        getOrderDetail();
    }

    /**
     * Called at start, after a successful cancel and after the result screen returns, so the
     * screen shows the server's current status after each of these.
     */
    private void getOrderDetail() {
        QueryOrder query = new QueryOrder();
        query.setUser_id(SwApp.getUserid());
        query.setOrder_id(order_id);
        RESTLoader.execute(this, WebserviceMethodEnums.METHOD_GET_ORDER_DETAIL, query, this, true, true);
    }

    /**
     * Stores the order for onActivityResult and fills every field from it; called only with the
     * first order of a detail answer.
     */
    private void initOrderInfo(Order result) {
        this.order = result;
        order_num.setText(order.getOrder_id());
        shop_name.setText(order.getShop_name());
        shop_address.setText(order.getShop_address());
        order_count.setText(order.getBuy_count());
        order_sum.setText(order.getOrder_pay_sum());

        // pay_status codes as the order lists label them; only an unpaid order shows the cancel
        // and pay buttons.
        if (order.getPay_status().equals("0")) {
            pay_status.setText("未付款");
        } else if (order.getPay_status().equals("1")) {
            pay_status.setText("已取消(用户取消)");
        } else if (order.getPay_status().equals("2")) {
            pay_status.setText("已取消(超时)");
        } else if (order.getPay_status().equals("3")) {
            pay_status.setText("已付款");
        } else if (order.getPay_status().equals("4")) {
            pay_status.setText("付款中");
        } else {
            pay_status.setText("不明");
        }
        // Uses the same "0" test as the status text, so after a cancel or payment the reload hides
        // the buttons once the server reports the new status.
        pay_btn_area.setVisibility(order.getPay_status().equals("0") ? View.VISIBLE : View.GONE);

        // A reload replaces the rows shown before.
        product_list.removeAllViews();
        ArrayList<Product> products = order.getProducts();
        // A null product list leaves the list empty rather than failing.
        if (products != null) {
            for (final Product product : products) {
                // Each row is built in code and given the product's fields; product is final so
                // the click listener below keeps the product of its own row.
                ProductWithTicketBtnView view = new ProductWithTicketBtnView(OrderDetailActivity.this, null);
                view.setProduct_name(product.getProduct_name());
                view.setProduct_price(product.getProduct_price());
                view.setBuy_count(product.getBuy_count());
                view.setProduct_id(product.getProduct_id());
                view.setProduct_img(product.getProduct_img_url());
                view.setView_ticketClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent nextIntent = new Intent(OrderDetailActivity.this, TicketDetailActivity_.class);
                        nextIntent.putExtra("product_id", product.getProduct_id());
                        nextIntent.putExtra("order_id", order_id);
                        nextIntent.putExtra("from", "order");
                        startActivity(nextIntent);
                    }
                });
                product_list.addView(view);
            }
        }
    }

    @Click(R.id.go_back)
    void go_backClicked() {
        finish();
    }

    @Click(R.id.cancel_order_btn)
    void cancel_order_btnClicked() {
        // Changes nothing locally; only an ok answer in onReceiveResult reloads the order, so the
        // shown status changes once the server confirms.
        QueryCancelOrder query = new QueryCancelOrder();
        query.setUser_id(SwApp.getUserid());
        query.setOrder_id(order_id);
        RESTLoader.execute(this, WebserviceMethodEnums.METHOD_CANCEL_ORDER, query, this, true, true);
    }

    @Click(R.id.wx_pay_btn)
    void wx_pay_btnClicked() {
        // WXPayEntryActivity reads the order id back to reopen this screen.
        SwApp.setOrderID(order_id);
        QueryPayOrder query = new QueryPayOrder();
        query.setUser_id(SwApp.getUserid());
        query.setOrder_id(order_id);
        RESTLoader.execute(this, WebserviceMethodEnums.METHOD_GET_WX_TN, query, this, true, true);
    }

    @Click(R.id.yl_pay_btn)
    void yl_pay_btnClicked() {
        // The serial request is built from QueryCommon with only the user id; the answer's text
        // becomes tn in onReceiveResult.
        QueryCommon query = new QueryCommon();
        query.setUser_id(SwApp.getUserid());
        RESTLoader.execute(this, WebserviceMethodEnums.METHOD_GET_UNIPAY_TN, query, this, true, true);
    }

    /**
     * The WeChat answer arrives in WXPayEntryActivity, not here.
     */
    private void startWXPay(WXPayResult.WXPay wxPay) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        // Without the WeChat app installed, a message is shown and no request is sent.
        if (!api.isWXAppInstalled()) {
            CommonUtil.showMessage("您还未安装微信客户端");
            return;
        }
        // The app id is registered before sendReq, which hands the request to the WeChat app.
        api.registerApp(Constants.APP_ID);
        PayReq req = new PayReq();
        req.appId = wxPay.getAppid();
        req.partnerId = wxPay.getPartnerid();
        req.prepayId = wxPay.getPrepayid();
        req.nonceStr = wxPay.getNoncestr();
        req.timeStamp = wxPay.getTimestamp();
        // The package value is the fixed string WeChat's app pay request expects; the other fields
        // come from the server's prepay answer, including its sign.
        req.packageValue = "Sign=WXPay";
        req.sign = wxPay.getSign();
        api.sendReq(req);
    }

    /*
     * 获得银联通道返回的数据，交给 OrderResulActivity 上报
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the result screen the order is loaded again to show its new state.
        if (requestCode == ORDER_RESULT) {
            getOrderDetail();
            return;
        }
        // No result intent means nothing to report and nothing reloads.
        if (data == null) {
            return;
        }
        // Expects the plugin's extras to hold pay_result; its value chooses the report below.
        String result = data.getExtras().getString("pay_result");

        QueryPayOrder query = new QueryPayOrder();
        query.setOrder_id(order_id);
        query.setPay_sum(order.getOrder_pay_sum());
        // pay_id is the serial kept from the last UnionPay serial answer, and pay_sum needs order
        // to be loaded.
        query.setPay_id(tn);
        // Any pay_result other than success, fail or cancel reports nothing.
        if (result.equalsIgnoreCase("success")) {
            // The match ignores case, so "SUCCESS" also reports 1; fail and cancel both report 0
            // and differ only in the detail text.
            query.setPay_result("1");
            query.setPay_result_detail("支付成功！");
        } else if (result.equalsIgnoreCase("fail")) {
            query.setPay_result("0");
            query.setPay_result_detail("支付失败！");
        } else if (result.equalsIgnoreCase("cancel")) {
            query.setPay_result("0");
            query.setPay_result_detail("用户取消了支付");
        } else {
            return;
        }
        // putExtra with this object needs QueryPayOrder to be Serializable or Parcelable.
        Intent nextIntent = new Intent(OrderDetailActivity.this, OrderResulActivity_.class);
        nextIntent.putExtra("queryPayOrder", query);
        // Started for a result so that its return takes the ORDER_RESULT branch above and reloads
        // the order.
        startActivityForResult(nextIntent, ORDER_RESULT);
    }

    /**
     * Code 1 carries a body and is parsed by method; code 0 only shows a per-method failure
     * message; any other code is ignored.
     */
    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();
            Log.d("Call API Success", jsonResult);
            switch (webserviceEnumMethod) {
                case METHOD_GET_ORDER_DETAIL:
                    OrderResult orderResult = JsonUtils.fromJson(jsonResult, OrderResult.class);
                    if (orderResult.getStatus().equals("ok")) {
                        ArrayList<Order> orders = orderResult.getResult();
                        // Only the first order of the answer is shown; an empty or null list
                        // counts as a failed load.
                        if (orders != null && orders.size() > 0) {
                            initOrderInfo(orders.get(0));
                        } else {
                            CommonUtil.showMessage(getString(R.string.get_order_failed));
                        }
                    } else {
                        CommonUtil.showMessage(orderResult.getMessage());
                    }
                    break;
                case METHOD_CANCEL_ORDER:
                    BaseResult cancelResult = JsonUtils.fromJson(jsonResult, BaseResult.class);
                    if (cancelResult.getStatus().equals("ok")) {
                        getOrderDetail();
                    } else {
                        CommonUtil.showMessage(cancelResult.getMessage());
                    }
                    break;
                case METHOD_GET_WX_TN:
                    WXPayResult wxPayResult = JsonUtils.fromJson(jsonResult, WXPayResult.class);
                    if (wxPayResult.getStatus().equals("ok")) {
                        // Only the first prepay entry is used, and the answer must hold at least
                        // one.
                        startWXPay(wxPayResult.getResult().get(0));
                    } else {
                        CommonUtil.showMessage(wxPayResult.getMessage());
                    }
                    break;
                case METHOD_GET_UNIPAY_TN:
                    // The TN server answers with the bare serial as plain text.
                    if (!StringUtil.isEmpty(jsonResult)) {
                        tn = jsonResult;
                        UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, tn, "00");
                    } else {
                        CommonUtil.showMessage(getString(R.string.get_pay_tn_failed));
                    }
                    break;
                default:
                    break;
            }
        } else if (restLoaderResponse.getCode() == 0) {
            Log.d("Call API Error", restLoaderResponse.toString());
            switch (webserviceEnumMethod) {
                case METHOD_GET_ORDER_DETAIL:
                    CommonUtil.showMessage(getString(R.string.get_order_failed));
                    break;
                case METHOD_CANCEL_ORDER:
                    CommonUtil.showMessage(getString(R.string.cancel_order_failed));
                    break;
                case METHOD_GET_WX_TN:
                // Both payment channels share one message for a failed serial or prepay request.
                case METHOD_GET_UNIPAY_TN:
                    CommonUtil.showMessage(getString(R.string.get_pay_tn_failed));
                    break;
                default:
                    break;
            }
        }
    }
}
