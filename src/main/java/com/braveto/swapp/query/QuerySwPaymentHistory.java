/*
 * Parcelable carrier for two string parameters, a room id and a target month, with no format
 * checks on either. `writeToParcel` writes roomId then targetMonth. The Parcel constructor used by
 * `CREATOR` reads them back in that same order.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 缴费历史查询参数
 *
 */
public class QuerySwPaymentHistory implements Query {
	private String roomId;
	/**
	 * Stored exactly as given; nothing here checks its format.
	 */
	private String targetMonth;

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getTargetMonth() {
		return targetMonth;
	}

	public void setTargetMonth(String targetMonth) {
		this.targetMonth = targetMonth;
	}

	public static final Parcelable.Creator<QuerySwPaymentHistory> CREATOR = new Creator<QuerySwPaymentHistory>() {

		@Override
		public QuerySwPaymentHistory[] newArray(int size) {
			return new QuerySwPaymentHistory[size];
		}

		@Override
		public QuerySwPaymentHistory createFromParcel(Parcel source) {
			return new QuerySwPaymentHistory(source);
		}
	};
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order roomId then targetMonth must match the Parcel constructor.
		dest.writeString(roomId);
		dest.writeString(targetMonth);
	}
	
	
	public QuerySwPaymentHistory() {}

	public QuerySwPaymentHistory(Parcel in) {
		// Reads the two strings back in the written order.
		this.roomId = in.readString();
		this.targetMonth = in.readString();
	}
}
