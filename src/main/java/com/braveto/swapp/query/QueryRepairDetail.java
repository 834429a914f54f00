/*
 * Parcelable holder of a user id and a repair id with getters only, so a default-constructed
 * instance carries nulls. CREATOR rebuilds instances through the Parcel constructor.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 维修详情查询参数
 *
 */
public class QueryRepairDetail implements Query {

	private String user_id;
	private String repair_id;

	public String getUser_id() {
		return user_id;
	}

	public String getRepair_id() {
		return repair_id;
	}

	public static final Parcelable.Creator<QueryRepairDetail> CREATOR = new Creator<QueryRepairDetail>() {

		@Override
		public QueryRepairDetail[] newArray(int size) {
			return new QueryRepairDetail[size];
		}

		@Override
		public QueryRepairDetail createFromParcel(Parcel source) {
			return new QueryRepairDetail(source);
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

	public QueryRepairDetail() {}

	public QueryRepairDetail(Parcel in) {
		// These reads match writeToParcel's user_id, repair_id order. Both values are strings, so
		// swapping either side would silently swap the two ids.
		this.user_id = in.readString();
		this.repair_id = in.readString();
	}
}
