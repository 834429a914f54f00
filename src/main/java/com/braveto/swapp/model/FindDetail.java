/*
 * Plain data holder for one event's full details: eleven String fields and a list of Product, each
 * with a getter and a setter, and no logic. It carries every field of FindList plus event_detail,
 * event_img1, event_img1_url, is_open, status_code and product.
 */
package com.braveto.swapp.model;

import java.util.ArrayList;

public class FindDetail {
	
	private String event_id;
	private String event_model_code;
	private String event_title;
	private String event_detail;
	/**
	 * event_list_img and event_list_img_url are separate fields; nothing here derives one from the
	 * other.
	 */
	private String event_list_img;
	private String event_list_img_url;  //list image
	private String event_img1;
	private String event_img1_url;  //first image
	/**
	 * Held as a String, so comparing it as text puts "10" before "9" unless it is parsed first.
	 */
	private String event_order;
	/**
	 * is_open and status_code are raw strings; no flag or code meaning is enforced here.
	 */
	private String is_open;
	private String status_code;
	/**
	 * setProduct stores the caller's list itself, so later changes appear through getProduct; it
	 * is null until set.
	 */
	private ArrayList<Product> product;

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

	public String getEvent_detail() {
		return event_detail;
	}

	public void setEvent_detail(String event_detail) {
		this.event_detail = event_detail;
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

	public String getEvent_img1() {
		return event_img1;
	}

	public void setEvent_img1(String event_img1) {
		this.event_img1 = event_img1;
	}

	public String getEvent_img1_url() {
		return event_img1_url;
	}

	public void setEvent_img1_url(String event_img1_url) {
		this.event_img1_url = event_img1_url;
	}

	public ArrayList<Product> getProduct() {
		return product;
	}

	public void setProduct(ArrayList<Product> product) {
		this.product = product;
	}

	public String getEvent_order() {
		return event_order;
	}

	public void setEvent_order(String event_order) {
		this.event_order = event_order;
	}

	public String getIs_open() {
		return is_open;
	}

	public void setIs_open(String is_open) {
		this.is_open = is_open;
	}

	public String getStatus_code() {
		return status_code;
	}

	public void setStatus_code(String status_code) {
		this.status_code = status_code;
	}

}
