package com.braveto.swapp.data;

/**
 * Interface定义
 *
 *          <p>
 *          接口约定
 *          标注@param:该参数为必填
 */
public interface HYOCCInterface {

    //    @param key [必填]
    String getTextApi(String key) throws Exception;

    //    @param account [必填]
    //    @param password [必填]
    String loginUser(String account, String password) throws Exception;

    //    @param account [必填]
    //    @param password [必填]
    String registerUser(String account, String password) throws Exception;

    //    @param mobile [必填]
    //    @param type [必填]
    //    @param content [必填]
    String sendSMSMessage(String mobile, String type, String content) throws Exception;

    //    @param mobile [必填]
    //    @param code [必填]
    String forgetValidate(String mobile, String code) throws Exception;

    //    @param mobile [必填]
    //    @param code [必填]
    //    @param new_password [必填]
    String forgetReset(String mobile, String code, String new_password) throws Exception;

    //    @param user_id [必填]
    String getUserInfo(String user_id) throws Exception;

    //    @param user_id [必填]
    //    @param mobile [必填]
    //    @param code [必填]
    String bindMobile(String user_id, String mobile, String code) throws Exception;

    //    @param user_id [必填]
    //    @param mobile [必填]
    //    @param code [必填]
    String unbindMobile(String user_id, String mobile, String code) throws Exception;

    //    @param user_id [必填]
    //    @param card_number [必填]
    String bindCard(String user_id, String card_number) throws Exception;

    //    @param user_id [必填]
    //    @param card_number [必填]
    String unbindCard(String user_id, String card_number) throws Exception;

    //    @param user_id [必填]
    //    @param old_password [必填]
    //    @param new_password [必填]
    String changePassword(String user_id, String old_password, String new_password) throws Exception;

    //    @param user_id [必填]
    //    @param old_password [必填]
    //    @param new_password [必填]
    String modifyPass(String user_id, String old_password, String new_password) throws Exception;

    //    @param keyword [必填]
    //    @param page [必填]
    //    @param pagesize [必填]
    //    @param sort [必填]
    String getProductSearchList(String keyword, String page, String pagesize, String sort) throws Exception;

    //    @param keyword [必填]
    //    @param page [必填]
    //    @param pagesize [必填]
    //    @param sort [必填]
    String getShopSearchList(String keyword, String page, String pagesize, String sort) throws Exception;

    //    @param keyword [必填]
    //    @param page [必填]
    //    @param pagesize [必填]
    //    @param sort [必填]
    String getNewsSearchList(String keyword, String page, String pagesize, String sort) throws Exception;

    //    @param full [必填]
    String getNewsSearch(String full, String need) throws Exception;

    //    @param user_id [必填]
    //    @param keyword [必填]
    String searchMyRelease(String user_id, String keyword) throws Exception;

    /**
     * Takes no parameters. As with every call in this interface, the response comes back as a
     * String, and failures are thrown as Exception rather than returned.
     */
    String getMainMenuData() throws Exception;

    /**
     * Takes no parameters. The result is a String, and any failure is thrown.
     */
    String getFind5Data() throws Exception;

    //    @param area [必填]
    //    @param district [必填]
    //    @param distance [必填]
    //    @param page [必填]
    //    @param pagesize [必填]
    //    @param sort [必填]
    String getShopList(String area, String district, String distance, String page, String pagesize, String sort) throws Exception;

    //    @param user_id [必填]
    //    @param page [必填]
    //    @param size [必填]
    String getProductCollectionList(String user_id, String page, String size) throws Exception;

    //    @param user_id [必填]
    //    @param page [必填]
    //    @param size [必填]
    String getProductHistoryList(String user_id, String page, String size) throws Exception;

    //    @param product_id [必填]
    //    @param type [必填]
    String setCollectionStatus(String product_id, String type, String collection_status, String is_history) throws Exception;

    //    @param product_id [必填]
    String getProductDetail(String product_id, String shop_type) throws Exception;

    //    @param user_id [必填]
    //    @param page [必填]
    //    @param size [必填]
    String getShopCollectionList(String user_id, String page, String size) throws Exception;

    //    @param user_id [必填]
    //    @param page [必填]
    //    @param size [必填]
    String getShopHistoryList(String user_id, String page, String size) throws Exception;

    //    @param shop_id [必填]
    String getShopDetail(String shop_id, String shop_type) throws Exception;

    //    [无参数]
    String getFindListData() throws Exception;

    //    @param find_id [必填]
    String getFindDetail(String find_id) throws Exception;

    //    @param category_id [必填]
    //    @param page [必填]
    String getNewsCategoryList(String category_id, String page) throws Exception;

    //    @param user_id [必填]
    //    @param page [必填]
    //    @param size [必填]
    String getNewsCollectionList(String user_id, String page, String size) throws Exception;

    //    @param user_id [必填]
    //    @param page [必填]
    //    @param size [必填]
    String getNewsHistoryList(String user_id, String page, String size) throws Exception;

    //    @param news_id [必填]
    String getNewsDetail(String news_id, String type) throws Exception;

    //    @param category_id [必填]
    String getNewsTopList(String category_id) throws Exception;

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

    //    @param user_id [必填]
    String getFavoritesData(String user_id, String type) throws Exception;

    //    @param id [必填]
    String getRepairDetail(String id, String bonus) throws Exception;

    //    @param keyword [必填]
    String getRepairType(String keyword) throws Exception;

    //    @param user_id [必填]
    String getRepairing(String user_id) throws Exception;

    //    @param user_id [必填]
    String getRepaired(String user_id) throws Exception;

    //    @param id [必填]
    //    @param type [必填]
    //    @param userId [必填]
    //    @param address [必填]
    //    @param name [必填]
    //    @param mobile [必填]
    //    @param detail [必填]
    //    @param date [必填]
    //    @param time [必填]
    //    @param pic [必填]
    //    @param remark [必填]
    String createRepair(String id, String type, String userId, String address, String name, String mobile
            , String detail, String date, String time, String pic, String remark) throws Exception;

    //    @param id [必填]
    //    @param user_id [必填]
    //    @param amount [必填]
    //    @param effect_time [必填]
    String setRepairFinish(String id, String user_id, String amount, String effect_time) throws Exception;

    //    @param id [必填]
    //    @param user_id [必填]
    String setRepairCancel(String id, String user_id) throws Exception;

    //    @param user_id [必填]
    String getPayment(String user_id) throws Exception;

    //    @param payment_id [必填]
    //    @param user_id [必填]
    String getPaymentDetail(String payment_id, String user_id) throws Exception;

    //    @param gas_id [必填]
    String getGasDetail(String gas_id) throws Exception;

    //    @param user_id [必填]
    //    @param gas_id [必填]
    //    @param amount [必填]
    String getGasPay(String user_id, String gas_id, String amount) throws Exception;

    //    @param meter_id [必填]
    String getWaterDetail(String meter_id) throws Exception;

    //    @param user_id [必填]
    //    @param meter_id [必填]
    String getWaterHistory(String user_id, String meter_id) throws Exception;

    //    @param user_id [必填]
    //    @param meter_id [必填]
    //    @param id [必填]
    String getWaterPay(String user_id, String meter_id, String id) throws Exception;

    //    @param user_id [必填]
    String getCharge(String user_id) throws Exception;

    //    @param user_id [必填]
    //    @param charge_id [必填]
    String getChargeDetail(String user_id, String charge_id) throws Exception;

    //    @param user_id [必填]
    String getSwCurrentPaymentInfo(String user_id) throws Exception;

    //    @param user_id [必填]
    String getSwUserBaseInfo(String user_id) throws Exception;

    //    @param user_id [必填]
    //    @param limit_times [必填]
    String getSwPaymentHistory(String user_id, String limit_times) throws Exception;

    //    @param user_id [必填]
    String getSwService(String user_id) throws Exception;

    String getOrderDetail(String order_id, String user_id) throws Exception;

    //    @param user_id [必填]
    String getUnpayOrderList(String user_id) throws Exception;

    //    @param user_id [必填]
    String getPaidOrderList(String user_id) throws Exception;

    //    @param user_id [必填]
    //    @param type [必填]
    String getTicketDetailList(String user_id, String type, String page, String pagesize) throws Exception;

    //    @param user_id [必填]
    String getUnusedTicketList(String user_id) throws Exception;

    //    @param user_id [必填]
    String getUsedTicketList(String user_id) throws Exception;

    //    @param order_id [必填]
    String getUnipayTn(String order_id) throws Exception;

    //    @param order_id [必填]
    String getWXTn(String order_id, String total_fee) throws Exception;

    //    @param order_id [必填]
    String cancelOrder(String order_id, String user_id) throws Exception;

    String getAdv(String keyword) throws Exception;

    //    @param shop_id [必填]
    //    @param product_id [必填]
    //    @param num [必填]
    String createOrder(String shop_id, String product_id, String num, String user_id) throws Exception;

    //    @param order_id [必填]
    //    @param pay_method [必填]
    //    @param total_fee [必填]
    //    @param subject [必填]
    //    @param cash [必填]
    //    @param integral [必填]
    //    @param coupons [必填]
    String payOrder(String order_id, String pay_method, String total_fee, String subject, String cash, String integral, String coupons) throws Exception;

    //    @param order_id [必填]
    String cancelTicket(String order_id, String user_id) throws Exception;

    //    @param title [必填]
    //    @param sub_title [必填]
    //    @param content [必填]
    //    @param editor [必填]
    //    @param extractor [必填]
    //    @param cover [必填]
    //    @param three_level_id [必填]
    //    @param meta_keywords [必填]
    //    @param meta_description [必填]
    //    @param views [必填]
    //    @param shop_id [必填]
    //    @param admin_id [必填]
    String addNewsData(String title, String sub_title, String content, String editor, String extractor, String cover,
                       String three_level_id, String meta_keywords, String meta_description, String views, String shop_id, String admin_id, int type) throws Exception;

    //    @param user_id [必填]
    //    @param meter_id [必填]
    //    @param meter_month [必填]
    //    @param this_meter [必填]
    //    @param current [必填]
    //    @param money [必填]
    //    @param payment_term [必填]
    //    @param payment_id [必填]
    String addWaterHistory(String user_id, String meter_id, String meter_month, String this_meter, String current,
                           String money, String payment_term, String payment_id, String card_number) throws Exception;


}
