/*
 * Adds a list of Pay items to BaseResult; result is null until setResult runs.
 */
package com.braveto.swapp.model;

import java.util.List;

public class Payment extends BaseResult{
	
	private List<Pay> result;

	public void setResult(List<Pay> result) {
		this.result = result;
	}

	public List<Pay> getResult() {
		return result;
	}
}
