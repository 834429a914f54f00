/*
 * Parcelable carrier for three string parameters: a login name, a mobile number and an SMS code.
 * `writeToParcel` writes them in that order, and the Parcel constructor used by `CREATOR` reads
 * them back in the same order. None of the values is checked.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 忘记密码验证查询参数
 *
 */
public class QueryForgetValidate implements Query {

	private String login_name;
	private String mobile_num;
	private String sms_code;

	public String getLogin_name() {
		return login_name;
	}

	public void setLogin_name(String login_name) {
		this.login_name = login_name;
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
	 * `createFromParcel` delegates to the Parcel constructor below.
	 */
	public static final Parcelable.Creator<QueryForgetValidate> CREATOR = new Creator<QueryForgetValidate>() {

		@Override
		public QueryForgetValidate[] newArray(int size) {
			return new QueryForgetValidate[size];
		}

		@Override
		public QueryForgetValidate createFromParcel(Parcel source) {
			return new QueryForgetValidate(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order login_name, mobile_num, sms_code must match the constructor that reads them.
		dest.writeString(login_name);
		dest.writeString(mobile_num);
		dest.writeString(sms_code);

	}

	public QueryForgetValidate() {}

	/**
	 * Reads the three strings back in the written order; null values survive the round trip as
	 * null.
	 */
	public QueryForgetValidate(Parcel in) {
		this.login_name = in.readString();
		this.mobile_num = in.readString();
		this.sms_code = in.readString();

	}
}
