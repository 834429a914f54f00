/*
 * Carries a user name and a password, each with a setter, parcelled as two strings.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 注册查询参数
 *
 */
public class QueryReg implements Query {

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

	public static final Parcelable.Creator<QueryReg> CREATOR = new Creator<QueryReg>() {

		@Override
		public QueryReg[] newArray(int size) {
			return new QueryReg[size];
		}

		@Override
		public QueryReg createFromParcel(Parcel source) {
			return new QueryReg(source);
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
	 * Writes userName first and then password, matching the read order in QueryReg(Parcel). A swap
	 * on only one side would store the password as the user name.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userName);
		dest.writeString(password);
	}

	/**
	 * Both fields start null.
	 */
	public QueryReg() {}

	public QueryReg(Parcel in) {
		this.userName = in.readString();
		this.password = in.readString();
	}
}
