/*
 * Parcelable carrier for three string parameters: a user id, a mobile number and an SMS code.
 * `writeToParcel` and the Parcel constructor both use the order user_Id, mobile_num, sms_code, and
 * `CREATOR` rebuilds instances through that constructor. Values are stored and parcelled
 * unchecked.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手机号验证查询参数
 *
 */
public class QueryMobile implements Query {

	private String user_Id;
	private String mobile_num;
	private String sms_code;

	public String getUser_Id() {
		return user_Id;
	}

	public void setUser_Id(String user_Id) {
		this.user_Id = user_Id;
	}

	public String getMobile_num() {
		return mobile_num;
	}

	public void setMobile_num(String mobile_num) {
		this.mobile_num = mobile_num;
	}

	public String getSms_code() {
		return sms_code;
	}

	public void setSms_code(String sms_code) {
		this.sms_code = sms_code;
	}

	/**
	 * `createFromParcel` delegates to the Parcel constructor; `newArray` only allocates.
	 */
	public static final Parcelable.Creator<QueryMobile> CREATOR = new Creator<QueryMobile>() {

		@Override
		public QueryMobile[] newArray(int size) {
			return new QueryMobile[size];
		}

		@Override
		public QueryMobile createFromParcel(Parcel source) {
			return new QueryMobile(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order user_Id, mobile_num, sms_code is the contract the Parcel constructor relies
		// on.
		dest.writeString(user_Id);
		dest.writeString(mobile_num);
		dest.writeString(sms_code);

	}

	public QueryMobile() {}

	/**
	 * Reads in the written order; a field written as null reads back as null.
	 */
	public QueryMobile(Parcel in) {
		this.user_Id = in.readString();
		this.mobile_num = in.readString();
		this.sms_code = in.readString();

	}
}
