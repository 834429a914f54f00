package com.braveto.swapp.data;

/**
 * Interface定义
 *
 *          <p>
 *          接口约定
 *          标注@param:该参数为必填
 */
public interface HYOCCInterface {

    //    @param categoryId [必填]
    String getTextApi(String categoryId) throws Exception;

    //    @param login [必填]
    //    @param password [必填]
    String loginUser(String login, String password) throws Exception;

    //    @param login [必填]
    //    @param password [必填]
    String registerUser(String login, String password) throws Exception;

    //    @param apiKey [必填]
    //    @param text [必填]
    //    @param mobile [必填]
    String sendSMSMessage(String apiKey, String text, String mobile) throws Exception;

    //    @param login [必填]
    //    @param mobile [必填]
    String forgetValidate(String login, String mobile) throws Exception;

    //    @param user_id [必填]
    //    @param mobile [必填]
    //    @param newPass [必填]
    String forgetReset(String user_id, String mobile, String newPass) throws Exception;

    //    @param userId [必填]
    String getUserInfo(String userId) throws Exception;

    //    @param userId [必填]
    //    @param mobile [必填]
    //    @param smsCode [必填]
    String bindMobile(String userId, String mobile, String smsCode) throws Exception;

    //    @param userId [必填]
    //    @param mobile [必填]
    //    @param smsCode [必填]
    String unbindMobile(String userId, String mobile, String smsCode) throws Exception;

    //    @param userId [必填]
    //    @param card [必填]
    String bindCard(String userId, String card) throws Exception;

    //    @param userId [必填]
    //    @param card [必填]
    String unbindCard(String userId, String card) throws Exception;

    //    @param userName [必填]
    //    @param oldPassword [必填]
    //    @param newPassword [必填]
    String changePassword(String userName, String oldPassword, String newPassword) throws Exception;

    //    @param userId [必填]
    //    @param old_pass [必填]
    //    @param new_pass [必填]
    String modifyPass(String userId, String old_pass, String new_pass) throws Exception;

    //    @param userId [必填]
    //    @param userLat [必填]
    //    @param userLon [必填]
    //    @param title [必填]
    String getProductSearchList(String userId, String userLat, String userLon, String title) throws Exception;

    //    @param userId [必填]
    //    @param userLat [必填]
    //    @param userLon [必填]
    //    @param title [必填]
    String getShopSearchList(String userId, String userLat, String userLon, String title) throws Exception;

    //    @param userId [必填]
    //    @param userLat [必填]
    //    @param userLon [必填]
    //    @param title [必填]
    String getNewsSearchList(String userId, String userLat, String userLon, String title) throws Exception;

    //    @param area_id [必填]
    String getNewsSearch(String area_id, String news_title) throws Exception;

    //    @param id [必填]
    //    @param offSet [必填]
    String searchMyRelease(String id, String offSet) throws Exception;

    /**
     * Takes no parameters. As with every call in this interface, the response comes back as a
     * String, and failures are thrown as Exception rather than returned.
     */
    String getMainMenuData() throws Exception;

    /**
     * Takes no parameters. The result is a String, and any failure is thrown.
     */
    String getFind5Data() throws Exception;

    //    @param areaId [必填]
    //    @param districtId [必填]
    //    @param shopType [必填]
    //    @param userLon [必填]
    //    @param userLat [必填]
    //    @param shopName [必填]
    String getShopList(String areaId, String districtId, String shopType, String userLon, String userLat, String shopName) throws Exception;

    //    @param userId [必填]
    //    @param userLat [必填]
    //    @param userLon [必填]
    String getProductCollectionList(String userId, String userLat, String userLon) throws Exception;

    //    @param userId [必填]
    //    @param userLat [必填]
    //    @param userLon [必填]
    String getProductHistoryList(String userId, String userLat, String userLon) throws Exception;

    //    @param userId [必填]
    //    @param collectioType [必填]
    String setCollectionStatus(String userId, String collectioType, String collectionContentId, String operation) throws Exception;

    //    @param productId [必填]
    String getProductDetail(String productId, String userId) throws Exception;

    //    @param userId [必填]
    //    @param userLat [必填]
    //    @param userLon [必填]
    String getShopCollectionList(String userId, String userLat, String userLon) throws Exception;

    //    @param userId [必填]
    //    @param userLat [必填]
    //    @param userLon [必填]
    String getShopHistoryList(String userId, String userLat, String userLon) throws Exception;

    //    @param shopId [必填]
    String getShopDetail(String shopId, String userId) throws Exception;

    //    [无参数]
    String getFindListData() throws Exception;

    //    @param id [必填]
    String getFindDetail(String id) throws Exception;

    //    @param areaId [必填]
    //    @param categoryId [必填]
    String getNewsCategoryList(String areaId, String categoryId) throws Exception;

    //    @param userId [必填]
    //    @param userLat [必填]
    //    @param userLon [必填]
    String getNewsCollectionList(String userId, String userLat, String userLon) throws Exception;

    //    @param userId [必填]
    //    @param userLat [必填]
    //    @param userLon [必填]
    String getNewsHistoryList(String userId, String userLat, String userLon) throws Exception;

    //    @param newsId [必填]
    String getNewsDetail(String newsId, String userId) throws Exception;

    //    @param areaId [必填]
    String getNewsTopList(String areaId) throws Exception;

    //    [无参数]
    String getNewsTopMenuData() throws Exception;

    /**
     * Takes no parameters. The result is a String, and any failure is thrown.
     */
    String getMsg() throws Exception;

    //    @param id [必填]
    String getMsgDetail(String id) throws Exception;

    //    [无参数]
    String getAreaDistrictData() throws Exception;

    //    [无参数]
    String getShopTypeData() throws Exception;

    //    @param areaId [必填]
    String getFavoritesData(String areaId, String userId) throws Exception;

    //    @param userId [必填]
    String getRepairDetail(String userId, String repairId) throws Exception;

    //    @param userId [必填]
    String getRepairType(String userId) throws Exception;

    //    @param userId [必填]
    String getRepairing(String userId) throws Exception;

    //    @param userId [必填]
    String getRepaired(String userId) throws Exception;

    //    @param userId [必填]
    //    @param problem_type [必填]
    //    @param contact_name [必填]
    //    @param contact_phone [必填]
    //    @param place [必填]
    //    @param year [必填]
    //    @param month [必填]
    //    @param day [必填]
    //    @param hour [必填]
    //    @param min [必填]
    //    @param problem_content [必填]
    String createRepair(String userId, String problem_type, String contact_name, String contact_phone, String place, String year
            , String month, String day, String hour, String min, String problem_content) throws Exception;

    //    @param userId [必填]
    //    @param repairId [必填]
    //    @param commentScore [必填]
    //    @param commentContent [必填]
    String setRepairFinish(String userId, String repairId, String commentScore, String commentContent) throws Exception;

    //    @param userId [必填]
    //    @param repairId [必填]
    String setRepairCancel(String userId, String repairId) throws Exception;

    //    @param userId [必填]
    String getPayment(String userId) throws Exception;

    //    @param id [必填]
    //    @param user_id [必填]
    String getPaymentDetail(String id, String user_id) throws Exception;

    //    @param user_num [必填]
    String getGasDetail(String user_num) throws Exception;

    //    @param order_id [必填]
    //    @param orig_qry_id [必填]
    //    @param txn_amt [必填]
    String getGasPay(String order_id, String orig_qry_id, String txn_amt) throws Exception;

    //    @param user_num [必填]
    String getWaterDetail(String user_num) throws Exception;

    //    @param user_id [必填]
    //    @param pay_type [必填]
    String getWaterHistory(String user_id, String pay_type) throws Exception;

    //    @param order_id [必填]
    //    @param orig_qry_id [必填]
    //    @param txn_amt [必填]
    String getWaterPay(String order_id, String orig_qry_id, String txn_amt) throws Exception;

    //    @param userId [必填]
    String getCharge(String userId) throws Exception;

    //    @param id [必填]
    //    @param user_id [必填]
    String getChargeDetail(String id, String user_id) throws Exception;

    //    @param roomId [必填]
    String getSwCurrentPaymentInfo(String roomId) throws Exception;

    //    @param roomId [必填]
    String getSwUserBaseInfo(String roomId) throws Exception;

    //    @param roomId [必填]
    //    @param targetMonth [必填]
    String getSwPaymentHistory(String roomId, String targetMonth) throws Exception;

    //    @param id [必填]
    String getSwService(String id) throws Exception;

    String getOrderDetail(String userId, String orderId) throws Exception;

    //    @param userId [必填]
    String getUnpayOrderList(String userId) throws Exception;

    //    @param userId [必填]
    String getPaidOrderList(String userId) throws Exception;

    //    @param user_id [必填]
    //    @param product_id [必填]
    String getTicketDetailList(String user_id, String product_id, String Order_id, String ticket_id) throws Exception;

    //    @param userID [必填]
    String getUnusedTicketList(String userID) throws Exception;

    //    @param userID [必填]
    String getUsedTicketList(String userID) throws Exception;

    //    @param user_id [必填]
    String getUnipayTn(String user_id) throws Exception;

    //    @param user_id [必填]
    String getWXTn(String user_id, String order_id) throws Exception;

    //    @param user_id [必填]
    String cancelOrder(String user_id, String order_id) throws Exception;

    String getAdv(String areaId) throws Exception;

    //    @param userId [必填]
    //    @param shopId [必填]
    //    @param formPage [必填]
    String createOrder(String userId, String shopId, String formPage, String productInfo) throws Exception;

    //    @param orderID [必填]
    //    @param paySum [必填]
    //    @param payID [必填]
    //    @param payType [必填]
    //    @param payTime [必填]
    //    @param payResult [必填]
    //    @param payResultDetail [必填]
    String payOrder(String orderID, String paySum, String payID, String payType, String payTime, String payResult, String payResultDetail) throws Exception;

    //    @param user_id [必填]
    String cancelTicket(String user_id, String ticket_id) throws Exception;

    //    @param area_id [必填]
    //    @param parent_category_id [必填]
    //    @param news_title [必填]
    //    @param news_detail [必填]
    //    @param news_tel [必填]
    //    @param news_contact_person [必填]
    //    @param news_img1 [必填]
    //    @param news_img2 [必填]
    //    @param news_img3 [必填]
    //    @param news_img4 [必填]
    //    @param news_img5 [必填]
    //    @param holder [必填]
    String addNewsData(String area_id, String parent_category_id, String news_title, String news_detail, String news_tel, String news_contact_person,
                       String news_img1, String news_img2, String news_img3, String news_img4, String news_img5, String holder, int validity_period) throws Exception;

    //    @param card_id [必填]
    //    @param bill_code [必填]
    //    @param user_id [必填]
    //    @param pay_result_detail [必填]
    //    @param user_mobile_num [必填]
    //    @param tn [必填]
    //    @param pay_sum [必填]
    //    @param pay_result [必填]
    String addWaterHistory(String card_id, String bill_code, String user_id, String pay_result_detail, String user_mobile_num,
                           String tn, String pay_sum, String pay_result, String pay_type) throws Exception;


}
