/*
 * Carries one user id as a Parcelable. It has a getter only, so the id is set only when the object
 * is read back from a Parcel.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收费查询参数
 *
 */
public class QueryCharge implements Query {

	private String user_id;

	public String getUser_id() {
		return user_id;
	}

	public static final Parcelable.Creator<QueryCharge> CREATOR = new Creator<QueryCharge>() {

		@Override
		public QueryCharge[] newArray(int size) {
			return new QueryCharge[size];
		}

		@Override
		public QueryCharge createFromParcel(Parcel source) {
			return new QueryCharge(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes a single string, and QueryCharge(Parcel) reads exactly one back.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(user_id);
	}

	public QueryCharge() {}

	public QueryCharge(Parcel in) {
		this.user_id = in.readString();
	}
}
