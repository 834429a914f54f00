/*
 * Holds one user id and moves it through a Parcel as one string. CREATOR rebuilds instances
 * through the Parcel constructor, and newArray only allocates an empty array of the requested
 * size.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 维修中查询参数
 *
 */
public class QueryRepairing implements Query {

	private String user_id;

	public String getUser_id() {
		return user_id;
	}

	public static final Parcelable.Creator<QueryRepairing> CREATOR = new Creator<QueryRepairing>() {

		@Override
		public QueryRepairing[] newArray(int size) {
			return new QueryRepairing[size];
		}

		@Override
		public QueryRepairing createFromParcel(Parcel source) {
			return new QueryRepairing(source);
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

	public QueryRepairing() {}

	public QueryRepairing(Parcel in) {
		this.user_id = in.readString();
	}
}
