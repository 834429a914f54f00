/*
 * Parcelable wrapper for a single user id with only a getter. writeToParcel writes that one string
 * and the Parcel constructor reads it back, so a null id survives the round trip as null.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 维修类型查询参数
 *
 */
public class QueryRepairType implements Query {

	private String user_id;

	public String getUser_id() {
		return user_id;
	}

	public static final Parcelable.Creator<QueryRepairType> CREATOR = new Creator<QueryRepairType>() {

		@Override
		public QueryRepairType[] newArray(int size) {
			return new QueryRepairType[size];
		}

		@Override
		public QueryRepairType createFromParcel(Parcel source) {
			return new QueryRepairType(source);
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

	public QueryRepairType() {}

	public QueryRepairType(Parcel in) {
		this.user_id = in.readString();
	}
}
