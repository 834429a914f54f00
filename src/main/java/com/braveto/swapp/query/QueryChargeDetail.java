/*
 * Carries an id and a user id, parcelled as two strings. Neither has a setter, so a new object
 * holds nulls until it is rebuilt from a Parcel.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收费详情查询参数
 *
 */
public class QueryChargeDetail implements Query {

	private String id;
	private String user_id;

	public String getId() {
		return id;
	}

	public String getUser_id() {
		return user_id;
	}

	public static final Parcelable.Creator<QueryChargeDetail> CREATOR = new Creator<QueryChargeDetail>() {

		@Override
		public QueryChargeDetail[] newArray(int size) {
			return new QueryChargeDetail[size];
		}

		@Override
		public QueryChargeDetail createFromParcel(Parcel source) {
			return new QueryChargeDetail(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes id before user_id, and the constructor must read them in the same order. Both are
	 * strings, so a swap would go unnoticed.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(user_id);
	}

	public QueryChargeDetail() {}

	public QueryChargeDetail(Parcel in) {
		this.id = in.readString();
		this.user_id = in.readString();
	}
}
