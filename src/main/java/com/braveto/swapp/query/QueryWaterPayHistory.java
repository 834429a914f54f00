/*
 * Holds nine string fields of one payment history record and carries them across Android Parcels.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. CREATOR calls that constructor when the platform rebuilds an instance. The
 * no-argument constructor leaves every field null, and the getters and setters give plain access
 * to each field.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

//缴费历史
public class QueryWaterPayHistory implements Query {
	private String card_id;
	private String bill_code;
	private String user_id;
	private String pay_result_detail;
	private String user_mobile_num;
	private String tn;
	private String pay_sum;
	private String pay_result;
	private String pay_type;
	
	public String getPay_result() {
		return pay_result;
	}

	public void setPay_result(String pay_result) {
		this.pay_result = pay_result;
	}

	/**
	 * Reads the nine strings in exactly the order writeToParcel writes them. Adding, removing or
	 * reordering a field means changing both methods together, or each value after the change
	 * lands in the wrong field.
	 */
	public QueryWaterPayHistory (Parcel src) {
		card_id = src.readString();
		bill_code = src.readString();
		user_id = src.readString();
		pay_result_detail = src.readString();
		user_mobile_num = src.readString();
		tn = src.readString();
		pay_sum = src.readString();
		pay_result = src.readString();
		pay_type = src.readString();
	}
	
	public QueryWaterPayHistory () {}
	
	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	/**
	 * Parcelable needs this static field to rebuild instances. createFromParcel delegates to the
	 * Parcel constructor, and newArray returns an array of the given size filled with nulls.
	 */
	public static final Parcelable.Creator<QueryWaterPayHistory> CREATOR = new Parcelable.Creator<QueryWaterPayHistory>() {

		@Override
		public QueryWaterPayHistory createFromParcel(Parcel source) {
			return new QueryWaterPayHistory(source);
		}

		@Override
		public QueryWaterPayHistory[] newArray(int size) {
			return new QueryWaterPayHistory[size];
		}
		
	};

	public static Parcelable.Creator<QueryWaterPayHistory> getCREATOR() {
		return CREATOR;
	}

	public String getCard_id() {
		return card_id;
	}

	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}

	public String getBill_code() {
		return bill_code;
	}

	public void setBill_code(String bill_code) {
		this.bill_code = bill_code;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getPay_result_detail() {
		return pay_result_detail;
	}

	public void setPay_result_detail(String pay_result_detail) {
		this.pay_result_detail = pay_result_detail;
	}

	public String getUser_mobile_num() {
		return user_mobile_num;
	}

	public void setUser_mobile_num(String user_mobile_num) {
		this.user_mobile_num = user_mobile_num;
	}

	public String getTn() {
		return tn;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}

	public String getPay_sum() {
		return pay_sum;
	}

	public void setPay_sum(String pay_sum) {
		this.pay_sum = pay_sum;
	}

	/**
	 * Returns 0 because only strings are written and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Null fields are written as well. Parcel.writeString accepts null and readString returns it,
	 * so a null field stays null after the round trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.card_id);
		dest.writeString(this.bill_code);
		dest.writeString(this.user_id);
		dest.writeString(this.pay_result_detail);
		dest.writeString(this.user_mobile_num);
		dest.writeString(this.tn);
		dest.writeString(this.pay_sum);
		dest.writeString(this.pay_result);
		dest.writeString(this.pay_type);
	}
	
}
