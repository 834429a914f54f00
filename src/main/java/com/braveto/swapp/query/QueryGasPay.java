/*
 * Parcelable carrier for three string parameters: an original query id, an order id and a
 * transaction amount. The amount stays a string and is never parsed here. The Parcel constructor
 * used by `CREATOR` reads the fields in the order orig_qry_id, order_id, txn_amt, matching
 * `writeToParcel`.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 燃气支付查询订单信息
 *
 */
public class QueryGasPay implements Query {
	private String orig_qry_id;
	private String order_id;
	/**
	 * Kept as the caller's string; no numeric format or sign is enforced.
	 */
	private String txn_amt;

	public String getOrig_qry_id() {
		return orig_qry_id;
	}

	public void setOrig_qry_id(String orig_qry_id) {
		this.orig_qry_id = orig_qry_id;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getTxn_amt() {
		return txn_amt;
	}

	public void setTxn_amt(String txn_amt) {
		this.txn_amt = txn_amt;
	}

	public static final Parcelable.Creator<QueryGasPay> CREATOR = new Creator<QueryGasPay>() {

		@Override
		public QueryGasPay[] newArray(int size) {
			return new QueryGasPay[size];
		}

		@Override
		public QueryGasPay createFromParcel(Parcel source) {
			return new QueryGasPay(source);
		}
	};
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order here is orig_qry_id, order_id, txn_amt, and the Parcel constructor reads in the
		// same order.
		dest.writeString(orig_qry_id);
		dest.writeString(order_id);
		dest.writeString(txn_amt);
	}
	
	
	public QueryGasPay() {}

	/**
	 * Mirrors the write order; swapping lines would silently exchange the order id and the query
	 * id.
	 */
	public QueryGasPay(Parcel in) {
		this.orig_qry_id = in.readString();
		this.order_id = in.readString();
		this.txn_amt = in.readString();
	}
}
