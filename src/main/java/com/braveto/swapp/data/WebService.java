/*
 * Turns each server request the app makes into one method. Each method fills an Android Bundle
 * with named string parameters, reads the endpoint URL from Settings under a fixed key, and posts
 * the bundle through WebServiceDataProvider.getResponse. It returns the response string unchanged.
 * initWebService creates a single instance and getWebService hands it out, throwing until
 * initialization has run; every request uses the Context captured by that first initialization.
 * Each request method catches any exception, logs its localized message under LOG_CAT and rethrows
 * it wrapped in a new Exception. Several methods share one endpoint and differ only in a fixed
 * value they add, such as collection_type or type.
 */
package com.braveto.swapp.data;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.braveto.swapp.Settings;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.logging.LoggingUtils;
import com.braveto.swapp.utility.StringUtil;

/**
 * The class is final and its constructor is private, so the only instance is the one
 * initWebService builds. Callers receive it through the HYOCCInterface type that getWebService
 * returns, not through this class.
 */
public final class WebService implements HYOCCInterface {
    /**
     * Shared single instance. It stays null until initWebService runs, and getWebService tests it
     * for null to decide whether to return it or throw.
     */
    private static HYOCCInterface mWebService;
    /**
     * Tag passed to LoggingUtils.e in every error path. It comes from the simple class name, so
     * all failures from this class log under the same tag.
     */
    private static final String LOG_CAT = WebService.class.getSimpleName();
    /**
     * Context passed as the first argument to every getResponse call. It is set once in the
     * constructor and never reassigned afterwards.
     */
    private Context mContext;

    /**
     * Constructor
     */
    private WebService(Context ctx) {
        // The constructor only stores the context. No request is made and no setting is read here,
        // so creating the instance has no side effects beyond this field.
        mContext = ctx;
    }

    /**
     * Init the webservice instance
     */
    public static void initWebService(Context context) {
        // Only the first call creates the instance. Any later call finds mWebService set and
        // returns without using its argument, so the first Context passed here stays in use by
        // every request for as long as the static field lives.
        if(mWebService == null ) {
            // The new object is stored through the interface-typed static field, which is the only
            // reference getWebService ever hands out.
            mWebService = new WebService(context);
        }
    }

    /**
     * Get webservice instance
     * @return HYOCCInterface
     */
    public static HYOCCInterface getWebService() throws Exception {
        // Calling this before initWebService is treated as a programming error. The error is
        // written to the log first and then surfaced as a checked Exception, so every caller must
        // either handle or declare it.
        if( mWebService == null) {
            LoggingUtils.e(LOG_CAT,"You must call initWebService first",null);
            // The thrown message matches the logged one, so a crash report and the log line can be
            // matched by that text.
            throw new Exception("You must call initWebService first");
        }
        // After a successful initWebService this always returns the same object, whichever thread
        // or screen asks for it.
        return mWebService;
    }

    /**
     * Get the server url from settings
     * @return String
     */
    private static String baseUrl() {
        // Returns whatever Settings stores under api_url, with no fallback or trimming; if the
        // setting is absent, the caller gets exactly what getSettingValue returns for a missing
        // key.
        String url = Settings.getSettingValue("api_url");
        return url;
    }

    /**
     * User Login
     * @param login login name
     * @param password
     * @return String login info
     */
    @Override
    public String loginUser(String login, String password) throws Exception {
        // Sends the login name under login_name and the password under password to the URL stored
        // as api_for_login. The settings lookup, bundle building and request all sit inside the
        // try, so a failure in any of them reaches the catch below.
        try {
            String serviceUrl = Settings.getSettingValue("api_for_login");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("login_name", login);
            serviceParams.putString("password", password);
            // Every request in this class passes the same false flag and the "POST" method. Only
            // the URL and the bundle contents differ between methods, and the response string is
            // returned as is, with no parsing here.
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            // getLocalizedMessage returns null for an exception built without a message; in that
            // case the log call receives null as its message text.
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            // new Exception(e) keeps the original as its cause and sets its own message to
            // cause.toString(). For example, an IOException with message timeout comes out with
            // the message "java.io.IOException: timeout", and getCause() returns the IOException.
            throw new Exception(e);
        }
    }

    /**
     * registerUser sends exactly the same two keys as loginUser, login_name and password. The only
     * difference is the settings key api_for_user_reg, so the server tells registration from login
     * by URL alone.
     */
    @Override
    public String registerUser(String login, String password) throws Exception  {
        try {
            String serviceUrl = Settings.getSettingValue("api_for_user_reg");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("login_name", login);
            serviceParams.putString("password", password);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Validate login name and mobile for password recovery
     * @param login login name
     * @param mobile bound mobile
     * @return String forget pass info
     */
    @Override
    public String forgetValidate(String login, String mobile) throws Exception  {
        // First step of password recovery. It pairs login_name with mobile_num; forgetReset,
        // bindMobile and unbindMobile send the phone number under the same mobile_num key.
        try {
            String serviceUrl = Settings.getSettingValue("api_for_forget_validate");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("login_name", login);
            serviceParams.putString("mobile_num", mobile);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Password Reset
     * @param user_id login name
     * @param mobile Bind mobile
     * @param newPass new password
     * @return String reset info
     */
    @Override
    public String forgetReset(String user_id, String mobile, String newPass) throws Exception  {
        // Second step of password recovery. It posts the account, the phone number and the new
        // password together to the URL stored as api_for_forget_reset.
        try {
            String serviceUrl = Settings.getSettingValue("api_for_forget_reset");
            Bundle serviceParams = new Bundle();
            // The user_id argument goes out under login_name, the same key forgetValidate uses, so
            // both recovery steps identify the account the same way.
            serviceParams.putString("login_name", user_id);
            serviceParams.putString("mobile_num", mobile);
            // The new password travels under password, the key that loginUser and registerUser
            // also use, rather than the new_pwd key used by modifyPass.
            serviceParams.putString("password", newPass);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }


//首页广告
    @Override
    public String getAdv(String areaId) throws Exception {
        try {
            // Home page advertisement lookup for one area, read from the api_for_adv setting.
            String serviceUrl = Settings.getSettingValue("api_for_adv");
            Bundle serviceParams = new Bundle();
            // The area goes under the camel-case key areaId. Other area-based calls such as
            // getShopList and getNewsTopList use area_id, so the two spellings are not
            // interchangeable.
            serviceParams.putString("areaId", areaId);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }


    /**
     * Get User Info
     * @param userId user ID
     * @return String User Info
     */
    @Override
    public String getUserInfo(String userId) throws Exception  {
        try {
            // Sends only user_id to the URL stored as api_for_user_info and returns the raw
            // response text.
            String serviceUrl = Settings.getSettingValue("api_for_user_info");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Pass Modify
     * @param userId user ID
     * @param old_pass old Pass
     * @param new_pass new Pass
     * @return String pass modify info
     */
    @Override
    public String modifyPass(String userId, String old_pass, String new_pass) throws Exception  {
        try {
            // Sends user_id, old_pwd and new_pwd to api_for_modify_pass. changePassword sends the
            // same three keys to api_for_change_password, so the two differ only in endpoint.
            String serviceUrl = Settings.getSettingValue("api_for_modify_pass");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            serviceParams.putString("old_pwd", old_pass);
            serviceParams.putString("new_pwd", new_pass);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * User Bind the mobile
     * @param userId user ID
     * @param mobile Bind Mobile
     * @param smsCode user edit SMS code
     * @return String user bind result
     */
    @Override
    public String bindMobile(String userId, String mobile, String smsCode) throws Exception  {
        try {
            // Sends user_id, mobile_num and sms_code. The SMS code is forwarded as typed; this
            // class does not check its length or format.
            String serviceUrl = Settings.getSettingValue("api_for_bind_mobile");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            serviceParams.putString("mobile_num", mobile);
            serviceParams.putString("sms_code", smsCode);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Unbind the mobile
     * @param userId user ID
     * @param mobile Bind Mobile
     * @param smsCode edit SMS code
     * @return String user bind result
     */
    @Override
    public String unbindMobile(String userId, String mobile, String smsCode) throws Exception  {
        try {
            // Posts the same three keys as bindMobile, user_id, mobile_num and sms_code. Only the
            // settings key api_for_unbind_mobile separates unbinding from binding.
            String serviceUrl = Settings.getSettingValue("api_for_unbind_mobile");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            serviceParams.putString("mobile_num", mobile);
            serviceParams.putString("sms_code", smsCode);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * User Bind card
     * @param userId user ID
     * @return String user bind result
     */
    @Override
    public String bindCard(String userId, String card) throws Exception  {
        try {
            // Card binding reads its URL from api_for_bind_card and sends two values.
            String serviceUrl = Settings.getSettingValue("api_for_bind_card");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            // The card argument is sent under room_id, the same key getSwCurrentPaymentInfo,
            // getSwUserBaseInfo and getSwPaymentHistory use for their room parameter.
            serviceParams.putString("room_id", card);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * User Unbind card
     * @param userId user ID
     * @return String user Unbind result
     */
    @Override
    public String unbindCard(String userId, String card) throws Exception  {
        try {
            // Mirrors bindCard with the same user_id and room_id keys. The endpoint comes from
            // api_for_unbind_card instead.
            String serviceUrl = Settings.getSettingValue("api_for_unbind_card");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            serviceParams.putString("room_id", card);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get the notice list
     * @return String Message
     */
    @Override
    public String getMsg() throws Exception  {
        try {
            // Fetches the notice list from api_for_notice_list_data. No parameters are added, so
            // the POST carries an empty bundle and the same list is requested whoever the user is.
            String serviceUrl = Settings.getSettingValue("api_for_notice_list_data");
            Bundle serviceParams = new Bundle();

            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get message details
     * @param id message ID
     * @return String message data
     */
    @Override
    public String getMsgDetail(String id) throws Exception  {
        try {
            // Detail lookup for one notice. The identifier is sent under the generic key id.
            String serviceUrl = Settings.getSettingValue("api_for_msg_detail");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("id", id);

            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get repairs in progress
     * @param userId user ID
     * @return String repairs in progress info
     */
    @Override
    public String getRepairing(String userId) throws Exception  {
        try {
            // Repairs still in progress for a user, read from api_for_repairing. getRepaired has
            // the same single user_id parameter and a different settings key.
            String serviceUrl = Settings.getSettingValue("api_for_repairing");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * already repaired
     * @param userId user ID
     * @return String already repaired info
     */
    @Override
    public String getRepaired(String userId) throws Exception  {
        try {
            // Finished repairs for the user, using the same request shape as getRepairing.
            String serviceUrl = Settings.getSettingValue("api_for_repaired");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get repair types
     * @param userId user ID
     * @return String repair types
     */
    @Override
    public String getRepairType(String userId) throws Exception  {
        try {
            // The repair type list is requested with the user's id attached, so the server may
            // answer per user even though the method returns only types.
            String serviceUrl = Settings.getSettingValue("api_for_repair_type");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get repair details
     * @param userId user ID
     * @param repairId repair ID
     * @return String repairs info
     */
    @Override
    public String getRepairDetail(String userId, String repairId) throws Exception  {
        try {
            // Sends user_id together with repair_id. setRepairCancel uses the same pair of keys,
            // so both the owner and the record are named in each call.
            String serviceUrl = Settings.getSettingValue("api_for_repair_detail");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            serviceParams.putString("repair_id", repairId);

            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Set a repair to cancelled
     * @param userId user ID
     * @param repairId repair ID
     * @return String Cancel Status info
     */
    @Override
    public String setRepairCancel(String userId, String repairId) throws Exception  {
        try {
            // Cancellation posts the same two keys as getRepairDetail, user_id and repair_id, to
            // the URL stored as api_for_repair_cancel.
            String serviceUrl = Settings.getSettingValue("api_for_repair_cancel");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            serviceParams.putString("repair_id", repairId);

            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Set a repair to finished
     * @param userId
     * @param repairId repair ID
     * @param commentScore Grading
     * @param commentContent evaluation
     * @return String complete status info
     */
    @Override
    public String setRepairFinish(String userId, String repairId, String commentScore, String commentContent) throws Exception  {
        try {
            // Completion carries a rating and a text evaluation alongside the ids. commentScore is
            // a String passed through unchanged, so its format is whatever the caller supplies;
            // nothing here checks its range.
            String serviceUrl = Settings.getSettingValue("api_for_repair_finish");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            serviceParams.putString("repair_id", repairId);
            serviceParams.putString("comment_score", commentScore);
            serviceParams.putString("comment_content", commentContent);

            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get payment data
     * @param userId user ID
     * @return String ToPay info
     */
    @Override
    public String getPayment(String userId) throws Exception  {
        try {
            // Payment data for a user, one parameter under user_id.
            String serviceUrl = Settings.getSettingValue("api_for_payment");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);

            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get pay detail data
     * @param id pay MasterID
     * @return String pay detail info
     */
    @Override
    public String getPaymentDetail(String id, String user_id) throws Exception  {
        try {
            // The payment record identifier goes under id and the owner under user_id.
            // getChargeDetail sends the same two keys to a different settings key.
            String serviceUrl = Settings.getSettingValue("api_for_payment_detail");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("id", id);
            serviceParams.putString("user_id", user_id);

            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get the payment details page tag information
     * @param userId user ID
     * @return String Get the payment details page info
     */
    @Override
    public String getCharge(String userId) throws Exception  {
        try {
            // Charge tag information for the payment details page, keyed only by user_id.
            String serviceUrl = Settings.getSettingValue("api_for_charge");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Money Detail
     * @param id
     * @param user_id user ID
     * @return String Get the payment details page info
     */
    @Override
    public String getChargeDetail(String id, String user_id) throws Exception  {
        try {
            // Same id plus user_id pair as getPaymentDetail, sent to the URL stored as
            // api_for_charge_detail.
            String serviceUrl = Settings.getSettingValue("api_for_charge_detail");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("id", id);
            serviceParams.putString("user_id", user_id);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }


    /**
     * Create a repair bill
     * @param userId user ID
     * @param problem_type repairs type
     * @param contact_name Contacts
     * @param contact_phone Tel:
     * @param place Apartment book
     * @param year book Time-year
     * @param month book Time-month
     * @param day book Time-day
     * @param hour book Time-hour
     * @param min book Time-min
     * @param problem_content repair Description
     * @return String repairs list
     */
    @Override
    public String createRepair(String userId, String problem_type, String contact_name,
                                   String contact_phone, String place, String year, String month,
                                   String day, String hour, String min, String problem_content) throws Exception  {
        try {
            // Creates a repair order from eleven caller values. Each value is copied into its own
            // key without combining or validating, so an empty contact phone, for example, is sent
            // as an empty string.
            String serviceUrl = Settings.getSettingValue("api_for_create_repair");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            serviceParams.putString("problem_type", problem_type);
            serviceParams.putString("contact_name", contact_name);
            serviceParams.putString("contact_phone", contact_phone);
            // The place argument goes under book_place, sharing the book_ prefix with the five
            // booking time keys that follow.
            serviceParams.putString("book_place", place);
            // The booking time is sent as five separate strings: year, month, day, hour and
            // minute. Any padding, such as 05 versus 5, is exactly what the caller passed.
            serviceParams.putString("book_time_year", year);
            serviceParams.putString("book_time_month", month);
            serviceParams.putString("book_time_day", day);
            serviceParams.putString("book_time_hour", hour);
            serviceParams.putString("book_time_min", min);
            serviceParams.putString("problem_content", problem_content);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }


    /**
     * Get gas bill data
     * @param user_num
     * @return String gas details info
     */
    @Override
    public String getGasDetail(String user_num) throws Exception  {
        try {
            // Gas bill lookup by the account number read from api_for_get_gas_detail.
            String serviceUrl = Settings.getSettingValue("api_for_get_gas_detail");
            Bundle serviceParams = new Bundle();
            // The account number is sent under usr_num, the same key getWaterDetail uses.
            serviceParams.putString("usr_num", user_num);
            // Fixed type value 3 accompanies every gas request. getGasPay sends the same 3, while
            // the water methods send 4, so the value pairs the gas detail and gas payment calls.
            serviceParams.putString("type", "3");
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Current payment info
     * @param roomId room ID
     * @return String current payment info
     */
    @Override
    public String getSwCurrentPaymentInfo(String roomId) throws Exception  {
        try {
            // Current payment information for a room. This and the next two methods read settings
            // keys starting with sw_ and send the room under room_id.
            String serviceUrl = Settings.getSettingValue("sw_api_for_current_payment");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("room_id", roomId);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get user basic information
     * @param roomId
     * @return String User base info
     */
    @Override
    public String getSwUserBaseInfo(String roomId) throws Exception  {
        try {
            // Basic user information looked up by room rather than by user id, with room_id as the
            // only parameter.
            String serviceUrl = Settings.getSettingValue("sw_api_for_user_base_info");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("room_id", roomId);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get payment history
     * @param roomId room ID
     * @param targetMonth target month
     * @return String Payment History info
     */
    @Override
    public String getSwPaymentHistory(String roomId, String targetMonth) throws Exception  {
        try {
            // Payment history for a room, limited by target_month. The month string is forwarded
            // unchanged, so its format is set by the caller.
            String serviceUrl = Settings.getSettingValue("sw_api_for_payment_history");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("room_id", roomId);
            serviceParams.putString("target_month", targetMonth);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * View service outlets
     * @param id service ID, optional
     * @return String View service outlets info
     */
    @Override
    public String getSwService(String id) throws Exception  {
        try {
            // Service outlet query read from api_for_service. Unlike most methods here, it may
            // send no parameter at all.
            String serviceUrl = Settings.getSettingValue("api_for_service");
            Bundle serviceParams = new Bundle();
            // The null test comes first and && short-circuits, so StringUtil.isEmpty is only ever
            // called with a non-null id.
            if(id != null && !StringUtil.isEmpty(id)){
                // Only send the service ID when one is given
                serviceParams.putString("service_id", id);
            }
            // When no id was added, getString returns null and String.valueOf turns it into the
            // text null. The log therefore always has a message, even for the all-outlets request.
            Log.i("service_id",String.valueOf(serviceParams.getString("service_id")));
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            // The raw response is written to the Android log under response_service before it is
            // returned, so the full server reply appears in logcat.
            Log.i("response_service",result);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Send SMS
     * @param apiKey SMS service API key
     * @param text SMS text
     * @param mobile target mobile
     * @return String view SMS info
     */
    @Override
    public String sendSMSMessage(String apiKey, String text,String mobile) throws Exception  {
        try {
            // Forwards the caller's key, text and target number under apikey, text and mobile to
            // the URL in api_for_send_sms_message. Nothing is stored in this class.
            String serviceUrl = Settings.getSettingValue("api_for_send_sms_message");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("apikey", apiKey);
            serviceParams.putString("text", text);
            serviceParams.putString("mobile", mobile);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get the regional distribution and regional data city
     * @return String Get district info
     */
    @Override
    public String getAreaDistrictData() throws Exception  {
        try {
            // Region and district data request with an empty bundle, so the reply depends only on
            // the endpoint configured under api_for_area_district_data.
            String serviceUrl = Settings.getSettingValue("api_for_area_district_data");
            Bundle serviceParams = new Bundle();
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get store categories
     * @return String Get store category info
     */
    @Override
    public String getShopTypeData() throws Exception  {
        try {
            // Store category list, also posted with no parameters.
            String serviceUrl = Settings.getSettingValue("api_for_shop_type_data");
            Bundle serviceParams = new Bundle();
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get map marker information data
     * @return String map marker info
     */
    @Override
    public String getFindListData() throws Exception  {
        try {
            // Map marker data from api_for_find_list_data, requested without parameters.
            String serviceUrl = Settings.getSettingValue("api_for_find_list_data");
            Bundle serviceParams = new Bundle();
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get the main menu data
     * @return String main menu data info
     */
    @Override
    public String getMainMenuData() throws Exception  {
        try {
            // Main menu data, the same empty-bundle request shape as the three methods above.
            String serviceUrl = Settings.getSettingValue("api_for_main_menu_data");
            Bundle serviceParams = new Bundle();
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get event details data
     * @param id 获取详情的id
     * @return String event details info
     */
    @Override
    public String getFindDetail(String id) throws Exception  {
        try {
            // The id argument is sent under event_id, not id, for the detail lookup.
            String serviceUrl = Settings.getSettingValue("api_for_find_detail_data");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("event_id", id);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get store details by ID
     * @param shopId 获取详情的ID
     * @return String Get store details by ID info
     */
    @Override
    public String getShopDetail(String shopId, String userId) throws Exception  {
        try {
            // Store detail sends shop_id and user_id together. The same two-key shape appears in
            // getProductDetail with product_id.
            String serviceUrl = Settings.getSettingValue("api_for_shop_detail_data");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("shop_id", shopId);
            serviceParams.putString("user_id", userId);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Gets a list of stores
     * @param areaId
     * @param districtId
     * @param shopType
     * @param userLon
     * @param userLat
     * @param shopName
     * @return String shop list info
     */
    @Override
    public String getShopList(String areaId, String districtId, String shopType, String userLon, String userLat, String shopName) throws Exception  {
        try {
            // Store list filter with six strings. Coordinates are sent as text under user_lon and
            // user_lat; the order of puts does not matter because the Bundle is keyed by name.
            String serviceUrl = Settings.getSettingValue("api_for_shop_list_data");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("area_id", areaId);
            serviceParams.putString("district_id", districtId);
            serviceParams.putString("shop_type", shopType);
            serviceParams.putString("user_lon", userLon);
            serviceParams.putString("user_lat", userLat);
            // shop_name is added unconditionally, so a caller with no name filter must decide
            // whether to pass null or an empty string.
            serviceParams.putString("shop_name", shopName);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * 获取发现5页面信息
     * @return String info
     */
    @Override
    public String getFind5Data() throws Exception  {
        try {
            // Data for the fifth find page, requested with an empty bundle from
            // api_for_top_find_5_data.
            String serviceUrl = Settings.getSettingValue("api_for_top_find_5_data");
            Bundle serviceParams = new Bundle();
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get favorites page data
     * @return String favorites info
     */
    @Override
    public String getFavoritesData(String areaId,String userId) throws Exception  {
        try {
            // Favorites page data scoped by area_id and user_id. Unlike getAdv, this uses the
            // snake-case area key.
            String serviceUrl = Settings.getSettingValue("api_for_top_favorite_data");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("area_id",areaId);
            serviceParams.putString("user_id",userId);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * 创建订单
     * @param userId 用户ID
     * @param shopId 店铺ID
     * @param formPage 页面信息
     * @param productInfo 订单商品信息
     * @return String json data
     */
    @Override
    public String createOrder(String userId, String shopId, String formPage, String productInfo) throws Exception  {
        try {
            // Order creation posts four values. productInfo and formPage are opaque strings here;
            // the class neither builds nor parses them, so their structure is agreed between the
            // caller and the server.
            String serviceUrl = Settings.getSettingValue("api_for_create_order");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            serviceParams.putString("shop_id", shopId);
            serviceParams.putString("form_page", formPage);
            serviceParams.putString("product_info", productInfo);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Order information through the order number
     * @param userId
     * @param orderId
     * @return String order details
     */
    @Override
    public String getOrderDetail(String userId, String orderId) throws Exception  {
        try {
            // Order detail lookup by user_id and order_id, read from api_for_order_detail.
            String serviceUrl = Settings.getSettingValue("api_for_order_detail");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            serviceParams.putString("order_id", orderId);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get unpaid order list
     * @param userId
     * @return String un pay order info
     */
    @Override
    public String getUnpayOrderList(String userId) throws Exception  {
        try {
            // Unpaid orders for one user. getPaidOrderList sends the same single key to a
            // different endpoint.
            String serviceUrl = Settings.getSettingValue("api_for_unpay_order_list");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Got paid orders list
     * @param userId
     * @return String paid order list
     */
    @Override
    public String getPaidOrderList(String userId) throws Exception  {
        try {
            // Paid orders, the counterpart of getUnpayOrderList.
            String serviceUrl = Settings.getSettingValue("api_for_paid_order_list");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Product details
     * @param productId product ID
     * @param userId
     * @return String Product details
     */
    @Override
    public String getProductDetail(String productId, String userId) throws Exception  {
        try {
            // Product detail sends product_id together with user_id.
            String serviceUrl = Settings.getSettingValue("api_for_product_detail_data");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("product_id", productId);
            serviceParams.putString("user_id", userId);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Save collection status /Cancel collection
     * @param userId user ID
     * @param collectioType 收藏类型
     * @param collectionContentId 收藏内容的内容ID
     * @param operation 对收藏的操作
     * @return String status info
     */
    @Override
    public String setCollectionStatus(String userId, String collectioType,String collectionContentId, String operation) throws Exception  {
        try {
            // Saves or cancels a favorite. The operation value is passed through unchanged, so
            // this method itself makes no choice between saving and removing.
            String serviceUrl = Settings.getSettingValue("api_for_collection");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            // The parameter collectioType is sent under the key collection_type, which uses the
            // same type values as the collection and history list methods below.
            serviceParams.putString("collection_type", collectioType);
            serviceParams.putString("collection_content_id", collectionContentId);
            serviceParams.putString("operation", operation);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    //News Search
    @Override
    public String getNewsSearch(String area_id, String news_title) throws Exception  {
        try {
            // News search by title within an area, sending area_id and news_title.
            String serviceUrl = Settings.getSettingValue("api_for_news_search");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("area_id", area_id);
            serviceParams.putString("news_title", news_title);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * get News Categories Data
     * @return String News Categories Data
     */
    @Override
    public String getNewsTopMenuData() throws Exception  {
        try {
            // News category menu, requested with an empty bundle.
            String serviceUrl = Settings.getSettingValue("api_for_news_top_menu_data");
            Bundle serviceParams = new Bundle();
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get product collection list
     * @param userId user ID
     * @return String collection list info
     */
    @Override
    public String getProductCollectionList(String userId, String userLat,String userLon) throws Exception  {
        try {
            // The three collection list methods share api_for_collection_list and differ only in
            // collection_type. Shops send 0, products 1 and news 2, and the search and history
            // list methods use the same mapping.
            String serviceUrl = Settings.getSettingValue("api_for_collection_list");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            // Fixed value 1 selects product entries from the shared collection list endpoint.
            serviceParams.putString("collection_type", "1");
            serviceParams.putString("user_lat", userLat);
            serviceParams.putString("user_lon", userLon);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get shop collection list
     * @param userId user ID
     * @return String collection list info
     */
    @Override
    public String getShopCollectionList(String userId, String userLat,String userLon) throws Exception  {
        try {
            // Same request as getProductCollectionList except for the type value.
            String serviceUrl = Settings.getSettingValue("api_for_collection_list");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            // Fixed value 0 selects shop entries.
            serviceParams.putString("collection_type", "0");
            serviceParams.putString("user_lat", userLat);
            serviceParams.putString("user_lon", userLon);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get news collection list
     * @param userId user ID
     * @return String News collection list info
     */
    @Override
    public String getNewsCollectionList(String userId, String userLat,String userLon) throws Exception  {
        try {
            // News variant of the shared collection list request.
            String serviceUrl = Settings.getSettingValue("api_for_collection_list");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            // Fixed value 2 selects news entries.
            serviceParams.putString("collection_type", "2");
            serviceParams.putString("user_lat", userLat);
            serviceParams.putString("user_lon", userLon);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Product List Search
     * @param userId user ID
     * @return String Product List Search info
     */
    @Override
    public String getProductSearchList(String userId, String userLat, String userLon, String title) throws Exception  {
        try {
            // The three search methods share api_for_search_list. Each adds the search text under
            // title and its own collection_type, with 1 for products as in the collection lists.
            String serviceUrl = Settings.getSettingValue("api_for_search_list");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            serviceParams.putString("collection_type", "1");
            serviceParams.putString("user_lat", userLat);
            serviceParams.putString("user_lon", userLon);
            serviceParams.putString("title", title);
            // The area is not a parameter of this method. It is read from SwApp.getCityID() each
            // time the request is built, so it follows whatever that returns at call time.
            serviceParams.putString("area_id", SwApp.getCityID());
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Shop List Search
     * @param userId user ID
     * @return String Shop List Search info
     */
    @Override
    public String getShopSearchList(String userId, String userLat, String userLon, String title) throws Exception  {
        try {
            // Shop search, the same request shape as product search with collection_type 0.
            String serviceUrl = Settings.getSettingValue("api_for_search_list");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            serviceParams.putString("collection_type", "0");
            serviceParams.putString("user_lat", userLat);
            serviceParams.putString("user_lon", userLon);
            serviceParams.putString("title", title);
            // The area again comes from SwApp.getCityID() at call time, as in the other two search
            // methods.
            serviceParams.putString("area_id", SwApp.getCityID());
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * News List Search
     * @param userId user ID
     * @return String News List Search info
     */
    @Override
    public String getNewsSearchList(String userId, String userLat, String userLon, String title) throws Exception  {
        try {
            // News search list, collection_type 2, with title and the city-derived area_id.
            String serviceUrl = Settings.getSettingValue("api_for_search_list");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            serviceParams.putString("collection_type", "2");
            serviceParams.putString("user_lat", userLat);
            serviceParams.putString("user_lon", userLon);
            serviceParams.putString("title", title);
            serviceParams.putString("area_id", SwApp.getCityID());
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }


    /**
     * Get product history list
     * @param userId user ID
     * @return String Product History List info
     */
    @Override
    public String getProductHistoryList(String userId, String userLat,String userLon) throws Exception  {
        try {
            // The history lists share api_for_history_list and the collection_type values of the
            // collection lists. Product history sends 1.
            String serviceUrl = Settings.getSettingValue("api_for_history_list");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            serviceParams.putString("collection_type", "1");
            serviceParams.putString("user_lat", userLat);
            serviceParams.putString("user_lon", userLon);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }


    /**
     * Get shop history list
     * @param userId user ID
     * @return String Shop History List info
     */
    @Override
    public String getShopHistoryList(String userId, String userLat,String userLon) throws Exception  {
        try {
            // Shop history, the same request as product history with collection_type 0.
            String serviceUrl = Settings.getSettingValue("api_for_history_list");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            serviceParams.putString("collection_type", "0");
            serviceParams.putString("user_lat", userLat);
            serviceParams.putString("user_lon", userLon);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }


    /**
     * Get news history list
     * @param userId user ID
     * @return String News History List info
     */
    @Override
    public String getNewsHistoryList(String userId, String userLat,String userLon) throws Exception  {
        try {
            // News history, collection_type 2.
            String serviceUrl = Settings.getSettingValue("api_for_history_list");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userId);
            serviceParams.putString("collection_type", "2");
            serviceParams.putString("user_lat", userLat);
            serviceParams.putString("user_lon", userLon);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get top news
     * @param areaId area ID
     * @return String News TOP List info
     */
    @Override
    public String getNewsTopList(String areaId) throws Exception  {
        try {
            // Top news for one area, sent under area_id.
            String serviceUrl = Settings.getSettingValue("api_for_news_top_list");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("area_id", areaId);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get news details
     * @param newsId 新闻ID
     * @param userId user ID
     * @return String News info
     */
    @Override
    public String getNewsDetail(String newsId, String userId) throws Exception  {
        try {
            // News detail sends news_id and user_id together.
            String serviceUrl = Settings.getSettingValue("api_for_news_detail");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("news_id", newsId);
            serviceParams.putString("user_id", userId);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get news list by category
     * @param areaId area ID
     * @param categoryId category ID
     * @return String News List info
     */
    @Override
    public String getNewsCategoryList(String areaId, String categoryId) throws Exception  {
        try {
            // News list filtered by area_id and category_id.
            String serviceUrl = Settings.getSettingValue("api_for_news_category_list");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("area_id", areaId);
            serviceParams.putString("category_id", categoryId);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    //Text content by category
    @Override
    public String getTextApi(String categoryId) throws Exception  {
        try {
            // Text content for a category, with category_id as the only parameter.
            String serviceUrl = Settings.getSettingValue("api_for_text");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("category_id", categoryId);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    //Password Edit Submit
    @Override
    public String changePassword(String userName, String oldPassword,String newPassword) throws Exception  {
        try {
            // Password change posting the same three keys as modifyPass to
            // api_for_change_password.
            String serviceUrl = Settings.getSettingValue("api_for_change_password");
            Bundle serviceParams = new Bundle();
            // The userName parameter is sent under user_id, so the value passed must be whatever
            // the server expects for that key.
            serviceParams.putString("user_id", userName);
            serviceParams.putString("old_pwd", oldPassword);
            serviceParams.putString("new_pwd", newPassword);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Order payment
     * @param orderID
     * @param paySum
     * @param payID
     * @param payType
     * @param payTime
     * @param payResult
     * @param payResultDetail
     * @return String order payment info
     */
    @Override
    public String payOrder(String orderID, String paySum,String payID, String payType,String payTime, String payResult,String payResultDetail) throws Exception  {
        try {
            // Records an order payment with seven strings. The amount, time and result values are
            // sent exactly as given, with no parsing, rounding or formatting in this method.
            String serviceUrl = Settings.getSettingValue("api_for_pay_order");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("order_id", orderID);
            serviceParams.putString("pay_sum", paySum);
            serviceParams.putString("pay_id", payID);
            serviceParams.putString("pay_type", payType);
            serviceParams.putString("pay_time", payTime);
            serviceParams.putString("pay_result", payResult);
            serviceParams.putString("pay_result_detail", payResultDetail);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get unused tickets
     * @param userID
     * @return String unused ticket list
     */
    @Override
    public String getUnusedTicketList(String userID) throws Exception  {
        try {
            // Unused tickets for a user. getUsedTicketList differs only in its settings key.
            String serviceUrl = Settings.getSettingValue("api_for_get_unused_ticket");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userID);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get used tickets
     * @param userID
     * @return String used ticket list
     */
    @Override
    public String getUsedTicketList(String userID) throws Exception  {
        try {
            // Used tickets for a user, the counterpart of getUnusedTicketList.
            String serviceUrl = Settings.getSettingValue("api_for_get_used_ticket");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", userID);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Ticket details, by product and order or by ticket
     * @param user_id
     * @param product_id
     * @param Order_id
     * @param ticket_id
     * @return String ticket detail info
     */
    @Override
    public String getTicketDetailList(String user_id, String product_id,String Order_id, String ticket_id) throws Exception  {
        try {
            // The URL starts as null and is chosen below by which identifier the caller supplied.
            // Each branch picks both the endpoint and the keys sent.
            String serviceUrl = null;
            Bundle serviceParams = new Bundle();
            // product_id is checked first. If both product_id and ticket_id are non-null, the
            // product and order endpoint is used and ticket_id is not sent.
            if (product_id != null) {
                serviceUrl = Settings.getSettingValue("api_for_get_ticket_detail");
                serviceParams.putString("user_id", user_id);
                serviceParams.putString("product_id", product_id);
                // In this branch Order_id is added even when it is null, alongside product_id.
                serviceParams.putString("order_id", Order_id);
            } else if (ticket_id != null) {
                // The ticket branch sends only user_id and ticket_id, to the URL stored as
                // api_for_get_ticket_detail_ticket.
                serviceUrl = Settings.getSettingValue("api_for_get_ticket_detail_ticket");
                serviceParams.putString("user_id", user_id);
                serviceParams.putString("ticket_id", ticket_id);
            }
            // When product_id and ticket_id are both null, neither branch runs. serviceUrl stays
            // null and the bundle stays empty when they are handed to getResponse.
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * 取消订单操作
     * @param user_id
     * @param order_id
     * @return String Order Cancel info
     */
    @Override
    public String cancelOrder(String user_id, String order_id) throws Exception  {
        try {
            // Order cancellation, posting user_id and order_id.
            String serviceUrl = Settings.getSettingValue("api_for_cancel_order");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", user_id);
            serviceParams.putString("order_id", order_id);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * 退单操作
     * @param user_id
     * @param ticket_id
     * @return String Order Return operation info
     */
    @Override
    public String cancelTicket(String user_id, String ticket_id) throws Exception  {
        try {
            // Ticket cancellation, posting user_id and ticket_id. It names a ticket where
            // cancelOrder names an order.
            String serviceUrl = Settings.getSettingValue("api_for_cancel_ticket");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", user_id);
            serviceParams.putString("ticket_id", ticket_id);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }

    }

    /**
     * Get the UnionPay transaction number
     * @param user_id
     * @return String UnionPay transaction number info
     */
    @Override
    public String getUnipayTn(String user_id) throws Exception  {
        try {
            // UnionPay transaction number request. Only user_id is sent, while getWXTn also sends
            // order_id.
            String serviceUrl = Settings.getSettingValue("api_for_get_unipay_tn");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", user_id);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * News release
     * @param area_id
     * @param parent_category_id
     * @param news_title
     * @param news_detail
     * @param news_tel
     * @param news_contact_person
     * @param news_img1
     * @param news_img2
     * @param news_img3
     * @param news_img4
     * @param news_img5
     * @param holder
     * @param validity_period
     * @return String newsdata info
     */
    @Override
    public String addNewsData(String area_id, String parent_category_id, String news_title, String news_detail, String news_tel, String news_contact_person
        ,String news_img1,String news_img2,String news_img3,String news_img4,String news_img5,String holder, int validity_period) throws Exception  {
        try {
            // News release with thirteen values, read from the api_for_news_release setting. The
            // settings key and the resolved URL are both logged before the bundle is built.
            String serviceUrl = Settings.getSettingValue("api_for_news_release");
            Log.i("api","api_for_news_release");
            Log.i("requestUrl",serviceUrl);
            Bundle serviceParams = new Bundle();
            serviceParams.putString("area_id", area_id);
            serviceParams.putString("parent_category_id", parent_category_id);
            serviceParams.putString("news_title", news_title);
            serviceParams.putString("news_detail", news_detail);
            serviceParams.putString("news_tel", news_tel);
            serviceParams.putString("news_contact_person", news_contact_person);
            // Five fixed image slots are always added, so unused slots go out as whatever the
            // caller passes for them.
            serviceParams.putString("news_img1", news_img1);
            serviceParams.putString("news_img2", news_img2);
            serviceParams.putString("news_img3", news_img3);
            serviceParams.putString("news_img4", news_img4);
            serviceParams.putString("news_img5", news_img5);
            serviceParams.putString("holder", holder);
            // The only non-string argument in the class is converted here so the bundle holds
            // strings only. For example, 30 becomes "30" and -1 becomes "-1", with no range check.
            serviceParams.putString("validity_period", String.valueOf(validity_period));
            // The bundle's string form is logged just before sending, next to the response logged
            // after.
            Log.i("paramters",serviceParams.toString());
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            // The reply is logged under the tag response=, before it is returned.
            Log.i("response=,",result);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }


    /**
     * Retrieving personal releases
     * @param id
     * @param offSet
     * @return String
     */
    @Override
    public String searchMyRelease(String id, String offSet) throws Exception  {
        try {
            // Paged list of the user's own releases. The id argument goes under user_id and the
            // page position under offset, both as strings.
            String serviceUrl = Settings.getSettingValue("api_for_my_release");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", id);
            serviceParams.putString("offset", offSet);

            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            // Logs the raw response before returning it, like addNewsData.
            Log.i("<----response----->",result);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Get the WeChat Pay transaction number
     * @param user_id
     * @param order_id
     * @return String WeChat Pay transaction number info
     */
    @Override
    public String getWXTn(String user_id, String order_id) throws Exception  {
        try {
            // WeChat Pay transaction number, requested with both user_id and order_id.
            String serviceUrl = Settings.getSettingValue("api_for_get_wx_tn");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", user_id);
            serviceParams.putString("order_id", order_id);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * 水费信息接口
     * @param user_num
     * @return String Water Bill info
     */
    @Override
    public String getWaterDetail(String user_num) throws Exception  {
        try {
            // Water bill lookup by account number, sent under usr_num as in getGasDetail.
            String serviceUrl = Settings.getSettingValue("api_for_get_water_detail");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("usr_num", user_num);
            // Fixed type 4 marks water requests, matching the value getWaterPay sends.
            serviceParams.putString("type", "4");
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * 水费支付接口
     * @param order_id
     * @param orig_qry_id
     * @param txn_amt
     * @return String Water Bill pay info
     */
    @Override
    public String getWaterPay(String order_id, String orig_qry_id, String txn_amt) throws Exception  {
        try {
            // Water payment sends order_id, orig_qry_id and txn_amt. getGasPay sends the same
            // three keys; only the settings key and the type value differ.
            String serviceUrl = Settings.getSettingValue("api_for_get_water_pay");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("order_id", order_id);
            serviceParams.putString("orig_qry_id", orig_qry_id);
            serviceParams.putString("txn_amt", txn_amt);
            // Type 4 pairs this payment with getWaterDetail.
            serviceParams.putString("type", "4");
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * 天然气支付接口
     * @param order_id
     * @param orig_qry_id
     * @param txn_amt
     * @return String 天然气支付 info
     */
    @Override
    public String getGasPay(String order_id, String orig_qry_id, String txn_amt) throws Exception  {
        try {
            // Gas payment, the same three keys as getWaterPay.
            String serviceUrl = Settings.getSettingValue("api_for_get_gas_pay");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("order_id", order_id);
            serviceParams.putString("orig_qry_id", orig_qry_id);
            serviceParams.putString("txn_amt", txn_amt);
            // Type 3 matches getGasDetail.
            serviceParams.putString("type", "3");
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * Add a payment history record
     * @param card_id
     * @param bill_code
     * @param user_id
     * @param pay_result_detail
     * @param user_mobile_num
     * @param tn
     * @param pay_sum
     * @param pay_result
     * @param pay_type
     * @return String payment history info
     */
    @Override
    public String addWaterHistory(String card_id, String bill_code, String user_id,
                                       String pay_result_detail, String user_mobile_num, String tn,
                                       String pay_sum, String pay_result, String pay_type) throws Exception  {
        try {
            // Adds a payment history record with nine caller values. pay_type is taken from the
            // caller rather than fixed, and getWaterHistory filters by the same pay_type key.
            String serviceUrl = Settings.getSettingValue("api_for_add_history");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("card_id", card_id);
            serviceParams.putString("bill_code", bill_code);
            serviceParams.putString("user_id", user_id);
            serviceParams.putString("pay_result_detail", pay_result_detail);
            serviceParams.putString("user_mobile_num", user_mobile_num);
            serviceParams.putString("tn", tn);
            serviceParams.putString("pay_sum", pay_sum);
            serviceParams.putString("pay_result", pay_result);
            serviceParams.putString("pay_type", pay_type);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }

    /**
     * 水费记录接口
     * @param user_id
     * @param pay_type
     * @return String Water Turnover Records info
     */
    @Override
    public String getWaterHistory(String user_id, String pay_type) throws Exception  {
        try {
            // Reads payment records for a user. The pay_type argument selects which records come
            // back, using the same key addWaterHistory writes.
            String serviceUrl = Settings.getSettingValue("api_for_get_history");
            Bundle serviceParams = new Bundle();
            serviceParams.putString("user_id", user_id);
            serviceParams.putString("pay_type", pay_type);
            String result = WebServiceDataProvider
                    .getResponse(mContext, serviceUrl, false, "POST", serviceParams);
            return result;
        } catch(Exception e) {
            LoggingUtils.e(LOG_CAT,e.getLocalizedMessage(),null);
            throw new Exception(e);
        }
    }
}
