/*
 * Pairs a user id with an offset, both settable strings, and moves them through a Parcel in the
 * order userId, offset. The Parcel constructor reads them back in that same order.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的发布查询参数
 *
 */
public class QueryUserWithOffSet implements Query {

	private String userId;
	/**
	 * Held as text; nothing here checks that it is numeric or non-negative, so whatever was set is
	 * written as is.
	 */
	private String offset;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOffset() {
		return offset;
	}

	public void setOffset(String offset) {
		this.offset = offset;
	}

	public static final Parcelable.Creator<QueryUserWithOffSet> CREATOR = new Creator<QueryUserWithOffSet>() {

		@Override
		public QueryUserWithOffSet[] newArray(int size) {
			return new QueryUserWithOffSet[size];
		}

		@Override
		public QueryUserWithOffSet createFromParcel(Parcel source) {
			return new QueryUserWithOffSet(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userId);
		dest.writeString(offset);
	}

	public QueryUserWithOffSet() {}

	public QueryUserWithOffSet(Parcel in) {
		this.userId = in.readString();
		this.offset = in.readString();
	}
}
