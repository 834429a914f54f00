/*
 * Single-field Parcelable carrying a user id. The value is written as one string and read back by
 * the Parcel constructor; a default instance has no setter, so it keeps the id null.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 已维修查询参数
 *
 */
public class QueryRepaired implements Query {

	private String user_id;

	public String getUser_id() {
		return user_id;
	}

	public static final Parcelable.Creator<QueryRepaired> CREATOR = new Creator<QueryRepaired>() {

		@Override
		public QueryRepaired[] newArray(int size) {
			return new QueryRepaired[size];
		}

		@Override
		public QueryRepaired createFromParcel(Parcel source) {
			return new QueryRepaired(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(user_id);
	}

	public QueryRepaired() {}

	public QueryRepaired(Parcel in) {
		this.user_id = in.readString();
	}
}
