/*
 * Carries a user name, an old password and a new password, each with a setter, and parcels all
 * three as strings.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 修改密码查询参数
 *
 */
public class QueryChangePass implements Query {

	private String userName;
	private String oldPass;
	private String newPassword;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getOldPass() {
		return oldPass;
	}

	public void setOldPass(String oldPass) {
		this.oldPass = oldPass;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public static final Parcelable.Creator<QueryChangePass> CREATOR = new Creator<QueryChangePass>() {

		@Override
		public QueryChangePass[] newArray(int size) {
			return new QueryChangePass[size];
		}

		@Override
		public QueryChangePass createFromParcel(Parcel source) {
			return new QueryChangePass(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes userName, oldPass and newPassword in that order, and the Parcel constructor reads
	 * them back one for one. Reordering only one side would put the old password into the
	 * new-password field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userName);
		dest.writeString(oldPass);
		dest.writeString(newPassword);
	}

	/**
	 * Leaves all three fields null until the setters run.
	 */
	public QueryChangePass() {}

	public QueryChangePass(Parcel in) {
		this.userName = in.readString();
		this.oldPass = in.readString();
		this.newPassword = in.readString();
	}
}
