/*
 * Holds one notice as eight String fields: its id, position id and name, title, detail text,
 * image, image URL and open date. Each field has a plain getter and setter, and none is checked.
 */
package com.braveto.swapp.model;

public class Notice{
	
	private String adv_notice_id;
	private String adv_notice_position_id;
	private String adv_notice_position_name;
	private String adv_notice_title;
	private String adv_notice_detail;
	/**
	 * The image is kept in two fields, adv_notice_img and adv_notice_img_url, which are set
	 * independently; nothing here derives one from the other.
	 */
	private String adv_notice_img;
	private String adv_notice_img_url;
	/**
	 * open_dt stays as text, so comparing or sorting notices by date needs parsing outside this
	 * class.
	 */
	private String open_dt;
	
	public void setAdv_notice_id(String adv_notice_id) {
		this.adv_notice_id = adv_notice_id;
	}
	public String getAdv_notice_id() {
		return adv_notice_id;
	}
	public String getAdv_notice_position_id() {
		return adv_notice_position_id;
	}
	public void setAdv_notice_position_id(String adv_notice_position_id) {
		this.adv_notice_position_id = adv_notice_position_id;
	}
	public String getAdv_notice_position_name() {
		return adv_notice_position_name;
	}
	public void setAdv_notice_position_name(String adv_notice_position_name) {
		this.adv_notice_position_name = adv_notice_position_name;
	}
	public String getAdv_notice_title() {
		return adv_notice_title;
	}
	public void setAdv_notice_title(String adv_notice_title) {
		this.adv_notice_title = adv_notice_title;
	}
	public String getAdv_notice_detail() {
		return adv_notice_detail;
	}
	public void setAdv_notice_detail(String adv_notice_detail) {
		this.adv_notice_detail = adv_notice_detail;
	}
	public String getAdv_notice_img() {
		return adv_notice_img;
	}
	public void setAdv_notice_img(String adv_notice_img) {
		this.adv_notice_img = adv_notice_img;
	}
	public String getAdv_notice_img_url() {
		return adv_notice_img_url;
	}
	public void setAdv_notice_img_url(String adv_notice_img_url) {
		this.adv_notice_img_url = adv_notice_img_url;
	}
	public String getOpen_dt() {
		return open_dt;
	}
	public void setOpen_dt(String open_dt) {
		this.open_dt = open_dt;
	}
}
