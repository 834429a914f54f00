/*
 * Carries an area id and a news title, each with a setter, parcelled as two strings.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资讯搜索查询参数
 *
 */
public class QueryNewsSearch implements Query {

	private String area_id;
	private String news_title;

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public String getNews_title() {
		return news_title;
	}

	public void setNews_title(String news_title) {
		this.news_title = news_title;
	}

	/**
	 * Parcel calls these methods to rebuild one instance or to allocate a typed array.
	 */
	public static final Parcelable.Creator<QueryNewsSearch> CREATOR = new Creator<QueryNewsSearch>() {

		@Override
		public QueryNewsSearch[] newArray(int size) {
			return new QueryNewsSearch[size];
		}

		@Override
		public QueryNewsSearch createFromParcel(Parcel source) {
			return new QueryNewsSearch(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes area_id before news_title, and the Parcel constructor must read them in the same
	 * order. A swap would still compile, because both are strings.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(area_id);
		dest.writeString(news_title);
	}

	public QueryNewsSearch() {}

	public QueryNewsSearch(Parcel in) {
		this.area_id = in.readString();
		this.news_title = in.readString();
	}
}
