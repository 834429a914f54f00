/*
 * Registration screen. It validates the entered name, password, confirmation and agreement
 * checkbox, then sends the name and password to the server. On an "ok" reply, the first returned
 * profile marks the user as logged in within SwApp and the screen closes; any other reply only
 * shows a message. The back key, the go-back button and a successful registration all close the
 * screen through doFinish.
 */
package com.braveto.swapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.enums.ServiceEnum;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.UserProfile;
import com.braveto.swapp.model.UserProfileResult;
import com.braveto.swapp.query.QueryReg;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.StringUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_regist)
public class RegistActivity extends AppCompatActivity implements RESTLoaderObserver {

    @ViewById(R.id.check_agree)
    CheckBox check_agree;
    @ViewById(R.id.user_name)
    EditText edit_user_name;
    @ViewById(R.id.password)
    EditText edit_password;
    @ViewById(R.id.confirm_password)
    EditText edit_confirm_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void initView() {

    }

    @Click({R.id.go_back})
    void go_backClicked() {
        doFinish();
    }

    @Click(R.id.serverinfo)
    void gotoService() {
        // Opens the service terms screen, passing the REGISTER enum's ordinal as a string
        // category_id.
        Intent nextIntent = new Intent(this, ServiceActivity_.class);
        Bundle bundle = new Bundle();
        bundle.putString("category_id", String.valueOf(ServiceEnum.REGISTER.ordinal()));
        nextIntent.putExtras(bundle);
        startActivity(nextIntent);
    }

    @Click({R.id.login})
    void login(View view) {
        String username = edit_user_name.getText().toString();
        String password = edit_password.getText().toString();
        String confirm_password = edit_confirm_password.getText().toString();

        // Checks run in this order, and only the first failing one is reported: empty name, empty
        // password, password length per StringUtil.isPassLenOk, empty confirmation, mismatched
        // confirmation, then unchecked agreement.
        if (StringUtil.isEmpty(username)) {
            CommonUtil.showMessage(getResources().getString(R.string.username_null));
        } else if (StringUtil.isEmpty(password)) {
            CommonUtil.showMessage(getResources().getString(R.string.password_null));
        } else if (!StringUtil.isPassLenOk(password)) {
            CommonUtil.showMessage(getResources().getString(R.string.password_len));
        } else if (StringUtil.isEmpty(confirm_password)) {
            CommonUtil.showMessage(getResources().getString(R.string.confirm_password_null));
        } else if (!password.equals(confirm_password)) {
            CommonUtil.showMessage(getResources().getString(R.string.password_diff));
        } else if (!check_agree.isChecked()) {
            CommonUtil.showMessage(getResources().getString(R.string.not_check));
        } else {
            QueryReg query = new QueryReg();
            query.setUserName(username);
            query.setPassword(password);

            // Only the name and password are sent; the reply arrives in onReceiveResult under
            // METHOD_REG.
            RESTLoader.execute(this, WebserviceMethodEnums.METHOD_REG, query, this, true, true);
        }
    }

    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse,
                                WebserviceMethodEnums webserviceEnumMethod) {
        // Code 1 carries JSON data and code 0 means the call failed; any other code is ignored.
        if (restLoaderResponse.getCode() == 1) {

            String jsonResult = restLoaderResponse.getData();
            switch (webserviceEnumMethod) {
                case METHOD_REG:
                    UserProfileResult userProfileResult = JsonUtils.fromJson(jsonResult, UserProfileResult.class);

                    // Any status other than "ok" keeps the screen open and shows a message.
                    if (userProfileResult.getStatus().equals("ok")) {
                        initUserLogined(userProfileResult);

                        doFinish();

                    } else {
                        CommonUtil.showMessage(getResources().getString(R.string.register_wrong));
                    }
            }
        } else if (restLoaderResponse.getCode() == 0) {
            switch (webserviceEnumMethod) {
                case METHOD_REG:
                    CommonUtil.showMessage(getResources().getString(R.string.register_failed));
                    break;
            }
        }
    }

    private void initUserLogined(UserProfileResult userProfileResult) {
        // Reads the first profile of the result, so an "ok" reply must contain at least one. It
        // stores the online state, login name and user id in SwApp.
        UserProfile userProfile = userProfileResult.getResult().get(0);

        SwApp.setUserOnline(true);
        SwApp.setUsername(userProfile.getLogin_name());
        SwApp.setUserid(userProfile.getUser_id());
    }

    public void doFinish() {
        finish();
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }
}
