/*
 * Carries a user id, shop id, form_page, product_info and order id, each with a setter, and
 * parcels all five as strings.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单查询参数
 *
 */
public class QueryOrder implements Query {

	private String user_id;
	private String shop_id;
	private String form_page;
	private String product_info;
	private String order_id;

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

	public String getForm_page() {
		return form_page;
	}

	public void setForm_page(String form_page) {
		this.form_page = form_page;
	}

	public String getProduct_info() {
		return product_info;
	}

	public void setProduct_info(String product_info) {
		this.product_info = product_info;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public static final Parcelable.Creator<QueryOrder> CREATOR = new Creator<QueryOrder>() {

		@Override
		public QueryOrder[] newArray(int size) {
			return new QueryOrder[size];
		}

		@Override
		public QueryOrder createFromParcel(Parcel source) {
			return new QueryOrder(source);
		}
	};

	/**
	 * Returns 0 because no file descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes user_id, shop_id, form_page, product_info and order_id in that order, and
	 * QueryOrder(Parcel) reads the same five in the same order. Inserting a field in only one
	 * place would shift every later value; for example, order_id would land in product_info.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(user_id);
		dest.writeString(shop_id);
		dest.writeString(form_page);
		dest.writeString(product_info);
		dest.writeString(order_id);
	}

	/**
	 * All five fields start null, and unset ones pass through the Parcel as null.
	 */
	public QueryOrder() {}

	public QueryOrder(Parcel in) {
		this.user_id = in.readString();
		this.shop_id = in.readString();
		this.form_page = in.readString();
		this.product_info = in.readString();
		this.order_id = in.readString();
	}
}
