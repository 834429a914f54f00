/*
 * Carries a single settable user id through Parcels. writeToParcel writes it as one string, and
 * CREATOR rebuilds the object through the Parcel constructor, which reads that string back.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息查询参数
 *
 */
public class QueryUser implements Query {

	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public static final Parcelable.Creator<QueryUser> CREATOR = new Creator<QueryUser>() {

		@Override
		public QueryUser[] newArray(int size) {
			return new QueryUser[size];
		}

		@Override
		public QueryUser createFromParcel(Parcel source) {
			return new QueryUser(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userId);
	}

	public QueryUser() {}

	public QueryUser(Parcel in) {
		this.userId = in.readString();
	}
}
