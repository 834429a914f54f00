package com.braveto.swapp.enums;

/**
 * Each constant names one remote call. RESTLoader.execute takes the constant and hands it back to
 * RESTLoaderObserver.onReceiveResult, where callers switch on it to pick the response type and the
 * error message.
 */
public enum WebserviceMethodEnums {
	
	/**
	 * 用户登录
	 */
	METHOD_LOGIN,
	
	/**
	 * 用户注册
	 */
	METHOD_REG,
	
	/**
	 * 修改密码
	 */
	METHOD_MODIFY_PASS,
	
	/**
	 * 绑定手机号码
	 */
	METHOD_BIND_MOBILE,
	
	/**
	 * 解绑手机号码
	 */
	METHOD_UNBIND_MOBILE,
	
	/**
	 * 绑定储蓄卡
	 */
	METHOD_BIND_CARD,
	
	/**
	 * 解除绑定储蓄卡
	 */
	METHOD_UNBIND_CARD,
	
	/**
	 * 忘记密码时重置
	 */
	METHOD_FORGET_RESET,
	
	/**
	 * 获取用户信息
	 */
	METHOD_GET_USER_INFO,
	
	/**
	 * 获取消息详情列表
	 */
	METHOD_GET_MSG_DETAIL,
	
	/**
	 * 获取报修中列表
	 */
	METHOD_GET_REPAIRING,
	
	/**
	 * 获取已报修列表
	 */
	METHOD_GET_REPAIRED,
	
	/**
	 * 获取缴费列表
	 */
	METHOD_GET_PAYMENT,
	
	/**
	 * 获取缴费详情
	 */
	METHOD_GET_PAYMENT_DETAIL,
	
	/**
	 * 获取新建维修工单类型列表
	 */
	METHOD_GET_REPAIRTYPE,
	
	/**
	 * 获取收费列表
	 */
	METHOD_GET_CHARGE,
	
	/**
	 * 获取类别收费项目列表
	 */
	METHOD_GET_CHARGE_DETAIL,
	
	/**
	 * 创建维修工单
	 */
	METHOD_CREATE_REPAIR,
	
	/**
	 * 获取维修工单详情
	 */
	METHOD_GET_REPAIR_DETAIL,
	
	/**
	 * 客户取消工单
	 */
	METHOD_SET_REPAIR_CANCEL,
	
	/**
	 * 客户确认完工
	 */
	METHOD_SET_REPAIR_FINISH,
	
	/**
	 * 获取主页维护缴费信息
	 */
	METHOD_SW_GET_CURRENT_PAYMENT_INFO,
	
	/**
	 * 获取主页用户信息
	 */
	METHOD_SW_GET_USER_BASE_INFO,
	
	/**
	 * 获取主页服务列表
	 */
	METHOD_GET_SERVICE,
	
	/**
	 * 获取缴费历史列表
	 */
	METHOD_GET_PAYMENT_HISTORY,
	
	/**
	 * 获取物管缴费历史列表
	 */
	METHOD_SW_GET_PAYMENT_HISTORY,
	
	/**
	 * 获取银联支付交易流水号
	 */
	METHOD_GET_UNIPAY_TN,
	
	/**
	 * 获取微信支付订单号
	 */
	METHOD_GET_WX_TN,
	
	/**
	 * 获取站内消息列表
	 */
	METHOD_GET_MSG,
	
	/**
	 * 获取广告列表数据
	 */
	METHOD_GET_ADV,
	
	/**
	 * 修改密码（验证码）
	 */
	METHOD_CHANGE_PASSWORD,
	
	/**
	 * 获取产品详细信息
	 */
	METHOD_GET_PRODUCT_DETAIL,
	
	/**
	 * 获取店铺详细信息
	 */
	METHOD_GET_SHOP_DETAIL,
	
	/**
	 * 支付订单
	 */
	METHOD_PAY_ORDER,
	
	/**
	 * 设置收藏（店铺列表）
	 */
	METHOD_SET_SHOP_COLLECTION,
	
	/**
	 * 设置收藏（产品列表）
	 */
	METHOD_SET_PRODUCT_COLLECTION,
	
	/**
	 * 设置收藏（新闻详细）
	 */
	METHOD_SET_NEWSDETAIL_COLLECTION,
	
	/**
	 * 设置搜索内容索引
	 */
	METHOD_SET_NEWS_SEARCH,
	
	/**
	 * 获取新闻详细
	 */
	METHOD_GET_NEWS_DETAIL,
	
	/**
	 * 获取头部新闻列表
	 */
	METHOD_GET_NEWSTOP_LIST,
	
	/**
	 * 获取新闻系列列表
	 */
	METHOD_GET_NEWS_CATEGORY_LIST,
	
	/**
	 * 获取头部菜单列表
	 */
	METHOD_GET_NEWSTOP_MENU,
	
	/**
	 * 获取店铺列表
	 */
	METHOD_GET_SHOP_LIST,
	
	/**
	 * 获取Find信息
	 */
	METHOD_GET_FIND_DETAIL,
	
	/**
	 * 获取区域数据
	 */
	METHOD_GET_AREA_DISTRICT_DATA,
	
	/**
	 * 获取店铺类型
	 */
	METHOD_GET_SHOP_TYPE_DATA,
	
	/**
	 * 获取findlist
	 */
	METHOD_GET_FIND_LIST_DATA,
	
	/**
	 * 获取菜单
	 */
	METHOD_GET_MENU_DATA,	
	
	/**
	 * 获取Find信息（前五）
	 */
	METHOD_GET_TOP_5_FIND,	
	
	/**
	 * 获取收藏Find列表
	 */
	METHOD_GET_TOP_FAVORITES,	
	
	/**
	 * 忘记密码：验证用户名和手机号
	 */
	METHOD_FORGET_VALIDATE,
	
	/**
	 * 创建订单
	 */
	METHOD_CREATE_ORDER,
	
	/**
	 * 获取订单的详细信息
	 */
	METHOD_GET_ORDER_DETAIL,
	
	/**
	 * 获取订单的未付款列表信息
	 */
	METHOD_GET_UNPAY_ORDER_LIST,
	
	/**
	 * 获取订单的已付款列表信息
	 */
	METHOD_GET_PAID_ORDER_LIST,
	
	/**
	 * 获取收藏的商品列表
	 */
	METHOD_GET_PRODUCT_COLLECTION_LIST,
	
	/**
	 * 获取服务的未使用的列表信息
	 */
	METHOD_GET_UNUSED_TICKET_LIST,
	
	/**
	 * 获取服务的已使用的列表信息
	 */
	METHOD_GET_USED_TICKET_LIST,
	
	/**
	 * 获取收藏的店铺列表
	 */
	METHOD_GET_SHOP_COLLECTION_LIST,
	
	/**
	 * 获取收藏的新闻列表
	 */
	METHOD_GET_NEWS_COLLECTION_LIST,
	
	/**
	 * 获取收藏搜索的产品列表
	 */
	METHOD_GET_PRODUCT_SEARCH_LIST,
	
	/**
	 * 获取收藏搜索的店铺列表
	 */
	METHOD_GET_SHOP_SEARCH_LIST,
	
	/**
	 * 获取收藏搜索的新闻列表
	 */
	METHOD_GET_NEWS_SEARCH_LIST,
	
	/**
	 * 获取收藏浏览的产品列表
	 */
	METHOD_GET_PRODUCT_HISTORY_LIST,
	
	/**
	 * 获取收藏浏览的店铺列表
	 */
	METHOD_GET_SHOP_HISTORY_LIST,
	
	/**
	 * 获取收藏浏览的新闻列表
	 */
	METHOD_GET_NEWS_HISTORY_LIST,
	
	/**
	 * 验证码
	 */
	METHOD_GET_TEXT_API,
	
	/**
	 * 发送短信接口调用
	 */
	METHOD_YP_SEND_SMS_MSG,
	
	/**
	 * 获取票券详情中的商品
	 */
	METHOD_GET_TICKET_DETIAL_PRODUCT,
	
	/**
	 * 取消票券
	 */
	METHOD_CANCEL_TICKET,
	
	/**
	 * 取消订单
	 */
	METHOD_CANCEL_ORDER,
	
	/**
	 * 水电费查询
	 */
	METHOD_GET_WATER_DETAIL,
	
	/**
	 * 水电费历史
	 */
	METHOD_ADD_WATER_HISTORY,
	
	/**
	 * 水电费缴费
	 */
	METHOD_GET_WATER_PAY,
	
	/**
	 * 燃气费缴费
	 */
	METHOD_GET_GAS_PAY,
	
	/**
	 * 增加新闻发送状态
	 */
	METHOD_ADD_NEWSRELEASE,
	
	/**
	 * 获取我发布的最新新闻
	 */
	METHOD_GET_MyNews_RELEASE,
	
	/**
	 * 根据状态获取发布新闻列表
	 */
	METHOD_MYRELEASE,
	
	/**
	 * 燃气查询
	 */
	METHOD_GET_GAS_DETAIL;


    /**
     * 以枚举值的哈希码作为编号
     */
    public int getCode() {
        // Enum.hashCode is the identity hash, so this number can change between process runs and
        // two constants are not promised different codes. Use it only as an in-process key, never
        // stored or sent to the server.
        return this.hashCode();
    }
}
