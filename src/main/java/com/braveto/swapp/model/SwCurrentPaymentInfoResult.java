package com.braveto.swapp.model;

import java.util.List;

/**
 * Wraps a list of current payment records; it is null until setResult is called.
 */
public class SwCurrentPaymentInfoResult extends BaseResult {
	private List<SwCurrentPaymentInfo> result;

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(List<SwCurrentPaymentInfo> result) {
		this.result = result;
	}

	/**
	 * @return the result
	 */
	public List<SwCurrentPaymentInfo> getResult() {
		return result;
	}
}
