/*
 * Bundles nine text fields: id, name, addr, distenced, disp, ava_cost, image and the two
 * coordinates. Each field has a setter, and the class is Parcelable so the object can be passed
 * between components. writeToParcel and the Parcel constructor move all nine strings in one shared
 * order, and only the coordinate getters convert anything.
 */
package com.braveto.swapp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shop as a map point, built by hand from ShopDetail. Latitude and longitude are kept as the
 * server's text and read back as numbers.
 */
public class OfflineBuildingInfo implements Parcelable {

	private String id;
	private String name;
	private String addr;
	private String distenced;
	private String disp;
	private String ava_cost;
	private String image;
	private String latitude;
	private String longitude;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getDistenced() {
		return distenced;
	}

	public void setDistenced(String distenced) {
		this.distenced = distenced;
	}

	public String getDisp() {
		return disp;
	}

	public void setDisp(String disp) {
		this.disp = disp;
	}

	public String getAva_cost() {
		return ava_cost;
	}

	public void setAva_cost(String ava_cost) {
		this.ava_cost = ava_cost;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * Parses the stored text on each call, so "31.23" gives 31.23. A null value throws
	 * NullPointerException and non-numeric text throws NumberFormatException.
	 */
	public double getLatitude() {
		return Double.parseDouble(latitude);
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * Uses the same parsing as getLatitude, so an unset longitude throws rather than returning 0.
	 */
	public double getLongitude() {
		return Double.parseDouble(longitude);
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * Parcel uses createFromParcel to rebuild one instance and newArray to allocate a typed array.
	 */
	public static final Parcelable.Creator<OfflineBuildingInfo> CREATOR = new Creator<OfflineBuildingInfo>() {

		@Override
		public OfflineBuildingInfo[] newArray(int size) {
			return new OfflineBuildingInfo[size];
		}

		@Override
		public OfflineBuildingInfo createFromParcel(Parcel source) {
			return new OfflineBuildingInfo(source);
		}
	};

	/**
	 * Returns 0 because no file descriptors are among the parcelled contents.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields in a fixed order that the Parcel constructor reads back one for one.
	 * Adding or reordering a field must change both methods, or the values shift into the wrong
	 * fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(addr);
		dest.writeString(distenced);
		dest.writeString(disp);
		dest.writeString(ava_cost);
		dest.writeString(image);
		dest.writeString(latitude);
		dest.writeString(longitude);
	}

	/**
	 * Leaves every field null; callers fill it through the setters.
	 */
	public OfflineBuildingInfo() {}

	public OfflineBuildingInfo(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		this.addr = in.readString();
		this.distenced = in.readString();
		this.disp = in.readString();
		this.ava_cost = in.readString();
		this.image = in.readString();
		this.latitude = in.readString();
		this.longitude = in.readString();
	}
}
