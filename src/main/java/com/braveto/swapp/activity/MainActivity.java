/*
 * Main tabbed screen that loads reference data, restores the login session and swaps tab
 * fragments. After view injection it sends area/district, shop type and, when saved, login
 * requests through RESTLoader; every reply comes back to onReceiveResult, which routes it by the
 * method enum. Successful reference data is flattened into LinkedHashMaps stored in ConstantValue,
 * and its raw JSON is cached through SwApp so that failed calls rebuild the maps from that cache.
 * Tab changes go through the RadioGroup listener, which clears the fragment back stack, updates
 * currentTab and the SwApp shop category, then asks FragmentFactory for the tab's fragment.
 */
package com.braveto.swapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.autoupdatesdk.UICheckUpdateCallback;
import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.data.ConstantValue;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.fragment.FragmentFactory;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.Area;
import com.braveto.swapp.model.AreaDistrictResult;
import com.braveto.swapp.model.District;
import com.braveto.swapp.model.ShopType;
import com.braveto.swapp.model.ShopTypeSubtypeResult;
import com.braveto.swapp.model.Subtype;
import com.braveto.swapp.model.UserProfile;
import com.braveto.swapp.model.UserProfileResult;
import com.braveto.swapp.query.QueryArea;
import com.braveto.swapp.query.QueryCommon;
import com.braveto.swapp.query.QueryLogin;
import com.braveto.swapp.utility.BDUtil;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.StringUtil;
import com.umeng.update.UmengUpdateAgent;

import java.util.LinkedHashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_main)
public class MainActivity extends AppCompatActivity implements RESTLoaderObserver {

    @Extra("FROM")
    String fromPage;

    @ViewById(R.id.rg_tab)
    RadioGroup radioGroup;


    @ViewById(R.id.tab_1_radio)
    RadioButton tab_1_radio;

    @ViewById(R.id.tab_2_radio)
    RadioButton tab_2_radio;

    @ViewById(R.id.tab_3_radio)
    RadioButton tab_3_radio;

    @ViewById(R.id.tab_4_radio)
    RadioButton tab_4_radio;

    /**
     * Holds "Tab1" to "Tab4"; both initCurrentTab and the checked-change listener write it, so it
     * follows whichever path changed the tab last.
     */
    private String currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UmengUpdateAgent.update(this);

        UmengUpdateAgent.setUpdateOnlyWifi(false); // 在任何网络下都检测更新。默认为有wifi下检测更新
    }

    /**
     * Order matters: initCurrentTab runs before the listener is attached, so its radioGroup.check
     * call fires no callback, which is why that branch replaces the fragment itself.
     */
    @AfterViews
    public void initView() {
        initAppData();
        initAutoLogin();
        initCurrentTab("", "");
        initRadioGroup();
    }

    private void initAppData() {
        getAreaDistrictData();
        getShopTypeData();
    }

    private void getAreaDistrictData() {
        QueryArea query = new QueryArea();
        // The activity is both context and observer, so the reply arrives in onReceiveResult
        // tagged METHOD_GET_AREA_DISTRICT_DATA.
        RESTLoader.execute(this,
                WebserviceMethodEnums.METHOD_GET_AREA_DISTRICT_DATA,
                query, this, true, true);
    }

    /**
     * Runs in one of two modes: with a parsed list plus its JSON it caches the JSON and rebuilds
     * the maps; with both null it parses the cached JSON and calls itself once with that data. A
     * call where only one argument is null does nothing.
     */
    private void initAreaDistrictData(List<Area> result, String json) {
        if (result != null && json != null) {
            SwApp.setAreaDistrict(json);

            // LinkedHashMap keeps the server's order; a repeated id overwrites the earlier name
            // but keeps its first position.
            LinkedHashMap<String, String> area = new LinkedHashMap<>();
            LinkedHashMap<String, LinkedHashMap<String, String>> district_normal = new LinkedHashMap<>();
            LinkedHashMap<String, LinkedHashMap<String, String>> district_shop = new LinkedHashMap<>();

            for (int i=0; i<result.size(); i++) {
                Area tmpArea = result.get(i);
                area.put(tmpArea.getArea_id(), tmpArea.getArea_name());
                // An area with no districts still goes into the area map but gets no entry in
                // either district map.
                if (tmpArea.getDistricts() != null && tmpArea.getDistricts().size() > 0) {
                    LinkedHashMap<String, String> mapNormal = new LinkedHashMap<>();
                    LinkedHashMap<String, String> mapShop = new LinkedHashMap<>();
                    for (int j=0; j<tmpArea.getDistricts().size(); j++) {
                        District tmpDistrict = tmpArea.getDistricts().get(j);
                        // Only type "1" counts as a shop district; any other value is normal.
                        // Example: area A1 with d1 of type "1" and d2 of type "0" gives
                        // district_shop {A1:{d1}} and district_normal {A1:{d2}}.
                        if (tmpDistrict.getDistrict_type().equals("1")) {
                            mapShop.put(tmpDistrict.getDistrict_id(), tmpDistrict.getDistrict_name());
                        } else {
                            mapNormal.put(tmpDistrict.getDistrict_id(), tmpDistrict.getDistrict_name());
                        }
                    }
                    // Both maps receive the area even when one side is empty, so an area with only
                    // shop districts maps to an empty normal map.
                    district_normal.put(tmpArea.getArea_id(), mapNormal);
                    district_shop.put(tmpArea.getArea_id(), mapShop);
                }
            }


            ConstantValue.setArea(area);
            ConstantValue.setDistrict_shop(district_shop);
            ConstantValue.setDistrict_normal(district_normal);
        } else if (result == null && json == null) {
            // Fallback path: uses the JSON saved by an earlier successful call at the top of this
            // method.
            String areaDistrict = SwApp.getAreaDistrict();
            AreaDistrictResult areaDistrictResult = JsonUtils.fromJson(
                    areaDistrict, AreaDistrictResult.class);
            initAreaDistrictData(areaDistrictResult.getResult(), areaDistrict);
        }
    }

    private void getShopTypeData() {
        QueryCommon query = new QueryCommon();
        RESTLoader.execute(this,
                WebserviceMethodEnums.METHOD_GET_SHOP_TYPE_DATA,
                query, this, true, true);
    }

    /**
     * Same two-mode pattern as initAreaDistrictData: cache and rebuild on data, or reparse the
     * cached JSON when both arguments are null.
     */
    private void initShopTypeData(List<ShopType> result, String json) {
        if (result != null && json != null) {
            SwApp.setShopType(json);

            LinkedHashMap<String, String> mainCategory = new LinkedHashMap<>();
            LinkedHashMap<String, LinkedHashMap<String, String>> subCategory = new LinkedHashMap<>();

            for (int i=0; i<result.size(); i++) {
                ShopType tmpShopType = result.get(i);
                mainCategory.put(tmpShopType.getId(), tmpShopType.getShop_type_name());

                // Only shop types that have subtypes get a subCategory entry; every type still
                // appears in mainCategory.
                if (tmpShopType.getSubtypes() != null && tmpShopType.getSubtypes().size() > 0) {
                    LinkedHashMap<String, String> mapSuptype = new LinkedHashMap<>();
                    for (int j=0; j<tmpShopType.getSubtypes().size(); j++) {
                        Subtype tmpSubtype = tmpShopType.getSubtypes().get(j);
                        mapSuptype.put(tmpSubtype.getSubtype_id(), tmpSubtype.getSubtype_name());
                    }
                    subCategory.put(tmpShopType.getId(), mapSuptype);
                }
            }

            ConstantValue.setMain_category(mainCategory);
            ConstantValue.setSub_category(subCategory);
        } else if (result == null && json == null) {
            String shopType = SwApp.getShopType();
            ShopTypeSubtypeResult shopTypeSubtypeResult = JsonUtils.fromJson(
                    shopType, ShopTypeSubtypeResult.class);
            initShopTypeData(shopTypeSubtypeResult.getResult(), shopType);
        }
    }

    /**
     * Selects a tab by name. For a named tab the checked change drives the listener, which swaps
     * the fragment once the listener is attached. An unknown non-empty name falls back to Tab1.
     */
    public void initCurrentTab(String tab, String extra) {
        if (tab != null && !StringUtil.isEmpty(tab)) {
            if (tab.equals("Tab1")) {
                tab_1_radio.setChecked(true);
                currentTab = "Tab1";
            } else if (tab.equals("Tab2")) {
                // Set before checking because the listener's Tab2 case is the only one that leaves
                // the shop category alone, so this value survives the switch.
                SwApp.setShopCategory(extra);
                tab_2_radio.setChecked(true);
                currentTab = "Tab2";
            } else if (tab.equals("Tab3")) {
                currentTab = "Tab3";
                tab_3_radio.setChecked(true);
            } else if (tab.equals("Tab4")) {
                currentTab = "Tab4";
                tab_4_radio.setChecked(true);
            } else {
                currentTab = "Tab1";
                tab_1_radio.setChecked(true);
            }
        } else {
            // Empty or null name: checks tab 1 and replaces the fragment directly, covering the
            // startup call made before any listener exists.
            currentTab = "Tab1";
            radioGroup.check(R.id.tab_1_radio);
            FragmentFactory.replaceFragment(getSupportFragmentManager(),
                    R.id.tab_1_radio, false);
        }
    }

    private void initRadioGroup() {

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // 得到当前选择RadioButton的ID
                int id = group.getCheckedRadioButtonId();

                // 先把当前回退栈的所有Fragment全部弹掉
                int backStackCount = getSupportFragmentManager().getBackStackEntryCount(); // 获得回退栈中Fragment数量
                // popBackStackImmediate pops synchronously, so all entries are gone before the new
                // tab fragment is added, and onBackPressed then sees an empty stack.
                for (int i = 0; i < backStackCount; i++) {
                    getSupportFragmentManager().popBackStackImmediate();
                }

                // Every case except Tab2 clears the shop category, so a category chosen for Tab2
                // never carries over to another tab.
                switch (id) {
                    case R.id.tab_1_radio: {
                        SwApp.setShopCategory(null);
                        currentTab = "Tab1";
                        break;
                    }
                    case R.id.tab_2_radio: {
                        currentTab = "Tab2";
                        break;
                    }

                    case R.id.tab_3_radio: {
                        SwApp.setShopCategory(null);
                        currentTab = "Tab3";
                        break;
                    }
                    case R.id.tab_4_radio: {
                        SwApp.setShopCategory(null);
                        currentTab = "Tab4";
                        break;
                    }
                    default: {
                        SwApp.setShopCategory(null);
                        currentTab = "Tab1";
                        break;
                    }
                }

                // The checked RadioButton id itself is the key FragmentFactory uses to choose the
                // fragment.
                FragmentFactory.replaceFragment(getSupportFragmentManager(), id, false);
            }
        });
    }

    /**
     * Does nothing if a session is already live; otherwise it either logs in again with the stored
     * credentials or clears the session and turns auto-login off.
     */
    private void initAutoLogin() {
        if (!SwApp.isUserLoggedIn()) {      // 智能后台自动登陆
            // 免密码登录
            if (SwApp.isAutoLoggedIn()) {
                String userName = SwApp.getUsername();
                String passWord = SwApp.getPassword();

                QueryLogin query = new QueryLogin();
                query.setUserName(userName);
                query.setPassword(passWord);

                RESTLoader.execute(this,
                        WebserviceMethodEnums.METHOD_LOGIN,
                        query, this, true, true);
            } else {
                initUserLogout(false);
            }
        }
    }

    /**
     * Takes the first profile in the result list as the logged-in user.
     */
    private void initUserLogined(UserProfileResult userProfileResult) {
        UserProfile userProfile = userProfileResult.getResult().get(0);
        SwApp.setUserOnline(true);
        SwApp.setUsername(userProfile.getLogin_name());
        SwApp.setUserid(userProfile.getUser_id());
        SwApp.setMobileNum(userProfile.getMobile_num());
    }

    /**
     * Clears the online flag, user id and mobile number but keeps the stored username; the flag
     * passed in decides whether the next start tries initAutoLogin's silent login.
     */
    private void initUserLogout(boolean autoLogin) {
        SwApp.setUserOnline(false);

        SwApp.setUserid(null);
        SwApp.setMobileNum(null);
         SwApp.setAutoLogin(autoLogin);
    }

    @Override
    public void onBackPressed() {
        getSupportFragmentManager().getBackStackEntryCount();
        // The exit prompt appears only at a tab's root fragment; with entries on the stack, the
        // default back behavior pops one instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.conf_exit))
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setPositiveButton(getString(R.string.conf_ok), new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // Marks the user offline while keeping auto-login on, so the next
                            // launch logs in again; the HOME intent then sends the task to the
                            // background.
                            initUserLogout(true);
                            finish();
                            //关闭APP
                            Intent MyIntent = new Intent(Intent.ACTION_MAIN);
                            MyIntent.addCategory(Intent.CATEGORY_HOME);
                            startActivity(MyIntent);
                            finish();

                        }
                    })
                    .setNegativeButton(getString(R.string.conf_cancel), new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        } else {
            super.onBackPressed();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the client whenever the screen leaves the foreground.
        BDUtil.getInstance(getApplicationContext()).stopBDClient();
    }

    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {
        // Code 1 means success and code 0 means error; any other code is ignored.
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();
            Log.d("Call API Success", jsonResult);

            switch (webserviceEnumMethod) {
                case METHOD_LOGIN: {
                    UserProfileResult userProfileResult = JsonUtils.fromJson(jsonResult, UserProfileResult.class);
                    // A reply counts as a login only if it parses and its status is "ok"; anything
                    // else just shows the failure message.
                    if (userProfileResult != null && userProfileResult.getStatus().equals("ok")) {
                        initUserLogined(userProfileResult);
                        CommonUtil.showMessage(getResources().getString(R.string.auto_login_success));
                    } else {
                        CommonUtil.showMessage(getResources().getString(R.string.auto_login_failed));
                    }
                    break;
                }

                case METHOD_GET_AREA_DISTRICT_DATA: {
                    AreaDistrictResult areaDistrictResult = JsonUtils.fromJson(jsonResult, AreaDistrictResult.class);
                    // A parse failure or a non-ok status is handled like a network error: the maps
                    // are rebuilt from the cached JSON.
                    if (areaDistrictResult == null || !areaDistrictResult.getStatus().equals("ok")) {
                        initAreaDistrictData(null, null);
                    } else {
                        initAreaDistrictData(areaDistrictResult.getResult(), jsonResult);

                    }
                    break;
                }

                case METHOD_GET_SHOP_TYPE_DATA: {
                    ShopTypeSubtypeResult shopTypeSubtypeResult = JsonUtils.fromJson(jsonResult, ShopTypeSubtypeResult.class);
                    if (shopTypeSubtypeResult == null || !shopTypeSubtypeResult.getStatus().equals("ok")) {
                        initShopTypeData(null, null);
                    } else {
                        initShopTypeData(shopTypeSubtypeResult.getResult(), jsonResult);
                    }
                    break;
                }

                default:
                    break;
            }
        } else if (restLoaderResponse.getCode() == 0) {
            // On error, login only shows a message, while both reference-data calls fall back to
            // their cached JSON.
            Log.d("Call API Error", restLoaderResponse.toString());

            switch (webserviceEnumMethod) {
                case METHOD_LOGIN: {
                    CommonUtil.showMessage(getResources().getString(R.string.auto_login_failed));
                    break;
                }

                case METHOD_GET_AREA_DISTRICT_DATA: {
                    initAreaDistrictData(null, null);
                    break;
                }

                case METHOD_GET_SHOP_TYPE_DATA: {
                    initShopTypeData(null, null);
                    break;
                }

                default:
                    break;
            }

        }
    }


    /**
     * 升级回调函数
     */
    private class MyUICheckUpdateCallback implements UICheckUpdateCallback {
        @Override
        public void onCheckComplete() {
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down outside the focused EditText the keyboard is hidden first, then the
        // event is dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its window bounds.
     * Example: a field at (100,200) sized 300x50 covers x 100–400, y 200–250, so a touch at
     * (150,300) returns true. The strict comparisons count a touch on the edge as outside; a null
     * or non-EditText view returns false.
     */
    public  boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
