/*
 * Response wrapper on `BaseResult` whose `result` holds a list of `TicketDetail`; it stays null
 * until set.
 */
package com.braveto.swapp.model;

import java.util.ArrayList;

public class TicketDetailResult extends BaseResult {

	private ArrayList<TicketDetail> result;

	public  ArrayList<TicketDetail> getResult() {
		return result;
	}

	public void setResult( ArrayList<TicketDetail> result) {
		this.result = result;
	}
}
