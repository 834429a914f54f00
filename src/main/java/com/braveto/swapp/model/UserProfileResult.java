/*
 * Response wrapper on `BaseResult` carrying a list of `UserProfile` entries; null until set.
 */
package com.braveto.swapp.model;

import java.util.List;

public class UserProfileResult extends BaseResult {

	private List<UserProfile> result;

	public void setResult(List<UserProfile> result) {
		this.result = result;
	}

	public List<UserProfile> getResult() {
		return result;
	}
}
