/*
 * Holds one product's details, together with the selling shop's name, phone, address and sale
 * flag, as a mutable bean. Every value is a String except the list of recommended products. Each
 * field is read and written only through its paired getter and setter, with no validation,
 * conversion or defaulting, so an unset field reads as null. ProductDetailResult carries these
 * objects in the ArrayList of its own result field. Prices, counts, dates and flags stay as text,
 * so any arithmetic, date comparison or flag test must parse them wherever they are used.
 */
package com.braveto.swapp.model;

import java.util.ArrayList;

public class ProductDetail {
	/**
	 * All fields start as null, since no constructor or initializer assigns them.
	 */
	private String product_id; // 商品ID
	private String shop_id; // 店舗ID
	private String shop_name; // 店舗名
	private String shop_tel1; // 店舗電話1
	private String shop_address; // 住所
	private String product_name; // 商品名
	/**
	 * Kept apart from the five numbered image URLs below; each of the six has its own accessor
	 * pair, and nothing copies one into another.
	 */
	private String product_img_url; // 商品画像URL
	private String product_img1_url; // 商品画像URL 1
	private String product_img2_url; // 商品画像URL 2
	private String product_img3_url; // 商品画像URL 3
	private String product_img4_url; // 商品画像URL 4
	private String product_img5_url; // 商品画像URL 5
	private String product_introduction; // 商品イントロ
	private String product_detail; // 商品詳細説明
	/**
	 * Price, original price and sale count are text, so sorting them as strings orders them
	 * lexically; for example "900" sorts after "1000".
	 */
	private String product_price; // 商品販売価格
	private String product_org_price; // 商品原価
	private String sale_count; // 商品販売数
	/**
	 * The four start and end values carry no format rule here, and nothing checks that an end
	 * follows its start.
	 */
	private String product_start_at; // 商品販売開始日
	private String product_end_at; // 商品販売終了日
	private String activity_start_at; // 商品有効開始日
	private String activity_end_at; // 商品有効終了日
	/**
	 * ShopDetail has a field of the same name, but each class stores its own value, and setting
	 * one does not touch the other.
	 */
	private String shop_sale_flag; // 店舗会計フラグ

	public String getShop_sale_flag() {
		return shop_sale_flag;
	}

	public void setShop_sale_flag(String shop_sale_flag) {
		this.shop_sale_flag = shop_sale_flag;
	}

	public String getProduct_img_url() {
		return product_img_url;
	}

	public void setProduct_img_url(String product_img_url) {
		this.product_img_url = product_img_url;
	}

	private String is_open; // 合成可否
	private String status_code; // 引き換え可否
	private String product_count; // 個数

	private String collection_flag;
	/**
	 * Holds whatever list reference is set, with no copy made, so changes made through the list
	 * returned by getRecommended_products are seen by every holder of that list.
	 */
	private ArrayList<Product> recommended_products;

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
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

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getProduct_img1_url() {
		return product_img1_url;
	}

	public void setProduct_img1_url(String product_img1_url) {
		this.product_img1_url = product_img1_url;
	}

	public String getProduct_img2_url() {
		return product_img2_url;
	}

	public void setProduct_img2_url(String product_img2_url) {
		this.product_img2_url = product_img2_url;
	}

	public String getProduct_img3_url() {
		return product_img3_url;
	}

	public void setProduct_img3_url(String product_img3_url) {
		this.product_img3_url = product_img3_url;
	}

	public String getProduct_img4_url() {
		return product_img4_url;
	}

	public void setProduct_img4_url(String product_img4_url) {
		this.product_img4_url = product_img4_url;
	}

	public String getProduct_img5_url() {
		return product_img5_url;
	}

	public void setProduct_img5_url(String product_img5_url) {
		this.product_img5_url = product_img5_url;
	}

	public String getProduct_introduction() {
		return product_introduction;
	}

	public void setProduct_introduction(String product_introduction) {
		this.product_introduction = product_introduction;
	}

	public String getProduct_detail() {
		return product_detail;
	}

	public void setProduct_detail(String product_detail) {
		this.product_detail = product_detail;
	}

	public String getProduct_price() {
		return product_price;
	}

	public void setProduct_price(String product_price) {
		this.product_price = product_price;
	}

	public String getProduct_org_price() {
		return product_org_price;
	}

	public void setProduct_org_price(String product_org_price) {
		this.product_org_price = product_org_price;
	}

	public String getSale_count() {
		return sale_count;
	}

	public void setSale_count(String sale_count) {
		this.sale_count = sale_count;
	}

	public String getProduct_start_at() {
		return product_start_at;
	}

	public void setProduct_start_at(String product_start_at) {
		this.product_start_at = product_start_at;
	}

	public String getProduct_end_at() {
		return product_end_at;
	}

	public void setProduct_end_at(String product_end_at) {
		this.product_end_at = product_end_at;
	}

	public String getActivity_start_at() {
		return activity_start_at;
	}

	public void setActivity_start_at(String activity_start_at) {
		this.activity_start_at = activity_start_at;
	}

	public String getActivity_end_at() {
		return activity_end_at;
	}

	public void setActivity_end_at(String activity_end_at) {
		this.activity_end_at = activity_end_at;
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

	/**
	 * Both is_open and status_code accept any string; this class defines no allowed codes.
	 */
	public void setStatus_code(String status_code) {
		this.status_code = status_code;
	}

	public String getProduct_count() {
		return product_count;
	}

	public void setProduct_count(String product_count) {
		this.product_count = product_count;
	}

	public String getCollection_flag() {
		return collection_flag;
	}

	public void setCollection_flag(String collection_flag) {
		this.collection_flag = collection_flag;
	}

	public ArrayList<Product> getRecommended_products() {
		return recommended_products;
	}

	/**
	 * Stores the caller's list itself; passing null leaves the getter returning null rather than
	 * an empty list.
	 */
	public void setRecommended_products(ArrayList<Product> recommended_products) {
		this.recommended_products = recommended_products;
	}

}
