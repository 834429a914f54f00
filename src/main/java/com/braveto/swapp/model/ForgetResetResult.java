/*
 * Adds to BaseResult a result field holding a list of ForgetReset records, with plain accessors.
 */
package com.braveto.swapp.model;

import java.util.List;

public class ForgetResetResult extends BaseResult{
	
	private List<ForgetReset> result;

	public void setResult(List<ForgetReset> result) {
		this.result = result;
	}

	public List<ForgetReset> getResult() {
		return result;
	}

}
