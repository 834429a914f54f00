/*
 * Carries a user id, a mobile number and a new password, each with a setter, and parcels them as
 * three strings.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 忘记密码重置查询参数
 *
 */
public class QueryForgetReset implements Query {

	private String user_id;
	private String mobile_num;
	private String new_pwd;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getMobile_num() {
		return mobile_num;
	}

	public void setMobile_num(String mobile_num) {
		this.mobile_num = mobile_num;
	}

	public String getNew_pwd() {
		return new_pwd;
	}

	public void setNew_pwd(String new_pwd) {
		this.new_pwd = new_pwd;
	}

	/**
	 * Parcel uses createFromParcel for single objects and newArray for typed arrays.
	 */
	public static final Parcelable.Creator<QueryForgetReset> CREATOR = new Creator<QueryForgetReset>() {

		@Override
		public QueryForgetReset[] newArray(int size) {
			return new QueryForgetReset[size];
		}

		@Override
		public QueryForgetReset createFromParcel(Parcel source) {
			return new QueryForgetReset(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes user_id, mobile_num and new_pwd in that order. Reading them in another order could,
	 * for example, put the mobile number into new_pwd.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(user_id);
		dest.writeString(mobile_num);
		dest.writeString(new_pwd);
	}

	/**
	 * Fields stay null until set, and null strings survive the Parcel round trip as null.
	 */
	public QueryForgetReset() {}

	public QueryForgetReset(Parcel in) {
		this.user_id = in.readString();
		this.mobile_num = in.readString();
		this.new_pwd = in.readString();
	}
}
