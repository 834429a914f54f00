package com.braveto.swapp.model;

/**
 * Fields are public with no accessors, so any code can read or overwrite them directly. All are
 * strings.
 */
public class Ticket {
	public String ticket_id; // 券番号
	public String order_id; // 注文ID
	public String shop_id; // 店舗ID
	public String product_id; // 商品ID
	public String status_code; // ステータスコード
	public String shop_name; // 店舗名
	public String product_title; // 商品名
	public String product_sale_price; // 商品販売価格
	public String created_at; // 作成日時
	public String created_by; // 作成者
	public String updated_at; // 更新日時
	public String updated_by; // 更新者
	public String product_start_dt; // 有効開始日
	public String product_end_dt; // 有効終了日
	public String user_id;
	public String tickets_status; // 券ステータス
	public String ticket_pwd; // 券パスワード
	public String used_dt; // 使用日時
	public String refund_start_dt; // 払い戻し申請日時
	public String orperator_login_name; // 担当者
	public String refund_login_name; // 払い戻し担当者
	public String extra_info_1;
	public String extra_info_2;
	public String extra_info_3;
	public String extra_info_4;
	public String extra_info_5;

}
