package com.braveto.swapp.model;

/**
 * Wraps a single SMS object rather than a list, unlike the other result classes here. It is null
 * until setResult is called.
 */
public class SMSResult extends BaseResult {
	private String msg;
	private String detail;
	private SMS result;

	public String getMsg() {
		return msg;
	}

	public String getDetail() {
		return detail;
	}

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(SMS result) {
		this.result = result;
	}

	/**
	 * @return the result
	 */
	public SMS getResult() {
		return result;
	}
}
