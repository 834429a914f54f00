/*
 * Holds one news item as twelve String fields, from ids and title through contact details, image
 * URL, body text and a collection flag, each with a plain getter and setter. No field is parsed or
 * checked here, so values such as created_at or collection_flag stay text and callers must
 * interpret them.
 */
package com.braveto.swapp.model;

public class NewsDetail{
	
	private String category_id;
	private String news_contact_person;
	private String news_tel;
	private String news_address;
	private String news_email;
	private String type_name;
	/**
	 * collection_flag is a String rather than a boolean, so callers compare its text themselves;
	 * an unset flag is null.
	 */
	private String collection_flag;
	private String news_id;
	private String news_title;
	/**
	 * created_at is kept as raw text, and any date handling has to parse it outside this class.
	 */
	private String created_at;
	private String news_img_url;
	private String news_detail;
	
	public String getNews_detail() {
		return news_detail;
	}
	
	public void setNews_detail(String news_detail) {
		this.news_detail = news_detail;
	}
	
	public String getCategory_id() {
		return category_id;
	}
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
	public String getNews_contact_person() {
		return news_contact_person;
	}
	public void setNews_contact_person(String news_contact_person) {
		this.news_contact_person = news_contact_person;
	}
	public String getNews_tel() {
		return news_tel;
	}
	public void setNews_tel(String news_tel) {
		this.news_tel = news_tel;
	}
	public String getNews_address() {
		return news_address;
	}
	public void setNews_address(String news_address) {
		this.news_address = news_address;
	}
	public String getNews_email() {
		return news_email;
	}
	public void setNews_email(String news_email) {
		this.news_email = news_email;
	}
	public String getType_name() {
		return type_name;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	public String getCollection_flag() {
		return collection_flag;
	}
	public void setCollection_flag(String collection_flag) {
		this.collection_flag = collection_flag;
	}
	public String getNews_id() {
		return news_id;
	}
	public void setNews_id(String news_id) {
		this.news_id = news_id;
	}
	public String getNews_title() {
		return news_title;
	}
	public void setNews_title(String news_title) {
		this.news_title = news_title;
	}
	public String getCreated_at() {
		return created_at;
	}
	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}
	public String getNews_img_url() {
		return news_img_url;
	}
	public void setNews_img_url(String news_img_url) {
		this.news_img_url = news_img_url;
	}
}
