/*
 * Shows the logged-in user's payment history for the pay type passed in as an intent extra. Once
 * the views are bound, initData sends a history query through RESTLoader with this activity as the
 * observer. onReceiveResult parses the JSON reply and, when the status is "ok", hands the records
 * to initList. initList turns each record into a row map and binds the rows to the list item
 * layout through a SimpleAdapter. If no user is logged in, only a hint is shown and no request is
 * sent; the back button and system back both just finish the screen.
 */
package com.braveto.swapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.PaymentHistory;
import com.braveto.swapp.model.PaymentHistoryResult;
import com.braveto.swapp.query.QueryPayHistory;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_pay_history)
public class HistoryActivity extends AppCompatActivity implements
        RESTLoaderObserver {
    /**
     * Injected before initView runs, so initList can set its adapter without a null check.
     */
    @ViewById(R.id.history_list)
    ListView history_list;
    /**
     * Copied unchanged into the history query, so the server filters by whatever value the caller
     * put under "pay_type".
     */
    @Extra("pay_type")
    String pay_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs only after view injection, so the request starts once history_list exists.
     */
    @AfterViews
    public void initView() {
        initData();
    }

    private void initData() {
        // When nobody is logged in, the list never gets an adapter and only the login hint
        // appears.
        if (SwApp.isUserLoggedIn()) {
            QueryPayHistory query = new QueryPayHistory();
            query.setUser_id(SwApp.getUserid());
            query.setPay_type(pay_type);
            // This activity is both the context and the observer, so the reply comes back through
            // onReceiveResult tagged METHOD_GET_PAYMENT_HISTORY.
            RESTLoader.execute(this,
                    WebserviceMethodEnums.METHOD_GET_PAYMENT_HISTORY, query,
                    this, true, true);
        } else {
            CommonUtil.showMessage(getString(R.string.login_hint));
        }
    }

    /**
     * Builds one map per record, keyed by the same names that the adapter's from-array reads.
     */
    private void initList(ArrayList<PaymentHistory> histories) {

        ArrayList<Map<String, String>> mData = new ArrayList<Map<String, String>>();
        // For a null or empty list, no_information stays visible and the adapter gets an empty
        // data list, so the list shows no rows.
        if (histories != null && histories.size() > 0) {
            TextView no_information = (TextView) findViewById(R.id.no_information);
            no_information.setVisibility(View.GONE);
            for (int i = 0; i < histories.size(); i++) {
                HashMap<String, String> item = new HashMap<String, String>();
                // The record number is the 1-based position in the reply, not a server id: the
                // third record shows "3".
                item.put("record_id", String.valueOf(i + 1));
                item.put("card_id", histories.get(i).getCard_id());
                item.put("bill_code", histories.get(i).getBill_code());
                item.put("pay_id", histories.get(i).getPay_id());
                item.put("pay_start_time", histories.get(i).getPay_start_time());
                item.put("pay_sum", histories.get(i).getPay_sum());
                // Only the exact string "1" gets the success label; "0" or any other value gets
                // the failure label.
                if (histories.get(i).getPay_result().equals("1")) {
                    item.put("pay_result", "支付成功");
                } else {
                    item.put("pay_result", "支付失败");
                }
                item.put("pay_result_detail", histories.get(i)
                        .getPay_result_detail());
                mData.add(item);
            }
        }
        // Each from[k] key is shown in view to[k], for example "pay_sum" in R.id.pay_sum. A new
        // column needs an entry at the same position in both arrays and a matching view in the
        // item layout.
        SimpleAdapter adapter = new SimpleAdapter(this, mData,
                R.layout.pay_history_list_item, new String[] { "record_id",
                        "card_id", "bill_code", "pay_id", "pay_start_time",
                        "pay_sum", "pay_result", "pay_result_detail" },
                new int[] { R.id.record_id, R.id.card_id, R.id.bill_code,
                        R.id.pay_id, R.id.pay_start_time, R.id.pay_sum,
                        R.id.pay_result, R.id.pay_result_detail });
        history_list.setAdapter(adapter);
    }

    @Click(R.id.btn_back)
    void go_backClicked() {
        doFinish();
    }

    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse,
                                WebserviceMethodEnums webserviceEnumMethod) {
        // Code 1 carries a JSON body, and code 0 carries an error text; any other code is ignored
        // without a message.
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();
            switch (webserviceEnumMethod) {
                case METHOD_GET_PAYMENT_HISTORY:
                    PaymentHistoryResult paymentHistoryResult = JsonUtils
                            .fromJson(jsonResult, PaymentHistoryResult.class);
                    // A status other than "ok" shows a fixed failure string, not any text from the
                    // server.
                    if (paymentHistoryResult.getStatus().equals("ok")) {
                        initList(paymentHistoryResult.getResult());
                    } else {
                        CommonUtil.showMessage(getResources().getString(
                                R.string.get_history_failed));
                    }
                    break;
                default:
                    break;
            }
        } else if (restLoaderResponse.getCode() == 0) {
            switch (webserviceEnumMethod) {
                case METHOD_GET_PAYMENT_HISTORY:
                    // On a loader error, the loader's own data text is shown as the message.
                    CommonUtil.showMessage(restLoaderResponse.getData());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only closes the screen; no result is set for the caller.
     */
    public void doFinish() {
        this.finish();
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

}
