/*
 * Carries one settable id through a Parcel as a single string. If a second field is added,
 * writeToParcel and the Parcel constructor must both handle it at the same position.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 服务信息查询参数
 *
 */
public class QueryService implements Query {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public static final Parcelable.Creator<QueryService> CREATOR = new Creator<QueryService>() {

		@Override
		public QueryService[] newArray(int size) {
			return new QueryService[size];
		}

		@Override
		public QueryService createFromParcel(Parcel source) {
			return new QueryService(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
	}

	public QueryService() {}

	public QueryService(Parcel in) {
		this.id = in.readString();
	}
}
