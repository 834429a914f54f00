/*
 * Adds to BaseResult a result field holding a list of ForgetValidate records, with a plain getter
 * and setter.
 */
package com.braveto.swapp.model;

import java.util.List;

public class ForgetValidateResult extends BaseResult{
	
	private List<ForgetValidate> result;

	public void setResult(List<ForgetValidate> result) {
		this.result = result;
	}

	public List<ForgetValidate> getResult() {
		return result;
	}

}
