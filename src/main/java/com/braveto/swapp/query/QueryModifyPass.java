/*
 * Carries a user id, an old password and a new password, parcelled as three strings. It has
 * getters only, so the values arrive through the Parcel constructor.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 修改密码查询参数
 *
 */
public class QueryModifyPass implements Query {

	private String user_Id;
	private String old_pwd;
	private String new_pwd;

	public String getUser_Id() {
		return user_Id;
	}

	public String getOld_pwd() {
		return old_pwd;
	}

	public String getNew_pwd() {
		return new_pwd;
	}

	public static final Parcelable.Creator<QueryModifyPass> CREATOR = new Creator<QueryModifyPass>() {

		@Override
		public QueryModifyPass[] newArray(int size) {
			return new QueryModifyPass[size];
		}

		@Override
		public QueryModifyPass createFromParcel(Parcel source) {
			return new QueryModifyPass(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order user_Id, old_pwd, new_pwd must match the reads below, or the two passwords trade
	 * places.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(user_Id);
		dest.writeString(old_pwd);
		dest.writeString(new_pwd);
	}

	/**
	 * Leaves all three fields null.
	 */
	public QueryModifyPass() {}

	public QueryModifyPass(Parcel in) {
		this.user_Id = in.readString();
		this.old_pwd = in.readString();
		this.new_pwd = in.readString();
	}
}
