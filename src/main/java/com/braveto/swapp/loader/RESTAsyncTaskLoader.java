/*
 * Turns one query object and one operation code into a single web-service call made off the main
 * thread, and returns the outcome as a RESTLoaderResponse. The constructor fixes the operation and
 * its query. When the loader framework calls loadInBackground, a switch on the operation casts the
 * stored query to the subtype that operation expects and calls a matching helper. Each helper
 * reads fields from that query, passes them in a fixed order to the shared WebService instance and
 * returns its text unchanged. Success and any thrown Exception both end up inside the response, so
 * the load itself does not throw them.
 */
package com.braveto.swapp.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.braveto.swapp.data.WebService;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.query.Query;
import com.braveto.swapp.query.QueryAdv;
import com.braveto.swapp.query.QueryArea;
import com.braveto.swapp.query.QueryCancelOrder;
import com.braveto.swapp.query.QueryCard;
import com.braveto.swapp.query.QueryChangePass;
import com.braveto.swapp.query.QueryCharge;
import com.braveto.swapp.query.QueryChargeDetail;
import com.braveto.swapp.query.QueryCollect;
import com.braveto.swapp.query.QueryCommon;
import com.braveto.swapp.query.QueryCreateRepair;
import com.braveto.swapp.query.QueryForgetReset;
import com.braveto.swapp.query.QueryForgetValidate;
import com.braveto.swapp.query.QueryGasPay;
import com.braveto.swapp.query.QueryLogin;
import com.braveto.swapp.query.QueryMobile;
import com.braveto.swapp.query.QueryModifyPass;
import com.braveto.swapp.query.QueryMsg;
import com.braveto.swapp.query.QueryNewsSearch;
import com.braveto.swapp.query.QueryOrder;
import com.braveto.swapp.query.QueryPay;
import com.braveto.swapp.query.QueryPayDetail;
import com.braveto.swapp.query.QueryPayHistory;
import com.braveto.swapp.query.QueryPayOrder;
import com.braveto.swapp.query.QueryReg;
import com.braveto.swapp.query.QueryRelease;
import com.braveto.swapp.query.QueryRepairCancel;
import com.braveto.swapp.query.QueryRepairDetail;
import com.braveto.swapp.query.QueryRepairFinish;
import com.braveto.swapp.query.QueryRepairType;
import com.braveto.swapp.query.QueryRepaired;
import com.braveto.swapp.query.QueryRepairing;
import com.braveto.swapp.query.QuerySMS;
import com.braveto.swapp.query.QueryService;
import com.braveto.swapp.query.QueryShopList;
import com.braveto.swapp.query.QuerySwCurrentPayment;
import com.braveto.swapp.query.QuerySwPaymentHistory;
import com.braveto.swapp.query.QuerySwUserInfo;
import com.braveto.swapp.query.QueryTicketDetail;
import com.braveto.swapp.query.QueryUser;
import com.braveto.swapp.query.QueryUserWithOffSet;
import com.braveto.swapp.query.QueryWaterPay;
import com.braveto.swapp.query.QueryWaterPayHistory;

/**
 * Each instance is bound to one operation and one query, since both are set only in the
 * constructor and never reassigned here; a reload repeats the same call.
 */
@SuppressWarnings("WeakerAccess")
public class RESTAsyncTaskLoader extends AsyncTaskLoader<RESTLoaderResponse> {

    /**
     * Picks the switch branch in loadInBackground, and so decides both which helper runs and which
     * Query subtype mQuery is cast to. A null value makes the enum switch throw
     * NullPointerException, which the catch turns into a status-0 response.
     */
    private WebserviceMethodEnums mMethod;
    /**
     * Held as the base type and cast per operation. It must be an instance of the subtype the
     * chosen branch expects, for example QueryLogin for METHOD_LOGIN. Otherwise the cast throws
     * ClassCastException and the load returns status 0 with that exception's message, without
     * calling the server.
     */
    private Query mQuery;

    /**
     * The caller must pair method with a query of the matching subtype. Nothing is checked here,
     * so a mismatch only shows up when loadInBackground runs.
     */
    public RESTAsyncTaskLoader(Context context, Query query, WebserviceMethodEnums method)
    {
        super(context);
        this.mQuery = query;
        this.mMethod = method;
    }

    /**
     * Runs on the loader's worker thread, so every helper below makes its network call off the UI
     * thread. Any Exception thrown during the call still produces a response: status 1 with the
     * server text, or status 0 with the exception message.
     */
    @Override
    public RESTLoaderResponse loadInBackground() {

        // Assigned on exactly one of the two paths below, so it is always set before the return.
        RESTLoaderResponse response;

        try
        {

            // Starts as null so that an operation with no case of its own falls through to default
            // and is still reported with status 1, but with a null result.
            String result = null;

            // Each case casts mQuery and then delegates. The cast happens before the helper runs,
            // so a wrong query type fails without any network traffic.
            switch (mMethod)
            {

                case METHOD_GET_TEXT_API:
                {
                    result  = getTextApi((QueryCommon)mQuery);
                    break;
                }
                case METHOD_LOGIN:
                {
                    result  = loginUser((QueryLogin)mQuery);
                    break;
                }
                case METHOD_REG:
                {
                    result  = registerUser((QueryReg)mQuery);
                    break;
                }
                case METHOD_GET_FIND_LIST_DATA:{
                    result = getFindListData((QueryCommon)mQuery);
                    break;
                }
                // The cast to QueryArea is the only use of the query here. The helper sends no
                // query fields, but a query of another type still fails at this cast.
                case METHOD_GET_AREA_DISTRICT_DATA:{
                    result = getAreaDistrictData((QueryArea)mQuery);
                    break;
                }
                case METHOD_GET_SHOP_TYPE_DATA:{
                    result = getShopTypeData((QueryCommon)mQuery);
                    break;
                }
                case METHOD_GET_MENU_DATA:{
                    result = getMainMenuData((QueryCommon)mQuery);
                    break;
                }
                case METHOD_GET_FIND_DETAIL:{
                    result = getFindDetail((QueryCommon)mQuery);
                    break;
                }
                case METHOD_GET_SHOP_DETAIL:{
                    result = getShopDetail((QueryCommon)mQuery);
                    break;
                }
                case METHOD_GET_SHOP_LIST:{
                    result = getShopList((QueryShopList)mQuery);
                    break;
                }

                case METHOD_GET_TOP_5_FIND:{
                    result = getFind5Data((QueryCommon)mQuery);
                    break;
                }

                case METHOD_GET_PRODUCT_DETAIL:{
                    result = getProductDetail((QueryCommon)mQuery);
                    break;
                }

                case METHOD_GET_TOP_FAVORITES:{
                    result = getFavoritesData((QueryCommon)mQuery);
                    break;
                }

                // Creating an order and fetching its detail both take a QueryOrder, but each
                // helper reads a different subset of its fields.
                case METHOD_CREATE_ORDER:{
                    result = createOrder((QueryOrder)mQuery);
                    break;
                }

                case METHOD_GET_ORDER_DETAIL:{
                    result = getOrderDetail((QueryOrder)mQuery);
                    break;
                }

                case METHOD_GET_UNPAY_ORDER_LIST:{
                    result = getUnpayOrderList((QueryCommon)mQuery);
                    break;
                }

                case METHOD_GET_PAID_ORDER_LIST:{
                    result = getPaidOrderList((QueryCommon)mQuery);
                    break;
                }

                // This case and the next two share one helper. The server learns which kind of
                // item is meant only from the collection type and operation stored in the
                // QueryCollect, not from which of the three operations was chosen. The query must
                // therefore carry the matching type.
                case METHOD_SET_SHOP_COLLECTION:{
                    result = setCollection((QueryCollect)mQuery);
                    break;
                }

                case METHOD_SET_PRODUCT_COLLECTION:{
                    result = setCollection((QueryCollect)mQuery);
                    break;
                }

                case METHOD_SET_NEWSDETAIL_COLLECTION:{
                    result = setCollection((QueryCollect)mQuery);
                    break;
                }

                case METHOD_SET_NEWS_SEARCH:{
                    result = getNewsSearch((QueryNewsSearch)mQuery);
                    break;
                }

                // The only branch that never touches mQuery, so any query, including null, works
                // here.
                case METHOD_GET_NEWSTOP_MENU:{
                    result = getNewsTopMenu();
                    break;
                }

                case METHOD_GET_ADV:{
                    result = getAdv((QueryAdv) mQuery);
                    break;
                }

                case METHOD_GET_PRODUCT_COLLECTION_LIST:{
                    result = getProductCollectionList((QueryCommon)mQuery);
                    break;
                }

                case METHOD_GET_SHOP_COLLECTION_LIST:{
                    result = getShopCollectionList((QueryCommon)mQuery);
                    break;
                }

                case METHOD_GET_NEWS_COLLECTION_LIST:{
                    result = getNewsCollectionList((QueryCommon)mQuery);
                    break;
                }

                case METHOD_GET_PRODUCT_SEARCH_LIST:{
                    result = getProductSearchList((QueryCommon)mQuery);
                    break;
                }

                case METHOD_GET_SHOP_SEARCH_LIST:{
                    result = getShopSearchList((QueryCommon)mQuery);
                    break;
                }

                case METHOD_GET_NEWS_SEARCH_LIST:{
                    result = getNewsSearchList((QueryCommon)mQuery);
                    break;
                }

                case METHOD_GET_PRODUCT_HISTORY_LIST:{
                    result = getProductHistoryList((QueryCommon)mQuery);
                    break;
                }

                case METHOD_GET_SHOP_HISTORY_LIST:{
                    result = getShopHistoryList((QueryCommon)mQuery);
                    break;
                }

                case METHOD_GET_NEWS_HISTORY_LIST:{
                    result = getNewsHistoryList((QueryCommon)mQuery);
                    break;
                }

                case METHOD_GET_NEWSTOP_LIST:{
                    result = getNewsTopList((QueryCommon)mQuery);
                    break;
                }

                case METHOD_GET_NEWS_DETAIL:{
                    result = getNewsDetail((QueryCommon)mQuery);
                    break;
                }

                case METHOD_GET_NEWS_CATEGORY_LIST:{
                    result = getNewsCategoryList((QueryCommon)mQuery);
                    break;
                }

                case METHOD_CHANGE_PASSWORD:{
                    result = changePasswordApi((QueryChangePass) mQuery);
                    break;
                }

                case METHOD_PAY_ORDER:{
                    result = payOrder((QueryPayOrder) mQuery);
                    break;
                }

                case METHOD_GET_UNUSED_TICKET_LIST:{
                    result = getUnusedTicketList((QueryCommon) mQuery);
                    break;
                }

                case METHOD_GET_USED_TICKET_LIST:{
                    result = getUsedTicketList((QueryCommon) mQuery);
                    break;
                }

                case METHOD_GET_TICKET_DETIAL_PRODUCT:{
                    result = getTicketDetailList((QueryTicketDetail) mQuery);
                    break;
                }

                case METHOD_CANCEL_ORDER:{
                    result = cancelOrder((QueryCancelOrder) mQuery);
                    break;
                }

                case METHOD_CANCEL_TICKET:{
                    result = cancelTicket((QueryTicketDetail) mQuery);
                    break;
                }

                case METHOD_GET_UNIPAY_TN:{
                    result = getUnipayTn((QueryCommon) mQuery);
                    break;
                }

                case METHOD_GET_WX_TN:{
                    // Takes the same QueryPayOrder type as METHOD_PAY_ORDER, but only its user id
                    // and order id reach the server.
                    result = getWXTn((QueryPayOrder) mQuery);
                    break;
                }
                // Takes a caller-chosen offset, whereas METHOD_GET_MyNews_RELEASE below reaches
                // the same server call with the offset fixed at "1".
                case METHOD_MYRELEASE:{
                    result = searchMyRelease((QueryUserWithOffSet) mQuery);
                    break;
                }
                case METHOD_ADD_NEWSRELEASE:{
                    result = addNewsData((QueryRelease) mQuery);
                    break;
                }
                //物业系统
                case METHOD_GET_MSG:{
                    result = getMsg((QueryCommon) mQuery);
                    break;
                }
                case METHOD_GET_USER_INFO:{
                    result = getUserInfo((QueryUser) mQuery);
                    break;
                }
                case METHOD_GET_MSG_DETAIL:{
                    result = getMsgDetail((QueryMsg) mQuery);
                    break;
                }
                case METHOD_GET_REPAIRING:{
                    result = getRepairing((QueryRepairing) mQuery);
                    break;
                }
                case METHOD_GET_REPAIRED:{
                    result = getRepaired((QueryRepaired) mQuery);
                    break;
                }
                case METHOD_GET_REPAIRTYPE:{
                    result = getRepairType((QueryRepairType) mQuery);
                    break;
                }
                case METHOD_GET_PAYMENT:{
                    result = getPayment((QueryPay) mQuery);
                    break;
                }
                case METHOD_GET_PAYMENT_DETAIL:{
                    result = getPaymentDetail((QueryPayDetail) mQuery);
                    break;
                }
                case METHOD_GET_CHARGE:{
                    result = getCharge((QueryCharge) mQuery);
                    break;
                }
                case METHOD_GET_CHARGE_DETAIL:{
                    result = getChargeDetail((QueryChargeDetail) mQuery);
                    break;
                }
                case METHOD_CREATE_REPAIR:{
                    result = createRepair((QueryCreateRepair) mQuery);
                    break;
                }
                case METHOD_GET_REPAIR_DETAIL:{
                    result = getRepairDetail((QueryRepairDetail) mQuery);
                    break;
                }
                case METHOD_SET_REPAIR_CANCEL:{
                    result = setRepairCancel((QueryRepairCancel) mQuery);
                    break;
                }
                case METHOD_SET_REPAIR_FINISH:{
                    result = setRepairFinish((QueryRepairFinish) mQuery);
                    break;
                }
                case METHOD_SW_GET_CURRENT_PAYMENT_INFO:{
                    result = getSwCurrentPaymentInfo((QuerySwCurrentPayment) mQuery);
                    break;
                }
                case METHOD_SW_GET_USER_BASE_INFO:{
                    result = getSwUserBaseInfo((QuerySwUserInfo) mQuery);
                    break;
                }
                case METHOD_SW_GET_PAYMENT_HISTORY:{
                    result = getSwPaymentHistory((QuerySwPaymentHistory) mQuery);
                    break;
                }
                case METHOD_GET_SERVICE:{
                    result = getSwService((QueryService) mQuery);
                    break;
                }

                case METHOD_YP_SEND_SMS_MSG:{
                    result = sendSMSMessage((QuerySMS) mQuery);
                    break;
                }
                case METHOD_MODIFY_PASS:{
                    result = modifyPass((QueryModifyPass) mQuery);
                    break;
                }
                case METHOD_BIND_MOBILE:{
                    result = bindMobile((QueryMobile) mQuery);
                    break;
                }
                case METHOD_UNBIND_MOBILE:{
                    result = unbindMobile((QueryMobile) mQuery);
                    break;
                }
                case METHOD_BIND_CARD:{
                    result = bindCard((QueryCard) mQuery);
                    break;
                }
                case METHOD_UNBIND_CARD:{
                    result = unbindCard((QueryCard) mQuery);
                    break;
                }
                case METHOD_FORGET_VALIDATE:{
                    result = forgetValidate((QueryForgetValidate) mQuery);
                    break;
                }
                case METHOD_FORGET_RESET:{
                    result = forgetReset((QueryForgetReset) mQuery);
                    break;
                }
                //地陪加水
                case METHOD_GET_GAS_DETAIL:{
                    result = getGasDetail((QueryCommon) mQuery);
                    break;
                }
                case METHOD_GET_WATER_DETAIL:{
                    result = getWaterDetail((QueryCommon) mQuery);
                    break;
                }
                case METHOD_GET_WATER_PAY:{
                    result = getWaterPay((QueryWaterPay) mQuery);
                    break;
                }
                case METHOD_GET_GAS_PAY:{
                    result = getGasPay((QueryGasPay) mQuery);
                    break;
                }
                case METHOD_ADD_WATER_HISTORY:{
                    result = addWaterHistory((QueryWaterPayHistory) mQuery);
                    break;
                }
                // Despite the general operation name, this routes to the water payment history
                // helper with a QueryPayHistory.
                case METHOD_GET_PAYMENT_HISTORY:{
                    result = getWaterHistory((QueryPayHistory) mQuery);
                    break;
                }
                case METHOD_GET_MyNews_RELEASE:{
                    result = getMyNewsList((QueryCommon) mQuery);
                    break;
                }


                // Unhandled operations leave result null and raise no exception, so the caller
                // receives status 1 with a null result.
                default:
                    break;
            }

            // Status 1 only means the switch completed without throwing. The text is passed on
            // unparsed, and no check is made on its content.
            response = RESTLoaderResponse.getResponse(1, result);
        }catch (Exception e)
        {
            // Catches every Exception from the casts, the switch and the WebService calls alike.
            // Only the localized message is kept, and it can be null for exceptions built without
            // a message; the exception type and stack trace are dropped.
            response = RESTLoaderResponse.getResponse(0, e.getLocalizedMessage());
        }

        return response;

    }

    /**
     * Sends thirteen values in this order: area, parent category, title, detail, tel, contact
     * person, five image slots, holder and validity period. The WebService call is positional, so
     * reordering these getters silently swaps fields.
     */
    private String addNewsData(QueryRelease query) throws Exception{
        return WebService.getWebService().addNewsData(query.getArea_id(),query.getParent_category_id(),query.getNews_title(),
                query.getNews_detail(),query.getNews_tel(),query.getNews_contact_person(),query.getNews_img1(),
                query.getNews_img2(),query.getNews_img3(),query.getNews_img4(),query.getNews_img5(),
                query.getHolder(),query.getValidity_period());
    };
    /**
     * The user name and password are passed exactly as the query holds them; no transformation is
     * applied here before they reach WebService.
     */
    private String loginUser(QueryLogin query) throws Exception
    {
        return WebService.getWebService().loginUser(query.getUserName(), query.getPassword());

    }

    /**
     * Shares its server call with getMyNewsList. This path takes the user id and offset from a
     * QueryUserWithOffSet instead of a QueryCommon.
     */
    private String searchMyRelease(QueryUserWithOffSet query) throws Exception{
        return WebService.getWebService().searchMyRelease(query.getUserId(),query.getOffset());
    };

    //物业系统---------------------------------------------------------------

    private String modifyPass(QueryModifyPass query) throws Exception{
       // Sends user id, old password and new password, in that order. This is a different endpoint
       // from changePasswordApi, which identifies the user by name rather than by id.
       return WebService.getWebService().modifyPass(query.getUser_Id(),query.getOld_pwd(),query.getNew_pwd());
    };
    private  String bindMobile(QueryMobile query) throws Exception{
        // bindMobile and unbindMobile read the same three QueryMobile fields in the same order,
        // including the SMS code, and differ only in the WebService method called.
        return WebService.getWebService().bindMobile(query.getUser_Id(),query.getMobile_num(),query.getSms_code());
    }
    private  String unbindMobile(QueryMobile query) throws  Exception{
        return WebService.getWebService().unbindMobile(query.getUser_Id(),query.getMobile_num(),query.getSms_code());
    }
    private  String bindCard(QueryCard query) throws  Exception{
        // Sends the user id and room id; unbindCard sends the same pair to its own endpoint.
        return WebService.getWebService().bindCard(query.getUser_id(),query.getRoom_id());
    }
    private String unbindCard(QueryCard query) throws  Exception{
        return WebService.getWebService().unbindCard(query.getUser_id(),query.getRoom_id());
    }
    private String forgetValidate(QueryForgetValidate query) throws Exception{
        // Identifies the account by login name plus mobile number, while forgetReset below uses
        // the user id with the mobile number and the new password.
        return WebService.getWebService().forgetValidate(query.getLogin_name(),query.getMobile_num());
    }
    private  String forgetReset(QueryForgetReset query) throws Exception{
        return WebService.getWebService().forgetReset(query.getUser_id(),query.getMobile_num(),query.getNew_pwd());
    }

    private String  registerUser(QueryReg query) throws Exception
    {
        // Registration sends only the name and password, the same two values login sends.
        return WebService.getWebService().registerUser(query.getUserName(),query.getPassword());
    }

    private String getAdv(QueryAdv query) throws Exception
    {
        // Only the area id from the query reaches the server.
        return WebService.getWebService().getAdv(query.getAreaId());
    }

    private String getMsg(QueryCommon query) throws Exception{
        // The request carries no values from the query.
        return WebService.getWebService().getMsg();
    }

    private String getUserInfo(QueryUser query) throws Exception{
        return WebService.getWebService().getUserInfo(query.getUserId());
    }

    private String getMsgDetail(QueryMsg query) throws Exception{
        return WebService.getWebService().getMsgDetail(query.getId());
    }

    private String getRepairing(QueryRepairing query) throws Exception{
        return WebService.getWebService().getRepairing(query.getUser_id());
    }

    private String getRepaired(QueryRepaired query) throws Exception{
        return WebService.getWebService().getRepaired(query.getUser_id());
    }

    private String getRepairType(QueryRepairType query) throws Exception{
        return WebService.getWebService().getRepairType(query.getUser_id());
    }

    private String getPayment(QueryPay query) throws Exception{
        return WebService.getWebService().getPayment(query.getUser_id());
    }

    private String getPaymentDetail(QueryPayDetail query) throws Exception{
        // The record id goes before the user id here, as in getChargeDetail, while the repair
        // detail, cancel and finish helpers put the user id first. Each order must match its
        // WebService signature.
        return WebService.getWebService().getPaymentDetail(query.getId(), query.getUser_id());
    }

    private String getCharge(QueryCharge query) throws Exception{
        return WebService.getWebService().getCharge(query.getUser_id());
    }

    private String getChargeDetail(QueryChargeDetail query) throws Exception{
        return WebService.getWebService().getChargeDetail(query.getId(), query.getUser_id());
    }

    private String createRepair(QueryCreateRepair query) throws Exception{
        // Eleven positional arguments. The booking time is sent as five separate parts (year,
        // month, day, hour, minute) between the place and the problem content.
        return WebService.getWebService().createRepair(query.getUser_id(),query.getProblem_type(),query.getContact_name(),
                query.getContact_phone(),query.getBook_place(),query.getBook_time_year(),query.getBook_time_month(),
                query.getBook_time_day(),query.getBook_time_hour(),query.getBook_time_min(),query.getProblem_content());
    }

    private String getRepairDetail(QueryRepairDetail query) throws Exception{
        return WebService.getWebService().getRepairDetail(query.getUser_id(),query.getRepair_id());
    }

    private String setRepairCancel(QueryRepairCancel query) throws Exception{
        return WebService.getWebService().setRepairCancel(query.getUser_id(),query.getRepair_id());
    }

    private String setRepairFinish(QueryRepairFinish query) throws Exception{
        // Adds a score and comment text after the user id and repair id; setRepairCancel sends
        // only the two ids.
        return WebService.getWebService().setRepairFinish(query.getUser_id(),query.getRepair_id(),
                query.getComment_score(),query.getComment_content());
    }

    private  String getSwCurrentPaymentInfo(QuerySwCurrentPayment query)throws Exception{
        // The three Sw helpers key on the room id rather than a user id; the payment history one
        // also sends a target month.
        return WebService.getWebService().getSwCurrentPaymentInfo(query.getRoomId());
    }
    private  String getSwUserBaseInfo(QuerySwUserInfo query)throws Exception{
        return WebService.getWebService().getSwUserBaseInfo(query.getRoomId());
    }

    private  String getSwPaymentHistory(QuerySwPaymentHistory query)throws Exception{
        return WebService.getWebService().getSwPaymentHistory(query.getRoomId(), query.getTargetMonth());
    }

    private  String getSwService(QueryService query)throws Exception{
        return WebService.getWebService().getSwService(query.getId());
    }

    private String sendSMSMessage(QuerySMS query)throws Exception{
        // The API key, message text and mobile number all come from the query, so whatever builds
        // the QuerySMS supplies the key passed to this call.
        return WebService.getWebService().sendSMSMessage(query.getApikey(),query.getText(),query.getMobile());
    }

    private  String getAreaDistrictData(QueryArea query) throws Exception{
        return WebService.getWebService().getAreaDistrictData();
    }

    private String getShopTypeData(QueryCommon query) throws Exception{
        return WebService.getWebService().getShopTypeData();
    }

    private String getFindListData(QueryCommon query) throws Exception{
        return WebService.getWebService().getFindListData();
    }
    private String getFind5Data(QueryCommon query) throws Exception{
        return WebService.getWebService().getFind5Data();
    }

    private String getProductDetail(QueryCommon query) throws Exception{
        // The product, shop and news detail helpers all send the item id first and the user id
        // second.
        return WebService.getWebService().getProductDetail(query.getId(), query.getUser_id());
    };

    private String getFavoritesData(QueryCommon query) throws Exception{
        // Sends the area id first, then the user id.
        return WebService.getWebService().getFavoritesData(query.getArea_id(), query.getUser_id());
    };

    private String createOrder(QueryOrder query) throws Exception{
        // Sends user id, shop id, form page and product info, in that order. getOrderDetail reads
        // the same QueryOrder type but uses only the user id and order id.
        return WebService.getWebService().createOrder(query.getUser_id(),query.getShop_id(),
                query.getForm_page(),query.getProduct_info());
    };

    private String getOrderDetail(QueryOrder query) throws Exception{
        return WebService.getWebService().getOrderDetail(query.getUser_id(), query.getOrder_id());
    };

    private String getUnpayOrderList(QueryCommon query) throws Exception{
        // The unpaid and paid order lists differ only in endpoint; both send just the user id.
        return WebService.getWebService().getUnpayOrderList(query.getUser_id());
    };

    private String getPaidOrderList(QueryCommon query) throws Exception{
        return WebService.getWebService().getPaidOrderList(query.getUser_id());
    };

    private String getMainMenuData(QueryCommon query) throws Exception
    {
        return WebService.getWebService().getMainMenuData();
    }

    private String getFindDetail(QueryCommon query) throws Exception
    {
        return WebService.getWebService().getFindDetail(query.getId());
    }

    private String getShopDetail(QueryCommon query) throws Exception{
        return WebService.getWebService().getShopDetail(query.getId(), query.getUser_id());
    }

    private String getShopList(QueryShopList query) throws Exception{
        // Passes longitude before latitude, the reverse of the collection, history and search list
        // helpers below, which send latitude first.
        return WebService.getWebService().getShopList(query.getArea_id(), query.getDistrict_id(),
                query.getShop_type(), query.getUser_lon(), query.getUser_lat(), query.getShop_name());
    }

    private String setCollection(QueryCollect query) throws Exception{
        // The collection type and operation are read from the query, which is why three switch
        // cases can share this helper.
        return WebService.getWebService().setCollectionStatus(query.getUser_id(), query.getCollection_type(),
                query.getCollection_content_id(), query.getOperation());
    }

    private String getNewsSearch(QueryNewsSearch query) throws Exception{
        return WebService.getWebService().getNewsSearch(query.getArea_id(),query.getNews_title());
    }

    private String getNewsTopMenu() throws Exception{
        return WebService.getWebService().getNewsTopMenuData();
    }

    private String getProductCollectionList(QueryCommon query) throws Exception{
        // All six collection and history list helpers send user id, latitude and longitude, in
        // that order.
        return WebService.getWebService().getProductCollectionList(query.getUser_id(),query.getUser_lat(),query.getUser_lon());
    }
    private String getShopCollectionList(QueryCommon query) throws Exception{
        return WebService.getWebService().getShopCollectionList(query.getUser_id(),query.getUser_lat(),query.getUser_lon());
    }
    private String getNewsCollectionList(QueryCommon query) throws Exception{
        return WebService.getWebService().getNewsCollectionList(query.getUser_id(),query.getUser_lat(),query.getUser_lon());
    }
    private String getProductHistoryList(QueryCommon query) throws Exception{
        return WebService.getWebService().getProductHistoryList(query.getUser_id(),query.getUser_lat(),query.getUser_lon());
    }
    private String getShopHistoryList(QueryCommon query) throws Exception{
        return WebService.getWebService().getShopHistoryList(query.getUser_id(),query.getUser_lat(),query.getUser_lon());
    }
    private String getNewsHistoryList(QueryCommon query) throws Exception{
        return WebService.getWebService().getNewsHistoryList(query.getUser_id(),query.getUser_lat(),query.getUser_lon());
    }

    private String getProductSearchList(QueryCommon query) throws Exception{
        // The three search variants add the query's text as a fourth argument after the
        // coordinates.
        return WebService.getWebService().getProductSearchList(query.getUser_id(),query.getUser_lat(),query.getUser_lon(),query.getText());
    }
    private String getShopSearchList(QueryCommon query) throws Exception{
        return WebService.getWebService().getShopSearchList(query.getUser_id(),query.getUser_lat(),query.getUser_lon(), query.getText());
    }
    private String getNewsSearchList(QueryCommon query) throws Exception{
        return WebService.getWebService().getNewsSearchList(query.getUser_id(),query.getUser_lat(),query.getUser_lon(), query.getText());
    }

    private String getNewsTopList(QueryCommon query) throws Exception{
        return WebService.getWebService().getNewsTopList(query.getArea_id());
    }

    public String getNewsDetail(QueryCommon query) throws Exception{
        return WebService.getWebService().getNewsDetail(query.getId(), query.getUser_id());
    }

    public String getNewsCategoryList(QueryCommon query) throws Exception{
        // Sends the area id first and the query's general id field second.
        return WebService.getWebService().getNewsCategoryList(query.getArea_id(), query.getId());
    }

    public String getTextApi(QueryCommon query) throws Exception{
        return WebService.getWebService().getTextApi(query.getId());
    }

    public String changePasswordApi(QueryChangePass query) throws Exception{
        // Identifies the user by name, not id, and sends the old password along with the new one.
        return WebService.getWebService().changePassword(query.getUserName(), query.getOldPass(), query.getNewPassword());
    }

    public String payOrder(QueryPayOrder query) throws Exception{
        // Seven payment fields go in this order: order id, sum, pay id, type, time, result and
        // result detail. All of them come from the QueryPayOrder as the caller set them.
        return WebService.getWebService().payOrder(query.getOrder_id(), query.getPay_sum(), query.getPay_id(),
                query.getPay_type(), query.getPay_time(), query.getPay_result(), query.getPay_result_detail());
    }

    public String getUnusedTicketList(QueryCommon query) throws Exception{
        return WebService.getWebService().getUnusedTicketList(query.getUser_id());
    }

    public String getUsedTicketList(QueryCommon query) throws Exception{
        return WebService.getWebService().getUsedTicketList(query.getUser_id());
    }

    public String getTicketDetailList(QueryTicketDetail query) throws Exception{
        // Sends the user, product, order and ticket ids. cancelTicket below reads only the user
        // and ticket ids from the same QueryTicketDetail type.
        return WebService.getWebService().getTicketDetailList(query.getUser_id(), query.getProduct_id(),
                query.getOrder_id(),query.getTicket_id());

    }

    public String cancelOrder(QueryCancelOrder query) throws Exception{
        return WebService.getWebService().cancelOrder(query.getUser_id(), query.getOrder_id());

    }

    public String cancelTicket(QueryTicketDetail query) throws Exception{
        return WebService.getWebService().cancelTicket(query.getUser_id(), query.getTicket_id());

    }

    public String getUnipayTn(QueryCommon query) throws Exception{
        // Sends only the user id, whereas getWXTn also sends an order id.
        return WebService.getWebService().getUnipayTn(query.getUser_id());

    }

    public String getWXTn(QueryPayOrder query) throws Exception{
        return WebService.getWebService().getWXTn(query.getUser_id(), query.getOrder_id());

    }

	 public String getMyNewsList(QueryCommon query) throws Exception{
        // Reuses searchMyRelease with the user id from a QueryCommon and the offset fixed at the
        // string "1", so this path always requests that one offset.
        return WebService.getWebService().searchMyRelease(query.getUser_id(), "1");

    }
	
	//地陪加水
    public String getGasDetail(QueryCommon query) throws Exception{
        // The query's text field is the only value sent; getWaterDetail uses it the same way.
        return WebService.getWebService().getGasDetail(query.getText());
    }

    public String getWaterDetail(QueryCommon query) throws Exception{
        return WebService.getWebService().getWaterDetail(query.getText());
    }

    public String getWaterPay(QueryWaterPay query) throws Exception{
        // Water and gas payment send the same three fields (order id, original query id and
        // transaction amount) to separate endpoints.
        return WebService.getWebService().getWaterPay(query.getOrder_id(),query.getOrig_qry_id(),query.getTxn_amt());
    }

    public String getGasPay(QueryGasPay query) throws Exception{
        return WebService.getWebService().getGasPay(query.getOrder_id(),query.getOrig_qry_id(),query.getTxn_amt());
    }

    public String addWaterHistory(QueryWaterPayHistory query) throws Exception{
        // Nine values are sent in a fixed order, beginning with card id, bill code and user id and
        // ending with pay sum, pay result and pay type.
        return WebService.getWebService().addWaterHistory(query.getCard_id(),query.getBill_code(),query.getUser_id(),
                query.getPay_result_detail(),query.getUser_mobile_num(),query.getTn(),query.getPay_sum(),
                query.getPay_result(),query.getPay_type());
    }


    public String getWaterHistory(QueryPayHistory query) throws Exception{
        // Sends the user id and pay type; this is reached through METHOD_GET_PAYMENT_HISTORY.
        return WebService.getWebService().getWaterHistory(query.getUser_id(), query.getPay_type());
    }

}
