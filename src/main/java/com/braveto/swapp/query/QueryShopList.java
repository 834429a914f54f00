/*
 * Filter values for a shop listing (area, district, shop type, the user's latitude and longitude,
 * and a shop name), all held as strings. Every field except shop_name has a setter, so within this
 * class shop_name is filled only by the Parcel constructor. writeToParcel and that constructor
 * share one six-field order.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家列表查询参数
 *
 */
public class QueryShopList implements Query {

	private String area_id;
	private String district_id;
	private String shop_type;
	/**
	 * Coordinates are kept as text exactly as set; nothing here parses them or checks their range.
	 */
	private String user_lat;
	private String user_lon;
	private String shop_name;

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public String getDistrict_id() {
		return district_id;
	}

	public void setDistrict_id(String district_id) {
		this.district_id = district_id;
	}

	public String getShop_type() {
		return shop_type;
	}

	public void setShop_type(String shop_type) {
		this.shop_type = shop_type;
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

	public String getShop_name() {
		return shop_name;
	}

	public static final Parcelable.Creator<QueryShopList> CREATOR = new Creator<QueryShopList>() {

		@Override
		public QueryShopList[] newArray(int size) {
			return new QueryShopList[size];
		}

		@Override
		public QueryShopList createFromParcel(Parcel source) {
			return new QueryShopList(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(area_id);
		dest.writeString(district_id);
		dest.writeString(shop_type);
		dest.writeString(user_lat);
		dest.writeString(user_lon);
		dest.writeString(shop_name);
	}

	public QueryShopList() {}

	public QueryShopList(Parcel in) {
		// Six reads in writeToParcel's order. Latitude comes before longitude, and mixing them up
		// would swap the coordinates without any error.
		this.area_id = in.readString();
		this.district_id = in.readString();
		this.shop_type = in.readString();
		this.user_lat = in.readString();
		this.user_lon = in.readString();
		this.shop_name = in.readString();
	}
}
