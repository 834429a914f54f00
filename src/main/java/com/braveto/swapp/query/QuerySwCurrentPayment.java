/*
 * Wraps a room id and carries it through a Parcel as one string. With no setter, a new instance
 * holds null and a parceled one holds whatever was written.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 当前缴费信息查询参数
 *
 */
public class QuerySwCurrentPayment implements Query {

	private String roomId;

	public String getRoomId() {
		return roomId;
	}

	public static final Parcelable.Creator<QuerySwCurrentPayment> CREATOR = new Creator<QuerySwCurrentPayment>() {

		@Override
		public QuerySwCurrentPayment[] newArray(int size) {
			return new QuerySwCurrentPayment[size];
		}

		@Override
		public QuerySwCurrentPayment createFromParcel(Parcel source) {
			return new QuerySwCurrentPayment(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(roomId);
	}

	public QuerySwCurrentPayment() {}

	public QuerySwCurrentPayment(Parcel in) {
		this.roomId = in.readString();
	}
}
