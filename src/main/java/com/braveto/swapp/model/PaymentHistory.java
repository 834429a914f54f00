/*
 * Holds one payment record: card id, bill code, pay id, start time, sum, result and result detail.
 * Every value, including the sum and the time, is kept as text, so callers must parse them to use
 * them as numbers or dates.
 */
package com.braveto.swapp.model;

public class PaymentHistory {

	private String card_id;
	private String bill_code;
	private String pay_id;
	private String pay_start_time;
	private String pay_sum;
	private String pay_result;
	private String pay_result_detail;

	public String getCard_id() {
		return card_id;
	}

	public String getBill_code() {
		return bill_code;
	}

	public String getPay_id() {
		return pay_id;
	}

	public String getPay_start_time() {
		return pay_start_time;
	}

	public String getPay_sum() {
		return pay_sum;
	}

	public String getPay_result() {
		return pay_result;
	}

	public String getPay_result_detail() {
		return pay_result_detail;
	}
}
