package com.braveto.swapp.model;

import java.util.List;

/**
 * Wraps a list of services; any List implementation may be stored. It is null until set.
 */
public class ServiceResult extends BaseResult {
	private List<Service> result;

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(List<Service> result) {
		this.result = result;
	}

	/**
	 * @return the result
	 */
	public List<Service> getResult() {
		return result;
	}
}
