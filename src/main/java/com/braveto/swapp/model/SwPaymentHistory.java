package com.braveto.swapp.model;

/**
 * One past payment record. Unlike SwCurrentPaymentInfo, it has payment_status but no readings or
 * check_date.
 */
public class SwPaymentHistory {
	private String payment_id;
	private String settlement_period;
	/**
	 * Amounts are strings, so sums or comparisons across records need parsing first.
	 */
	private String payment_amount;
	private String used_amount;
	private String pay_type;
	/**
	 * payment_status is free text here; no set of allowed values is defined in this class.
	 */
	private String payment_status;
	private String already_paid;
	private String need_to_pay;
	/**
	 * search_result travels inside each record rather than on the wrapper.
	 */
	private String search_result;

	/**
	 * @return the search_result
	 */
	public String getSearch_result() {
		return search_result;
	}

	/**
	 * @param search_result
	 *            the search_result to set
	 */
	public void setSearch_result(String search_result) {
		this.search_result = search_result;
	}

	/**
	 * @return the payment_id
	 */
	public String getPayment_id() {
		return payment_id;
	}

	/**
	 * @param payment_id
	 *            the payment_id to set
	 */
	public void setPayment_id(String payment_id) {
		this.payment_id = payment_id;
	}

	/**
	 * @return the settlement_period
	 */
	public String getSettlement_period() {
		return settlement_period;
	}

	/**
	 * @param settlement_period
	 *            the settlement_period to set
	 */
	public void setSettlement_period(String settlement_period) {
		this.settlement_period = settlement_period;
	}

	/**
	 * @return the payment_amount
	 */
	public String getPayment_amount() {
		return payment_amount;
	}

	/**
	 * @param payment_amount
	 *            the payment_amount to set
	 */
	public void setPayment_amount(String payment_amount) {
		this.payment_amount = payment_amount;
	}

	/**
	 * @return the used_amount
	 */
	public String getUsed_amount() {
		return used_amount;
	}

	/**
	 * @param used_amount
	 *            the used_amount to set
	 */
	public void setUsed_amount(String used_amount) {
		this.used_amount = used_amount;
	}

	/**
	 * @return the pay_type
	 */
	public String getPay_type() {
		return pay_type;
	}

	/**
	 * @param pay_type
	 *            the pay_type to set
	 */
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	/**
	 * @return the payment_status
	 */
	public String getPayment_status() {
		return payment_status;
	}

	/**
	 * @param payment_status
	 *            the payment_status to set
	 */
	public void setPayment_status(String payment_status) {
		this.payment_status = payment_status;
	}

	/**
	 * @return the already_paid
	 */
	public String getAlready_paid() {
		return already_paid;
	}

	/**
	 * @param already_paid
	 *            the already_paid to set
	 */
	public void setAlready_paid(String already_paid) {
		this.already_paid = already_paid;
	}

	/**
	 * @return the need_to_pay
	 */
	public String getNeed_to_pay() {
		return need_to_pay;
	}

	/**
	 * @param need_to_pay
	 *            the need_to_pay to set
	 */
	public void setNeed_to_pay(String need_to_pay) {
		this.need_to_pay = need_to_pay;
	}

}
