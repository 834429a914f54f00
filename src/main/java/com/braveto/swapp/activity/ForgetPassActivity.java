/*
 * Runs the forgotten-password flow in two steps. Tapping the SMS button checks the name and mobile
 * fields, starts a 60-second countdown on the button and asks the server whether that name and
 * mobile belong together. Only an ok validation triggers sendMsgCode, which generates a code,
 * keeps it in sendSMSCode and asks the SMS method to send it to the mobile. Tapping OK compares
 * the typed code with the kept one, rechecks all fields and sends the reset request, and a
 * successful reset closes the screen. Replies to all three calls arrive in onReceiveResult, told
 * apart by the method enum.
 */
package com.braveto.swapp.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.braveto.swapp.R;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.ForgetResetResult;
import com.braveto.swapp.model.ForgetValidateResult;
import com.braveto.swapp.model.SMSResult;
import com.braveto.swapp.query.QueryForgetReset;
import com.braveto.swapp.query.QueryForgetValidate;
import com.braveto.swapp.query.QuerySMS;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.StringUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_forget_pass)
public class ForgetPassActivity extends AppCompatActivity implements RESTLoaderObserver {
    /**
     * Bound to the same view id as editUserName, so both refer to one text box. The SMS step reads
     * it as login_name and the reset step as editUserName.
     */
    @ViewById(R.id.editUserName)
    EditText login_name;
    @ViewById(R.id.phone_number)
    EditText phone_number;
    @ViewById(R.id.sms_code)
    EditText sms_code;
    @ViewById(R.id.editUserName)
    EditText editUserName;
    @ViewById(R.id.password)
    EditText edit_password;
    @ViewById(R.id.confirm_password)
    EditText edit_confirm_password;

    @ViewById(R.id.btn_sms_code)
    Button btn_sms_code;

    /**
     * The code last generated by sendMsgCode. It stays null until a validation has succeeded, so a
     * typed code cannot match before then.
     */
    private String sendSMSCode;
    /**
     * Captured when the SMS button is tapped and read by sendMsgCode after the validation reply,
     * so the code goes to the number that was validated even if the field is edited meanwhile.
     */
    private String mobileNum;
    private String loginName;

    /**
     * Counts down 60 seconds in one-second ticks. onTick shows whole seconds left: 45300 ms
     * remaining gives 45 followed by the sms_code_count text. onFinish restores the get_sms_code
     * label, which lets btnSmsCodeClicked act again.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btn_sms_code.setText((millisUntilFinished) / 1000 + getResources().getString(R.string.sms_code_count));
        }

        @Override
        public void onFinish() {
            btn_sms_code.setEnabled(true);
            btn_sms_code.setText(getResources().getString(R.string.get_sms_code));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void initView() {
    }

    @Click(R.id.go_back)
    void go_backClicked() {
        doFinish();
    }

    @Click(R.id.btn_sms_code)
    void btnSmsCodeClicked() {
        // Acts only while the button shows the get_sms_code label. During the countdown the label
        // holds a number, so repeat taps do nothing until onFinish.
        if (btn_sms_code.getText().equals(getResources().getString(R.string.get_sms_code))) {
            if (StringUtil.isEmpty(login_name.getText().toString())) {
                CommonUtil.showMessage(getResources().getString(R.string.username_null));
            } else if (StringUtil.isEmpty(phone_number.getText().toString())) {
                CommonUtil.showMessage(getResources().getString(R.string.mobile_null));
            } else if (!StringUtil.isMobileNO(phone_number.getText().toString())) {
                CommonUtil.showMessage(getResources().getString(R.string.mobile_wrong));
            } else {
                mobileNum = phone_number.getText().toString();
                loginName = login_name.getText().toString();
                // The countdown starts before the validation reply, so it runs its full minute
                // even when validation then fails.
                timer.start();

                checkUser(loginName, mobileNum);
            }
        }
    }

    public void checkUser(String loginName, String mobile){
        QueryForgetValidate query = new QueryForgetValidate();
        query.setLogin_name(loginName);
        query.setMobile_num(mobile);
        RESTLoader.execute(ForgetPassActivity.this, WebserviceMethodEnums.METHOD_FORGET_VALIDATE, query , ForgetPassActivity.this, true, true);
    }
    public void sendMsgCode() {
        sendSMSCode = CommonUtil.getSMSCode();
        QuerySMS query = new QuerySMS();
        query.setMobile(mobileNum);
        query.setText(sendSMSCode);

        RESTLoader.execute(ForgetPassActivity.this, WebserviceMethodEnums.METHOD_YP_SEND_SMS_MSG,
                query , ForgetPassActivity.this, true, true);
    }

    @Click(R.id.btn_ok)
    void validate(View v){
        // The typed code must equal the generated one before any other field is examined. A
        // non-empty wrong code gets the mismatch message, and an empty one gets the prompt to
        // enter a code.
        if(sms_code.getText()!= null && !StringUtil.isEmpty(sms_code.getText().toString()) && sms_code.getText().toString().equals(sendSMSCode)){
            String username = editUserName.getText().toString();
            String mobile = phone_number.getText().toString();
            String smsCode = sms_code.getText().toString();
            String password = edit_password.getText().toString();
            String confirm_password = edit_confirm_password.getText().toString();

            // Checks run in this order, and only the first failing one is reported. The smsCode
            // check cannot fail here because the condition above already required it to be
            // non-empty.
            if (StringUtil.isEmpty(username)) {
                CommonUtil.showMessage(getResources().getString(R.string.username_null));
            } else if (StringUtil.isEmpty(mobile)) {
                CommonUtil.showMessage(getResources().getString(R.string.mobile_null));
            } else if (!StringUtil.isMobileNO(mobile)) {
                CommonUtil.showMessage(getResources().getString(R.string.mobile_wrong));
            } else if (StringUtil.isEmpty(smsCode)) {
                CommonUtil.showMessage(getResources().getString(R.string.smsCode_null));
            } else if (StringUtil.isEmpty(password)) {
                CommonUtil.showMessage(getResources().getString(R.string.password_null));
            } else if (!StringUtil.isPassLenOk(password)){
                CommonUtil.showMessage(getResources().getString(R.string.password_len));
            } else if (StringUtil.isEmpty(confirm_password)) {
                CommonUtil.showMessage(getResources().getString(R.string.confirm_password_null));
            } else if (!password.equals(confirm_password)) {
                CommonUtil.showMessage(getResources().getString(R.string.password_diff));
            } else {
                QueryForgetReset query = new QueryForgetReset();
                // The reset identifies the user by the typed name, sent as user_id, together with
                // the mobile; the SMS code itself is not sent.
                query.setUser_id(username);
                query.setMobile_num(mobile);
                query.setNew_pwd(password);

                RESTLoader.execute(ForgetPassActivity.this, WebserviceMethodEnums.METHOD_FORGET_RESET,
                        query , ForgetPassActivity.this, true, true);
            }
        } else if (sms_code.getText() != null && !StringUtil.isEmpty(sms_code.getText().toString())) {
            CommonUtil.showMessage(getResources().getString(R.string.send_sms_vail_failed));
        }else{
            CommonUtil.showMessage(getResources().getString(R.string.send_sms_input));
        }
    }

    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();

            switch (webserviceEnumMethod) {
                case METHOD_FORGET_VALIDATE:
                    ForgetValidateResult forgetValidateResult = JsonUtils.fromJson(jsonResult, ForgetValidateResult.class);

                    // An ok validation leads straight into sending the SMS. Any other status, or a
                    // body that does not parse, only shows a message and no code is generated.
                    if (forgetValidateResult != null && forgetValidateResult.getStatus().equals("ok")) {
                        sendMsgCode();
                    } else {
                        CommonUtil.showMessage(getResources().getString(R.string.forget_validate_wrong));
                    }
                    break;
                case METHOD_FORGET_RESET:
                    ForgetResetResult forgetResetResult = JsonUtils.fromJson(jsonResult, ForgetResetResult.class);

                    if (forgetResetResult != null && forgetResetResult.getStatus().equals("ok")) {
                        CommonUtil.showMessage(getResources().getString(R.string.forget_reset_success));
                        doFinish();
                    } else {
                        CommonUtil.showMessage(getResources().getString(R.string.forget_reset_failed));
                    }
                    break;
                case METHOD_YP_SEND_SMS_MSG:
                    SMSResult result = JsonUtils.fromJson(jsonResult, SMSResult.class);
                    // The SMS reply succeeds only when msg is exactly upper-case OK, unlike the
                    // lower-case ok status of the other replies. On failure, any detail text is
                    // appended in parentheses.
                    if ((result != null) && (result.getMsg() != null) && (result.getMsg().equals("OK"))) {
                        CommonUtil.showMessage(getResources().getString(R.string.send_sms_success));
                    } else {
                        if ((result != null) && (result.getDetail() != null)) {
                            CommonUtil.showMessage(getResources().getString(R.string.send_sms_failed) +  "(" + result.getDetail() + ")");
                        } else {
                            CommonUtil.showMessage(getResources().getString(R.string.send_sms_failed));
                        }
                    }
                    break;

            }
        }else if (restLoaderResponse.getCode() == 0){
            switch (webserviceEnumMethod) {
                case METHOD_FORGET_VALIDATE:
                    CommonUtil.showMessage(getResources().getString(R.string.forget_validate_failed));
                    break;
                case METHOD_FORGET_RESET:
                    CommonUtil.showMessage(getResources().getString(R.string.forget_reset_failed));
                    break;
                case METHOD_YP_SEND_SMS_MSG:
                    CommonUtil.showMessage(getResources().getString(R.string.send_sms_failed));
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer update the button after the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * The back key, the go_back button and a successful reset all close the screen through this
     * one method.
     */
    public void doFinish(){
        finish();
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }
}
