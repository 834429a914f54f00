/*
 * Response wrapper on `BaseResult` carrying a list of `UserMobile` entries; null until set.
 */
package com.braveto.swapp.model;

import java.util.List;

public class UserMobileResult extends BaseResult {

	private List<UserMobile> result;

	public void setResult(List<UserMobile> result) {
		this.result = result;
	}

	public List<UserMobile> getResult() {
		return result;
	}
}
