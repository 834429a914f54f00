/*
 * Plain data holder for one advertisement: five String fields, each with a getter and a setter,
 * and no validation or logic, so any field may be null until set.
 */
package com.braveto.swapp.model;

public class Adv {

	private String id;
	private String adv_url_type;
	private String adv_url;
	private String adv_img_url;
	private String shop_type;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAdv_url_type() {
		return adv_url_type;
	}
	public void setAdv_url_type(String adv_url_type) {
		this.adv_url_type = adv_url_type;
	}
	public String getAdv_url() {
		return adv_url;
	}
	public void setAdv_url(String adv_url) {
		this.adv_url = adv_url;
	}
	public String getAdv_img_url() {
		return adv_img_url;
	}
	public void setAdv_img_url(String adv_img_url) {
		this.adv_img_url = adv_img_url;
	}
	public String getShop_type() {
		return shop_type;
	}
	public void setShop_type(String shop_type) {
		this.shop_type = shop_type;
	}

	
}
