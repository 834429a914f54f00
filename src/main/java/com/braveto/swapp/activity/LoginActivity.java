/*
 * Logs a user in with a name and password, and keeps the session and the remembered-credential
 * settings in SwApp. After the views are bound, initAutoLogin fills the fields and checkboxes from
 * SwApp. login checks the inputs and sends a METHOD_LOGIN query through RESTLoader, and
 * onReceiveResult parses the reply. On an "ok" reply, initUserProfile copies the first profile
 * into SwApp and applies the checkboxes, then the screen finishes. Registration replaces this
 * screen, while forgot-password opens on top of it.
 */
package com.braveto.swapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.UserProfile;
import com.braveto.swapp.model.UserProfileResult;
import com.braveto.swapp.query.QueryLogin;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.StringUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * A login screen that offers login via user name/password.
 */
@EActivity(R.layout.activity_login)
public class LoginActivity extends AppCompatActivity implements
        RESTLoaderObserver {
    // UI references.
    @ViewById(R.id.user_regist)
    TextView btn_reg;

    @ViewById(R.id.forget_password)
    TextView btn_forget_pass;

    @ViewById(R.id.login_btn)
    Button btn_login;

    @ViewById(R.id.auto_login)
    CheckBox auto_login;

    @ViewById(R.id.remember_password)
    CheckBox remember_password;

    @ViewById(R.id.editUserName)
    EditText userNameView;    // UserName text box

    @ViewById(R.id.editPassword)
    EditText passwordView;    // Password text box

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void initView() {
        initAutoLogin();
    }

    private void initAutoLogin() {
        // The saved user name is always filled in, even when no password is saved.
        userNameView.setText(SwApp.getUsername());
        if (SwApp.isAutoLoggedIn()) auto_login.setChecked(true);
        else auto_login.setChecked(false);

        // The password field is filled only when the save-password flag is set; otherwise it stays
        // empty.
        if (SwApp.isSavePass()) {
            passwordView.setText(SwApp.getPassword());
            remember_password.setChecked(true);
        } else remember_password.setChecked(false);
    }

    @Click(R.id.btn_back)
    void backBtnClicked() {
        doFinish();
    }

    @Click(R.id.forget_password)
    public void forgetPassword() {
        Intent forget_intent = new Intent(this, ForgetPassActivity_.class);
        // This screen is not finished here, so pressing back on the forgot-password screen returns
        // to login.
        startActivity(forget_intent);
    }

    @Click(R.id.user_regist)
    public void userRegist() {
        Intent reg_intent = new Intent(this, RegistActivity_.class);
        startActivity(reg_intent);
        // This screen finishes after registration starts, so back from registration does not
        // return to this login screen.
        finish();
    }

    // Login button
    @Click(R.id.login_btn)
    public void login(View v) {
        String username = userNameView.getText().toString();
        String password = passwordView.getText().toString();
        // The typed name is stored before validation, so an empty or failed attempt still
        // overwrites the name that initAutoLogin shows next time.
        SwApp.setUsername(username);
        // The name is checked first, so with both fields empty only the user-name message appears.
        if (StringUtil.isEmpty(username)) {
            CommonUtil.showMessage(getResources().getString(
                    R.string.username_null));
        } else if (StringUtil.isEmpty(password)) {
            CommonUtil.showMessage(getResources().getString(
                    R.string.password_null));
        } else {
            QueryLogin query = new QueryLogin();
            query.setUserName(username);
            query.setPassword(password);
            // The reply comes back through onReceiveResult tagged METHOD_LOGIN.
            RESTLoader.execute(this, WebserviceMethodEnums.METHOD_LOGIN,
                    query, this, true, true);
        }
    }

    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse,
                                WebserviceMethodEnums webserviceEnumMethod) {
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();
            Log.d("Call API Success", jsonResult);
            switch (webserviceEnumMethod) {
                case METHOD_LOGIN:
                    UserProfileResult userProfileResult = JsonUtils
                            .fromJson(jsonResult, UserProfileResult.class);
                    // The profile is saved before finish() is called, and finish() does not return
                    // early, so the success message is still issued afterwards.
                    if (userProfileResult.getStatus().equals("ok")) {
                        initUserProfile(userProfileResult);
                        doFinish();
                        CommonUtil.showMessage(getResources().getString(
                                R.string.login_success));
                    } else {
                        // A non-"ok" reply shows the server's own message text.
                        CommonUtil.showMessage(userProfileResult
                                .getMessage());
                    }
                    break;
                default:
                    break;
            }
        } else if (restLoaderResponse.getCode() == 0) {
            Log.d("Call API Error", restLoaderResponse.toString());
            switch (webserviceEnumMethod) {
                case METHOD_LOGIN:
                    // A loader error shows a fixed login-failed string; the loader's data text is
                    // only logged.
                    CommonUtil.showMessage(getResources().getString(
                            R.string.login_failed));
                    break;
                default:
                    break;
            }
        }
    }

    private void initUserProfile(UserProfileResult userProfileResult) {
        // Only the first profile in the result list is used.
        UserProfile userProfile = userProfileResult.getResult()
                .get(0);
        SwApp.setUserOnline(true);
        // The server's login name replaces the name stored at the start of login, unless
        // auto-login later stores the typed name again.
        SwApp.setUsername(userProfile.getLogin_name());
        SwApp.setUserid(userProfile.getUser_id());
        SwApp.setMobileNum(userProfile.getMobile_num());

        // Auto-login implies saving the password, even when remember-password is unchecked.
        if (auto_login.isChecked()) {
            SwApp.setSavePass(true);
            SwApp.setAutoLogin(true);
            SwApp.setPassword(passwordView.getText().toString());
            SwApp.setUsername(userNameView.getText().toString());
        } else SwApp.setAutoLogin(false);

        // Auto on, remember off: the password saved above is kept and savePass stays true. Both
        // off: the password is cleared to null and savePass becomes false. Remember on: the
        // password is saved either way.
        if (remember_password.isChecked()) {
            SwApp.setPassword(passwordView.getText().toString());
            SwApp.setSavePass(true);
        } else if (!auto_login.isChecked()) {
            SwApp.setPassword(null);
            SwApp.setSavePass(false);
        }
    }

    public void doFinish() {
        this.finish();
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

}
