/*
 * Carries a user id and a repair id through Android Parcels. There are no setters, so a plain new
 * instance keeps both null, and filled values arrive through the Parcel constructor.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 取消维修查询参数
 *
 */
public class QueryRepairCancel implements Query {

	private String user_id;
	private String repair_id;

	public String getUser_id() {
		return user_id;
	}

	public String getRepair_id() {
		return repair_id;
	}

	public static final Parcelable.Creator<QueryRepairCancel> CREATOR = new Creator<QueryRepairCancel>() {

		@Override
		public QueryRepairCancel[] newArray(int size) {
			return new QueryRepairCancel[size];
		}

		@Override
		public QueryRepairCancel createFromParcel(Parcel source) {
			return new QueryRepairCancel(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(user_id);
		dest.writeString(repair_id);
	}

	public QueryRepairCancel() {}

	public QueryRepairCancel(Parcel in) {
		// Reads follow the order writeToParcel writes, user_id then repair_id, because Parcel
		// values have positions, not names. A null written there reads back as null.
		this.user_id = in.readString();
		this.repair_id = in.readString();
	}
}
