/*
 * Lets a user set a new password through the forget-reset request. The extras give the login name
 * to display, and the user id and mobile number sent with the reset. validate checks the two
 * fields in order, and sends the request only when every check passes. When the response status is
 * "ok", the user is marked online, the returned user id is stored and the screen leaves through
 * doFinish.
 */
package com.braveto.swapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.ForgetResetResult;
import com.braveto.swapp.query.QueryForgetReset;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.StringUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_set_newpass)
public class SetNewPassActivity extends AppCompatActivity implements RESTLoaderObserver {
    @ViewById(R.id.user_name)
    TextView user_name;
    @ViewById(R.id.new_password)
    EditText new_password;
    @ViewById(R.id.confirm_password)
    EditText confirm_password;

    /**
     * Only displayed; the reset request identifies the user by user_id and mobile_num.
     */
    @Extra("login_name")
    String login_name;
    /**
     * When non-empty, doFinish opens the main screen and passes this value on as FROM.
     */
    @Extra("FROM")
    String fromPage;
    @Extra("mobile_num")
    String mobile_num;
    @Extra("user_id")
    String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void initView() {
        user_name.setText(login_name);
    }

    @Click(R.id.btnBack)
    void btnBackClicked() {
        finish();
    }

    /**
     * Checks stop at the first failure, each with its own message: empty password, bad length,
     * empty confirmation, then a mismatch between the two.
     */
    @Click(R.id.btn_confirm_set)
    void validate(View view) {
        String new_pass = new_password.getText().toString();
        String confirm_pass = confirm_password.getText().toString();
        if (StringUtil.isEmpty(new_pass)) {
            CommonUtil.showMessage(this.getResources().getString(R.string.password_null));
        } else if (!StringUtil.isPassLenOk(new_pass)) {//密码长度
            CommonUtil.showMessage(this.getResources().getString(R.string.password_len));
        } else if (StringUtil.isEmpty(confirm_pass)) {
            CommonUtil.showMessage(this.getResources().getString(R.string.confirm_password_null));
        } else if (!new_pass.equals(confirm_pass)) {
            CommonUtil.showMessage(this.getResources().getString(R.string.password_diff));
        } else {
            QueryForgetReset query = new QueryForgetReset();
            query.setUser_id(user_id);
            query.setMobile_num(mobile_num);
            query.setNew_pwd(new_pass);
            // This activity is the observer, so the response arrives in onReceiveResult.
            RESTLoader.execute(SetNewPassActivity.this, WebserviceMethodEnums.METHOD_FORGET_RESET, query, SetNewPassActivity.this, true, true);
        }

    }

    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();
            switch (webserviceEnumMethod) {
                case METHOD_FORGET_RESET:
                    ForgetResetResult forgetResetResult = JsonUtils.fromJson(jsonResult, ForgetResetResult.class);
                    if (forgetResetResult.getStatus().equals("ok")) {
                        SwApp.setUserOnline(true);
                        // Takes the user id from the first result entry, so a successful response
                        // must contain at least one.
                        SwApp.setUserid(forgetResetResult.getResult().get(0).getUser_id());
                        doFinish();
                    } else {
                        CommonUtil.showMessage(this.getResources().getString(R.string.forget_reset_failed));
                    }
                    break;
                default:
                    break;
            }
        } else if (restLoaderResponse.getCode() == 0) {
            switch (webserviceEnumMethod) {
                case METHOD_FORGET_RESET:
                    CommonUtil.showMessage(this.getResources().getString(R.string.forget_reset_failed));
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * With a FROM value the main screen opens before this one closes; without one, the screen just
     * closes.
     */
    public void doFinish() {
        if (null != fromPage && !fromPage.isEmpty()) {
            Intent nextIntent = new Intent(this, MainActivity_.class);
            nextIntent.putExtra("FROM", fromPage);
            startActivity(nextIntent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * System back only closes this screen and skips the redirect that doFinish makes after a
     * successful reset.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
