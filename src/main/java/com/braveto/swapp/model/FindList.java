/*
 * Plain data holder for one event's summary: six String fields, each with a getter and a setter,
 * and no logic. Its fields are a subset of FindDetail's, without the detail text, first image,
 * is_open, status_code and product list.
 */
package com.braveto.swapp.model;

public class FindList {
	
	private String event_id;
	private String event_model_code;
	private String event_title;
	private String event_list_img;
	private String event_list_img_url;
	/**
	 * Stored as text, so comparing it as a String puts "10" before "9".
	 */
	private String event_order;

	public String getEvent_id() {
		return event_id;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public String getEvent_model_code() {
		return event_model_code;
	}

	public void setEvent_model_code(String event_model_code) {
		this.event_model_code = event_model_code;
	}

	public String getEvent_title() {
		return event_title;
	}

	public void setEvent_title(String event_title) {
		this.event_title = event_title;
	}

	public String getEvent_list_img() {
		return event_list_img;
	}

	public void setEvent_list_img(String event_list_img) {
		this.event_list_img = event_list_img;
	}

	public String getEvent_list_img_url() {
		return event_list_img_url;
	}

	public void setEvent_list_img_url(String event_list_img_url) {
		this.event_list_img_url = event_list_img_url;
	}

	public String getEvent_order() {
		return event_order;
	}

	public void setEvent_order(String event_order) {
		this.event_order = event_order;
	}

	

}
