/*
 * Holds one order as a flat record. It covers who placed the order and at which shop, how many
 * were bought and when, the payment, discount and charge amounts with their ids, payment details
 * and status, five extra info slots, the shop address and introduction, and a list of Product
 * items. Every value except products is a String, so counts, sums and times are stored as text,
 * and nothing here does arithmetic or validation. Each field has one getter and one setter that
 * only read or replace it.
 */
package com.braveto.swapp.model;

import java.util.ArrayList;

public class Order{
	
	/**
	 * Order, user and shop are referred to by id strings. The shop's name, tel, type and list
	 * image URL sit on the order beside shop_id, so the order carries them itself.
	 */
	private String order_id;
	private String user_id;
	private String shop_id;
	private String shop_type;
	private String shop_name;
	private String shop_tel;
	private String shop_list_img_url;
	private String order_contact_tel;
	/**
	 * buy_count is text. For example, "3" must go through Integer.parseInt before any multiplying,
	 * and a null or non-numeric value would throw NumberFormatException there.
	 */
	private String buy_count;
	private String buy_dt;			//구입일시
	/**
	 * buy_deadline_dt, like buy_dt, is unparsed text, so checking whether the deadline has passed
	 * needs parsing outside this class.
	 */
	private String buy_deadline_dt;
	/**
	 * order_pay_sum, order_discount and order_charge are three independent strings, with an id
	 * field beside the discount and beside the charge. This class computes no total from them, so
	 * any sum must parse each one first.
	 */
	private String order_pay_sum;
	private String order_discount;
	private String order_discount_id;
	private String order_charge;
	private String order_charge_id;
	/**
	 * The payment details from pay_type through pay_result_detail are stored apart from the order
	 * amounts. No code here ties pay_sum to order_pay_sum.
	 */
	private String pay_type;
	private String pay_id;
	private String pay_bank_code;
	private String pay_sum;
	private String pay_status;
	private String pay_time;
	private String pay_result;
	private String pay_result_detail;
	/**
	 * status_code is a raw string, and the meaning of its values lies outside this class.
	 */
	private String status_code;
	/**
	 * The five extra_info slots carry no fixed meaning in this class and are read and written only
	 * by number.
	 */
	private String extra_info_1;
	private String extra_info_2;
	private String extra_info_3;
	private String extra_info_4;
	private String extra_info_5;
	
	private String shop_address;
	private String shop_introduction;
	/**
	 * products is null until setProducts runs, so callers must check before iterating.
	 */
	private ArrayList<Product> products;
	

	public String getShop_list_img_url() {
		return shop_list_img_url;
	}
	public void setShop_list_img_url(String shop_list_img_url) {
		this.shop_list_img_url = shop_list_img_url;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public String getShop_type() {
		return shop_type;
	}
	public void setShop_type(String shop_type) {
		this.shop_type = shop_type;
	}
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public String getShop_tel() {
		return shop_tel;
	}
	public void setShop_tel(String shop_tel) {
		this.shop_tel = shop_tel;
	}
	public String getOrder_contact_tel() {
		return order_contact_tel;
	}
	public void setOrder_contact_tel(String order_contact_tel) {
		this.order_contact_tel = order_contact_tel;
	}
	public String getBuy_count() {
		return buy_count;
	}
	public void setBuy_count(String buy_count) {
		this.buy_count = buy_count;
	}
	public String getBuy_dt() {
		return buy_dt;
	}
	public void setBuy_dt(String buy_dt) {
		this.buy_dt = buy_dt;
	}
	public String getBuy_deadline_dt() {
		return buy_deadline_dt;
	}
	public void setBuy_deadline_dt(String buy_deadline_dt) {
		this.buy_deadline_dt = buy_deadline_dt;
	}
	public String getOrder_pay_sum() {
		return order_pay_sum;
	}
	public void setOrder_pay_sum(String order_pay_sum) {
		this.order_pay_sum = order_pay_sum;
	}
	public String getOrder_discount() {
		return order_discount;
	}
	public void setOrder_discount(String order_discount) {
		this.order_discount = order_discount;
	}
	public String getOrder_discount_id() {
		return order_discount_id;
	}
	public void setOrder_discount_id(String order_discount_id) {
		this.order_discount_id = order_discount_id;
	}
	public String getOrder_charge() {
		return order_charge;
	}
	public void setOrder_charge(String order_charge) {
		this.order_charge = order_charge;
	}
	public String getOrder_charge_id() {
		return order_charge_id;
	}
	public void setOrder_charge_id(String order_charge_id) {
		this.order_charge_id = order_charge_id;
	}
	public String getPay_type() {
		return pay_type;
	}
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
	public String getPay_id() {
		return pay_id;
	}
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
	public String getPay_bank_code() {
		return pay_bank_code;
	}
	public void setPay_bank_code(String pay_bank_code) {
		this.pay_bank_code = pay_bank_code;
	}
	public String getPay_sum() {
		return pay_sum;
	}
	public void setPay_sum(String pay_sum) {
		this.pay_sum = pay_sum;
	}
	public String getPay_status() {
		return pay_status;
	}
	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}
	public String getPay_time() {
		return pay_time;
	}
	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}
	public String getPay_result() {
		return pay_result;
	}
	public void setPay_result(String pay_result) {
		this.pay_result = pay_result;
	}
	public String getPay_result_detail() {
		return pay_result_detail;
	}
	public void setPay_result_detail(String pay_result_detail) {
		this.pay_result_detail = pay_result_detail;
	}
	public String getStatus_code() {
		return status_code;
	}
	public void setStatus_code(String status_code) {
		this.status_code = status_code;
	}
	public String getExtra_info_1() {
		return extra_info_1;
	}
	public void setExtra_info_1(String extra_info_1) {
		this.extra_info_1 = extra_info_1;
	}
	public String getExtra_info_2() {
		return extra_info_2;
	}
	public void setExtra_info_2(String extra_info_2) {
		this.extra_info_2 = extra_info_2;
	}
	public String getExtra_info_3() {
		return extra_info_3;
	}
	public void setExtra_info_3(String extra_info_3) {
		this.extra_info_3 = extra_info_3;
	}
	public String getExtra_info_4() {
		return extra_info_4;
	}
	public void setExtra_info_4(String extra_info_4) {
		this.extra_info_4 = extra_info_4;
	}
	public String getExtra_info_5() {
		return extra_info_5;
	}
	public void setExtra_info_5(String extra_info_5) {
		this.extra_info_5 = extra_info_5;
	}
	public String getShop_address() {
		return shop_address;
	}
	public void setShop_address(String shop_address) {
		this.shop_address = shop_address;
	}
	public String getShop_introduction() {
		return shop_introduction;
	}
	public void setShop_introduction(String shop_introduction) {
		this.shop_introduction = shop_introduction;
	}
	/**
	 * Returns the stored list itself, so adding or removing products through the returned list
	 * changes this order.
	 */
	public ArrayList<Product> getProducts() {
		return products; 
	}
	public void setProducts(ArrayList<Product> products) {
		this.products = products;
	}
}
