/*
 * Carries one user id as a Parcelable with a getter only, so the id is set only by the Parcel
 * constructor.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 缴费查询参数
 *
 */
public class QueryPay implements Query {

	private String user_id;

	public String getUser_id() {
		return user_id;
	}

	public static final Parcelable.Creator<QueryPay> CREATOR = new Creator<QueryPay>() {

		@Override
		public QueryPay[] newArray(int size) {
			return new QueryPay[size];
		}

		@Override
		public QueryPay createFromParcel(Parcel source) {
			return new QueryPay(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes exactly one string, matching the single read in QueryPay(Parcel).
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(user_id);
	}

	public QueryPay() {}

	public QueryPay(Parcel in) {
		this.user_id = in.readString();
	}
}
