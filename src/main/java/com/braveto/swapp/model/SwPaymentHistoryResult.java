package com.braveto.swapp.model;

import java.util.List;

/**
 * Wraps a list of payment history records; it is null until setResult is called.
 */
public class SwPaymentHistoryResult extends BaseResult {
	private List<SwPaymentHistory> result;

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(List<SwPaymentHistory> result) {
		this.result = result;
	}

	/**
	 * @return the result
	 */
	public List<SwPaymentHistory> getResult() {
		return result;
	}
}
