/*
 * Carries the values of a news release: area and parent category ids, title, detail, news_tel,
 * news_contact_person, five image fields from news_img1 to news_img5, holder and an int
 * validity_period, each with a setter. Parcelling writes twelve strings and then one int, and
 * QueryRelease(Parcel) reads them back in the same order.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发布信息查询参数
 *
 */
public class QueryRelease implements Query {

	private String area_id;
	private String parent_category_id;
	private String news_title;
	private String news_detail;
	private String news_tel;
	private String news_contact_person;
	/**
	 * The five image slots are separate fields, so an unused slot stays null and is parcelled as
	 * null.
	 */
	private String news_img1;
	private String news_img2;
	private String news_img3;
	private String news_img4;
	private String news_img5;
	private String holder;
	/**
	 * Unlike the other fields, this is a primitive int, so an unset value is 0 rather than null.
	 */
	private int validity_period;

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public String getParent_category_id() {
		return parent_category_id;
	}

	public void setParent_category_id(String parent_category_id) {
		this.parent_category_id = parent_category_id;
	}

	public String getNews_title() {
		return news_title;
	}

	public void setNews_title(String news_title) {
		this.news_title = news_title;
	}

	public String getNews_detail() {
		return news_detail;
	}

	public void setNews_detail(String news_detail) {
		this.news_detail = news_detail;
	}

	public String getNews_tel() {
		return news_tel;
	}

	public void setNews_tel(String news_tel) {
		this.news_tel = news_tel;
	}

	public String getNews_contact_person() {
		return news_contact_person;
	}

	public void setNews_contact_person(String news_contact_person) {
		this.news_contact_person = news_contact_person;
	}

	public String getNews_img1() {
		return news_img1;
	}

	public void setNews_img1(String news_img1) {
		this.news_img1 = news_img1;
	}

	public String getNews_img2() {
		return news_img2;
	}

	public void setNews_img2(String news_img2) {
		this.news_img2 = news_img2;
	}

	public String getNews_img3() {
		return news_img3;
	}

	public void setNews_img3(String news_img3) {
		this.news_img3 = news_img3;
	}

	public String getNews_img4() {
		return news_img4;
	}

	public void setNews_img4(String news_img4) {
		this.news_img4 = news_img4;
	}

	public String getNews_img5() {
		return news_img5;
	}

	public void setNews_img5(String news_img5) {
		this.news_img5 = news_img5;
	}

	public String getHolder() {
		return holder;
	}

	public void setHolder(String holder) {
		this.holder = holder;
	}

	public int getValidity_period() {
		return validity_period;
	}

	public void setValidity_period(int validity_period) {
		this.validity_period = validity_period;
	}

	/**
	 * Parcel uses createFromParcel to rebuild a single release and newArray to allocate typed
	 * arrays.
	 */
	public static final Parcelable.Creator<QueryRelease> CREATOR = new Creator<QueryRelease>() {

		@Override
		public QueryRelease[] newArray(int size) {
			return new QueryRelease[size];
		}

		@Override
		public QueryRelease createFromParcel(Parcel source) {
			return new QueryRelease(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here must match QueryRelease(Parcel): twelve writeString calls and then one
	 * writeInt. Moving writeInt on only one side would misalign every read that follows it.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(area_id);
		dest.writeString(parent_category_id);
		dest.writeString(news_title);
		dest.writeString(news_detail);
		dest.writeString(news_tel);
		dest.writeString(news_contact_person);
		dest.writeString(news_img1);
		dest.writeString(news_img2);
		dest.writeString(news_img3);
		dest.writeString(news_img4);
		dest.writeString(news_img5);
		dest.writeString(holder);
		dest.writeInt(validity_period);
	}

	/**
	 * The strings start null and validity_period starts at 0 until the setters run.
	 */
	public QueryRelease() {}

	public QueryRelease(Parcel in) {
		this.area_id = in.readString();
		this.parent_category_id = in.readString();
		this.news_title = in.readString();
		this.news_detail = in.readString();
		this.news_tel = in.readString();
		this.news_contact_person = in.readString();
		this.news_img1 = in.readString();
		this.news_img2 = in.readString();
		this.news_img3 = in.readString();
		this.news_img4 = in.readString();
		this.news_img5 = in.readString();
		this.holder = in.readString();
		// Read last, matching its position after holder in writeToParcel.
		this.validity_period = in.readInt();
	}
}
