/*
 * Extends BaseResult, so a reply's status and message sit beside a list of WXPay entries.
 */
package com.braveto.swapp.model;

import java.util.ArrayList;

/**
 * The WeChat unified-order reply: the fields a pay request to WeChat needs.
 */
public class WXPayResult extends BaseResult{

	private ArrayList<WXPay> result;

	/**
	 * Returns the stored list itself, with no copy and no null check.
	 */
	public ArrayList<WXPay> getResult() {
		return result;
	}

	/**
	 * Each entry keeps six values as text, timestamp included, read through getters only.
	 */
	public class WXPay{
		private String appid;
		private String partnerid;
		private String prepayid;
		private String noncestr;
		private String timestamp;
		private String sign;

		public String getAppid() {
			return appid;
		}
		public String getPartnerid() {
			return partnerid;
		}
		public String getPrepayid() {
			return prepayid;
		}
		public String getNoncestr() {
			return noncestr;
		}
		public String getTimestamp() {
			return timestamp;
		}
		public String getSign() {
			return sign;
		}
	}
}
