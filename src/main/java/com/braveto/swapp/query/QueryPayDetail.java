/*
 * Carries an id and a user id as two parcelled strings. It has getters only, so the values arrive
 * through the Parcel constructor.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 缴费详情查询参数
 *
 */
public class QueryPayDetail implements Query {

	private String id;
	private String user_id;

	public String getId() {
		return id;
	}

	public String getUser_id() {
		return user_id;
	}

	public static final Parcelable.Creator<QueryPayDetail> CREATOR = new Creator<QueryPayDetail>() {

		@Override
		public QueryPayDetail[] newArray(int size) {
			return new QueryPayDetail[size];
		}

		@Override
		public QueryPayDetail createFromParcel(Parcel source) {
			return new QueryPayDetail(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes id and then user_id, and the constructor reads them in this order. A swap would not
	 * be caught, because both are strings.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(user_id);
	}

	public QueryPayDetail() {}

	public QueryPayDetail(Parcel in) {
		this.id = in.readString();
		this.user_id = in.readString();
	}
}
