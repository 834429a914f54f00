/*
 * Sets up process-wide state when the app starts and gives static access to saved user and session
 * values. onCreate stores the Application in a static context, installs a global CookieManager,
 * resets login state, registers endpoint URLs in Settings under string keys, and then initialises
 * WebService. Every typed getter and setter goes through getSharedPreferenceString or
 * setSharedPreferenceString, so they only work once onCreate has set the context. Boolean flags
 * are stored as the text "true" or "false", and a missing key reads back as false. The cached
 * home-page JSON getters return built-in JSON when nothing has been saved.
 */
package com.braveto.swapp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.braveto.swapp.constants.ConfigConstants;
import com.braveto.swapp.data.WebService;
import com.braveto.swapp.logging.LoggingUtils;
import com.braveto.swapp.utility.StringUtil;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.Map;

/**
 * 保存应用的 Context，并提供 SharedPreferences 的存取。
 */
public class SwApp extends Application {
    /**
     * Set once from onCreate through setContext. Until then it is null, so preference reads return
     * "" and preference writes are silently skipped.
     */
    private static Context context;
    private static final String LOG_TAG = SwApp.class.getSimpleName();

    public static void setOrderID(String orderID) {
        setSharedPreferenceString("orderID", orderID);
    }

    /**
     * Returns "" when no order id was ever saved or the context is not set yet, so callers get an
     * empty string rather than null.
     */
    public static String getOrderID() {
        return getSharedPreferenceString("orderID");
    }

    public static void setProductID(String productID) {
        setSharedPreferenceString("productID", productID);
    }

    public static String getProductID() {
        return getSharedPreferenceString("productID");
    }

    /**
     * 清除 Cookies
     */
    public static void clearCookies() {
        // Only the handler installed in onCreate is registered as the default, which is why the
        // cast to CookieManager matches it. removeAll drops every stored cookie for every host, so
        // any session kept in cookies is gone after this call.
        CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
        cookieManager.getCookieStore().removeAll();
    }


    public static Context getAppContext() {
        return context;
    }

    /**
     * Gets the default SharedPreferences instance
     */
    public static SharedPreferences getSharedPreferences() {
        // Uses the app-wide default preferences file, so every key written by this class shares
        // one namespace. The getters and setters below check the context before they reach this
        // method.
        return PreferenceManager.getDefaultSharedPreferences(getAppContext());
    }

    /**
     * Reads the key through the getAll() map and toString rather than getString, so a value stored
     * under this key with a non-String type still comes back as text. A missing key gives obj ==
     * null and then "", and a null context also gives "". For example, getOrderID() on a fresh
     * install returns "".
     */
    public static String getSharedPreferenceString(String key) {
        String value = "";
        if (getAppContext() != null) {
            Map<String, ?> preferences = getSharedPreferences().getAll();
            Object obj = preferences.get(key);
            value = (obj != null) ? obj.toString() : "";
        } else {
            // Only logs the problem; the method still returns the empty default.
            LoggingUtils.e(LOG_TAG, "Context is null!", getAppContext());
        }
        return value;
    }

    /**
     * With a null context the write is dropped without any error. commit() writes synchronously on
     * the calling thread. In Android, putString with a null value removes the key, so passing null
     * clears the entry and later reads return "".
     */
    public static void setSharedPreferenceString(String key, String value) {
        if (context != null) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    public static String getConstant(int key) {
        // The "" is passed as a format argument to Resources.getString(int, Object...). It only
        // fills a placeholder such as %s and is not a fallback for an unknown id. The "" result is
        // used only when the context is still null.
        return (context != null) ? context.getResources().getString(key, "") : "";
    }

    //清除登录信息
    public static void clearLoginInfo() {
        // setUserid(null) and setMobileNum(null) remove those keys, because a null value in
        // putString clears the entry, so getUserid() afterwards returns "". The username,
        // password, auto_login and save_password entries are left untouched, so the
        // saved-credential choices survive this reset.
        setUserOnline(false);
        setUserid(null);
        setMobileNum(null);
    }

    /**
     * autoLogin must not be null, because calling toString on a null Boolean throws
     * NullPointerException. The same holds for setSavePass and setUserOnline.
     */
    public static void setAutoLogin(Boolean autoLogin) {
        setSharedPreferenceString("auto_login", autoLogin.toString());
    }

    /**
     * Boolean.valueOf is true only for "true" in any letter case. An unset key reads as "" and so
     * gives false. For example, a fresh install gives isAutoLoggedIn() == false.
     */
    public static Boolean isAutoLoggedIn() {
        return Boolean.valueOf(getSharedPreferenceString("auto_login"));
    }

    public static void setSavePass(Boolean savePass) {
        setSharedPreferenceString("save_password", savePass.toString());
    }

    public static Boolean isSavePass() {
        return Boolean.valueOf(getSharedPreferenceString("save_password"));
    }

    public static void setUserOnline(Boolean isLoggedIn) {
        setSharedPreferenceString("user_online", isLoggedIn.toString());
    }

    public static Boolean isUserLoggedIn() {
        // Reads "false" right after every process start, because onCreate calls clearLoginInfo
        // before anything else can set it.
        return Boolean.valueOf(getSharedPreferenceString("user_online"));
    }

    public static String getUsername() {
        return getSharedPreferenceString("username");
    }

    public static void setUsername(String username) {
        setSharedPreferenceString("username", username);
    }

    public static String getUserid() {
        return getSharedPreferenceString("userid");
    }

    public static void setUserid(String userid) {
        setSharedPreferenceString("userid", userid);
    }
    public static String getShopCategory() {
        return getSharedPreferenceString("shop_category");
    }

    public static void setShopCategory(String category) {
        setSharedPreferenceString("shop_category", category);
    }

    public static String getPassword() {
        return getSharedPreferenceString("password");
    }

    public static void setPassword(String password) {
        setSharedPreferenceString("password", password);
    }

    public static String getRoomid() {
        return getSharedPreferenceString("roomid");
    }

    public static void setRoomid(String roomid) {
        setSharedPreferenceString("roomid", roomid);
    }

    public static String getMobileNum() {
        return getSharedPreferenceString("mobileNum");
    }

    public static void setMobileNum(String mobileNum) {
        setSharedPreferenceString("mobileNum", mobileNum);
    }

    public static String getLongitude() {
        return getSharedPreferenceString("longitude");
    }

    public static void setLongitude(String longitude) {
        setSharedPreferenceString("longitude", longitude);
    }

    public static String getLatitude() {
        return getSharedPreferenceString("latitude");
    }

    public static void setLatitude(String latitude) {
        setSharedPreferenceString("latitude", latitude);
    }

    public static String getCity() {
        // An empty or missing stored city falls back to ConfigConstants.DEFAULT_CITY, and the
        // preference is read a second time when a value is present. For example, after setCity("")
        // this returns the default city, not "".
        return StringUtil.isEmpty(getSharedPreferenceString("city")) ? ConfigConstants.DEFAULT_CITY : getSharedPreferenceString("city");
    }

    public static void setCity(String city) {
        setSharedPreferenceString("city", city);
    }

    public static String getCityID() {
        // Same fallback rule as getCity, using ConfigConstants.DEFAULT_CITY_ID when the stored
        // cityID is empty or missing.
        return StringUtil.isEmpty(getSharedPreferenceString("cityID")) ? ConfigConstants.DEFAULT_CITY_ID : getSharedPreferenceString("cityID");
    }

    public static void setCityID(String cityID) {
        setSharedPreferenceString("cityID", cityID);
    }


    /*
    辖区信息，未保存时返回空的辖区列表
     */
    public static String getAreaDistrict() {
        // Without a stored value it returns a success-shaped envelope with status, code, message
        // and an empty result array. A parser then sees an empty list instead of failing on an
        // empty string.
        if (StringUtil.isEmpty(getSharedPreferenceString("AreaDistrict"))) {
            String json = "{\"status\":\"ok\",\"code\":\"0\",\"message\":\"查询成功\",\"result\":[]}";
            return json;
        } else {
            // Returns whatever setAreaDistrict last saved. The content is not checked, so a stored
            // error response is returned as is.
            return getSharedPreferenceString("AreaDistrict");
        }
    }

    public static void setAreaDistrict(String json) {
        setSharedPreferenceString("AreaDistrict", json);
    }


    /*
    首页信息，商店类型以及子类型
     */
    public static String getShopType() {
        if (StringUtil.isEmpty(getSharedPreferenceString("ShopType"))) {
            // Built-in default used until setShopType saves a non-empty value. It holds five
            // top-level shop types, each with six subtypes, in the same envelope shape as the
            // server responses.
            String json = "{\"status\":\"ok\",\"code\":\"0\",\"message\":\"\",\"result\":[{\"id\":\"10000\",\"shop_type_name\":\"美食\",\"subtypes\":[{\"subtype_id\":\"1\",\"subtype_name\":\"火锅\"},{\"subtype_id\":\"2\",\"subtype_name\":\"川菜\"},{\"subtype_id\":\"3\",\"subtype_name\":\"日料自助\"},{\"subtype_id\":\"14\",\"subtype_name\":\"西餐\"},{\"subtype_id\":\"15\",\"subtype_name\":\"蛋糕甜点\"},{\"subtype_id\":\"16\",\"subtype_name\":\"小吃快餐\"}]},{\"id\":\"20000\",\"shop_type_name\":\"休闲娱乐\",\"subtypes\":[{\"subtype_id\":\"7\",\"subtype_name\":\"KTV\"},{\"subtype_id\":\"8\",\"subtype_name\":\"健身\"},{\"subtype_id\":\"17\",\"subtype_name\":\"演出赛事\"},{\"subtype_id\":\"18\",\"subtype_name\":\"DIY手工\"},{\"subtype_id\":\"19\",\"subtype_name\":\"大保键\"},{\"subtype_id\":\"20\",\"subtype_name\":\"桌游/电玩\"}]},{\"id\":\"30000\",\"shop_type_name\":\"生活服务\",\"subtypes\":[{\"subtype_id\":\"9\",\"subtype_name\":\"水费缴纳\"},{\"subtype_id\":\"21\",\"subtype_name\":\"体检\"},{\"subtype_id\":\"22\",\"subtype_name\":\"婚庆\"},{\"subtype_id\":\"23\",\"subtype_name\":\"家政服务\"},{\"subtype_id\":\"24\",\"subtype_name\":\"其他生活\"},{\"subtype_id\":\"25\",\"subtype_name\":\"充值服务\"}]},{\"id\":\"40000\",\"shop_type_name\":\"城市丽人\",\"subtypes\":[{\"subtype_id\":\"11\",\"subtype_name\":\"化妆教程\"},{\"subtype_id\":\"12\",\"subtype_name\":\"丽人购\"},{\"subtype_id\":\"26\",\"subtype_name\":\"美发\"},{\"subtype_id\":\"27\",\"subtype_name\":\"美甲\"},{\"subtype_id\":\"28\",\"subtype_name\":\"美容美体\"},{\"subtype_id\":\"29\",\"subtype_name\":\"瑜伽/舞蹈\"}]},{\"id\":\"50000\",\"shop_type_name\":\"家装建材\",\"subtypes\":[{\"subtype_id\":\"13\",\"subtype_name\":\"建材团购\"},{\"subtype_id\":\"30\",\"subtype_name\":\"装修设计\"},{\"subtype_id\":\"31\",\"subtype_name\":\"定制家具\"},{\"subtype_id\":\"32\",\"subtype_name\":\"品牌特卖\"},{\"subtype_id\":\"33\",\"subtype_name\":\"整体家装\"},{\"subtype_id\":\"34\",\"subtype_name\":\"环保装修\"}]}]}";
            return json;
        } else {
            return getSharedPreferenceString("ShopType");
        }
    }

    public static void setShopType(String json) {
        setSharedPreferenceString("ShopType", json);
    }

    /*
    首页发现数据信息
     */
    public static String getFindList() {
        if (StringUtil.isEmpty(getSharedPreferenceString("FindList"))) {
            // Default event list of nine entries, each with an id, title, image file name and full
            // image URL. Entries stay in array order as written here, and two of them share the
            // same event_order value.
            String json = "{\"status\":\"ok\",\"code\":\"0\",\"message\":\"发现一览查询成功\",\"result\":[{\"event_id\":\"1\",\"event_model_code\":\"1\",\"event_title\":\"手机换新季\",\"event_list_img\":\"sw_56024442dba65.jpg\",\"event_list_img_url\":\"http:\\/\\/203.0.113.10\\/api\\/uploads\\/event_pic\\/sw_56024442dba65.jpg\",\"event_order\":\"1\"},{\"event_id\":\"2\",\"event_model_code\":\"1\",\"event_title\":\"发现2\",\"event_list_img\":\"sw_560244e5a395a.jpg\",\"event_list_img_url\":\"http:\\/\\/203.0.113.10\\/api\\/uploads\\/event_pic\\/sw_560244e5a395a.jpg\",\"event_order\":\"2\"},{\"event_id\":\"5\",\"event_model_code\":\"1\",\"event_title\":\"发现5\",\"event_list_img\":\"sw_5600c453446b5.jpg\",\"event_list_img_url\":\"http:\\/\\/203.0.113.10\\/api\\/uploads\\/event_pic\\/sw_5600c453446b5.jpg\",\"event_order\":\"2\"},{\"event_id\":\"3\",\"event_model_code\":\"1\",\"event_title\":\"发现3\",\"event_list_img\":\"sw_5600c40f52920.jpg\",\"event_list_img_url\":\"http:\\/\\/203.0.113.10\\/api\\/uploads\\/event_pic\\/sw_5600c40f52920.jpg\",\"event_order\":\"3\"},{\"event_id\":\"4\",\"event_model_code\":\"1\",\"event_title\":\"发现4\",\"event_list_img\":\"sw_5600c432ab4cf.jpg\",\"event_list_img_url\":\"http:\\/\\/203.0.113.10\\/api\\/uploads\\/event_pic\\/sw_5600c432ab4cf.jpg\",\"event_order\":\"4\"},{\"event_id\":\"6\",\"event_model_code\":\"1\",\"event_title\":\"发现6\",\"event_list_img\":\"sw_5600c4720763d.jpg\",\"event_list_img_url\":\"http:\\/\\/203.0.113.10\\/api\\/uploads\\/event_pic\\/sw_5600c4720763d.jpg\",\"event_order\":\"6\"},{\"event_id\":\"7\",\"event_model_code\":\"1\",\"event_title\":\"发现7\",\"event_list_img\":\"sw_5600c495ac919.jpg\",\"event_list_img_url\":\"http:\\/\\/203.0.113.10\\/api\\/uploads\\/event_pic\\/sw_5600c495ac919.jpg\",\"event_order\":\"7\"},{\"event_id\":\"8\",\"event_model_code\":\"1\",\"event_title\":\"发现8\",\"event_list_img\":\"sw_5600c4bc57cc8.jpg\",\"event_list_img_url\":\"http:\\/\\/203.0.113.10\\/api\\/uploads\\/event_pic\\/sw_5600c4bc57cc8.jpg\",\"event_order\":\"8\"},{\"event_id\":\"9\",\"event_model_code\":\"1\",\"event_title\":\"发现9\",\"event_list_img\":\"sw_5600c4e2910cf.jpg\",\"event_list_img_url\":\"http:\\/\\/203.0.113.10\\/api\\/uploads\\/event_pic\\/sw_5600c4e2910cf.jpg\",\"event_order\":\"9\"}]}";
            return json;
        } else {
            return getSharedPreferenceString("FindList");
        }
    }

    public static void setFindList(String json) {
        setSharedPreferenceString("FindList", json);
    }

    /*
    首页菜单信息
     */
    public static String getMainMenu() {
        if (StringUtil.isEmpty(getSharedPreferenceString("MainMenu"))) {
            // Default menu holding a single result object. Its eight entries are flattened into
            // numbered menu_N_title and menu_N_icon_url fields rather than an array, so readers
            // must address each field by its number.
            String json = "{\"status\":\"ok\",\"code\":\"0\",\"message\":\"查询成功\",\"result\":[{\"menu_id\":\"1\",\"menu_1_title\":\"水费缴纳\",\"menu_1_icon_url\":\"http:\\/\\/203.0.113.10\\/api\\/uploads\\/menu_pic\\/sw_561895bf3c570.png\",\"menu_2_title\":\"天然气缴纳\",\"menu_2_icon_url\":\"http:\\/\\/203.0.113.10\\/api\\/uploads\\/menu_pic\\/sw_561895caefcb1.png\",\"menu_3_title\":\"家装建材\",\"menu_3_icon_url\":\"http:\\/\\/203.0.113.10\\/api\\/uploads\\/menu_pic\\/sw_561895d51f597.png\",\"menu_4_title\":\"万家时讯\",\"menu_4_icon_url\":\"http:\\/\\/203.0.113.10\\/api\\/uploads\\/menu_pic\\/sw_561895e5b1943.png\",\"menu_5_title\":\"美食\",\"menu_5_icon_url\":\"http:\\/\\/203.0.113.10\\/api\\/uploads\\/menu_pic\\/sw_561895edcd1d3.png\",\"menu_6_title\":\"休闲娱乐\",\"menu_6_icon_url\":\"http:\\/\\/203.0.113.10\\/api\\/uploads\\/menu_pic\\/sw_561895f674665.png\",\"menu_7_title\":\"生活服务\",\"menu_7_icon_url\":\"http:\\/\\/203.0.113.10\\/api\\/uploads\\/menu_pic\\/sw_56189603bd01a.png\",\"menu_8_title\":\"城市丽人\",\"menu_8_icon_url\":\"http:\\/\\/203.0.113.10\\/api\\/uploads\\/menu_pic\\/sw_5618960d17b96.png\"}]}";
            return json;
        } else {
            return getSharedPreferenceString("MainMenu");
        }
    }

    public static void setMainMenu(String json) {
        setSharedPreferenceString("MainMenu", json);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must run first: clearLoginInfo below writes preferences, and those writes are dropped
        // while the static context is still null.
        setContext(this);

        // 设置全局 Cookie 管理器
        CookieManager cookieManager = new CookieManager();
        // setDefault replaces the handler for the whole process, and clearCookies casts whatever
        // is installed here. A new CookieManager keeps cookies only in memory and accepts them
        // only from the originating server, so cookies do not survive a process restart.
        CookieHandler.setDefault(cookieManager);

        // Runs on every process start, so the user is always recorded as offline and the user id
        // and mobile number are cleared before any screen reads them.
        this.clearLoginInfo();

        // Registers the endpoint keys before WebService is initialised, so they are already in
        // Settings when that call runs.
        this.initApp();
        WebService.initWebService(this);

    }

    /**
     * Stores each endpoint as a Settings entry whose key is the lookup name and whose value is the
     * full URL string. Most URLs are baseApiUrl plus a controller/action path. A few payment and
     * bill endpoints are absolute URLs on another host, so changing baseApiUrl does not move them.
     * The later block builds its variables first and registers them all together near the end of
     * the method.
     */
    private void initApp() {

        // Ends with a slash, so each path is appended without a separator. For example,
        // "Platorder/cancelOrder" becomes baseApiUrl followed directly by that path.
        String baseApiUrl = "http://www.service.example/api/index.php/";

        // 1. 上传图片到服务器
        String uploadImage = baseApiUrl + "Platnewsn/saveRoomThumb";
        Settings.setSettingValue("api_for_upload", uploadImage);


        // 2. 登录
        String loginApiUrl = baseApiUrl + "Platwithoutvalidate/userLoginAPI";
        Settings.setSettingValue("api_for_login", loginApiUrl);

        //3. 搜索我的发布
        String searchMyRelease = baseApiUrl + "Platnewsn/getUserAddDateList";
        Settings.setSettingValue("api_for_my_release", searchMyRelease);


        // 4. 用户注册
        String registerApiUrl = baseApiUrl + "Platwithoutvalidate/userRegisterAPI";
        Settings.setSettingValue("api_for_user_reg", registerApiUrl);

        //6. 发送短信息接口
        String sendSMSMessageAPI = baseApiUrl + "Clientwithoutvalidate/sendSMS";
        Settings.setSettingValue("api_for_send_sms_message", sendSMSMessageAPI);

        //7. 获取辖区信息接口
        String getAreaDistrictData = baseApiUrl + "Clientwithoutvalidate/getAreaDistrictAPI";
        Settings.setSettingValue("api_for_area_district_data", getAreaDistrictData);

        //8. 首页商店类型和子类型的接口
        String getShopTypeData = baseApiUrl + "Clientwithoutvalidate/getShopTypeAndSubtypeAPI";
        Settings.setSettingValue("api_for_shop_type_data", getShopTypeData);

        //9. 首页发现信息接口
        String getFindListData = baseApiUrl + "Platevent/getEventListAPI";
        Settings.setSettingValue("api_for_find_list_data", getFindListData);

        //10. 首页菜单信息接口
        String getMainMenuData = baseApiUrl + "Platmenu/getMenuAPI";
        Settings.setSettingValue("api_for_main_menu_data", getMainMenuData);

        //11. 首页广告接口
        String advApiUrl = baseApiUrl + "Platadvertisement/getAdvListAPI";
        Settings.setSettingValue("api_for_adv", advApiUrl);

        // 12 发现详情
        String findDetailApiUrl = baseApiUrl + "Platevent/getEventDetailAPI";
        Settings.setSettingValue("api_for_find_detail_data", findDetailApiUrl);

        //13 公告列表
        String noticeListApiUrl = baseApiUrl + "Platadvnotice/getAdvnoticeListAPI";
        Settings.setSettingValue("api_for_notice_list_data", noticeListApiUrl);

        //14 商店详情
        String shopDetailApiUrl = baseApiUrl + "Platshop/getShopDetailAPI";
        Settings.setSettingValue("api_for_shop_detail_data", shopDetailApiUrl);

        //15 获取商店列表
        String shopListApiUrl = baseApiUrl + "Clientwithoutvalidate/getShopListAPI";
        Settings.setSettingValue("api_for_shop_list_data", shopListApiUrl);

        //16 首页猜你喜欢
        String topFavoritesAPIUrl = baseApiUrl + "Clientwithoutvalidate/getGuessFavoritesAPI";
        Settings.setSettingValue("api_for_top_favorite_data", topFavoritesAPIUrl);

        //17 首页活动列表
        String topFind5APIUrl = baseApiUrl + "Clientwithoutvalidate/getActivityListAPI";
        Settings.setSettingValue("api_for_top_find_5_data", topFind5APIUrl);

        //18 忘记密码第一步，验证
        String forgetValidateApiUrl = baseApiUrl + "Clientwithoutvalidate/checkUserLoginNameAndMobile";
        Settings.setSettingValue("api_for_forget_validate", forgetValidateApiUrl);


        //19 忘记密码第二步，重置
        String forgetResetApiUrl = baseApiUrl + "Clientwithoutvalidate/resetPassByUserLoginNameAndMobile";
        Settings.setSettingValue("api_for_forget_reset", forgetResetApiUrl);


        //20 用户信息
        String userInfoApiUrl = baseApiUrl + "Platclient/getUserInfoAPI";
        Settings.setSettingValue("api_for_user_info", userInfoApiUrl);

        //21 绑定手机
        String bindMobileApiUrl = baseApiUrl + "Platclient/setMobileAPI";
        Settings.setSettingValue("api_for_bind_mobile", bindMobileApiUrl);

        //22 解绑手机
        String unbindMobileApiUrl = baseApiUrl + "Platclient/clearMobileAPI";
        Settings.setSettingValue("api_for_unbind_mobile", unbindMobileApiUrl);

        //23 生成订单
        String insertOrderApiUrl = baseApiUrl + "Platorder/insertOrderAPI";
        Settings.setSettingValue("api_for_create_order", insertOrderApiUrl);

        //24 订单详情
        String orderDetailApiUrl = baseApiUrl + "Platorder/getOrderDetailAPI";
        Settings.setSettingValue("api_for_order_detail", orderDetailApiUrl);

        //25 待支付订单列表
        String unpayOrderListApiUrl = baseApiUrl + "Platorder/getOrderNopayAPI";
        Settings.setSettingValue("api_for_unpay_order_list", unpayOrderListApiUrl);

        //26 已支付订单列表
        String paidOrderListApiUrl = baseApiUrl + "Platorder/getOrderPaidAPI";
        Settings.setSettingValue("api_for_paid_order_list", paidOrderListApiUrl);

        //27 产品信息
        String productDetailApiUrl = baseApiUrl + "Platproduct/getProductDetailAPI";
        Settings.setSettingValue("api_for_product_detail_data", productDetailApiUrl);

        //28 增加删除收藏
        String collectionApiUrl = baseApiUrl + "Platcollection/setCollectionAPI";
        Settings.setSettingValue("api_for_collection", collectionApiUrl);


        //29 收藏列表
        String collectionListApiUrl = baseApiUrl + "Platcollection/getCollectionList";
        Settings.setSettingValue("api_for_collection_list", collectionListApiUrl);


        //30 搜索词搜索列表
        String searchListApiUrl = baseApiUrl + "Clientwithoutvalidate/searchTitleAPI";
        Settings.setSettingValue("api_for_search_list", searchListApiUrl);


        //31 浏览记录
        String historyListApiUrl = baseApiUrl + "Platcollection/getHistoryList";
        Settings.setSettingValue("api_for_history_list", historyListApiUrl);

        //32 消息类型
        String getNewsTopData = baseApiUrl + "Platnewstype/getNewsTypeAPI";
        Settings.setSettingValue("api_for_news_top_menu_data", getNewsTopData);


        //33 消息列表
        String newsTopListAPI = baseApiUrl + "Platnews/getNewsListAPI";
        Settings.setSettingValue("api_for_news_top_list", newsTopListAPI);

        //34 消息详情
        String newsDetailAPI = baseApiUrl + "Platnews/getNewsDetailAPI";
        Settings.setSettingValue("api_for_news_detail", newsDetailAPI);

        //35 发布消息
        String newsReleaseAPI = baseApiUrl + "Platnewsn/addNewsData";
        Settings.setSettingValue("api_for_news_release", newsReleaseAPI);

        //36 搜索列表
        String searchNewsListByTitleAPI = baseApiUrl + "Platnews/searchNewsListByTitleAPI";
        Settings.setSettingValue("api_for_news_search", searchNewsListByTitleAPI);

        //37 根据消息类型消息列表
        String searchNewsListByCategoryIdAPI = baseApiUrl + "Platnews/searchNewsListByCategoryIdAPI";
        Settings.setSettingValue("api_for_news_category_list", searchNewsListByCategoryIdAPI);


        //38 获取文字列表
        String getTextAPI = baseApiUrl + "Clientwithoutvalidate/getTextAPI";
        Settings.setSettingValue("api_for_text", getTextAPI);

        //39 获取支付结果
        String getPayOrderAPI = baseApiUrl + "Clientpay/getOrderPayResultAPI";
        Settings.setSettingValue("api_for_pay_order", getPayOrderAPI);

        //40 修改密码
        String changePass = baseApiUrl + "Platclient/resetPwdAPI";
        Settings.setSettingValue("api_for_change_password", changePass);

        //41 未使用金券列表
        String getUnunsedTicket = baseApiUrl + "Platticket/getUnusedTicketListAPI";
        Settings.setSettingValue("api_for_get_unused_ticket", getUnunsedTicket);

        //42 已用金券列表
        String getUsedTicket = baseApiUrl + "Platticket/getUsedTicketListAPI";
        Settings.setSettingValue("api_for_get_used_ticket", getUsedTicket);

        //43 金券详情
        String getTicketDetail = baseApiUrl + "Platticket/getTicketDetailAPI";
        Settings.setSettingValue("api_for_get_ticket_detail", getTicketDetail);


        //44 金券详情 从列表进入
        String getTicketDetailTicket = baseApiUrl + "Platticket/getTicketDetailFromListAPI";
        Settings.setSettingValue("api_for_get_ticket_detail_ticket", getTicketDetailTicket);


        //45 取消订单
        String cancelOrder = baseApiUrl + "Platorder/cancelOrder";
        Settings.setSettingValue("api_for_cancel_order", cancelOrder);

        //46 取消金券
        String cancelTicket = baseApiUrl + "Platticket/cancelTicket";
        Settings.setSettingValue("api_for_cancel_ticket", cancelTicket);

        //47 获取银联TN
        String getUnipayTn = "http://203.0.113.20:8080/sim/gettn";
        // Absolute URL on a separate host and port, independent of baseApiUrl.
        Settings.setSettingValue("api_for_get_unipay_tn", getUnipayTn);

        //48 获取我的发布
        String getMyNews = baseApiUrl + "Platnewsn/getUserAddDateList";
        // Uses the same path as api_for_my_release, registered under a second key with a different
        // naming style, so both keys resolve to one endpoint.
        Settings.setSettingValue("KEY_API_FOR_GET_myNews", getMyNews);

        //49 获取微信TN
        String getWXpayTn = "http://203.0.113.10/api/index.php/Wxpay/unifiedOrder";
        Settings.setSettingValue("api_for_get_wx_tn", getWXpayTn);

        //50 获取天然气数据
        String getGasDetail = "http://203.0.113.10/unipay/gbk/back/BillQuery.php";
        // Gas and water bill queries share one absolute URL, and so do the two bill payments
        // below. Each pair is registered under two keys that point to the same address.
        Settings.setSettingValue("api_for_get_gas_detail", getGasDetail);

        //51 获取水费数据
        String getWaterDetail = "http://203.0.113.10/unipay/gbk/back/BillQuery.php";
        Settings.setSettingValue("api_for_get_water_detail", getWaterDetail);

        //52 获取水费缴费结果
        String getWaterPay = "http://203.0.113.10/unipay/gbk/back/BillPay.php";
        Settings.setSettingValue("api_for_get_water_pay", getWaterPay);

        //53 获取天然气缴费结果
        String getGasPay = "http://203.0.113.10/unipay/gbk/back/BillPay.php";
        Settings.setSettingValue("api_for_get_gas_pay", getGasPay);

        //54. 增加历史记录
        String addHistory = baseApiUrl + "Unipay/addHistory";
        Settings.setSettingValue("api_for_add_history", addHistory);

        //55. 获取历史记录
        String getHistory = baseApiUrl + "Unipay/getHistory";
        Settings.setSettingValue("api_for_get_history", getHistory);


        // 1. 我的

        //56. 修改密码
        String modifyPassApiUrl = baseApiUrl + "Platclient/resetPwdAPI";

        //57. 绑定卡号
        String bindCardApiUrl = baseApiUrl + "Platclient/setRoomidAPI";

        //58. 解绑卡号
        String unbindCardApiUrl = baseApiUrl + "Platclient/clearRoomidAPI";


        // 2. 消息

        //59. 消息列表
        String msgApiUrl = baseApiUrl + "Platmsg/getMsgListAPI";

        //59. 消息详情
        String msgDetailApiUrl = baseApiUrl + "Platmsg/getMsgDetail";


        // 3. 报修

        //60. 维修中
        String repairingApiUrl = baseApiUrl + "Platrepair/getRepairingListAPI";

        //61. 维修完成
        String repairedApiUrl = baseApiUrl + "Platrepair/getRepairedListAPI";

        //62. 获取问题类型列表
        String repairTypeApiUrl = baseApiUrl + "Platwithoutvalidate/getProblemTypeMasterAPI";


        // 4. 缴费

        //63. 缴费列表
        String paymentApiUrl = baseApiUrl + "Platpayment/getPaymentListAPI";

        //64. 缴费详情
        String paymentDetailApiUrl = baseApiUrl + "Platpayment/getPaymentDetailAPI";


        // 5. 充电费

        //65. 充电列表
        String chargeApiUrl = baseApiUrl + "Platcharge/getChargeListAPI";

        //66. 充电详情
        String chargeDetailApiUrl = baseApiUrl + "Platcharge/getChargeDetailAPI";


        // 6. 报修

        //68. 报修
        String createRepairApiUrl = baseApiUrl + "Platrepair/createRepairAPI";

        //69. 报修详情
        String repairDetailApiUrl = baseApiUrl + "Platrepair/getRepairDetailAPI";

        //70. 取消报修
        String repairCancelApiUrl = baseApiUrl + "Platrepair/setRepairCancelAPI";

        //71. 评论 报修完成
        String repairFinishApiUrl = baseApiUrl + "Platrepair/setRepairCommentFinishAPI";


        //72 获取生活服务接口
        String serviceApiUrl = baseApiUrl + "Platwithoutvalidate/getServiceAPI";


        String gasBaseApiUrl = "http://203.0.113.10/api/index.php/";

        // 未使用的天然气接口地址
        String gasCurrentPaymentApiUrl = gasBaseApiUrl + "";


        // The sw_ endpoints are built from their own base string rather than from baseApiUrl, so
        // they must be edited separately.
        String swBaseApiUrl = "http://203.0.113.10/api/index.php/";
        // 1. 获取当前缴费
        String searchCurrentPaymentApiUrl = swBaseApiUrl + "Swdemoapi/searchCurrentPaymentInfoAPI";

        // 2. 获取用户基本信息
        String searchUserInfoAPIUrl = swBaseApiUrl + "Swdemoapi/searchUserInfoAPI";

        // 3. 获取缴费历史
        String searchPaymentHistoryAPIUrl = swBaseApiUrl + "Swdemoapi/searchPaymentHistoryAPI";


        // The variables built in the section above only take effect from this point, where they
        // are registered. A variable added there without a matching call here never reaches
        // Settings.
        Settings.setSettingValue("api_url", baseApiUrl);
        Settings.setSettingValue("api_for_modify_pass", modifyPassApiUrl);
        Settings.setSettingValue("api_for_bind_card", bindCardApiUrl);
        Settings.setSettingValue("api_for_unbind_card", unbindCardApiUrl);
        Settings.setSettingValue("api_for_msg", msgApiUrl);
        Settings.setSettingValue("api_for_msg_detail", msgDetailApiUrl);
        Settings.setSettingValue("api_for_repairing", repairingApiUrl);
        Settings.setSettingValue("api_for_repaired", repairedApiUrl);
        Settings.setSettingValue("api_for_repair_type", repairTypeApiUrl);
        Settings.setSettingValue("api_for_payment", paymentApiUrl);
        Settings.setSettingValue("api_for_payment_detail", paymentDetailApiUrl);
        Settings.setSettingValue("api_for_charge", chargeApiUrl);
        Settings.setSettingValue("api_for_charge_detail", chargeDetailApiUrl);
        Settings.setSettingValue("api_for_create_repair", createRepairApiUrl);
        Settings.setSettingValue("api_for_repair_detail", repairDetailApiUrl);
        Settings.setSettingValue("api_for_repair_cancel", repairCancelApiUrl);
        Settings.setSettingValue("api_for_repair_finish", repairFinishApiUrl);
        Settings.setSettingValue("api_for_service", serviceApiUrl);

        // Registered under sw_-prefixed keys, separate from the api_for_ names, and built from
        // swBaseApiUrl.
        Settings.setSettingValue("sw_api_for_current_payment", searchCurrentPaymentApiUrl);
        Settings.setSettingValue("sw_api_for_user_base_info", searchUserInfoAPIUrl);
        Settings.setSettingValue("sw_api_for_payment_history", searchPaymentHistoryAPIUrl);
    }

    /**
     * Instance method writing the static field. It is only called from onCreate, which is what
     * makes the static getters usable.
     */
    private void setContext(Context context) {
        SwApp.context = context;
    }
}
