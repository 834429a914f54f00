/*
 * Sends one payment request for the order passed in the queryPayOrder extra, then shows the
 * returned order id and outcome. The reply decides paySucceeded, and the back button turns that
 * flag into the activity result PAYSUCCESS (200) or PAYFAILED (500).
 */
package com.braveto.swapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.PayResult;
import com.braveto.swapp.query.QueryPayOrder;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_result)
public class OrderResulActivity extends AppCompatActivity implements RESTLoaderObserver {

    @ViewById(R.id.order_num)
    TextView orderNum;

    @Extra("queryPayOrder")
    QueryPayOrder queryPayOrder;

    /**
     * Order id from the first payment record; it is shown in orderNum.
     */
    String payOrderId;

    @ViewById(R.id.tv_pay_result)
    TextView orderResult;

    /**
     * Result codes returned to the caller through setResult when the back button is pressed.
     */
    private static final int PAYSUCCESS = 200;
    private static final int PAYFAILED = 500;

    /**
     * Stays false until a response with response_result "1" arrives. Leaving before the response,
     * or after any error or non-"1" result, reports PAYFAILED. Kept when the activity is recreated.
     */
    @InstanceState
    boolean paySucceeded;

    /**
     * Set once the payment request is sent, and kept when the activity is recreated, so a rotation
     * does not send it again.
     */
    @InstanceState
    boolean payRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @AfterViews
    public void initView() {
        // queryPayOrder comes from the "queryPayOrder" extra. The request is sent once, not again
        // when the activity is recreated.
        if (!payRequested) {
            payRequested = true;
            RESTLoader.execute(this, WebserviceMethodEnums.METHOD_PAY_ORDER, queryPayOrder, this, true, true);
        }
    }

    /**
     * Only this button sets one of the two codes; leaving with the system back key keeps the
     * default activity result.
     */
    @Click(R.id.bt_back)
    void bt_back(){
        if(paySucceeded){
            setResult(PAYSUCCESS);
        }else{
            setResult(PAYFAILED);
        }

        finish();
    }

    /**
     * RESTLoader执行完毕后的通知方法
     */
    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {

        // A code 1 reply with status "ok" uses only its first payment record. A status other than
        // "ok" shows create_order_failed, and code 0 shows pay_failed; both leave paySucceeded
        // unchanged.
        if (restLoaderResponse.getCode() == 1) {

            String jsonResult = restLoaderResponse.getData();
            Log.d("Call API Success", jsonResult);

            switch (webserviceEnumMethod) {
                case METHOD_PAY_ORDER:
                    PayResult payResult = JsonUtils.fromJson(
                            jsonResult, PayResult.class);
                    if (payResult.getStatus().equals("ok")) {
                        ArrayList<PayResult.Payment> datas = payResult.getResult();
                        // An "ok" reply with a null or empty record list changes nothing on screen
                        // and leaves paySucceeded unchanged.
                        if(datas != null && datas.size()>0){
                            payOrderId = datas.get(0).getOrder_id();
                            String payOrderResult = datas.get(0).getResponse_result();
                            orderNum.setText(payOrderId);

                            // Only a response_result of exactly "1" counts as success. For
                            // example, "0" or "2" shows pay_failed and clears paySucceeded.
                            switch (payOrderResult){
                                case "1":
                                    orderResult.setText(R.string.pay_success);
                                    paySucceeded = true;
                                    break;
                                default:
                                    orderResult.setText(R.string.pay_failed);
                                    paySucceeded = false;
                                    break;
                            }

                        }
                    } else {
                        CommonUtil.showMessage(getString(R.string.create_order_failed));
                    }
                    break;

                default:
                    break;
            }
        } else if (restLoaderResponse.getCode() == 0) {
            Log.d("Call API Error", restLoaderResponse.toString());
            switch (webserviceEnumMethod) {
                case METHOD_PAY_ORDER:
                    CommonUtil.showMessage(getResources().getString(R.string.pay_failed));
                    break;
                default:
                    break;
            }
        }
    }

}
