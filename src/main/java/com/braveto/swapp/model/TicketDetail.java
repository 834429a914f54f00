/*
 * Holds the details of one ticket order as public string fields, plus a list of ticket items. The
 * protected constructor fills the nine string fields from a Parcel in declaration order. It does
 * not read `ticket_lists`, so after that constructor the list is still the empty list created at
 * its declaration.
 */
package com.braveto.swapp.model;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class TicketDetail {

	public String order_id, order_contact_tel,shop_name,shop_address, shop_tel, product_name,
				product_start_dt, product_end_dt, used_dt;
	/**
	 * Initialised to an empty `ArrayList`, so callers can iterate without a null check unless
	 * something assigns null to this public field.
	 */
	public List<TicketItem> ticket_lists = new ArrayList<TicketItem>();

	/**
	 * Reads nine strings in a fixed order; whatever writes this Parcel must write the same fields
	 * in the same order, or the values land in the wrong fields.
	 */
	protected TicketDetail(Parcel in) {
		order_id = in.readString();
		order_contact_tel = in.readString();
		shop_name = in.readString();
		shop_address = in.readString();
		shop_tel = in.readString();
		product_name = in.readString();
		product_start_dt = in.readString();
		product_end_dt = in.readString();
		used_dt = in.readString();
	}
	public String getOrder_id() {
		return order_id;
	}

	public String getOrder_contact_tel() {
		return order_contact_tel;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getShop_address() {
		return shop_address;
	}

	public String getShop_tel() {
		return shop_tel;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getProduct_start_dt() {
		return product_start_dt;
	}

	public String getProduct_end_dt() {
		return product_end_dt;
	}

	public String getUsed_dt() {
		return used_dt;
	}

	public List<TicketItem> getTicket_lists() {
		return ticket_lists;
	}

	/**
	 * `TicketItem` is a non-static inner class, so creating one needs an enclosing `TicketDetail`
	 * instance.
	 */
	public class TicketItem {
		public String ticket_id,ticket_pwd,tickets_status;

		public String getTicket_id() {
			return ticket_id;
		}

		public void setTicket_id(String ticket_id) {
			this.ticket_id = ticket_id;
		}

		public String getTicket_pwd() {
			return ticket_pwd;
		}

		public void setTicket_pwd(String ticket_pwd) {
			this.ticket_pwd = ticket_pwd;
		}

		public String getTickets_status() {
			return tickets_status;
		}

		public void setTickets_status(String tickets_status) {
			this.tickets_status = tickets_status;
		}
	}
}
