/*
 * Screen for changing the signed-in user's password. Tapping OK reads the three fields and checks
 * that the new password has an acceptable length and matches the confirmation. It then sends the
 * old and new passwords with the user id to the change-password web method through RESTLoader. The
 * reply arrives later in onReceiveResult, which reads passwordData as captured at click time to
 * update the password SwApp keeps, then closes the screen on success.
 */
package com.braveto.swapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.BaseResult;
import com.braveto.swapp.query.QueryChangePass;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.StringUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_change_pass)
public class ChangePassActivity extends AppCompatActivity implements RESTLoaderObserver {
    @ViewById(R.id.old_password)
    EditText old_password;
    @ViewById(R.id.password)
    EditText password;
    @ViewById(R.id.confirm_password)
    EditText confirm_password;
    /**
     * Text captured by checkPassValidation on each OK tap. passwordData is read again when the
     * server reply arrives, so it must keep the submitted value until then.
     */
    String oldPasswordData;
    String passwordData;
    String confirmPasswordData;

    @Click(R.id.go_back)
    void backBtnClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void initView() {

    }

    @Click(R.id.btn_ok)
    void btn_okClick() {
        boolean validation = checkPassValidation();
        if (validation) {
            QueryChangePass query = new QueryChangePass();
            query.setNewPassword(passwordData);
            query.setOldPass(oldPasswordData);
            // The request is sent only when SwApp reports a login and a non-empty user id, because
            // that id is the user name the server acts on. Otherwise a not-logged-in message is
            // shown and nothing is sent.
            if (SwApp.isUserLoggedIn() && !StringUtil.isEmpty(SwApp.getUserid())) {
                query.setUserName(SwApp.getUserid());
                RESTLoader.execute(ChangePassActivity.this, WebserviceMethodEnums.METHOD_CHANGE_PASSWORD, query, ChangePassActivity.this, true, true);
            } else {
                CommonUtil.showMessage("用户没有登陆");
            }
        }
    }

    /**
     * Returns true only when the new password passes StringUtil.isPassLenOk and equals the
     * confirmation, and shows the first failing reason otherwise. Length is tested first, so a
     * matching pair that is too short reports the length message. The old password is not checked
     * here and is sent as typed.
     */
    private boolean checkPassValidation() {
        boolean validation = false;
        oldPasswordData = old_password.getText().toString();
        passwordData = password.getText().toString();
        confirmPasswordData = confirm_password.getText().toString();

        if (!StringUtil.isPassLenOk(passwordData)) {

            CommonUtil.showMessage(getResources().getString(R.string.password_len));
        } else if (!passwordData.equals(confirmPasswordData)) {
            CommonUtil.showMessage("两次输入的密码不一致");
        } else {
            validation = true;
        }

        return validation;
    }

    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {
        // Code 1 carries a JSON body to parse, and code 0 shows the failure message. Any other
        // code is ignored silently.
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();
            BaseResult changePassResult;
            switch (webserviceEnumMethod) {
                case METHOD_CHANGE_PASSWORD:
                    changePassResult = JsonUtils.fromJson(jsonResult, BaseResult.class);
                    if (changePassResult.getStatus().equals("ok")) {
                        CommonUtil.showMessage(getString(R.string.change_password_success));
                        // The kept password is replaced only when one is already stored and
                        // non-empty, so a session that kept none does not start keeping one here.
                        if (SwApp.getPassword() != null) {
                            if (!StringUtil.isEmpty(SwApp.getPassword())) {
                                SwApp.setPassword(passwordData);
                            }
                        }
                        finish();
                    } else {
                        CommonUtil.showMessage(getString(R.string.change_password_failed));
                    }
                    break;
                default:
                    break;
            }
        } else if (restLoaderResponse.getCode() == 0) {
            switch (webserviceEnumMethod) {
                case METHOD_CHANGE_PASSWORD:
                    CommonUtil.showMessage(getResources().getString(R.string.change_password_failed));
                    break;
                default:
                    break;
            }
        }
    }
}
