/*
 * Holds one released item's news id, title, creation time, type name and click count, all kept as
 * text, the count included.
 */
package com.braveto.swapp.model;

public class MyReleaseDetail {

	private String news_id;
	private String news_title;
	private String created_at;
	private String type_name;
	private String click_number;

	public String getNews_id() {
		return news_id;
	}

	public String getNews_title() {
		return news_title;
	}

	public String getCreated_at() {
		return created_at;
	}

	public String getType_name() {
		return type_name;
	}

	public String getClick_number() {
		return click_number;
	}
}
