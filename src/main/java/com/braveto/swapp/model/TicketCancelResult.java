package com.braveto.swapp.model;

import java.util.ArrayList;

public class TicketCancelResult extends BaseResult {
	private ArrayList<TicketCancelItem> result;

	/**
	 * @return the result
	 */
	public ArrayList<TicketCancelItem> getResult() {
		return result;
	}

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(ArrayList<TicketCancelItem> result) {
		this.result = result;
	}

	/**
	 * Because this is an inner class, creating an instance needs an enclosing TicketCancelResult.
	 */
	public class TicketCancelItem {
		private String ticket_id;
		/**
		 * The field is named tickets_status, like the Ticket field, while its accessors use the
		 * name Ticket_status.
		 */
		private String tickets_status;

		/**
		 * @return the ticket_id
		 */
		public String getTicket_id() {
			return ticket_id;
		}

		/**
		 * @param ticket_id
		 *            the ticket_id to set
		 */
		public void setTicket_id(String ticket_id) {
			this.ticket_id = ticket_id;
		}

		/**
		 * @return the tickets_status
		 */
		public String getTicket_status() {
			return tickets_status;
		}

		/**
		 * @param ticket_status
		 *            the tickets_status to set
		 */
		public void setTicket_status(String ticket_status) {
			this.tickets_status = ticket_status;
		}
	}
}
