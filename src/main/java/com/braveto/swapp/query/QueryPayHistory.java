/*
 * Carries a user id and a pay type, each with a setter, parcelled as two strings.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 缴费记录查询参数
 *
 */
public class QueryPayHistory implements Query {

	private String user_id;
	private String pay_type;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	/**
	 * Parcel uses createFromParcel for one object and newArray for a typed array.
	 */
	public static final Parcelable.Creator<QueryPayHistory> CREATOR = new Creator<QueryPayHistory>() {

		@Override
		public QueryPayHistory[] newArray(int size) {
			return new QueryPayHistory[size];
		}

		@Override
		public QueryPayHistory createFromParcel(Parcel source) {
			return new QueryPayHistory(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes user_id before pay_type, and QueryPayHistory(Parcel) reads them in that order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(user_id);
		dest.writeString(pay_type);
	}

	/**
	 * Both fields start null until they are set.
	 */
	public QueryPayHistory() {}

	public QueryPayHistory(Parcel in) {
		this.user_id = in.readString();
		this.pay_type = in.readString();
	}
}
