/*
 * Response wrapper on `BaseResult` carrying a list of `UserModifyPass` entries; null until set.
 */
package com.braveto.swapp.model;

import java.util.List;

public class UserModifyPassResult extends BaseResult {

	private List<UserModifyPass> result;

	public void setResult(List<UserModifyPass> result) {
		this.result = result;
	}

	public List<UserModifyPass> getResult() {
		return result;
	}
}
