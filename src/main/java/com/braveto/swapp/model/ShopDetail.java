/*
 * Holds one shop's details, images, map coordinates, distance, favorite count and product list as
 * a mutable bean, carried in lists by ShopDetailResult and ShopListResult. Each field has only a
 * plain getter and setter with no validation, so unset fields read as null. Every value except the
 * product list is a String, so coordinates, distance, price range and counts must be parsed by
 * whoever uses them as numbers.
 */
package com.braveto.swapp.model;

import java.util.ArrayList;

public class ShopDetail {
	private String shop_id; // 店舗ID
	private String shop_name; // 店舗名
	private String shop_identification; // 店舗固有コード
	private String shop_list_img_url; // 店舗一覧画像
	/**
	 * Held as text with no fixed set of values; ShopDetail and ProductDetail each keep their own
	 * collection_flag, and the two are not linked.
	 */
	private String collection_flag; // 店舗お気に入りかどうか
	private String shop_tel1; // 店舗電話1
	private String shop_address; // 住所
	private String shop_introduction; // 店舗詳細
	private String cost_avg; // 価格帯
	private String shop_img1_url; // 店舗画像URL 1
	private String shop_img2_url; // 店舗画像URL 2
	private String shop_img3_url; // 店舗画像URL 3
	private String shop_img4_url; // 店舗画像URL 4
	private String shop_img5_url; // 店舗画像URL 5
	/**
	 * Longitude and latitude stay as text and are set independently; nothing checks that both are
	 * present or in range, such as latitude between -90 and 90.
	 */
	private String shop_lon; // 経度
	private String shop_lat; // 緯度
	private String shop_sale_flag; // 店舗会計フラグ

	public String getShop_sale_flag() {
		return shop_sale_flag;
	}

	public void setShop_sale_flag(String shop_sale_flag) {
		this.shop_sale_flag = shop_sale_flag;
	}

	public String getShop_list_img_url() {
		return shop_list_img_url;
	}

	public void setShop_list_img_url(String shop_list_img_url) {
		this.shop_list_img_url = shop_list_img_url;
	}

	public String getCollection_flag() {
		return collection_flag;
	}

	public void setCollection_flag(String collection_flag) {
		this.collection_flag = collection_flag;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getShop_identification() {
		return shop_identification;
	}

	public void setShop_identification(String shop_identification) {
		this.shop_identification = shop_identification;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getShop_address() {
		return shop_address;
	}

	public void setShop_address(String shop_address) {
		this.shop_address = shop_address;
	}

	public String getShop_tel1() {
		return shop_tel1;
	}

	public void setShop_tel1(String shop_tel1) {
		this.shop_tel1 = shop_tel1;
	}

	public String getShop_introduction() {
		return shop_introduction;
	}

	public void setShop_introduction(String shop_introduction) {
		this.shop_introduction = shop_introduction;
	}

	public String getCost_avg() {
		return cost_avg;
	}

	public void setCost_avg(String cost_avg) {
		this.cost_avg = cost_avg;
	}

	public String getShop_img1_url() {
		return shop_img1_url;
	}

	public void setShop_img1_url(String shop_img1_url) {
		this.shop_img1_url = shop_img1_url;
	}

	public String getShop_img2_url() {
		return shop_img2_url;
	}

	public void setShop_img2_url(String shop_img2_url) {
		this.shop_img2_url = shop_img2_url;
	}

	public String getShop_img3_url() {
		return shop_img3_url;
	}

	public void setShop_img3_url(String shop_img3_url) {
		this.shop_img3_url = shop_img3_url;
	}

	public String getShop_img4_url() {
		return shop_img4_url;
	}

	public void setShop_img4_url(String shop_img4_url) {
		this.shop_img4_url = shop_img4_url;
	}

	public String getShop_img5_url() {
		return shop_img5_url;
	}

	public void setShop_img5_url(String shop_img5_url) {
		this.shop_img5_url = shop_img5_url;
	}

	public String getShop_lon() {
		return shop_lon;
	}

	public void setShop_lon(String shop_lon) {
		this.shop_lon = shop_lon;
	}

	public String getShop_lat() {
		return shop_lat;
	}

	public void setShop_lat(String shop_lat) {
		this.shop_lat = shop_lat;
	}

	public ArrayList<Product> getProducts() {
		return products;
	}

	/**
	 * Stores the caller's list reference without copying, so later edits to that list show through
	 * getProducts; null stays null.
	 */
	public void setProducts(ArrayList<Product> products) {
		this.products = products;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getFavorite_count() {
		return favorite_count;
	}

	public void setFavorite_count(String favorite_count) {
		this.favorite_count = favorite_count;
	}

	/**
	 * Declared after the accessors that use them; Java resolves fields anywhere in the class body,
	 * so this order has no effect.
	 */
	private ArrayList<Product> products;
	/**
	 * Distance is supplied from outside as text; this class never computes it from shop_lat and
	 * shop_lon.
	 */
	private String distance; // 距離
	/**
	 * A count held as a String, so "10" sorts before "9" when compared as text; parse it before
	 * comparing.
	 */
	private String favorite_count; // お気に入りの数

}
