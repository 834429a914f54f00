/*
 * Parcelable set of four settable ids (user, product, order and ticket). writeToParcel writes them
 * in that order and the Parcel constructor reads them back the same way.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 券详情查询参数
 *
 */
public class QueryTicketDetail implements Query {

	private String user_id;
	private String product_id;
	private String order_id;
	private String ticket_id;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getTicket_id() {
		return ticket_id;
	}

	public void setTicket_id(String ticket_id) {
		this.ticket_id = ticket_id;
	}

	public static final Parcelable.Creator<QueryTicketDetail> CREATOR = new Creator<QueryTicketDetail>() {

		@Override
		public QueryTicketDetail[] newArray(int size) {
			return new QueryTicketDetail[size];
		}

		@Override
		public QueryTicketDetail createFromParcel(Parcel source) {
			return new QueryTicketDetail(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(user_id);
		dest.writeString(product_id);
		dest.writeString(order_id);
		dest.writeString(ticket_id);
	}

	public QueryTicketDetail() {}

	public QueryTicketDetail(Parcel in) {
		// All four values are strings, so a misordered read would not fail; it would quietly put
		// one id in another's field. Keep this list aligned with writeToParcel.
		this.user_id = in.readString();
		this.product_id = in.readString();
		this.order_id = in.readString();
		this.ticket_id = in.readString();
	}
}
