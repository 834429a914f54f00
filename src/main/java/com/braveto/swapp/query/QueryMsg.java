/*
 * Carries a single id as a Parcelable, readable through its getter only.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息详情查询参数
 *
 */
public class QueryMsg implements Query {

	private String id;

	public String getId() {
		return id;
	}

	public static final Parcelable.Creator<QueryMsg> CREATOR = new Creator<QueryMsg>() {

		@Override
		public QueryMsg[] newArray(int size) {
			return new QueryMsg[size];
		}

		@Override
		public QueryMsg createFromParcel(Parcel source) {
			return new QueryMsg(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes one string, which QueryMsg(Parcel) reads back into id.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
	}

	/**
	 * The id stays null unless the object is rebuilt from a Parcel.
	 */
	public QueryMsg() {}

	public QueryMsg(Parcel in) {
		this.id = in.readString();
	}
}
