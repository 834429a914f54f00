/*
 * A separate type holding the same kind of single room id as QuerySwCurrentPayment. It has a
 * getter only, and writeToParcel and the Parcel constructor move that one string, so a null comes
 * back as null.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户基本信息查询参数
 *
 */
public class QuerySwUserInfo implements Query {

	private String roomId;

	public String getRoomId() {
		return roomId;
	}

	public static final Parcelable.Creator<QuerySwUserInfo> CREATOR = new Creator<QuerySwUserInfo>() {

		@Override
		public QuerySwUserInfo[] newArray(int size) {
			return new QuerySwUserInfo[size];
		}

		@Override
		public QuerySwUserInfo createFromParcel(Parcel source) {
			return new QuerySwUserInfo(source);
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

	public QuerySwUserInfo() {}

	public QuerySwUserInfo(Parcel in) {
		this.roomId = in.readString();
	}
}
