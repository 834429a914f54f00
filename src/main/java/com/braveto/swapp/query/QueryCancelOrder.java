/*
 * Carries a user id and an order id as a Parcelable, so the pair can be handed between components
 * and rebuilt on the other side.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 取消订单查询参数
 *
 */
public class QueryCancelOrder implements Query {

	private String user_id;
	private String order_id;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	/**
	 * Parcel calls createFromParcel to rebuild one object and newArray for typed arrays.
	 */
	public static final Parcelable.Creator<QueryCancelOrder> CREATOR = new Creator<QueryCancelOrder>() {

		@Override
		public QueryCancelOrder[] newArray(int size) {
			return new QueryCancelOrder[size];
		}

		@Override
		public QueryCancelOrder createFromParcel(Parcel source) {
			return new QueryCancelOrder(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes user_id and then order_id. The Parcel constructor must read them in that order, or
	 * the two ids swap.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(user_id);
		dest.writeString(order_id);
	}

	public QueryCancelOrder() {}

	public QueryCancelOrder(Parcel in) {
		this.user_id = in.readString();
		this.order_id = in.readString();
	}
}
