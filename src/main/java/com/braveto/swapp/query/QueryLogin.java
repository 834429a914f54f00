/*
 * Carries a user name and a password, each with a setter, parcelled as two strings in a fixed
 * order.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录查询参数
 *
 */
public class QueryLogin implements Query {

	private String userName;
	private String password;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public static final Parcelable.Creator<QueryLogin> CREATOR = new Creator<QueryLogin>() {

		@Override
		public QueryLogin[] newArray(int size) {
			return new QueryLogin[size];
		}

		@Override
		public QueryLogin createFromParcel(Parcel source) {
			return new QueryLogin(source);
		}
	};

	/**
	 * Returns 0 because no file descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes userName first and password second, and QueryLogin(Parcel) reads them back in that
	 * order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userName);
		dest.writeString(password);
	}

	/**
	 * Both fields start null, and a Parcel round trip keeps nulls as nulls.
	 */
	public QueryLogin() {}

	public QueryLogin(Parcel in) {
		this.userName = in.readString();
		this.password = in.readString();
	}
}
