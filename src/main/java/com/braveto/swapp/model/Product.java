/*
 * Holds one product listing: ids, name, two image URLs, current and original price, sale and buy
 * counts, shop name and distance. Every field is text, so prices and counts need parsing before
 * any arithmetic. The class offers getters only.
 */
package com.braveto.swapp.model;

public class Product {

	private String product_id;
	private String product_name;
	private String product_img_url;
	private String product_list_img_url;
	private String product_price;
	private String product_org_price;
	private String sale_count;
	private String shop_name;
	private String distance;
	private String buy_count;

	public String getProduct_id() {
		return product_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getProduct_img_url() {
		return product_img_url;
	}

	public String getProduct_list_img_url() {
		return product_list_img_url;
	}

	public String getProduct_price() {
		return product_price;
	}

	public String getProduct_org_price() {
		return product_org_price;
	}

	public String getSale_count() {
		return sale_count;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getDistance() {
		return distance;
	}

	public String getBuy_count() {
		return buy_count;
	}
}
