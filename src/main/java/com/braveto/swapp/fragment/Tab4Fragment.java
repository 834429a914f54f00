/*
 * Drives the user profile tab: most buttons open a user-specific screen only when SwApp reports a
 * logged-in user, and otherwise show the login hint. checkLogin refreshes the name, login/logout
 * label and phone-binding label on every onStart, so returning from LoginActivity_ updates them.
 * Tapping the login area either opens the login screen or asks to confirm logout, which clears the
 * login state held in SwApp. getUserInfo fetches the user record from the server, and
 * onReceiveResult passes its first entry to initUserInfo to set the phone-binding label.
 */
package com.braveto.swapp.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.activity.ChangePassActivity_;
import com.braveto.swapp.activity.CollectionListActivity_;
import com.braveto.swapp.activity.LoginActivity_;
import com.braveto.swapp.activity.MainActivity_;
import com.braveto.swapp.activity.MobileActivity_;
import com.braveto.swapp.activity.MyReleaseActivity;
import com.braveto.swapp.activity.OrderListActivity_;
import com.braveto.swapp.activity.ServiceActivity_;
import com.braveto.swapp.activity.TicketListActivity_;
import com.braveto.swapp.enums.ServiceEnum;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.UserInfo;
import com.braveto.swapp.model.UserInfoResult;
import com.braveto.swapp.query.QueryUser;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.StringUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_tab_4)
public class Tab4Fragment extends Fragment implements RESTLoaderObserver
{
    @ViewById(R.id.user_name)
    TextView user_name;
    
    @ViewById(R.id.login_out_txt)
    TextView login_out_txt;
    
    /**
     * The text of this label is also sent to MobileActivity_ as its "type" extra, so changing the
     * bind/unbind strings changes what that screen receives.
     */
    @ViewById(R.id.bdsj_txt)
    TextView bdsj_txt;

    /**
     * Set only by initUserInfo and reset to null by checkLogin when no user is logged in.
     */
    private UserInfo userInfo;
    
    private MainActivity_ mainActivity;

    /**
     * Null lets the generated subclass inflate fragment_tab_4 and bind the views before initView
     * runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return null;
    }

    @Click(R.id.my_release_btn)
    void my_releaseClicked() {
        // Same gate as the other user-specific buttons: without a logged-in user no activity
        // starts and only the login hint is shown.
        if (SwApp.isUserLoggedIn()) {
            Intent nextIntent = new Intent(getActivity(), MyReleaseActivity.class);
            startActivity(nextIntent);
        } else {
            CommonUtil.showMessage(getString(R.string.login_hint));
        }
    }
    
    @Click(R.id.my_tickets_btn)
    void my_ticketsClicked() {
        if (SwApp.isUserLoggedIn()) {
            Intent nextIntent = new Intent(getActivity(), TicketListActivity_.class);
            startActivity(nextIntent);
        } else {
            CommonUtil.showMessage(getString(R.string.login_hint));
        }
    }
    
    @Click(R.id.my_help_btn)
    void my_helpClicked() {
        Intent nextIntent = new Intent(getActivity(), ServiceActivity_.class);
        Bundle bundle = new Bundle();
        // The category is the enum ordinal sent as a string, so reordering ServiceEnum changes the
        // id that ServiceActivity_ receives.
        bundle.putString("category_id", String.valueOf(ServiceEnum.HELP.ordinal()));
        nextIntent.putExtras(bundle);
        startActivity(nextIntent);
    }
    
    @Click(R.id.my_about_us_btn)
    void my_about_usClicked() {
        Intent nextIntent = new Intent(getActivity(), ServiceActivity_.class);
        Bundle bundle = new Bundle();
        bundle.putString("category_id", String.valueOf(ServiceEnum.CONTACT.ordinal()));
        nextIntent.putExtras(bundle);
        startActivity(nextIntent);
    }
    
    @Click(R.id.my_orders_list_btn)
    void my_orders_listClicked() {
        if (SwApp.isUserLoggedIn()) {
            Intent nextIntent = new Intent(getActivity(), OrderListActivity_.class);
            startActivity(nextIntent);
        } else {
            CommonUtil.showMessage(getString(R.string.login_hint));
        }
    }
    
    @Click(R.id.my_phone_btn)
    void my_phoneClicked() {
        if (SwApp.isUserLoggedIn()) {
            Intent nextIntent = new Intent(getActivity(), MobileActivity_.class);
            // Passes the current label text, bind or unbind, as set by checkLogin,
            // login_areaClicked or initUserInfo.
            nextIntent.putExtra("type", bdsj_txt.getText().toString());
            startActivity(nextIntent);
        } else {
            CommonUtil.showMessage(getString(R.string.login_hint));
        }
    }
    
    @Click(R.id.charge_password_btn)
    void charge_password_btnClicked() {
        if (SwApp.isUserLoggedIn()) {
            Intent nextIntent = new Intent(getActivity(), ChangePassActivity_.class);
            startActivity(nextIntent);
        } else {
            CommonUtil.showMessage(getString(R.string.login_hint));
        }
    }
    
    @Click(R.id.my_likes_btn)
    void my_likesClicked() {
        if (SwApp.isUserLoggedIn()) {
            Intent nextIntent = new Intent(getActivity(), CollectionListActivity_.class);
            nextIntent.putExtra("type", "likes");
            startActivity(nextIntent);
        } else {
            CommonUtil.showMessage(getString(R.string.login_hint));
        }
    }
    
    @Click(R.id.my_history_btn)
    void my_historyClicked() {
        if (SwApp.isUserLoggedIn()) {
            Intent nextIntent = new Intent(getActivity(), CollectionListActivity_.class);
            nextIntent.putExtra("type", "history");
            startActivity(nextIntent);
        } else {
            CommonUtil.showMessage(getString(R.string.login_hint));
        }
    }
    
    @Click(R.id.login_area)
    void login_areaClicked() {
        // Resets the labels to the logged-out texts before opening the login screen; onStart runs
        // checkLogin again when this fragment becomes visible afterward.
        if (!SwApp.isUserLoggedIn()) {
            user_name.setText("请点此登录");
            login_out_txt.setText("登录");
            bdsj_txt.setText("绑定手机");
            
            Intent nextIntent = new Intent(getActivity(), LoginActivity_.class);
            startActivity(nextIntent);
        } else {
            // Refreshes the labels from SwApp before the dialog, choosing unbind only when a
            // non-empty mobile number is stored.
            user_name.setText(SwApp.getUsername());
            login_out_txt.setText("注销");
            if ((SwApp.getMobileNum() != null) && (!StringUtil.isEmpty(SwApp.getMobileNum()))) {
                bdsj_txt.setText("解绑手机");
            } else {
                bdsj_txt.setText("绑定手机");
            }
            
            new AlertDialog.Builder(getActivity())
            .setTitle(getString(R.string.conf_logout))
            .setIcon(android.R.drawable.ic_dialog_info)
            .setPositiveButton(getString(R.string.conf_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clears SwApp state first, then resets the labels, so the tab shows
                    // logged-out texts only after the session data is gone.
                    initUserLogout(true);
                    user_name.setText("请点此登录");
                    login_out_txt.setText("登录");
                    bdsj_txt.setText("绑定手机");
                }
            })
            .setNegativeButton(getString(R.string.conf_cancel), new DialogInterface.OnClickListener() {
                // Cancel leaves both the session and the labels unchanged.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            })
            .show();
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        
        checkLogin();
    }

    @AfterViews
    public void initView() {
        // Assumes MainActivity_ hosts this fragment; go_backClicked depends on this cast.
        mainActivity = (MainActivity_) getActivity();
    }

    /**
     * Reads only SwApp state, with no server call. A logged-in user with a null or empty mobile
     * number sees the bind label; a non-empty number gives the unbind label.
     */
    private void checkLogin() {
        if (!SwApp.isUserLoggedIn()) {
            userInfo = null;
            user_name.setText("请点此登录");
            login_out_txt.setText("登录");
            bdsj_txt.setText("绑定手机");
        } else {
            if ((SwApp.getMobileNum() != null) && (!StringUtil.isEmpty(SwApp.getMobileNum()))) {
                bdsj_txt.setText("解绑手机");
            } else {
                bdsj_txt.setText("绑定手机");
            }
            user_name.setText(SwApp.getUsername());
            login_out_txt.setText("注销");
        }
    }
    
    @Click(R.id.back_btn)
    void go_backClicked() {
        mainActivity.initCurrentTab("Tab1", "");
    }

    /**
     * Sends the SwApp user id in a QueryUser; the reply arrives in onReceiveResult tagged
     * METHOD_GET_USER_INFO.
     */
    private void getUserInfo() {
        QueryUser query = new QueryUser();
        query.setUserId(SwApp.getUserid());
        RESTLoader.execute(getActivity(), WebserviceMethodEnums.METHOD_GET_USER_INFO, query, this, true, true);
    }
    
    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {
        // Code 1 carries data and code 0 an error; other codes produce no message.
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();
            Log.d("Call API Success", jsonResult);
            
            switch (webserviceEnumMethod) {
                case METHOD_GET_USER_INFO: {
                    UserInfoResult userInfoResult = JsonUtils.fromJson(jsonResult, UserInfoResult.class);
                    // Only an "ok" status with at least one record updates the view, and only the
                    // first record is used; an empty list or other status shows the failure
                    // message.
                    if (userInfoResult.getStatus().equals("ok")) {
                        if (userInfoResult.getResult().size() > 0) {
                            initUserInfo(userInfoResult.getResult().get(0));
                        } else {
                            CommonUtil.showMessage(getString(R.string.get_user_info_failed));
                        }
                    } else {
                        CommonUtil.showMessage(getString(R.string.get_user_info_failed));
                    }
                    break;
                }
            }
        } else if (restLoaderResponse.getCode() == 0) {
            Log.d("Call API Error", restLoaderResponse.toString());
            switch (webserviceEnumMethod) {
                case METHOD_GET_USER_INFO:
                    CommonUtil.showMessage(getString(R.string.get_user_info_failed));
                    break;
            }
        }
    }
    
    /**
     * Unlike checkLogin, chooses the phone label from the fetched record's mobile number rather
     * than from SwApp.
     */
    private void initUserInfo(UserInfo info) {
        userInfo = info;
        if ((userInfo.getMobile_num() != null) && (!StringUtil.isEmpty(userInfo.getMobile_num()))) {
            bdsj_txt.setText("解绑手机");
        } else {
            bdsj_txt.setText("绑定手机");
        }
    }
    
    /**
     * Clears the online flag, user id and mobile number in SwApp and stores the auto-login flag;
     * the only caller here passes true.
     */
    private void initUserLogout(boolean autoLogin) {
        SwApp.setUserOnline(false);
        SwApp.setUserid(null);
        SwApp.setMobileNum(null);
        SwApp.setAutoLogin(autoLogin);
    }
}
