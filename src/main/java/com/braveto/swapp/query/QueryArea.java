/*
 * Parcelable carrier for four string query parameters: limit, ad type, ad position and area id.
 * The no-arg constructor leaves all of them null except `advType`, which starts at "1". `CREATOR`
 * rebuilds an instance through the Parcel constructor, which reads the four strings back in the
 * order `writeToParcel` wrote them.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 轮播查询参数
 *
 */
public class QueryArea implements Query {

	private String limit ;
	/**
	 * The "1" default applies only to instances built with the no-arg constructor. The Parcel
	 * constructor overwrites it with whatever was written, including null.
	 */
	private String advType = "1";
	private String advPosition ;
	private String areaId ;

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	
	public String getAdvType() {
		return advType;
	}

	public void setAdvType(String advType) {
		this.advType = advType;
	}

	public String getAdvPosition() {
		return advPosition;
	}

	public void setAdvPosition(String advPosition) {
		this.advPosition = advPosition;
	}
	
	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public static final Parcelable.Creator<QueryArea> CREATOR = new Creator<QueryArea>() {

		@Override
		public QueryArea[] newArray(int size) {
			return new QueryArea[size];
		}

		@Override
		public QueryArea createFromParcel(Parcel source) {
			return new QueryArea(source);
		}
	};

	@Override
	public int describeContents() {
		// Zero means the parcel contains no file descriptors, which holds here because only
		// strings are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
			// Write order is limit, advType, advPosition, then areaId, and the Parcel constructor reads in that order.
			dest.writeString(limit);
			dest.writeString(advType);
			dest.writeString(advPosition);
			dest.writeString(areaId);
	}

	public QueryArea() {}

	/**
	 * Must mirror `writeToParcel` exactly; a null written for any field reads back as null.
	 */
	public QueryArea(Parcel in) {
		this.limit = in.readString();
		this.advType = in.readString();
		this.advPosition = in.readString();
		this.areaId = in.readString();
	}
}
