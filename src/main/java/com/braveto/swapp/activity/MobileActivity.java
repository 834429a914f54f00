/*
 * Binds or unbinds the user's mobile number after SMS verification. sendMsgCode generates the code
 * on the device, stores it in sendSMSCode and asks the server to text it; btn_okClick compares the
 * typed code with that stored value before calling the bind or unbind web method, picked by the
 * "type" extra. All three requests go through RESTLoader and return in onReceiveResult, which
 * shows a message and finishes on bind or unbind success. A 60-second countdown on the code button
 * ignores further requests until it ends.
 */
package com.braveto.swapp.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.SMSResult;
import com.braveto.swapp.model.UserMobileResult;
import com.braveto.swapp.query.QueryMobile;
import com.braveto.swapp.query.QuerySMS;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.StringUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mobile)
public class MobileActivity extends AppCompatActivity implements RESTLoaderObserver {

    @ViewById(R.id.phone_number)
    EditText phone_number;

    @ViewById(R.id.sms_code)
    EditText sms_code;

    @ViewById(R.id.btn_sms_code)
    Button btn_sms_code;

    /**
     * Screen title and mode: "绑定手机" selects binding, any other value unbinding.
     */
    @Extra("type")
    String type;

    @ViewById(R.id.title)
    TextView title;

    /**
     * Code generated locally for the last SMS request; null until one is sent, so OK cannot match
     * before then.
     */
    private String sendSMSCode;

    /**
     * Number captured when the code was requested; bind and unbind send this rather than the
     * field's current text.
     */
    private String mobileNum;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Click(R.id.btn_sms_code)
    void btnSmsCodeClicked() {
        // Acts only while the button shows the default label; during the countdown the label
        // differs, so taps do nothing.
        if (btn_sms_code.getText().equals(getResources().getString(R.string.get_sms_code))) {
            if (StringUtil.isEmpty(phone_number.getText().toString())){
                CommonUtil.showMessage(getResources().getString(R.string.mobile_null));
                return;
            }
            if (!StringUtil.isMobileNO(phone_number.getText().toString())){
                CommonUtil.showMessage(getResources().getString(R.string.mobile_wrong));
                return;
            }
            mobileNum = phone_number.getText().toString();
            sendMsgCode(phone_number.getText().toString());
            // The countdown starts as soon as the request is issued, regardless of the server's
            // answer.
            timer.start();
        }
    }

    @Click(R.id.go_back)
    void go_backClicked() {
        doFinish();
    }

    @AfterViews
    public void initView() {
        title.setText(type);
    }

    @Click(R.id.btn_ok)
    void btn_okClick() {
        if (sms_code.getText() == null || StringUtil.isEmpty(sms_code.getText().toString())) {
            CommonUtil.showMessage(getResources().getString(R.string.send_sms_input));
        }else if (sms_code.getText() != null && !StringUtil.isEmpty(sms_code.getText().toString()) && sms_code.getText().toString().equals(sendSMSCode)){
            if (type.equals("绑定手机")) {
                bindMobile();
            } else {
                //解绑
                unBindMobile();
            }
        } else if (sms_code.getText() != null && !StringUtil.isEmpty(sms_code.getText().toString())){
            CommonUtil.showMessage(getResources().getString(R.string.send_sms_vail_failed));
        }
    }

    private void bindMobile() {

        QueryMobile query = new QueryMobile();
        query.setMobile_num(mobileNum);
        query.setUser_Id(SwApp.getUserid());
        query.setSms_code(sms_code.getText().toString());
        RESTLoader.execute(this, WebserviceMethodEnums.METHOD_BIND_MOBILE, query, this, true, true);
    }

    private void unBindMobile() {
        QueryMobile query = new QueryMobile();
        query.setMobile_num(mobileNum);
        query.setUser_Id(SwApp.getUserid());
        query.setSms_code(sms_code.getText().toString());
        RESTLoader.execute(this, WebserviceMethodEnums.METHOD_UNBIND_MOBILE, query, this, true, true);
    }

    /**
     * 60000 ms with 1000 ms ticks; at 45000 ms left the label reads 45 followed by the count
     * suffix, and onFinish restores the default label so requests are accepted again.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            btn_sms_code.setText(millisUntilFinished/1000 + getResources().getString(R.string.sms_code_count));
        }
        public void onFinish() {
            btn_sms_code.setEnabled(true);
            btn_sms_code.setText(getResources().getString(R.string.get_sms_code));
        }
    };


    public void sendMsgCode(String mobile){
        // The code comes from CommonUtil and is sent as the message text, so verification happens
        // in this activity.
        sendSMSCode = CommonUtil.getSMSCode();
        QuerySMS query = new QuerySMS();
        query.setMobile(mobile);
        query.setText(sendSMSCode);
        RESTLoader.execute(this, WebserviceMethodEnums.METHOD_YP_SEND_SMS_MSG, query, this, true, true);
    }

    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {
        // Code 1 means the call succeeded and carries JSON, 0 means it failed; other codes produce
        // no message.
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();
            Log.d("Call API Success", jsonResult);
            switch (webserviceEnumMethod) {
                case METHOD_BIND_MOBILE://绑定手机
                    UserMobileResult userMobileResult = JsonUtils.fromJson(jsonResult, UserMobileResult.class);
                    if (userMobileResult.getStatus().equals("ok")) {
                        CommonUtil.showMessage(getResources().getString(R.string.bind_phone_success));
                        // A non-null marker value records that a number is now bound; unbinding
                        // resets it to null.
                        SwApp.setMobileNum("1");
                        doFinish();
                    } else {
                        CommonUtil.showMessage(getResources().getString(R.string.bind_phone_failed));
                    }
                    break;
                case METHOD_UNBIND_MOBILE:
                    UserMobileResult userMobileResult2 = JsonUtils.fromJson(jsonResult, UserMobileResult.class);
                    if (userMobileResult2.getStatus().equals("ok")) {
                        CommonUtil.showMessage(getResources().getString(R.string.unbind_phone_success));
                        SwApp.setMobileNum(null);
                        doFinish();
                    } else {
                        CommonUtil.showMessage(getResources().getString(R.string.unbind_phone_failed));
                    }
                    break;
                case METHOD_YP_SEND_SMS_MSG:
                    SMSResult result = JsonUtils.fromJson(jsonResult, SMSResult.class);
                    // A message of "OK" means the SMS was sent; otherwise any detail text is shown
                    // beside the failure message.
                    if (result != null && result.getMsg() != null && result.getMsg().equals("OK")){
                        CommonUtil.showMessage(getResources().getString(R.string.send_sms_success));
                    }else if (result != null && result.getDetail() != null){
                        CommonUtil.showMessage(getResources().getString(R.string.send_sms_failed) + "(" + result.getDetail() + ")");
                    }else {
                        CommonUtil.showMessage(getResources().getString(R.string.send_sms_failed));
                    }
                    break;

            }

        } else if (restLoaderResponse.getCode() == 0) {
            Log.d("Call API Error", restLoaderResponse.toString());
            switch (webserviceEnumMethod) {
                case METHOD_BIND_MOBILE:
                    CommonUtil.showMessage(getResources().getString(R.string.bind_phone_failed));
                    break;
                case METHOD_UNBIND_MOBILE:
                    CommonUtil.showMessage(getResources().getString(R.string.unbind_phone_failed));
                    break;
                case METHOD_YP_SEND_SMS_MSG:
                    CommonUtil.showMessage(getResources().getString(R.string.send_sms_failed));
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer touch the button after destruction.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Common exit for the back button, the system back key and successful bind or unbind.
     */
    public void doFinish() {
        this.finish();
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }


}
