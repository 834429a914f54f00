/*
 * Carries an order payment's details: user and order ids, sum, pay id, type, time, result and
 * result detail, parcelled as eight strings. Six fields have setters. pay_type and pay_time have
 * getters only, so on a new object those two stay null unless the object is rebuilt from a Parcel.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单支付查询参数
 *
 */
public class QueryPayOrder implements Query {

	private String user_id;
	private String order_id;
	/**
	 * pay_sum is text, so whatever uses the amount must parse it first.
	 */
	private String pay_sum;
	private String pay_id;
	private String pay_type;
	private String pay_time;
	private String pay_result;
	private String pay_result_detail;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getPay_sum() {
		return pay_sum;
	}

	public void setPay_sum(String pay_sum) {
		this.pay_sum = pay_sum;
	}

	public String getPay_id() {
		return pay_id;
	}

	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}

	public String getPay_type() {
		return pay_type;
	}

	public String getPay_time() {
		return pay_time;
	}

	public String getPay_result() {
		return pay_result;
	}

	public void setPay_result(String pay_result) {
		this.pay_result = pay_result;
	}

	public String getPay_result_detail() {
		return pay_result_detail;
	}

	public void setPay_result_detail(String pay_result_detail) {
		this.pay_result_detail = pay_result_detail;
	}

	public static final Parcelable.Creator<QueryPayOrder> CREATOR = new Creator<QueryPayOrder>() {

		@Override
		public QueryPayOrder[] newArray(int size) {
			return new QueryPayOrder[size];
		}

		@Override
		public QueryPayOrder createFromParcel(Parcel source) {
			return new QueryPayOrder(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the eight strings in declaration order, and the Parcel constructor reads them in the
	 * same order. Reordering only one side could, for example, put pay_result into pay_time.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(user_id);
		dest.writeString(order_id);
		dest.writeString(pay_sum);
		dest.writeString(pay_id);
		dest.writeString(pay_type);
		dest.writeString(pay_time);
		dest.writeString(pay_result);
		dest.writeString(pay_result_detail);
	}

	/**
	 * All eight fields start null.
	 */
	public QueryPayOrder() {}

	public QueryPayOrder(Parcel in) {
		this.user_id = in.readString();
		this.order_id = in.readString();
		this.pay_sum = in.readString();
		this.pay_id = in.readString();
		this.pay_type = in.readString();
		this.pay_time = in.readString();
		this.pay_result = in.readString();
		this.pay_result_detail = in.readString();
	}
}
