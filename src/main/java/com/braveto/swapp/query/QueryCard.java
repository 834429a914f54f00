/*
 * Carries a user id and a room id and can be parcelled. With getters only, both values stay null
 * outside the Parcel constructor.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 绑定卡查询参数
 *
 */
public class QueryCard implements Query {

	private String user_id;
	private String room_id;

	public String getUser_id() {
		return user_id;
	}

	public String getRoom_id() {
		return room_id;
	}

	public static final Parcelable.Creator<QueryCard> CREATOR = new Creator<QueryCard>() {

		@Override
		public QueryCard[] newArray(int size) {
			return new QueryCard[size];
		}

		@Override
		public QueryCard createFromParcel(Parcel source) {
			return new QueryCard(source);
		}
	};

	/**
	 * Returns 0 because no file descriptors are parcelled.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order user_id, room_id must match the reads in QueryCard(Parcel).
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(user_id);
		dest.writeString(room_id);
	}

	public QueryCard() {}

	public QueryCard(Parcel in) {
		this.user_id = in.readString();
		this.room_id = in.readString();
	}
}
