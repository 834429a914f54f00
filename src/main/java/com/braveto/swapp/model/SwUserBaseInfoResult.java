package com.braveto.swapp.model;

import java.util.List;

/**
 * Wraps a list of user base records; it is null until setResult is called.
 */
public class SwUserBaseInfoResult extends BaseResult {
	private List<SwUserBaseInfo> result;

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(List<SwUserBaseInfo> result) {
		this.result = result;
	}

	/**
	 * @return the result
	 */
	public List<SwUserBaseInfo> getResult() {
		return result;
	}
}
