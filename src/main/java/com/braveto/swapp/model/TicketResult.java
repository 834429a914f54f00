/*
 * Response wrapper on `BaseResult` whose `result` is a list of `Ticket`; null until set.
 */
package com.braveto.swapp.model;

import java.util.ArrayList;

public class TicketResult extends BaseResult {

	private ArrayList<Ticket> result;

	public  ArrayList<Ticket> getResult() {
		return result;
	}

	public void setResult( ArrayList<Ticket> result) {
		this.result = result;
	}
}
