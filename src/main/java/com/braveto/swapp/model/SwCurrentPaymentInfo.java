package com.braveto.swapp.model;

/**
 * One current payment record. Every amount, reading and date is a String, so callers parse them
 * and must handle null for any field not set.
 */
public class SwCurrentPaymentInfo {
	/**
	 * search_result is carried inside each record next to the data fields, not on the wrapper.
	 */
	private String search_result;
	private String payment_id;
	private String settlement_period;
	private String payment_amount;
	private String pay_type;
	/**
	 * pre_degree and cur_degree are stored as given. Their difference and its relation to
	 * used_amount are not computed here.
	 */
	private String pre_degree;
	private String cur_degree;
	private String used_amount;
	/**
	 * need_to_pay and already_paid are independent strings; no check ties them to payment_amount.
	 */
	private String need_to_pay;
	private String already_paid;
	/**
	 * check_date is a string with no format enforced by this class.
	 */
	private String check_date;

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
	 * @return the pre_degree
	 */
	public String getPre_degree() {
		return pre_degree;
	}

	/**
	 * @param pre_degree
	 *            the pre_degree to set
	 */
	public void setPre_degree(String pre_degree) {
		this.pre_degree = pre_degree;
	}

	/**
	 * @return the cur_degree
	 */
	public String getCur_degree() {
		return cur_degree;
	}

	/**
	 * @param cur_degree
	 *            the cur_degree to set
	 */
	public void setCur_degree(String cur_degree) {
		this.cur_degree = cur_degree;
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

	/**
	 * @return the check_date
	 */
	public String getCheck_date() {
		return check_date;
	}

	/**
	 * @param check_date
	 *            the check_date to set
	 */
	public void setCheck_date(String check_date) {
		this.check_date = check_date;
	}

}
