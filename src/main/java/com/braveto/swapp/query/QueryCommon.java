/*
 * Carries a general set of request values: an id, user id, area id, free text and the user's
 * latitude and longitude. Each value has a setter, and all six are parcelled as strings.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通用查询参数
 *
 */
public class QueryCommon implements Query {

	private String id;
	private String user_id;
	private String area_id;
	private String text;
	/**
	 * The coordinates are held as text, not numbers, so they pass through the Parcel unparsed.
	 */
	private String user_lat;
	private String user_lon;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getUser_lat() {
		return user_lat;
	}

	public void setUser_lat(String user_lat) {
		this.user_lat = user_lat;
	}

	public String getUser_lon() {
		return user_lon;
	}

	public void setUser_lon(String user_lon) {
		this.user_lon = user_lon;
	}

	public static final Parcelable.Creator<QueryCommon> CREATOR = new Creator<QueryCommon>() {

		@Override
		public QueryCommon[] newArray(int size) {
			return new QueryCommon[size];
		}

		@Override
		public QueryCommon createFromParcel(Parcel source) {
			return new QueryCommon(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes six strings in the order id, user_id, area_id, text, user_lat, user_lon. The Parcel
	 * constructor reads the same sequence, so a field added here must be added at the same
	 * position there.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(user_id);
		dest.writeString(area_id);
		dest.writeString(text);
		dest.writeString(user_lat);
		dest.writeString(user_lon);
	}

	/**
	 * All six fields start null, and unset ones are still written and read back as null.
	 */
	public QueryCommon() {}

	public QueryCommon(Parcel in) {
		this.id = in.readString();
		this.user_id = in.readString();
		this.area_id = in.readString();
		this.text = in.readString();
		this.user_lat = in.readString();
		this.user_lon = in.readString();
	}
}
